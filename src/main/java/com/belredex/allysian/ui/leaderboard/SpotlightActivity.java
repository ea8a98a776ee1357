/*
 * Shows one spotlight entry full screen. buildIntent packs a serializable SpotlightModel and the
 * filter tags into the Intent. onCreate renders that model at once, then binds a
 * SpotlightPresenter and asks it to load data for the tags, and the presenter calls back showData
 * and applyStyles. currentModel holds whatever showData last received, and the profile and action
 * click handlers read it. The presenter is unbound in onDestroy.
 */
package com.belredex.allysian.ui.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.domain.model.SpotlightStyle;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;
import com.belredex.allysian.ui.leaderboard.model.StatScore;
import com.belredex.allysian.ui.leaderboard.presenter.ISpotlightPresenter;
import com.belredex.allysian.ui.leaderboard.presenter.SpotlightPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;

import ul.media.text.TextHelper;

public class SpotlightActivity extends BaseActivity implements ISpotlightDetailView {

    /**
     * The two extra keys are shared by buildIntent and onCreate, so they must stay in step.
     */
    private static final String ARG_SPOTLIGHT_DATA = "spotlight_data";
    private static final String ARGS_FILTER_TAGS = "filter_tags";

    @BindView(R.id.spotlight_profile_iv) ImageView spotlightIv;
    @BindView(R.id.spotlight_name_tv) AppCompatTextView spotlightNameTv;
    @BindView(R.id.spotlight_title_tv) TextView titleTv;
    @BindView(R.id.spotlight_description_tv) TextView descriptionTextView;
    @BindView(R.id.spotlight_sponsored_by_tv) AppCompatTextView spotlightSponsoredTv;
    @BindView(R.id.spotlight_sponsored_by_iv) ImageView spotlightSponsorIv;
    @BindView(R.id.spotlight_action_button) Button actionButton;
    @BindView(R.id.spotlight_stat_score) LinearLayout statActionCell;
    @BindView(R.id.item_spotlight_stat_score) AppCompatTextView statCellScoreTv;
    @BindView(R.id.item_spotlight_stat_title) AppCompatTextView statCellTitleTv;
    @BindView(R.id.item_spotlight_stat_iv) ImageView statIv;
    @BindView(R.id.spotlight_stat_scores_title) AppCompatTextView statScoresTitle;
    @BindView(R.id.spotlight_progress_bar) ProgressBar progressBar;

    private ISpotlightPresenter<ISpotlightDetailView> presenter;
    /**
     * Null until showData runs, which is why every click handler checks it.
     */
    private SpotlightModel currentModel;

    /**
     * The model is stored as a Serializable extra and onCreate reads it back with getSerializable;
     * a null tag list is passed through as is.
     */
    public static Intent buildIntent(Context context, SpotlightModel spotlightModel, ArrayList<Integer> filteredTags) {
        Intent intent = new Intent(context, SpotlightActivity.class);
        intent.putExtra(ARG_SPOTLIGHT_DATA, spotlightModel);
        intent.putIntegerArrayListExtra(ARGS_FILTER_TAGS, filteredTags);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spotlight);

        // Sends a usage analytics event on every creation, which includes re-creation after a
        // configuration change.
        AltazoManager.getInstance().sendAnalytics("Usage", "Spotlight Of The Day", "Loaded");

        ArrayList<Integer> filterTags = null;
        if (getIntent().getExtras() != null) {
            SpotlightModel spotlightModel = (SpotlightModel) getIntent().getExtras().getSerializable(ARG_SPOTLIGHT_DATA);
            if (spotlightModel != null) {
                // Showing the Intent model right away fills the screen before the presenter's own
                // load returns.
                showData(spotlightModel);
            }
            filterTags = getIntent().getExtras().getIntegerArrayList(ARGS_FILTER_TAGS);
        }

