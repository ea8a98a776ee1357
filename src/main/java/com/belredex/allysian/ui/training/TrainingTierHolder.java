/*
 * Binds one training tier into a list row: image, title, summary, comment and like counts,
 * progress through its posts, and an author block gated by the same "IS_SHOW_AUTHOR" preference.
 * The image URI, target view and parsed image_vrad value are handed to the adapter's
 * ShowImageEvent callback instead of being loaded here. Tapping the row opens the tier's details
 * by hashkey unless it is locked. Tapping the author image opens the first author's profile. Both
 * listeners read the tier field that bindData sets.
 */
package com.belredex.allysian.ui.training;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.Author;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

import timber.log.Timber;

class TrainingTierHolder extends BaseHolder<Tier> {

    @BindView(R.id.txtTrainingListIntegrate)
    TextView title;

    @BindView(R.id.tvSummary)
    TextView tvSummary;

    @BindView(R.id.imgAuthor)
    ImageView imgAuthor;

    @BindView(R.id.imageTrainingListIntegrate)
    ImageView image;

    @BindView(R.id.tvProgress)
    TextView tvProgress;

    @BindView(R.id.progressBarHorizon)
    ProgressBar progressBarHorizon;

    @BindView(R.id.tvCommentNumber)
    TextView tvNumberOfComment;

    @BindView(R.id.layoutComment)
    LinearLayout layoutComment;

    @BindView(R.id.tvLikeNumber)
    TextView tvNumberOfLike;

    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;

    @BindView(R.id.layoutAuthor)
    LinearLayout layoutAuthor;

    @BindView(R.id.tvAuthorNumber)
    TextView tvAuthorNumber;

    /**
     * Set by bindData and read by both click listeners when they fire.
     */
    private Tier tier;
    private TrainingTierAdapter.ShowImageEvent showImageEvent;

    TrainingTierHolder(View itemView, TrainingTierAdapter.ShowImageEvent showImageEvent) {
        super(itemView);
        // Replaces the progress bar's drawable once per holder. The default drawable stays when
        // the presenter, the colour or the built drawable is null.
        setColorIconSettings();
        this.showImageEvent = showImageEvent;
    }

