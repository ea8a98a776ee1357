/*
 * Binds tournament groups to reusable list rows. For each group, bindViewHolder sets the title,
 * paints the container with a diagonal gradient or restores its original background, rebuilds one
 * row per top submission through populateSubmissionView, and shows or hides the tie-breaker strip.
 * Each view the method changes is either set again or hidden on every bind, because holders are
 * reused across groups. Images load through Glide from the adapter's activity, with memory and
 * disk caching turned off.
 */
package com.belredex.allysian.ui.tournament;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.utils.downloadimage.GlideApp;
import com.altazo.common.adapters.BaseViewHolder;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.responses.GameObjectResponse;

import java.util.List;

public class TournamentGroupPresenter extends AltazoRecyclerPresenter<TournamentGroup, TournamentGroupPresenter.ViewHolder> {
    public TournamentGroupPresenter(AltazoRecyclerAdapter<TournamentGroup> adapter) {
        super(adapter);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, TournamentGroup tournamentGroup, int position) {
        holder.tvTournamentGroupTitle.setText(tournamentGroup.getGroupTitle());

        // The gradient is applied only when both colors are non-empty. Otherwise the container's
        // original background is restored. Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse, such as "#GG0000".
        if (!holder.defaultBackgroundSaved) {
            // The background is captured once per holder, on its first bind, before any gradient
            // is applied. Saving it on later binds would capture a previous group's gradient
            // instead.
            holder.defaultBackground = holder.llTournamentGroupContainer.getBackground();
            holder.defaultBackgroundSaved = true;
        }
        if(!TextUtils.isEmpty(tournamentGroup.getBgStartColor()) && !TextUtils.isEmpty(tournamentGroup.getBgEndColor())){
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // For example, "#FF0000" and "#0000FF" give red at the top left fading to blue at the
            // bottom right.
            int[] colors = {Color.parseColor(tournamentGroup.getBgStartColor()), Color.parseColor(tournamentGroup.getBgEndColor())};
            gradientDrawable.setColors(colors);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);

            holder.llTournamentGroupContainer.setBackground(gradientDrawable);
        } else {
            // Without this reset, a reused holder would keep the gradient from the last group that
            // had colors.
            holder.llTournamentGroupContainer.setBackground(holder.defaultBackground);
        }

        // Show up to the top three submissions of the group
        holder.llSubmissionItems.removeAllViews();
        // For a list of two entries, only the first two blocks below run, and they add rows for
        // indices 0 and 1.
        List<GameObjectResponse> tops = tournamentGroup.getTopXSubmissions(3);
        if (tops.size() > 0) {
            // Inflating with the parent but attachToRoot false applies the parent's layout params;
            // the row is then added explicitly before it is filled.
            View submission = mAdapter.getActivity().getLayoutInflater().inflate(R.layout.item_tournament_submission, holder.llSubmissionItems, false);
            holder.llSubmissionItems.addView(submission);
            populateSubmissionView(submission, tops.get(0));
        }
        if (tops.size() > 1) {
            View submission = mAdapter.getActivity().getLayoutInflater().inflate(R.layout.item_tournament_submission, holder.llSubmissionItems, false);
            holder.llSubmissionItems.addView(submission);
            populateSubmissionView(submission, tops.get(1));
        }
        if (tops.size() > 2) {
            View submission = mAdapter.getActivity().getLayoutInflater().inflate(R.layout.item_tournament_submission, holder.llSubmissionItems, false);
            holder.llSubmissionItems.addView(submission);
            populateSubmissionView(submission, tops.get(2));
        }

        if (tournamentGroup.hasTie()) {
            // When the activity check fails, both icons are skipped, but the text, color and
            // visibility below are still set.
            if (GlideHelp.isValidContextForGlide(mAdapter.getActivity())) {
                // With the memory cache skipped and disk caching off, the icon is fetched on every
                // bind. The placeholder is transparent while it loads, and the star drawable is
                // shown on error.
                GlideApp.with(mAdapter.getActivity()).load(tournamentGroup.getStageResponse().getTieBreakerIcon().getFullURL())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions().placeholder(android.R.color.transparent).centerInside().error(R.drawable.star))
                        .into(holder.ivLeftTieBreaker);

                GlideApp.with(mAdapter.getActivity()).load(tournamentGroup.getStageResponse().getTieBreakerIcon().getFullURL())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions().placeholder(android.R.color.transparent).centerInside().error(R.drawable.star))
                        .into(holder.ivRightTieBreaker);
            }
            holder.tvTieBreaker.setText(tournamentGroup.getStageResponse().getTieBreakerText());
            // Color.parseColor throws IllegalArgumentException if the tie-breaker text color
            // cannot be parsed.
            holder.tvTieBreaker.setTextColor(Color.parseColor(tournamentGroup.getStageResponse().getTieBreakerTextColor()));
            holder.llTieBreaker.setVisibility(View.VISIBLE);
        }else{
            // Hiding the strip keeps a reused holder from showing a previous group's tie-breaker.
            holder.llTieBreaker.setVisibility(View.GONE);
        }

    }
    /**
     * Fills one inflated submission row with the album cover image, the player score count and the
     * owner's display name.
     */
    private void populateSubmissionView(View submission, GameObjectResponse gameObjectResponse){
        ImageView imageView = (ImageView)submission.findViewById(R.id.ivSubmission);
        AppCompatTextView tvCount = (AppCompatTextView)submission.findViewById(R.id.tvCount);
        AppCompatTextView tvOwnerName = (AppCompatTextView)submission.findViewById(R.id.tvOwnerName);
        if (GlideHelp.isValidContextForGlide(mAdapter.getActivity())) {
            GlideApp.with(mAdapter.getActivity()).load(gameObjectResponse.getAlbum().getCoverAsset().getFullURL())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().placeholder(android.R.color.white).centerInside().error(R.color.place_holder_gray))
                    .into(imageView);
        }
        // The count is shown as decimal text; for example, 42 shows as "42".
        tvCount.setText(Long.toString(gameObjectResponse.getPlayerScoreCount()));
        tvOwnerName.setText(gameObjectResponse.getOwner().getDisplay());
    }
    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // The viewType is passed through as the holder's layoutId argument.
        return new ViewHolder(viewType, parent);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_tournament_group;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tournament_group_view)
        CardView tournamentGroupView;
        @BindView(R.id.tournament_group_container_layout)
        LinearLayout llTournamentGroupContainer;
        @BindView(R.id.tournament_group_title)
        AppCompatTextView tvTournamentGroupTitle;
        @BindView(R.id.arrow)
        ImageView ivArrow;
        @BindView(R.id.tvCountTitle)
        AppCompatTextView tvCountTitle;
        @BindView(R.id.submissionItems)
        LinearLayout llSubmissionItems;
        @BindView(R.id.llTieBreaker)
        LinearLayout llTieBreaker;
        @BindView(R.id.ivLeftTieBreaker)
        ImageView ivLeftTieBreaker;
        @BindView(R.id.ivRightTieBreaker)
        ImageView ivRightTieBreaker;
        @BindView(R.id.tvTieBreaker)
        AppCompatTextView tvTieBreaker;
        /**
         * The container's background from before the first bind, restored whenever a group has no
         * gradient colors.
         */
        Drawable defaultBackground;
        /**
         * Kept separate from defaultBackground because that background may itself be null, so a
         * null check could not tell whether it was already saved.
         */
        boolean defaultBackgroundSaved;

        public ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }
    }
}
