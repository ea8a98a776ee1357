/*
 * Custom LinearLayout that shows one challenge completion's prize text, step progress and contest
 * banner. Child views are bound, and the image loader and banner size are set up, in
 * onFinishInflate, so the view must be inflated from XML before its setters are used. setProcess
 * reads the completion stored by showData, so showData must run first with a non-null item.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.CallBackLoadImage;

public class HeaderStep extends LinearLayout {

    @BindView(R.id.ivHeader) ImageView ivHeader;
    @BindView(R.id.pbHeader) ProgressBar pbHeader;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.tvPoint) TextView tvPoint;
    @BindView(R.id.pbLoading) ProgressBar pbLoading;
    private ChallengeCompletion challengeCompletion;
    private int showWidth;
    private int showHeight;
    private ImageLoader imageLoader;

    public HeaderStep(Context context) {
        super(context);
    }

    public HeaderStep(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        showHeight = UIUtils.dpToPx(149);
        // The banner is drawn full screen width by 149dp tall.
        showWidth  = UIUtils.getScreenWidth(getContext());
    }

    /**
     * A null item is stored and then ignored, leaving the views as they were. An empty prize also
     * leaves the previous description text in place.
     */
    public void showData(ChallengeCompletion item){
        this.challengeCompletion = item;
        if (challengeCompletion == null)
            return;
        if (!TextUtils.isEmpty(challengeCompletion.prize)) {
            tvDescription.setText(this.challengeCompletion.prize);
        }

        setProcess(challengeCompletion.completed_steps);
        // The banner loads only when both the path and the name are present; the loading spinner
        // is shown and then handed to CallBackLoadImage.
        if (!TextUtils.isEmpty(challengeCompletion.contest_banner_path) && !TextUtils.isEmpty(challengeCompletion.contest_banner_name)) {
            Uri uri = AWSUtils.getUri (challengeCompletion.contest_banner_path, challengeCompletion.contest_banner_name);
            pbLoading.setVisibility(VISIBLE);
            imageLoader.DisplayImage(uri.toString(), ivHeader, -2.0F, showWidth, showHeight,
                    new CallBackLoadImage(pbLoading, ivHeader));
        }
    }

    /**
     * The percentage uses integer division and rounds down. For example, 3 of 7 steps gives 300 /
     * 7 = 42. Zero or negative completed steps give 0 without dividing.
     */
    public void setProcess(int completedSteps) {
        int process = 0;
        if (completedSteps > 0) {
            process = (completedSteps * 100 / challengeCompletion.total_steps);
        }
        pbHeader.setProgress(process);
        tvPoint.setText(getContext().getString(R.string.text_count_steps, completedSteps, challengeCompletion.total_steps));
    }

    public void setColor(String colorName) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // any view is changed.
        int color = Color.parseColor(colorName);
        Drawable progressDrawable = UIUtils.getDrawableProgressPostsCount (getContext(), colorName, colorName, true);
        if (progressDrawable != null) {
            pbHeader.setProgressDrawable(progressDrawable);
        }

        tvPoint.setTextColor(color);
    }

    public void clear(){
        if (imageLoader != null)
            imageLoader.clearCache();
    }

    /**
     * Changes only the height of the existing layout params, so the view must already have params.
     * The inner call passes a ViewGroup.LayoutParams and therefore goes to View.setLayoutParams,
     * not back to this overload.
     */
    public void setLayoutParams(int height){
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