        presenter = new SpotlightPresenter();
        // The presenter is bound before loadData so that its callbacks have a view to reach.
        presenter.bindView(this);
        presenter.loadData(filterTags);
    }

    @Override
    protected void onDestroy() {
        // The presenter is unbound before the activity is torn down.
        presenter.unbindView();
        super.onDestroy();
    }

    @OnClick(R.id.spotlight_close_btn)
    protected void onCloseClick() {
        super.onBackPressed();
    }

    @OnClick(R.id.spotlight_profile_iv)
    protected void onProfilePhotoClick() {
        // Prefers the presenter's spotlight user id and falls back to the model's entity id; if
        // both are empty, the tap does nothing.
        if (!TextUtils.isEmpty(presenter.getSpotlightUserId())) {
            Navigator.openUserProfile(this, presenter.getSpotlightUserId());
        } else if (currentModel != null && !TextUtils.isEmpty(currentModel.getEntityId())){
            Navigator.openUserProfile(this, currentModel.getEntityId());
        }
    }

    @OnClick(R.id.spotlight_action_button)
    protected void onActionButtonClick() {
        // An external URL wins over an internal one. When headers are present, both kinds open
        // through openWebExternalURL with the headers, and without headers the internal URL opens
        // in openSkyLabWebView. With neither URL, nothing happens.
        if (currentModel != null) {
            if (!TextUtils.isEmpty(currentModel.getExternalUrl())) {
                if (currentModel.getLinkto_headers() == null) Navigator.openWebExternalURL(this, currentModel.getExternalUrl());
                else Navigator.openWebExternalURL(this, currentModel.getExternalUrl(), currentModel.getLinkto_headers());

            } else if (!TextUtils.isEmpty(currentModel.getInternalUrl())) {
                if (currentModel.getLinkto_headers() == null) Navigator.openSkyLabWebView(this, currentModel.getInternalUrl());
                else Navigator.openWebExternalURL(this, currentModel.getInternalUrl(), currentModel.getLinkto_headers());
            }
        }
    }

    @Override
    public void showData(SpotlightModel spotlightModel) {
        currentModel = spotlightModel;
        // An empty image name shows the placeholder drawable instead of loading from storage.
        if (!TextUtils.isEmpty(spotlightModel.getImageName())) {
            AWSUtils.displayImage(this, spotlightIv, spotlightModel.getImagePath(), spotlightModel.getImageName());
        } else {
            spotlightIv.setImageResource(R.drawable.ic_icn_userpic_empty);
        }
        spotlightNameTv.setText(spotlightModel.getEntityName());
        // An empty title falls back to the fixed text "Spotlight of the day".
        titleTv.setText(TextUtils.isEmpty(spotlightModel.getTitle()) ? "Spotlight of the day" : spotlightModel.getTitle());

        // An HTML description is wrapped in the html_cda_format string before it is rendered. An
        // empty HTML description sets no text, and the visibility line below then hides the view
        // in either format.
        if (spotlightModel.isHtmlFormat()) {
            if (spotlightModel.getDescription() != null && !TextUtils.isEmpty(spotlightModel.getDescription())) {
                TextHelper.getInstance(this).setHtmlTextFormat(getString(R.string.html_cda_format, spotlightModel.getDescription()), descriptionTextView);
            }
        } else {
            descriptionTextView.setText(spotlightModel.getDescription());
        }
        descriptionTextView.setVisibility(TextUtils.isEmpty(spotlightModel.getDescription()) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(spotlightModel.getSponsorImageName())) {
            spotlightSponsorIv.setVisibility(View.VISIBLE);
            spotlightSponsoredTv.setVisibility(View.VISIBLE);
            AWSUtils.displayImage(this, spotlightSponsorIv, spotlightModel.getSponsorImagePath(), spotlightModel.getSponsorImageName());
        } else {
            spotlightSponsorIv.setVisibility(View.GONE);
            spotlightSponsoredTv.setVisibility(View.GONE);
        }

        // The action button is shown only when there is an action title.
        actionButton.setVisibility(!TextUtils.isEmpty(spotlightModel.getActionTitle()) ? View.VISIBLE : View.GONE);
        actionButton.setText(!TextUtils.isEmpty(spotlightModel.getActionTitle()) ? spotlightModel.getActionTitle() : "");

        // Only the first score is shown, under a heading built from the score title.
        if (spotlightModel.getScores() != null && !spotlightModel.getScores().isEmpty()) {
            statActionCell.setVisibility(View.VISIBLE);
            statScoresTitle.setVisibility(View.VISIBLE);
            statScoresTitle.setText(getString(R.string.user_scores, spotlightModel.getScoreTitle()));

            StatScore score = spotlightModel.getScores().get(0);
            String scoreStr = "0";
            if (spotlightModel.getScores() != null && !spotlightModel.getScores().isEmpty()) {
                try {
                    // The score is parsed as a double and cut to an int, so "12.7" shows as "12".
                    // A value that cannot be parsed, such as "N/A", is shown exactly as it came.
                    scoreStr = String.valueOf(Double.valueOf(score.score).intValue());
                } catch (Exception e) {
                    scoreStr = score.score;
                    e.printStackTrace();
                }
            }
            statCellScoreTv.setText(scoreStr);
            statCellTitleTv.setText(score.title);
        } else {
            statActionCell.setVisibility(View.GONE);
            statScoresTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyStyles(SpotlightStyle style) {
        if (!TextUtils.isEmpty(style.getMainColor())) {
            int color = Color.parseColor(style.getMainColor());
            actionButton.setTextColor(Color.parseColor(style.getMainColor()));
            DrawableCompat.setTint(statActionCell.getBackground(), ColorUtils.setAlphaComponent(color, 50));
            statCellTitleTv.setTextColor(color);
            statIv.setColorFilter(color);
        }
    }

    @Override
    public void showLoadingProgress() {
    }

    @Override
    public void hideLoadingProgress() {
    }

}
