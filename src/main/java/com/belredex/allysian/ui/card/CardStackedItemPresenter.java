/*
 * Fills one row of a stacked activity list from an ActivityItem. bindViewHolder writes the author
 * name and avatar, relative time, summary, an optional cover and the like state into the holder's
 * views. It hands the like icon and like count to the base class's embedded click support. Images
 * go through Glide only when GlideHelp accepts the row's context, and each branch sets or clears
 * its view, so nothing from an earlier item survives a rebind.
 */
package com.belredex.allysian.ui.card;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.common.adapters.BaseViewHolder;
import com.altazo.common.help.GlideHelp;

/**
 * One activity of a stack of activities of the same kind (stacked card screen, tournament
 * submissions): author, time, summary, cover image and likes. Taps on the like icon and on the
 * like count go to the adapter's embedded item listener; a tap on the row to its item listener.
 */
public class CardStackedItemPresenter extends AltazoRecyclerPresenter<ActivityItem, CardStackedItemPresenter.ViewHolder> {

    public CardStackedItemPresenter(AltazoRecyclerAdapter<ActivityItem> adapter) {
        super(adapter);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, ActivityItem item, int position) {
        // Only the first user is shown as the author. A null or empty users list blanks both the
        // name and the avatar.
        if (item.users != null && !item.users.isEmpty()) {
            UserEntity user = item.users.get(0);
            holder.tvName.setText(String.format("%s %s", user.first_name, user.last_name));
            // Glide is skipped when either image part is empty or GlideHelp rejects the context.
            // The avatar is then cleared, so a reused holder does not show the previous item's
            // picture.
            if (!TextUtils.isEmpty(user.image_path) && !TextUtils.isEmpty(user.image_name)
                    && GlideHelp.isValidContextForGlide(holder.itemView.getContext())) {
                Glide.with(holder.itemView.getContext()).load(AWSUtils.getUri(user.image_path, user.image_name).toString())
                        .circleCrop().into(holder.ivAvatar);
            } else {
                clearAvatar(holder);
            }
        } else {
            holder.tvName.setText(null);
            clearAvatar(holder);
        }
        // An empty timestamp blanks the time instead of going to DateUtils.
        holder.tvTime.setText(!TextUtils.isEmpty(item.timestamp) ? DateUtils.getDisplayTime(holder.itemView.getContext(), item.timestamp) : null);
        holder.tvSummary.setText(item.summary);

        // A missing cover hides the view with GONE, which takes it out of the layout rather than
        // leaving an empty frame.
        if (!TextUtils.isEmpty(item.image_path) && !TextUtils.isEmpty(item.image_name)
                && GlideHelp.isValidContextForGlide(holder.itemView.getContext())) {
            holder.ivCover.setVisibility(ImageView.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(AWSUtils.getUri(item.image_path, item.image_name).toString())
                    .centerCrop().into(holder.ivCover);
        } else {
            holder.ivCover.setVisibility(ImageView.GONE);
        }

        // Any positive userLiked shows the red heart; 0 or less shows the empty one. A null or
        // empty likes string shows "0".
        holder.ivLike.setImageResource(item.userLiked > 0 ? R.drawable.icn_big_heart_red : R.drawable.icn_big_heart_empty);
        holder.tvLikesNumber.setText(TextUtils.isEmpty(item.likes) ? "0" : item.likes);

        applyEmbeddedItemOnClickSupport(holder, item, holder.ivLike, position);
        applyEmbeddedItemOnClickSupport(holder, item, holder.tvLikesNumber, position);
    }

    /**
     * Glide's clear cancels any load still pending for the avatar, so that load cannot land after
     * the holder is rebound. The drawable is set to null in every case, including when Glide is
     * skipped.
     */
    private static void clearAvatar(ViewHolder holder) {
        if (GlideHelp.isValidContextForGlide(holder.itemView.getContext())) {
            Glide.with(holder.itemView.getContext()).clear(holder.ivAvatar);
        }
        holder.ivAvatar.setImageDrawable(null);
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(viewType, parent);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_card_stacked;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvSummary)
        TextView tvSummary;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.ivLike)
        ImageView ivLike;
        @BindView(R.id.tvLikesNumber)
        TextView tvLikesNumber;

        public ViewHolder(int viewType, ViewGroup parent) {
            super(viewType, parent);
        }
    }
}
