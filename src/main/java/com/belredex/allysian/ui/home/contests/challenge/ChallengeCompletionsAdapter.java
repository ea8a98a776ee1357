/*
 * Shows each ChallengeCompletion as a row built from item_challenge_completion. The branding color
 * is parsed once in the constructor, and every row uses it for its step count and, when the item
 * has no color of its own, for its title. Banner loading and row taps both go through the
 * ChallengeViewHome listener. The upload callbacks given at construction are passed along on every
 * tap. After remove() clears the listener, rows bound later skip the banner, and taps on any row,
 * old or new, do nothing.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ProgressRequestBody;

import timber.log.Timber;

/**
 * The contest's challenges: banner, title, steps done out of all and progress, in the branding
 * color. A tap opens the challenge (its steps) through the listener.
 */
class ChallengeCompletionsAdapter extends BaseAdapter<ChallengeCompletion, BaseHolder> {

    /**
     * Not final because remove() sets it to null, so every use below checks it first.
     */
    private ChallengeViewHome listener;
    private final int brandingColor;
    private final ProgressRequestBody.UploadCallbacks callbacks;

    ChallengeCompletionsAdapter(LayoutInflater inflater, ChallengeViewHome listener, String brandingColor,
                                ProgressRequestBody.UploadCallbacks callbacks) {
        super(inflater);
        this.listener = listener;
        // Parsed here once so each bind reuses the int; an empty or unparseable value becomes
        // black.
        this.brandingColor = parseColor(brandingColor);
        this.callbacks = callbacks;
    }

    /**
     * Null or empty input gives black without parsing. Otherwise Color.parseColor is used, which
     * throws IllegalArgumentException for text it cannot read; that is logged and also gives
     * black. For example, "#FF0000" returns opaque red.
     */
    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            Timber.w("Branding color %s is not a color.", color);
            return Color.BLACK;
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new CompletionHolder(inflater.inflate(R.layout.item_challenge_completion, parent, false));
    }

    /**
     * Drops the listener and the rows; the adapter keeps no reference to its screen.
     */
    void remove() {
        // The click lambdas of rows already bound read this field at tap time, so after this they
        // do nothing.
        listener = null;
        dataSource.clear();
        notifyDataSetChanged();
    }

    class CompletionHolder extends BaseHolder<ChallengeCompletion> {

        private final ImageView ivBanner;
        private final ProgressBar pbLoading;
        private final TextView txtTitle;
        private final TextView txtSteps;
        private final ProgressBar pbSteps;
        private final ImageView ivCompleted;

        CompletionHolder(View itemView) {
            super(itemView);
            ivBanner = itemView.findViewById(R.id.challenge_completion_banner);
            pbLoading = itemView.findViewById(R.id.challenge_completion_loading);
            txtTitle = itemView.findViewById(R.id.challenge_completion_title);
            txtSteps = itemView.findViewById(R.id.challenge_completion_steps);
            pbSteps = itemView.findViewById(R.id.challenge_completion_progress);
            ivCompleted = itemView.findViewById(R.id.challenge_completion_done);
        }

        @Override
        public void bindData(ChallengeCompletion item) {
            txtTitle.setText(item.title);
            // A per-item text_color overrides the branding color; a non-empty but unparseable
            // text_color gives black, not the branding color.
            txtTitle.setTextColor(!TextUtils.isEmpty(item.text_color) ? parseColor(item.text_color) : brandingColor);
            txtSteps.setText(itemView.getContext().getString(R.string.text_count_steps, item.completed_steps, item.total_steps));
            txtSteps.setTextColor(brandingColor);
            // Integer percent: 2 of 3 steps gives 2*100/3 = 66. A total of 0 shows 0 instead of
            // dividing by zero.
            pbSteps.setProgress(item.total_steps > 0 ? item.completed_steps * 100 / item.total_steps : 0);
            ivCompleted.setVisibility(item.is_completed ? View.VISIBLE : View.GONE);
            // The banner loads only while the listener is attached and both path and name are
            // non-empty. Otherwise the spinner is hidden, since a recycled row may still show it
            // from an earlier bind.
            if (listener != null && !TextUtils.isEmpty(item.contest_banner_path) && !TextUtils.isEmpty(item.contest_banner_name)) {
                Uri uri = AWSUtils.getUri(item.contest_banner_path, item.contest_banner_name);
                // The spinner is shown before the request and handed to showImage along with the
                // target image view.
                pbLoading.setVisibility(View.VISIBLE);
                listener.showImage(uri.toString(), pbLoading, ivBanner, -2.0F);
            } else {
                pbLoading.setVisibility(View.GONE);
            }
            // The listener is read when the tap happens, not when the row is bound, so a tap after
            // remove() is ignored.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChallengeCompletionSelected(item, callbacks);
                }
            });
        }
    }
}