    @Override
    public void bindData(Tier data) {
        tier = data;
        Uri uriPath;
        if (!TextUtils.isEmpty(tier.image_name_med)) {
            uriPath = AWSUtils.getUri(tier.image_path, tier.image_name_med);
        } else {
            uriPath = AWSUtils.getUri(tier.image_path, tier.image_name);
        }
        // Only scheme, authority and path are kept, so any query string or fragment on the URI is
        // dropped.
        String uriString = String.format("%s://%s%s", uriPath.getScheme(), uriPath.getAuthority(), uriPath.getPath());

        float vrad = 0.0f;
        // A null or non-numeric image_vrad is caught here, and vrad stays at 0.
        try {
            vrad = Float.parseFloat(tier.image_vrad);
        } catch (Exception e) {
        }
        showImageEvent.showTierImage(uriString, image, vrad);

        title.setText(tier.title);
        tvSummary.setText(tier.summary);
        tvNumberOfComment.setText(tier.totalComments);
        tvNumberOfLike.setText(tier.totalLikes);

        ViewGroup.LayoutParams params = tvProgress.getLayoutParams();
        // Zero or negative completed posts hide the bar and let the text take the full width,
        // showing only the total. Otherwise the bar's max is the total and its progress is capped
        // at the total. For example, 7 completed of 5 sets progress 5, while the text still
        // receives 7 and 5.
        if (tier.completedPostsCount <= 0) {
            progressBarHorizon.setVisibility(View.GONE);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tvProgress.setLayoutParams(params);
            tvProgress.setText(itemView.getContext().getString(R.string.training_tier_adapter_single_progress, tier.totalPostsCount));
        } else {
            progressBarHorizon.setVisibility(View.VISIBLE);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvProgress.setLayoutParams(params);
            tvProgress.setText(itemView.getContext().getString(R.string.training_tier_adapter_txt_progress, tier.completedPostsCount, tier.totalPostsCount));
            progressBarHorizon.setMax(tier.totalPostsCount);
            progressBarHorizon.setProgress(Math.min(tier.completedPostsCount, tier.totalPostsCount));

        }

        SharedPreferences sharedPrefs = itemView.getContext().
                getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        boolean isShowAuthor = sharedPrefs.getBoolean("IS_SHOW_AUTHOR", false);
        List<Author> authors = tier.getAuthors();
        // Only the first author named "admin", in any letter case, is removed. The break ends the
        // loop right after the removal, so the loop never advances over the changed list.
        for (Author author : authors){
            if (author.firstName.equalsIgnoreCase("admin")){
                authors.remove(author);
                break;
            }
        }
        // With authors shown, the comment layout wraps its content. Otherwise the comment layout
        // takes the full width.
        if (authors.size() > 0 && isShowAuthor) {
            layoutAuthor.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams paramsAuthor = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
            paramsAuthor.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutComment.setLayoutParams(paramsAuthor);

            // Two or more authors show their count and a generic label with no image. For example,
            // two authors give tvAuthorNumber "2".
            if (authors.size() > 1) {
                tvAuthorNumber.setVisibility(View.VISIBLE);
                tvAuthorNumber.setText(String.valueOf(authors.size()));
                tvAuthorName.setText(itemView.getContext().getString(R.string.authors));
                imgAuthor.setImageBitmap(null);
            } else {
                tvAuthorNumber.setVisibility(View.GONE);
                Author author = authors.get(0);
                tvAuthorName.setText(author.getFirstName() + " "
                        + author.getLastName());
                if(! TextUtils.isEmpty(author.image_name_small)){
                    Timber.d(AWSUtils.getUri(author.getImage_path(), author.image_name_small).toString());
                    AWSUtils.displayCircularImage(itemView.getContext(), imgAuthor, null, author.image_path, author.image_name_small);
                }else {
                    AWSUtils.displayCircularImage(itemView.getContext(), imgAuthor, null, author.image_path, author.image_name);
                }
            }
        } else {
            layoutAuthor.setVisibility(View.GONE);
            LinearLayout.LayoutParams commentParams = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
            commentParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutComment.setLayoutParams(commentParams);
        }

        // Replaced on every bind. At tap time it opens the profile for the user_id that
        // DataMapper.getAuthor maps from the first author in getAuthors(). Nothing happens when
        // that list is null or empty.
        imgAuthor.setOnClickListener(v -> {
            if (tier.getAuthors() != null && tier.getAuthors().size() > 0) {
                Navigator.openUserProfile(itemView.getContext(), DataMapper.getAuthor(tier.getAuthors().get(0)).user_id);
            }
        });
    }

    @Override
    public void bindEvent() {
        itemView.setOnClickListener((view) -> {
            // A null or empty hashkey makes the tap do nothing. Locked content or access shows an
            // info dialog. Otherwise the details screen opens with the hashkey and the level id.
            if (!TextUtils.isEmpty(tier.hashkey)) {
                if (tier.content_locked || tier.access_locked) {
                    DialogFactory.createDialogWithInfo(itemView.getContext(), null,
                            itemView.getContext().getString(R.string.message_content_is_locked)).show();
                } else {
                    Navigator.openTrainingDetailsActivity(itemView.getContext(), tier.hashkey, tier.TLevel.level_id);
                }
            }
        });
    }

    private void setColorIconSettings(){
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String colorMainStr = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (colorMainStr != null) {
                // The main colour is passed for both colour arguments. Nothing changes if the
                // helper returns null.
                Drawable drawableProgressLikeCount = UIUtils.getDrawableProgressPostsCount(itemView.getContext(), colorMainStr, colorMainStr, true);
                if(drawableProgressLikeCount != null) {
                    progressBarHorizon.setProgressDrawable(drawableProgressLikeCount);
                }
            }
        }
    }
}
