/*
 * Shows a list of ranking cards, each with a category, a period, a podium and an optional sponsor
 * banner. Callers fill the list through setItems, or refresh one card through updateItem, which
 * matches cards on id. Each card is inflated from item_ranking_card and filled by ViewHolder.bind.
 * A tap on a card goes to whichever Callback is registered at tap time. A tap on the sponsor image
 * opens the card's link through Navigator, which method depending on the link open type and on
 * whether headers are present.
 */
package com.belredex.allysian.ui.rankings.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.model.RankingUser;
import com.belredex.allysian.ui.rankings.view.PodiumView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class RankingsAdapter extends RecyclerView.Adapter<RankingsAdapter.ViewHolder> {

    /**
     * The adapter owns this list: setItems copies element references into it, so later changes to
     * the caller's list are not seen until setItems is called again.
     */
    private List<RankingItemModel> data;
    /**
     * Read when a card is tapped, not when it is bound, so addCallback and deleteCallback take
     * effect on cards already on screen; while it is null, taps do nothing.
     */
    private Callback callback;

    public RankingsAdapter() {
        data = new ArrayList<>();
    }

    public void addCallback(Callback callback) {
        this.callback = callback;
    }

    public void deleteCallback() {
        this.callback = null;
    }

    /**
     * Replaces the whole list and redraws every row; null leaves the list empty, so setItems(null)
     * followed by getItemCount() returns 0.
     */
    public void setItems(@Nullable List<RankingItemModel> articles) {
        if (!data.isEmpty()) {
            data.clear();
        }
        if (articles != null) {
            data.addAll(articles);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_card, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Replaces every entry whose id equals the given item's id and redraws only those rows. The
     * loop does not stop at the first match, and an id that is not present changes nothing.
     */
    public void updateItem(RankingItemModel rankingItem) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == rankingItem.getId()) {
                data.set(i, rankingItem);
                notifyItemChanged(i);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_ranking_category_tv)
        AppCompatTextView tvCategory;
        @BindView(R.id.item_ranking_period_tv)
        AppCompatTextView tvPeriod;
        @BindView(R.id.rankings_progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.item_ranking_podium_view)
        PodiumView podiumView;
        @BindView(R.id.item_ranking_podium_iv)
        ImageView podiumIv;
        @BindView(R.id.ranking_container_layout)
        LinearLayout containerLayout;
        @BindView(R.id.item_ranking_sponsor_tv)
        AppCompatTextView sponsoredByTv;
        @BindView(R.id.item_ranking_sponsor_iv)
        ImageView sponsoredByIv;
        @BindView(R.id.item_ranking_sponsor_overlay)
        LinearLayout sponsorOverlayView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(RankingItemModel rankingItem) {

            tvCategory.setText(rankingItem.getCategory());
            tvPeriod.setText(rankingItem.getPeriod());
            // Both colors must be non-empty for any tinting to happen. A non-empty string that
            // Color.parseColor cannot read throws IllegalArgumentException and aborts the bind.
            if (!TextUtils.isEmpty(rankingItem.getBgStartColor()) && !TextUtils.isEmpty(rankingItem.getBgEndColor())) {

                GradientDrawable gd = new GradientDrawable();
                gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gd.setColors(new int[]{Color.parseColor(rankingItem.getBgStartColor()),
                        Color.parseColor(rankingItem.getBgEndColor())});
                gd.setOrientation(GradientDrawable.Orientation.TL_BR);

                containerLayout.setBackground(gd);
                podiumView.setPodiumColor(rankingItem.getBgStartColor());
                // Multiplies the podium image by the start color, with its alpha set to 220 of
                // 255.
                podiumIv.setColorFilter(new PorterDuffColorFilter((ColorUtils.setAlphaComponent(Color.parseColor(rankingItem.getBgStartColor()), 220)), PorterDuff.Mode.MULTIPLY));
            }

            List<RankingUser> rankingUsers = rankingItem.getRankingUsers();

            // A null user list counts as still loading and shows the spinner, while an empty list
            // hides it; the list is passed to the podium either way.
            progressBar.setVisibility(rankingUsers == null
                    ? View.VISIBLE : View.GONE);
            podiumView.bindRankingUser(rankingUsers);
            itemView.setOnClickListener(view -> {
                if (callback != null) {
                    callback.onItemClick(rankingItem);
                }
            });
            // Either a path or a name is enough to count as a sponsor and start the image load;
            // the label, the image and the overlay are then shown or hidden together.
            boolean hasSponsor = !TextUtils.isEmpty(rankingItem.getSponsorImagePath())
                    || !TextUtils.isEmpty(rankingItem.getSponsorImageName());
            if (hasSponsor) {
                AWSUtils.displayImage(itemView.getContext(), sponsoredByIv, null, rankingItem.getSponsorImagePath(), rankingItem.getSponsorImageName());
            }
            sponsoredByTv.setVisibility(hasSponsor ? View.VISIBLE : View.GONE);
            sponsoredByIv.setVisibility(hasSponsor ? View.VISIBLE : View.GONE);

            // Nothing happens when the link URL is empty or the open type is neither external_url
            // nor internal_url. When headers are present, both types open through
            // openWebExternalURL with the headers. Without headers, external_url uses
            // openWebExternalURL and internal_url uses openSkyLabWebView.
            sponsoredByIv.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(rankingItem.getLinkUrl())) {
                    if ("external_url".equals(rankingItem.getLinkOpenType())) {
                        if (((rankingItem.getLinkto_headers()) == null)) {
                            Navigator.openWebExternalURL(itemView.getContext(), rankingItem.getLinkUrl());
                        } else {
                            Navigator.openWebExternalURL(itemView.getContext(), rankingItem.getLinkUrl(), rankingItem.getLinkto_headers());
                        }
                    } else if ("internal_url".equals(rankingItem.getLinkOpenType())) {
                        if (((rankingItem.getLinkto_headers()) == null)) {
                            Navigator.openSkyLabWebView(itemView.getContext(), rankingItem.getLinkUrl());
                        } else {
                            Navigator.openWebExternalURL(itemView.getContext(), rankingItem.getLinkUrl(), rankingItem.getLinkto_headers());
                        }
                    }
                }
            });

            sponsorOverlayView.setVisibility(hasSponsor ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Receives the card's model when the whole card is tapped.
     */
    public interface Callback {
        void onItemClick(RankingItemModel articleModel);
    }
}
