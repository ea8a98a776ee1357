/*
 * Renders a home-screen card for a multi-round voting contest, with a header, a countdown, cover
 * media and a call-to-action button, all styled from the tournament's current stage. setContests
 * stores the tournament and calls updateUI. updateUI resolves the round type and the matching
 * stage from the tournament metadata, then calls setupFeaturedContent, which picks a YouTube
 * player, an ExoPlayer or a still image for the cover. A self-rescheduling runnable on a shared
 * handler refreshes the countdown every second until onDestroyed removes it. The host must forward
 * onResumed, onPaused and onDestroyed so the player and timer follow the screen's lifecycle. Click
 * handlers read white-label settings and achievement data asynchronously and then navigate.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.live_stream.ytPlayer.JLog;
import com.belredex.allysian.live_stream.ytPlayer.YoutubePlayerView;
import com.belredex.allysian.live_stream.ytPlayer.model.PlaybackQuality;
import com.belredex.allysian.live_stream.ytPlayer.model.YTParams;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.responses.TournamentMetaData;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.MissionStatus;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.GameResponse;
import com.altazo.sdk.responses.PackResponse;
import com.altazo.sdk.responses.TournamentResponse;
import com.altazo.sdk.responses.WrappedTournamentResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as its own ExoPlayer event listener. It registers itself when media is prepared and
 * unregisters after playback first starts, so the two callbacks below react only during that
 * window.
 */
public class VotingContestLayout2 extends LinearLayout implements Player.EventListener {

    /**
     * ButterKnife binds these views in onFinishInflate. They stay null until inflation completes,
     * so none of the setup methods may run earlier.
     */
    @BindView(R.id.rel_bg)
    RelativeLayout rel_bg;

    /**
     * vidProgressBar is the spinner over the ExoPlayer preview and is driven by onLoadingChanged.
     * progressBarTotal is the whole-card spinner that updateUI shows while no stage resolves.
     */
    @BindView(R.id.progressBar)
    ProgressBar vidProgressBar;
    @BindView(R.id.progressBarTotal)
    ProgressBar progressBarTotal;
    @BindView(R.id.vidPreview)
    PlayerView vidPreview;
    @BindView(R.id.ivMuteUnmute)
    ImageView youtubeMuteUnmute;

    @BindView(R.id.ivMinMax)
    ImageView youtubeMinMax;

    @BindView(R.id.rel_youtube_parent)
    RelativeLayout rel_youtube_parent;

    @BindView(R.id.vidMute)
    ImageButton vidMute;

    @BindView(R.id.roundTitle)
    AppCompatTextView roundTitle;
    @BindView(R.id.ivCupLeft)
    ImageView ivCupLeft;
    @BindView(R.id.ivCupRight)
    ImageView ivCupRight;

    /**
     * Unit labels and counts for the countdown. updateUI colours all eight with the stage's timer
     * font colour, and setTime writes the counts.
     */
    @BindView(R.id.tvSecondText)
    AppCompatTextView tvSecondText;
    @BindView(R.id.tvMinuteText)
    AppCompatTextView tvMinuteText;
    @BindView(R.id.tvHourText)
    AppCompatTextView tvHourText;
    @BindView(R.id.tvDaysText)
    AppCompatTextView tvDaysText;

    @BindView(R.id.tvSecondCount)
    AppCompatTextView tvSecondCount;
    @BindView(R.id.tvMinuteCount)
    AppCompatTextView tvMinuteCount;
    @BindView(R.id.tvHourCount)
    AppCompatTextView tvHourCount;
    @BindView(R.id.tvDaysCount)
    AppCompatTextView tvDaysCount;

    @BindView(R.id.tvVotingTitle)
    AppCompatTextView tvVotingTitle;
    @BindView(R.id.btnCTA)
    AppCompatButton btnCTA;
    @BindView(R.id.ivBackgroundCover)
    ImageView ivActionCover;
    @BindView(R.id.ivSponsorLogo)
    ImageView ivSponsorLogo;
    @BindView(R.id.ivSponsorLogoTop)
    ImageView ivSponsorLogoTop;

    @BindView(R.id.winText)
    AppCompatTextView winText;
    @BindView(R.id.rlHeaderDailyContest)
    RelativeLayout headerLayout;
    @BindView(R.id.llTermsAndConditions)
    LinearLayout llTermsAndConditions;
    @BindView(R.id.tvTermsAndConditions)
    AppCompatTextView tvTermsAndConditions;
    @BindView(R.id.tvTermsAndConditionsLink)
    AppCompatTextView tvTermsAndConditionsLink;

    @BindView(R.id.llSponsoredByTop)
    LinearLayout llSponsoredByTop;
    @BindView(R.id.llSponsoredBy)
    LinearLayout llSponsoredByBottom;
    @BindView(R.id.llTimerDays)
    LinearLayout llTimerDays;
    @BindView(R.id.llTimerHour)
    LinearLayout llTimerHour;
    @BindView(R.id.llTimerMin)
    LinearLayout llTimerMin;
    @BindView(R.id.llTimerSec)
    LinearLayout llTimerSec;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.footerLayout)
    LinearLayout llFooter;
    @BindView(R.id.social_new_design_2)
    LinearLayout llCommunityActions;
    @BindView(R.id.llTimer)
    LinearLayout llTimer;
    @BindView(R.id.activity_card_comments_layout_home)
    FrameLayout flCommentsLayout;

    @BindView(R.id.activity_card_avatar_image_view)
    ImageView avatarImageView;
    @BindView(R.id.activity_card_name_text_view)
    TextView nameTextView;
    @BindView(R.id.activity_card_cta_text_view)
    AutoResizeTextView ctaButton;
    @BindView(R.id.activity_card_summary_text_view)
    TextView txtDescription;
    @BindView(R.id.txtLikesCount)
    TextView txtLikesCount;
    @BindView(R.id.txtLocation)
    TextView txtLocation;
    @BindView(R.id.cbxLikeCount)
    AppCompatCheckBox cbxLikeCount;
    @BindView(R.id.commentCounter)
    TextView commentCounter;
    @BindView(R.id.ivCommentIcon)
    AppCompatImageView ivCommentIcon;
    @BindView(R.id.card_detail_iv_summary)
    ImageView ivSummaryIcon;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.cvCardView)
    CardView cvCardView;

    @BindView(R.id.card_comment_layout)
    LinearLayout cardCommentLayout;
    @BindView(R.id.loadComments)
    TextView loadComments;
    @BindView(R.id.commentCaptionTitle)
    TextView commentCaptionTitle;
    @BindView(R.id.commentCaptionText)
    TextView commentCaptionText;
    @BindView(R.id.commentCaptionLast)
    TextView commentCaptionLast;
    @BindView(R.id.commentCaptionTextLast)
    TextView commentCaptionTextLast;
    /**
     * YouTube player used when a round or activity carries a video id. Direct video and audio URLs
     * go to the ExoPlayer in vidPreview instead.
     */
    @BindView(R.id.youtube_player_list)
    YoutubePlayerView youtube_player_list;

    @BindView(R.id.rlViewAllContests)
    RelativeLayout rlViewAllContests;
    @BindView(R.id.ivReportButton)
    ImageView ivReportButton;

    /**
     * Tournament last passed to setContests, null until then. Every reader guards against null,
     * either directly or through getCurrentStage, and returns early or shows the empty state.
     */
    private WrappedTournamentResponse tournamentResponse;
    /**
     * Created by loadMedia the first time video or audio is needed and reused afterwards.
     * onDestroyed releases it and sets it back to null, so a later loadMedia builds a fresh one.
     */
    private SimpleExoPlayer player;
    private boolean playerStatus;
    /**
     * Cache for getWinningSubmission, filled on the first call made after a tournament is set.
     */
    private ActivityItem winningSubmission;

    /**
     * Copied from the tournament in setContests. A value of -1 means unknown; in that case the
     * click handlers pick an id from the white-label home-screen features before navigating, and
     * store it here.
     */
    private long missionId = -1;
    /**
     * Media type last passed to playVideoAudio. onIsPlayingChanged reads it to decide whether the
     * cover image becomes the player's artwork.
     */
    private MediaType coverAttachedMediaType = MediaType.NULL;
    private static final String TAG = VotingContestLayout2.class.getSimpleName();

    public VotingContestLayout2(Context context) {
        super(context);
    }

    public VotingContestLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VotingContestLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VotingContestLayout2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A view's context can be a wrapper around the Activity, so this walks the ContextWrapper
     * chain through getBaseContext. It returns null when the chain ends without reaching an
     * Activity. onCTABtnClicked uses it to launch the camera module.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen here, after the children exist in the hierarchy; before this call
        // every @BindView field is null.
        ButterKnife.bind(this);
    }

    /**
     * On the first call after a tournament is set, converts the tournament's winner game object
     * into an ActivityItem; later calls return the cached object. Before setContests it returns
     * null.
     */
    public ActivityItem getWinningSubmission() {
        if (tournamentResponse != null && winningSubmission == null) {
            winningSubmission = AltazoProxy.toActivityItem(tournamentResponse.getItem().getWinnerGameObject(), null);
        }
        return winningSubmission;
    }

    /**
     * Prefers the round number stored in the tournament metadata. When the metadata is missing or
     * reports -1, it falls back to the round type on the tournament item. A metadata number that
     * matches no RoundType value yields RoundType.NULL, and so does having no tournament.
     */
    public RoundType getCurrentRoundType() {
        if (tournamentResponse == null) return RoundType.NULL;
        TournamentResponse item = tournamentResponse.getItem();
        TournamentMetaData metaData = AltazoProxy.toTournamentMetaData(item.getMetaData(), item.getMissionId());

        int roundType = metaData != null ? metaData.getCurrentRound() : -1;

        if (roundType == -1) {
            return item.getCurrentRoundType();
        }

        // Linear search of the enum by numeric value: a metadata round of 2 returns whichever
        // RoundType has getValue() equal to 2.
        for (RoundType type : RoundType.values()) {
            if (type.getValue() == roundType) {
                return type;
            }
        }

        return RoundType.NULL;
    }

    /**
     * Finds the stage whose round order equals the current round's numeric value. Returns null
     * when no tournament is set, when the metadata is missing or has no stages, or when no stage
     * matches. updateUI and the click handlers use that null to bail out.
     */
    public TournamentStageResponse getCurrentStage() {
        if (tournamentResponse == null) return null;
        RoundType currentRoundType = getCurrentRoundType();
        TournamentResponse item = tournamentResponse.getItem();
        TournamentMetaData metaData = AltazoProxy.toTournamentMetaData(item.getMetaData(), item.getMissionId());

        if (metaData != null && metaData.getStages().size() > 0) {
            for (TournamentStageResponse stageResponse : metaData.getStages()) {
                if (stageResponse.getRoundOrder().equals(currentRoundType.getValue())) {
                    return stageResponse;
                }
            }
        }
        return null;
    }

    /**
     * Resumes only while the player is buffering or ready. The idle state (nothing prepared) and
     * the ended state are skipped.
     */
    public void onResumed() {
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlaybackState() != Player.STATE_ENDED) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Pauses without releasing, so the prepared media stays loaded and onResumed continues from
     * the same position.
     */
    public void onPaused() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * The host must call this when the screen is destroyed. It stops the countdown runnable, which
     * would otherwise keep re-posting itself every second on the shared handler, and it releases
     * the ExoPlayer.
     */
    public void onDestroyed() {
        removeUpdateTimeRunnable();
        if (player != null) {
            // stop(true) also resets the player's media before release.
            player.stop(true);
            player.release();
            player = null;
        }
    }

    /**
     * Entry point for data. Stores the tournament, copies its mission id (replacing any id picked
     * earlier from white-label settings) and redraws. The argument and its item must be non-null,
     * because getItem() is called immediately.
     */
    public void setContests(WrappedTournamentResponse tournamentResponse) {
        this.tournamentResponse = tournamentResponse;
        missionId = tournamentResponse.getItem().getMissionId();
        updateUI();
    }

    /**
     * Styles the whole card from the current stage. With no stage it shows only the full-card
     * spinner and returns. Otherwise it starts the countdown and loads cover media for the known
     * rounds, applies the stage colours, icons and texts, then hides the spinner and shows the
     * card. Every stage colour string goes through Color.parseColor, which throws
     * IllegalArgumentException on a malformed value.
     */
    public void updateUI() {
        TournamentStageResponse currentStage = getCurrentStage();
        if (currentStage == null) {
            progressBarTotal.setVisibility(View.VISIBLE);
            cvCardView.setVisibility(View.GONE);
            LogCat.e(TAG, "SETTING TO GONE");
            return;
        } else {
            LogCat.e(TAG, "SETTING TO VISIBLE");
        }
        RoundType currentRoundType = getCurrentRoundType();
        // Only these five round types start anything here. Any other type, such as RoundType.NULL,
        // skips the countdown and the cover media but still receives the stage styling below.
        switch (currentRoundType) {
            case SUBMISSION:
            case ELIMINATION:
            case SEMIFINAL:
            case FINAL:
                // A zero delay runs the first tick immediately; the runnable then reschedules
                // itself every second.
                postUpdateTimeRunnable(0);
                setupFeaturedContent(true);
                break;
            // The finished round hides the timer, the CTA button, the prize text and the subtitle,
            // and moves the sponsor strip from the bottom slot to the top one. It does not start
            // the countdown.
            case END:
                llCommunityActions.setVisibility(VISIBLE);
                flCommentsLayout.setVisibility(View.VISIBLE);
                tvVotingTitle.setVisibility(GONE);
                llSponsoredByTop.setVisibility(VISIBLE);
                llSponsoredByBottom.setVisibility(View.GONE);
                winText.setVisibility(View.GONE);
                llTimer.setVisibility(View.GONE);
                btnCTA.setVisibility(View.GONE);

                setupFeaturedContent(true);
                break;
        }

        // The two stage colours feed both gradients below. The footer gets a flat fill with the
        // first colour only.
        int widgetColor1 = Color.parseColor(currentStage.getWidgetBackgroundColor1());
        int widgetColor2 = Color.parseColor(currentStage.getWidgetBackgroundColor2());

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColors(new int[]{widgetColor1, widgetColor2});
        // The header uses TL_BR and the view-all bar uses BR_TL, so the same two colours run in
        // opposite directions on the two bars.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);

        llHeader.setBackground(gradientDrawable);
        llFooter.setBackgroundColor(widgetColor1);

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable2.setColors(new int[]{widgetColor1, widgetColor2});
        gradientDrawable2.setOrientation(GradientDrawable.Orientation.BR_TL);
        rlViewAllContests.setBackground(gradientDrawable2);

        AWSUtils.displayImage(getContext(), ivCupLeft,
                currentStage.getRoundHeaderIconLeftAsset().getFullURL());
        AWSUtils.displayImage(getContext(), ivCupRight,
                currentStage.getRoundHeaderIconRightAsset().getFullURL());
        String headerTitleString = currentStage.getRoundHeaderTitle();
        // A tie-breaker mission replaces the stage's header title with a fixed text. The CTA label
        // further down is overridden the same way.
        if (tournamentResponse.getItem().getMissionStatus().equals(MissionStatus.TIE_BREAKER)) {
            headerTitleString = "FINAL ROUND: Tie Breaker";
        }
        roundTitle.setText(headerTitleString);
        roundTitle.setTextColor(Color.parseColor(currentStage.getRoundHeaderTitleColor()));

        // Timer box (BG + Stroke color)
        int timerBoxColor = Color.parseColor(currentStage.getTimerBoxColor());
        // One drawable instance backs all four timer boxes, so they always look identical. It has
        // a 1dp stroke in the stage colour and 5dp corners, but no fill colour.
        GradientDrawable timerBoxBackground = new GradientDrawable();
        timerBoxBackground.setShape(GradientDrawable.RECTANGLE);
        float timerBoxRadius = AppHelp.dpToPx(5);
        timerBoxBackground.setCornerRadius(timerBoxRadius);
        int timerBoxStrokeWidth = AppHelp.dpToPx(1);
        timerBoxBackground.setStroke(timerBoxStrokeWidth, timerBoxColor);
        // GradientDrawable.setPadding exists only from API 29 (Q), which is why it sits behind the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            timerBoxBackground.setPadding(0, 0, 0, 0);
        }
        llTimerDays.setBackground(timerBoxBackground);
        llTimerHour.setBackground(timerBoxBackground);
        llTimerMin.setBackground(timerBoxBackground);
        llTimerSec.setBackground(timerBoxBackground);

        int textColor = Color.parseColor(currentStage.getTimerFontColor());
        tvDaysCount.setTextColor(textColor);
        tvHourCount.setTextColor(textColor);
        tvMinuteCount.setTextColor(textColor);
        tvSecondCount.setTextColor(textColor);
        tvDaysText.setTextColor(textColor);
        tvHourText.setTextColor(textColor);
        tvMinuteText.setTextColor(textColor);
        tvSecondText.setTextColor(textColor);

        tvVotingTitle.setText(currentStage.getRoundSubTitle());
        tvVotingTitle.setTextColor(Color.parseColor(currentStage.getRoundSubTitleColor()));

        String btnCTATitle = currentStage.getCTABtnText();
        if (tournamentResponse.getItem().getMissionStatus().equals(MissionStatus.TIE_BREAKER)) {
            btnCTATitle = "VOTE TO BREAK TIE";
        }
        btnCTA.setText(btnCTATitle);
        btnCTA.setTextColor(Color.parseColor(currentStage.getCTABtnTextColor()));
        GradientDrawable btnCTABackground = new GradientDrawable();
        btnCTABackground.setShape(GradientDrawable.RECTANGLE);
        float btnCTARadius = AppHelp.dpToPx(5);
        // The eight values are x/y radius pairs for the four corners. All are 5dp here, which
        // gives the same shape as a single corner radius.
        btnCTABackground.setCornerRadii(new float[]{
                btnCTARadius, btnCTARadius, btnCTARadius, btnCTARadius,
                btnCTARadius, btnCTARadius, btnCTARadius, btnCTARadius});
        btnCTABackground.setColor(Color.parseColor(currentStage.getCTABtnColor()));
        btnCTA.setBackground(btnCTABackground);

        // The stage decides whether the cover area is shown at all. setupFeaturedContent, already
        // run above for the known rounds, loads media into it regardless.
        if (currentStage.getDisplayRoundCover()) {
            rel_bg.setVisibility(VISIBLE);
        } else rel_bg.setVisibility(View.GONE);
        winText.setText(currentStage.getPrizeTitle());

        // Both logo slots receive the same sponsor asset. Which slot is visible depends on the
        // round; END shows the top one.
        AWSUtils.displayImageCenterInside(getContext(), ivSponsorLogo,
                currentStage.getSponsorAsset().getFullURL());
        AWSUtils.displayImageCenterInside(getContext(), ivSponsorLogoTop,
                currentStage.getSponsorAsset().getFullURL());
        // These steps run after the round branch for every resolved stage. As a result, community
        // actions and comments end up GONE for every round, END included.
        llCommunityActions.setVisibility(GONE);
        flCommentsLayout.setVisibility(GONE);
        progressBarTotal.setVisibility(GONE);
        cvCardView.setVisibility(VISIBLE);

    }

    /**
     * Removing any pending tick first keeps at most one tick queued on the shared handler. Without
     * it, repeated calls (updateUI runs on every setContests) would queue extra ticks and the
     * display would update more than once a second.
     */
    public void postUpdateTimeRunnable(long delay) {
        removeUpdateTimeRunnable();
        AppHelp.getHandler().postDelayed(updateTimeRunnable, delay);
    }

    /**
     * Has no effect when nothing is queued, so onDestroyed can call it unconditionally.
     */
    public void removeUpdateTimeRunnable() {
        AppHelp.getHandler().removeCallbacks(updateTimeRunnable);
    }

    /**
     * Self-rescheduling tick: it updates the display, then queues itself again 1000 ms later. The
     * loop continues until removeUpdateTimeRunnable runs, which onDestroyed does.
     */
    private Runnable updateTimeRunnable = () -> {
        updateTime();
        postUpdateTimeRunnable((TimeUnit.SECONDS.toMillis(1)));
    };

    /**
     * Fills the activity-style parts of the card from an ActivityItem: likes, the report icon,
     * comments, author name, summary icon, location and media. A null item changes nothing.
     * commentCount and activityId must be numeric strings, because Integer.parseInt and
     * Long.parseLong throw NumberFormatException otherwise.
     */
    private void setupFeaturedActivity(ActivityItem activity) {
        if (activity == null)
            return;
        setupIfTheUserLikeThisActivity(activity.userLiked);
        setupNumberLikes(activity.likes);
        showOptionIcon(activity);
        setupFeaturedCommentUI(Integer.parseInt(activity.commentCount), Long.parseLong(activity.activityId));
        if (ctaButton != null)
            ctaButton.setVisibility(View.GONE);

        // Only the first user in the list is shown as the author, as "first last".
        if (nameTextView != null && activity.users != null && activity.users.size() > 0) {
            UserEntity entity = activity.users.get(0);
            nameTextView.setText(String.format("%s %s", entity.first_name, entity.last_name));

            // set name textview color
            String colorPrimaryStr = null;
            // White-label colours come from a static presenter on WhiteLabelSettingActivity. When
            // the presenter or its colour is null, the text keeps its layout colour.
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                colorPrimaryStr = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            }
            if (colorPrimaryStr != null) {
                nameTextView.setTextColor(Color.parseColor(colorPrimaryStr));
            }
        }

        // set summary icon
        if (ivSummaryIcon != null) {
            if (!TextUtils.isEmpty(activity.summary_icon_name)) {
                ivSummaryIcon.setVisibility(VISIBLE);
                AWSUtils.displayImage(getContext(), ivSummaryIcon, activity.summaryIconPath, activity.summary_icon_name);
                // set tint color
                if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                    String photoDialogColorStr = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
                    if (photoDialogColorStr != null) {
                        ivSummaryIcon.setColorFilter(Color.parseColor(photoDialogColorStr));
                    }
                }
            } else {
                ivSummaryIcon.setVisibility(GONE);
            }
        }
        txtLocation.setText(activity.locationDescription);

        // A badge-type related object hides every media view. Any other related object leaves the
        // media views as they are. Media is loaded only when there is no related object at all.
        if (activity.related_object != null) {
            if (activity.related_object.isBadgeType()) {
                vidProgressBar.setVisibility(GONE);
                vidPreview.setVisibility(GONE);
                vidMute.setVisibility(GONE);
                ivActionCover.setVisibility(GONE);
                youtube_player_list.setVisibility(View.GONE);
                rel_bg.setVisibility(View.GONE);
                youtubeMinMax.setVisibility(View.GONE);
                youtubeMuteUnmute.setVisibility(View.GONE);
                rel_youtube_parent.setVisibility(View.GONE);
            }
        } else {


            // Media order: an attached video or audio URL still shows only the still image here,
            // and so does an empty video id; otherwise the YouTube id is played. The null media
            // type passed to loadMedia is never read, because a non-empty id takes the YouTube
            // branch first.
            if (TextUtils.isEmpty(activity.attachedMediaUrl) == false &&
                    (activity.coverAttachedMediaType.equals(MediaType.VIDEO) || activity.coverAttachedMediaType.equals(MediaType.AUDIO))
            ) {
                loadMainImage(activity.getImageUrl());
            } else if (TextUtils.isEmpty(activity.video_id)) {
                loadMainImage(activity.getImageUrl());
            } else if (TextUtils.isEmpty(activity.video_id) == false) {
                loadMedia(null, activity.video_id, null, null, true);
            }
        }

        ImageView activity_card_avatar_image_view = avatarImageView;
        if (activity_card_avatar_image_view != null) {
            new ActionIconImageLoader(activity_card_avatar_image_view, getContext()).setImageInIconImageView(activity);
        }

    }

    /**
     * Loads the stage's cover media and sets which community-action icons appear. Cover choice, in
     * order: a YouTube video id, with a thumbnail URL built from the id; then a round cover asset
     * of type VIDEO or AUDIO, played through ExoPlayer from its attached asset URL; otherwise the
     * asset as a still image. The play flag decides whether the media starts playing or is loaded
     * paused.
     */
    public void setupFeaturedContent(boolean play) {
        if (!validTournament()) return;
        TournamentStageResponse currentStage = getCurrentStage();
        if (currentStage == null) return;
        getCurrentRoundType();

        if (!TextUtils.isEmpty(currentStage.getDisplayRoundVideoId())) {
            String youtubeCoverUrl = String.format("https://img.youtube.com/vi/%s/0.jpg",
                    currentStage.getDisplayRoundVideoId());
            loadMedia(youtubeCoverUrl, currentStage.getDisplayRoundVideoId(),
                    MediaType.NULL, null, play);
        } else if (currentStage.getRoundCoverAsset().getAttachedMediaType().equals(MediaType.VIDEO)) {
            loadMedia(currentStage.getRoundCoverAsset().getFullURL(),
                    null, MediaType.VIDEO, currentStage.getRoundCoverAsset().getAttachedAssetURL(), play);
        } else if (currentStage.getRoundCoverAsset().getAttachedMediaType().equals(MediaType.AUDIO)) {
            loadMedia(currentStage.getRoundCoverAsset().getFullURL(),
                    null, MediaType.AUDIO, currentStage.getRoundCoverAsset().getAttachedAssetURL(), play);
        } else {
            loadMedia(currentStage.getRoundCoverAsset().getFullURL(), null, MediaType.IMAGE, null, play);
        }

        if (!currentStage.getLeaderboardView1Title3CommunityActionsEnabled()
                && !currentStage.getLeaderboardView1Title3CommunityActionsCTABtnEnabled()) {
            llCommunityActions.setVisibility(GONE);
        }

        // When actions are enabled, each icon follows its own stage flag, and disabled icons
        // collapse with GONE. When actions are disabled, every icon becomes INVISIBLE and keeps
        // its space in the row.
        if (currentStage.getLeaderboardView1Title3CommunityActionsEnabled()) {
            if (txtLikesCount != null) {
                txtLikesCount.setVisibility((currentStage.getCommunityActionsLikeEnabled() ? View.VISIBLE : View.GONE));
                cbxLikeCount.setVisibility((currentStage.getCommunityActionsLikeEnabled() ? View.VISIBLE : View.GONE));
            }
            ivShare.setVisibility(currentStage.getCommunityActionsShareEnabled() ? View.VISIBLE : View.GONE);
            commentCounter.setVisibility(currentStage.getCommunityActionsCommentEnabled() ? View.VISIBLE : View.GONE);
            ivCommentIcon.setVisibility(currentStage.getCommunityActionsCommentEnabled() ? View.VISIBLE : View.GONE);
        } else {
            if (txtLikesCount != null) {
                txtLikesCount.setVisibility(View.INVISIBLE);
            }
            ivShare.setVisibility(View.INVISIBLE);
            commentCounter.setVisibility(View.INVISIBLE);
            ivCommentIcon.setVisibility(View.INVISIBLE);
            cbxLikeCount.setVisibility(View.INVISIBLE);
        }
        // Location, the terms block and the whole actions row end up hidden, whatever the flags
        // above set.
        txtLocation.setVisibility(View.GONE);
        if (llTermsAndConditions != null) {
            llTermsAndConditions.setVisibility(View.GONE);
        }
        llCommunityActions.setVisibility(GONE);
    }

    /**
     * Tapping the player area. In the submission round it resolves the voting-contest achievement
     * and the mission, then opens the tournament groups screen with the achievement's first tier
     * as the task. In END it behaves like the CTA button. Other rounds do nothing.
     */
    @OnClick(R.id.vidPreview)
    void onClickVideoPreview() {
        if (getCurrentStage() == null) return;
        RoundType currentRoundType = getCurrentRoundType();
        switch (currentRoundType) {
            case SUBMISSION:
                WhiteLabelRepository whiteLabelSettingRepository = new WhiteLabelDataRepository(getContext());
                whiteLabelSettingRepository.getVotingContestAchievementId()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(achievementIdStr -> {
                            // An empty stored id maps to -1, which skips the achievement request
                            // further down, so nothing opens.
                            long achievementId = !TextUtils.isEmpty(achievementIdStr) ? Long.parseLong(achievementIdStr) : -1;
                            whiteLabelSettingRepository.getHomeScreenFeature()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(homeScreenFeatures ->{
                                        // A mission id still at -1 is replaced from the
                                        // home-screen feature whose key marks the voting contest.
                                        // If several entries match, the last one wins. The result
                                        // is stored, so later clicks reuse it.
                                        if (missionId == -1) {
                                            for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : homeScreenFeatures) {
                                                if ("home_screen_feature_voting_contest".equals(item.key)) {
                                                    missionId = item.getRandomTournamentId(getContext());
                                                }
                                            }
                                        }
                                        // Copied into a local so the nested callback captures a
                                        // fixed value, because Java lambdas may only capture
                                        // effectively final locals.
                                        long finalMissionId = missionId;
                                        if (achievementId != -1) {
                                            AltazoManager.getInstance().getFullAchievement(achievementId, (status, response, exception, payload) -> {
                                                if (status == AltazoApiCall.Status.Valid) {
                                                    Category achievements = AltazoProxy.achievementToCategory(response.getItem(), false);
                                                    // Only the first tier becomes the task. An
                                                    // achievement with no tiers yields null, which leads
                                                    // to the error toast.
                                                    TaskTypeResponse task = response.getItem().getTiers().size() > 0 ? AltazoProxy.categoryTaskToTaskTypeResponse(AltazoProxy.achievementTierToCategoryTask(response.getItem().getTiers().get(0), achievements.title)) : null;
                                                    if (task != null) {
                                                        if (currentRoundType.equals(RoundType.SUBMISSION)) {
                                                            Navigator.openTournamentGroupsActivity(cvCardView.getContext(), null, finalMissionId, task.id);
                                                        }
                                                    } else {
                                                        ToastHelp.textShort("Error: Invalid taskTypeResponse");
                                                    }
                                                }
                                            });
                                        }
                                    }, Throwable::printStackTrace);
                        }, Throwable::printStackTrace);
                break;

            case END:
                onCTABtnClicked();
                break;
        }
    }

    /**
     * Opens the first prize's sponsor link in the in-app web view; with no prizes nothing happens.
     * It expects a resolved stage for the current round.
     */
    @OnClick(R.id.footerLayout)
    public void onClickFooter() {
        if (!validTournament()) return;
        TournamentStageResponse currentStage = getCurrentStage();
        getCurrentRoundType();
        if (currentStage.getPrizes().size() > 0) {
            String prizeUrl = currentStage.getPrizes().get(0).getSponsorAsset().getLinkToURL();
            Navigator.openSkyLabWebView(getContext(), prizeUrl);
        }
    }

    /**
     * Computes the time left until the round's deadline and writes it to the timer. In the
     * submission round the deadline is the tournament start date; in later rounds and in END it is
     * the end date of the active pack. Dashes are shown when there is no tournament, the response
     * is invalid, the deadline is 0 (no matching pack) or the deadline has passed.
     */
    public void updateTime() {
        if (tournamentResponse == null) {
            setTime(-1, -1, -1, -1);
            return;
        }

        long endTime = 0;
        RoundType currentRoundType = getCurrentRoundType();
        switch (currentRoundType) {
            case SUBMISSION:
                endTime = tournamentResponse.getItem().getStartDate();
                break;
            case ELIMINATION:
            case SEMIFINAL:
            case FINAL:
            case END:
                // Timer is per pack, not total tournament
                long activePackId = tournamentResponse.getItem().getActivePackId();
                List<GameResponse> games = tournamentResponse.getItem().getGames().getItems();
                // The break leaves only the pack loop. The outer loop still checks the remaining
                // games, so a later matching pack would set endTime again.
                for (GameResponse gameResponse : games) {
                    for (PackResponse packResponse : gameResponse.getPacks().getItems()) {
                        if (packResponse.getPackId().equals(activePackId)) {
                            endTime = packResponse.getEndDate();
                            break;
                        }
                    }
                }
                break;
        }
        if (tournamentResponse.isValid() && endTime != 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime >= endTime) {
                setTime(-1, -1, -1, -1);
                return;
            }
            // Each unit is the total in that unit minus what the larger unit already covers, and
            // sub-second milliseconds are truncated. Example: a diff of 90,061,000 ms gives 90,061
            // s, 1 day, 25 hours and 1,501 minutes. The display is then 1 day, 25-24 = 01 h,
            // 1501-1500 = 01 min and 90061-90060 = 01 s.
            long diff = endTime - currentTime;
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            long days = TimeUnit.SECONDS.toDays(seconds);
            long hour = TimeUnit.SECONDS.toHours(seconds);
            long minutes = TimeUnit.SECONDS.toMinutes(seconds);
            setTime(
                    days,
                    hour - days * 24,
                    minutes - hour * 60,
                    seconds - minutes * 60
            );

        } else {
            setTime(-1, -1, -1, -1);
        }
    }

    /**
     * Any negative part shows a dash. The others show their number: hours, minutes and seconds are
     * zero-padded to two digits (7 becomes "07"), days are not padded. Callers pass -1 for all
     * four to blank the timer.
     */
    private void setTime(long day, long hour, long min, long sec) {
        if (day < 0) {
            tvDaysCount.setText("-");
        } else {
            tvDaysCount.setText(Long.toString(day));
        }

        if (hour < 0) {
            tvHourCount.setText("-");

        } else {
            tvHourCount.setText(String.format("%02d", hour));
        }

        if (min < 0) {
            tvMinuteCount.setText("-");

        } else {
            tvMinuteCount.setText(String.format("%02d", min));
        }

        if (sec < 0) {
            tvSecondCount.setText("-");
        } else {
            tvSecondCount.setText(String.format("%02d", sec));
        }
    }

    /**
     * Public alias for updateUI. If setContests has not run yet, the card stays hidden behind the
     * full-card spinner.
     */
    public void setUpViews() {
        updateUI();
    }

    /**
     * Switches the media area to a still image: shows the cover container and the image, hides
     * every YouTube and ExoPlayer view, then loads the URL with Glide (white placeholder while
     * loading, grey on error, scaled center-inside). An empty URL returns before any view changes.
     * The Glide call is skipped when the context is not valid for Glide.
     */
    private void loadMainImage(String coverUrl) {
        if (TextUtils.isEmpty(coverUrl)) return;
        rel_bg.setVisibility(VISIBLE);
        rel_youtube_parent.setVisibility(View.GONE);
        youtube_player_list.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.VISIBLE);
        youtubeMinMax.setVisibility(View.GONE);
        youtubeMuteUnmute.setVisibility(View.GONE);
        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidMute.setVisibility(View.GONE);
        if (GlideHelp.isValidContextForGlide(getContext())) {
            Glide.with(getContext())
                    .load(coverUrl)
                    .apply(new RequestOptions().placeholder(R.color.white).centerInside().error(R.color.place_holder_gray))
                    .into(ivActionCover);
        }
    }

    /**
     * Routes media to one of three displays. A non-empty YouTube id goes to the YouTube view,
     * VIDEO or AUDIO goes to ExoPlayer, and anything else goes to loadMainImage. attachedMediaType
     * must be non-null whenever the YouTube id is empty, because equals is called on it.
     */
    private void loadMedia(String coverUrl, String youtubeVideoId, MediaType attachedMediaType, String attachedMediaUrl, boolean play) {
        if (!TextUtils.isEmpty(youtubeVideoId)) {
            if (youtube_player_list != null) {
                if (play) {
                    playYouTubeVideo(youtubeVideoId);
                } else {
                    pauseYouTubeVideo(youtubeVideoId);
                }
            }
        } else if (attachedMediaType.equals(MediaType.VIDEO) ||
                attachedMediaType.equals(MediaType.AUDIO)) {
            // The player is built once and kept. Extension renderers are preferred when present,
            // tracks use adaptive selection, and repeat-one loops the single item. playWhenReady
            // is true, so playback starts as soon as prepare finishes buffering.
            if (player == null) {
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext()).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);
                trackSelector.setParameters(
                        new DefaultTrackSelector.ParametersBuilder(getContext()).build());
                SimpleExoPlayer.Builder simpleExoPlayer = new SimpleExoPlayer.Builder(getContext(), renderersFactory);
                simpleExoPlayer.setTrackSelector(trackSelector);
                player = simpleExoPlayer.build();
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
                player.setPlayWhenReady(true);
            }

            if (play) {
                playVideoAudio(coverUrl, attachedMediaUrl, attachedMediaType, player);
            } else {
                pauseVideoAudio(coverUrl, attachedMediaUrl, attachedMediaType, player);
            }
        } else {
            loadMainImage(coverUrl);
        }
    }

    /**
     * Prepares the media URL in ExoPlayer, muted, while the cover image stays visible. Once
     * playback actually starts, onIsPlayingChanged swaps the cover for the player view. Without a
     * media URL, or for a type other than VIDEO or AUDIO, it stops the player and shows only the
     * cover. The type is recorded first so onIsPlayingChanged can read it.
     */
    public void playVideoAudio(String coverUrl, String attachedMediaUrl, MediaType attachedMediaType, SimpleExoPlayer player) {
        coverAttachedMediaType = attachedMediaType;
        if (TextUtils.isEmpty(attachedMediaUrl) == false && (attachedMediaType.equals(MediaType.VIDEO) || attachedMediaType.equals(MediaType.AUDIO))) {
            vidProgressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);

            vidMute.setVisibility(View.GONE);
            ivActionCover.setVisibility(View.VISIBLE);
            AWSUtils.displayImage(getContext(), ivActionCover, coverUrl);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                    getContext(), Util.getUserAgent(getContext(), getContext().getString(R.string.app_name)));
            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(attachedMediaUrl));

            // The listener is added before prepare, so the first loading and playing events reach
            // this view.
            player.addListener(this);
            vidPreview.setPlayer(player);
            // Starts muted, and the icon is set to match. onVideoMuteClicked then toggles the
            // volume and the icon together.
            player.setVolume(0);
            vidMute.setImageResource(R.drawable.mute);
            player.prepare(mediaSource);
        } else {
            // Show cover image
            player.stop(true);
            player.removeListener(this);

            vidProgressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidMute.setVisibility(View.GONE);
            ivActionCover.setVisibility(View.VISIBLE);
            AWSUtils.displayImage(getContext(), ivActionCover, coverUrl);
        }
    }

    /**
     * Leaves the player idle instead of playing. It stops the player, detaches this listener and
     * the player from the view, and shows only the cover image, loaded from the first parameter.
     */
    public void pauseVideoAudio(String mediaUrl, String attachedMediaUrl, MediaType attachedMediaType, SimpleExoPlayer player) {
        if (player != null) {
            player.stop();
            player.removeListener(VotingContestLayout2.this);
        }
        vidProgressBar.setVisibility(GONE);
        vidPreview.setVisibility(GONE);
        vidPreview.setPlayer(null);
        vidMute.setVisibility(GONE);
        ivActionCover.setVisibility(VISIBLE);
        AWSUtils.displayImage(getContext(), ivActionCover, mediaUrl);
    }

    /**
     * Plays a YouTube video muted, with autoplay on, controls hidden and small playback quality;
     * the player height is set from the context first. onReady starts playback again on the UI
     * thread. That step casts getContext() to BaseActivity, so this view must sit directly in a
     * BaseActivity; a wrapped context would throw ClassCastException.
     */
    public void playYouTubeVideo(String youtubeVideoId) {
        YTParams ytParams = new YTParams();
        ytParams.setAutoplay(1);
        ytParams.setAutohide(0);
        ytParams.setVolume(100);
        ytParams.setMute(1);
        ytParams.setControls(0);
        ytParams.setPlaybackQuality(PlaybackQuality.small);
        youtube_player_list.setAutoPlayerHeight(getContext());
        youtubeMuteUnmute.setImageResource(R.drawable.mute);
        youtube_player_list.initializeWithUrl(youtubeVideoId, ytParams, new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                JLog.i("onReady()");
                playerStatus = false;
                ((BaseActivity) getContext()).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        youtube_player_list.play();
                    }
                });
            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {
                JLog.i("onStateChange(" + state + ")");
            }

            @Override
            public void onPlaybackQualityChange(String arg) {
            }

            @Override
            public void onPlaybackRateChange(String arg) {
            }

            @Override
            public void onError(String arg) {
            }

            @Override
            public void onApiChange(String arg) {
            }

            @Override
            public void onCurrentSecond(double second) {
            }

            @Override
            public void onDuration(double duration) {
                JLog.i("onDuration(" + duration + ")");
            }

            @Override
            public void logs(String log) {
                JLog.d(log);
            }

            @Override
            public void isMuteState(String log) {
                JLog.i(log);
            }
        });
    }

    /**
     * Same setup as playYouTubeVideo, autoplay included, but onReady pauses the player instead of
     * playing it. The video ends up loaded and paused.
     */
    public void pauseYouTubeVideo(String youtubeVideoId) {
        YTParams ytParams = new YTParams();
        ytParams.setAutoplay(1);
        ytParams.setAutohide(0);
        ytParams.setVolume(100);
        ytParams.setMute(1);
        ytParams.setControls(0);
        ytParams.setPlaybackQuality(PlaybackQuality.small);
        youtube_player_list.setAutoPlayerHeight(getContext());

        youtubeMuteUnmute.setImageResource(R.drawable.mute);
        youtube_player_list.initializeWithUrl(youtubeVideoId, ytParams, new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                JLog.i("onReady()");
                ((BaseActivity) getContext()).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        youtube_player_list.pause();
                    }
                });
            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {
                JLog.i("onStateChange(" + state + ")");
            }

            @Override
            public void onPlaybackQualityChange(String arg) {
            }

            @Override
            public void onPlaybackRateChange(String arg) {
            }

            @Override
            public void onError(String arg) {
            }

            @Override
            public void onApiChange(String arg) {
            }

            @Override
            public void onCurrentSecond(double second) {
                Log.e("second", "second");
            }

            @Override
            public void onDuration(double duration) {
                JLog.i("onDuration(" + duration + ")");
            }

            @Override
            public void logs(String log) {
                JLog.d(log);
            }

            @Override
            public void isMuteState(String s) {

            }
        });
    }

    /**
     * One-shot handler. The first time ExoPlayer reports playing, it hides the cover and, for any
     * type other than VIDEO, hands the cover drawable to the player view as artwork. It then shows
     * the player and the mute button and unregisters itself, so later play or pause changes leave
     * the views alone.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Hide the progress bar
        if (isPlaying) {
            ivActionCover.setVisibility(GONE);
            if (coverAttachedMediaType.equals(MediaType.VIDEO) == false) {
                vidPreview.setDefaultArtwork(ivActionCover.getDrawable());
            }
            vidProgressBar.setVisibility(GONE);
            vidPreview.hideController();
            vidPreview.setVisibility(VISIBLE);
            vidMute.setVisibility(VISIBLE);
            Player player = vidPreview.getPlayer();
            if (player != null) {
                player.removeListener(this);
            }
        }
    }

    /**
     * Mirrors buffering on the small spinner. It fires only while this view is registered, that
     * is, between playVideoAudio and the first start of playback.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        vidProgressBar.setVisibility(isLoading ? VISIBLE : GONE);
    }

    /**
     * Toggles between silent and full volume. Any volume below 1.0 counts as muted, so a partial
     * volume goes to full. The cast holds because vidPreview is only ever given the
     * SimpleExoPlayer built in this class, or null.
     */
    @OnClick(R.id.vidMute)
    void onVideoMuteClicked() {
        Player player = vidPreview.getPlayer();
        if (player != null) {
            SimpleExoPlayer simpleExoPlayer = (SimpleExoPlayer) player;
            if (simpleExoPlayer.getVolume() < 1.0f) {
                simpleExoPlayer.setVolume(1.0f);
                vidMute.setImageResource(R.drawable.unmute);
            } else {
                simpleExoPlayer.setVolume(0);
                vidMute.setImageResource(R.drawable.mute);
            }
        }
    }

    /**
     * CTA button. In the submission round it opens the camera module, with the contest
     * achievement's first tier as the task and a new cache file as the capture target. In every
     * other round it opens the tournament groups screen for this tournament. Nothing happens
     * before a stage resolves.
     */
    @OnClick(R.id.btnCTA)
    void onCTABtnClicked() {
        if (getCurrentStage() == null) return;
        RoundType currentRoundType = getCurrentRoundType();
        WhiteLabelRepository whiteLabelSettingRepository = new WhiteLabelDataRepository(getContext());
        switch (currentRoundType) {
            case SUBMISSION:
                whiteLabelSettingRepository.getVotingContestAchievementId()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(achievementIdStr -> {
                            long achievementId = !TextUtils.isEmpty(achievementIdStr) ? Long.parseLong(achievementIdStr) : -1;

                            // Without a configured achievement id, the CTA does nothing in the
                            // submission round.
                            if (achievementId == -1) {
                                return;
                            }
                            AltazoManager.getInstance().getFullAchievement(achievementId, (status, response, exception, payload) -> {
                                if (status == AltazoApiCall.Status.Valid) {
                                    Category achievements = AltazoProxy.achievementToCategory(response.getItem(), false);
                                    TaskTypeResponse task = null;
                                    if (response.getItem().getTiers().size() > 0) {
                                        task = AltazoProxy.categoryTaskToTaskTypeResponse(AltazoProxy.achievementTierToCategoryTask(response.getItem().getTiers().get(0), achievements.title));
                                    }
                                    if (task != null) {
                                        if (currentRoundType.equals(RoundType.SUBMISSION)) {
                                            FileCache fileCache = new FileCache(getContext());
                                            // The file is named with the current time in
                                            // milliseconds, so each capture gets its own file in
                                            // the cache directory.
                                            File outputFile = new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis());
                                            Uri outputFileUri = Uri.fromFile(outputFile);

                                            Navigator.openCameraModule(getActivity(), outputFileUri, null, achievements, new ArrayList<>(Collections.singletonList(task)), "tournament_post_type", 1, tournamentResponse.getItem());
                                        }
                                    } else {
                                        ToastHelp.textShort("Error: Invalid taskTypeResponse");
                                    }
                                }
                            });
                        }, Throwable::printStackTrace);
                break;

            default:
                whiteLabelSettingRepository.getHomeScreenFeature()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(homeScreenFeatures ->{
                            if (currentRoundType.equals(RoundType.SUBMISSION)) return;

                            // Same mission fallback as in onClickVideoPreview. missionId is read
                            // after the loop, when the callback runs on the main thread.
                            if (missionId == -1) {
                                for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : homeScreenFeatures) {
                                    if ("home_screen_feature_voting_contest".equals(item.key)) {
                                        missionId = item.getRandomTournamentId(getContext());
                                    }
                                }
                            }
                            // The tournament is wrapped in a SkylabTournamentResponse for the
                            // groups screen. No task id is passed outside the submission round.
                            Navigator.openTournamentGroupsActivity(cvCardView.getContext(), new SkylabTournamentResponse(tournamentResponse), missionId, null);
                        }, Throwable::printStackTrace);

                break;
        }
    }

    /**
     * Opens the tournaments list screen, but only once a stage has resolved.
     */
    @OnClick(R.id.rlViewAllContests)
    void onViewAllContestsClicked() {
        if (getCurrentStage() == null) return;
        Navigator.openTournamentsDetailActivity(getContext());
    }

    /**
     * Header tap. Resolves the mission id the same way the CTA does and opens the groups screen
     * for this tournament, whatever the round.
     */
    @OnClick(R.id.llHeader)
    void onLlHeaderClicked() {
        if (getCurrentStage() == null) return;
        getCurrentRoundType();

        WhiteLabelRepository whiteLabelSettingRepository = new WhiteLabelDataRepository(getContext());
        whiteLabelSettingRepository.getHomeScreenFeature()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeScreenFeatures ->{
                    if (missionId == -1) {
                        for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : homeScreenFeatures) {
                            if ("home_screen_feature_voting_contest".equals(item.key)) {
                                missionId = item.getRandomTournamentId(getContext());
                            }
                        }
                    }
                    Navigator.openTournamentGroupsActivity(cvCardView.getContext(), new SkylabTournamentResponse(tournamentResponse), missionId, null);
                }, Throwable::printStackTrace);
    }

    private boolean validTournament() {
        return tournamentResponse != null;
    }

    /**
     * Shows the comment count and fetches the activity's album to preview its first and last
     * comments under the card. A count of 0 hides the counter and the preview without sending a
     * request. The request is asynchronous, and only a Valid status updates the views. An empty
     * comment list leaves the preview as it was.
     */
    private void setupFeaturedCommentUI(int numberComment, long activityId) {
        String activityDescription = Integer.toString(numberComment);
        if (commentCounter != null && numberComment != 0) {
            commentCounter.setVisibility(VISIBLE);
            commentCounter.setText(activityDescription);
            AltazoApiHelper.set(commentCounter.getContext()).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(activityId, (status, response, exception, payload) -> {
                switch (status) {
                    case Valid:
                        List<Comment> comments = AltazoProxy.toCommentList(response.getComments());
                        if (comments.isEmpty() == false) {
                            cardCommentLayout.setVisibility(VISIBLE);
                            // One comment fills only the first caption row; two fill the first and
                            // last rows; more than two fill the same rows and add a view-count
                            // label. Example: with 5 comments, the rows show comments[0] and
                            // comments[4], and the label is formatted with 5.
                            if (comments.size() == 1) {
                                commentCaptionLast.setVisibility(GONE);
                                commentCaptionTextLast.setVisibility(GONE);
                                loadComments.setVisibility(GONE);
                                if (!TextUtils.isEmpty(comments.get(0).text)) {
                                    // The caption title uses the first user attached to the
                                    // comment. A comment with empty text leaves its row's previous
                                    // text in place.
                                    String captionTitle = String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name);
                                    commentCaptionTitle.setText(captionTitle);
                                    commentCaptionText.setText(comments.get(0).text);
                                }
                            } else if (comments.size() == 2) {
                                loadComments.setVisibility(GONE);

                                if (!TextUtils.isEmpty(comments.get(0).text)) {
                                    String captionTitle = String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name);
                                    commentCaptionTitle.setText(captionTitle);
                                    commentCaptionText.setText(comments.get(0).text);
                                }

                                if (!TextUtils.isEmpty(comments.get(comments.size() - 1).text)) {
                                    String captionTitleLast = String.format("%s %s", comments.get(comments.size() - 1).users.get(0).first_name, comments.get(comments.size() - 1).users.get(0).last_name);
                                    commentCaptionLast.setText(captionTitleLast);
                                    commentCaptionTextLast.setText(comments.get(comments.size() - 1).text);
                                }
                            } else if (comments.size() > 2) {
                                loadComments.setVisibility(VISIBLE);
                                loadComments.setText(getContext().getString(R.string.view_count_comments, comments.size()));
                                if (!TextUtils.isEmpty(comments.get(0).text)) {
                                    String captionTitle = String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name);
                                    commentCaptionTitle.setText(captionTitle);
                                    commentCaptionText.setText(comments.get(0).text);
                                }

                                if (!TextUtils.isEmpty(comments.get(comments.size() - 1).text)) {
                                    String captionTitleLast = String.format("%s %s", comments.get(comments.size() - 1).users.get(0).first_name, comments.get(comments.size() - 1).users.get(0).last_name);
                                    commentCaptionLast.setText(captionTitleLast);
                                    commentCaptionTextLast.setText(comments.get(comments.size() - 1).text);
                                }
                            }
                        }
                        break;
                }
            });
        } else {
            if (commentCounter != null) {
                commentCounter.setVisibility(GONE);
            }
            cardCommentLayout.setVisibility(GONE);

        }
    }

    /**
     * The caller passes userLiked, so any positive value checks the like box and zero or below
     * clears it.
     */
    private void setupIfTheUserLikeThisActivity(int numberLike) {
        boolean isLike = numberLike > 0;
        cbxLikeCount.setChecked(isLike);
    }

    /**
     * Parses the count only to choose the singular wording (exactly 1) or the plural one; the
     * original string is what gets displayed. A non-numeric string throws NumberFormatException.
     */
    private void setupNumberLikes(String numberLike) {
        if (txtLikesCount != null) {
            final long number = Long.parseLong(numberLike);
            if (number == 1) {
                txtLikesCount.setText(getContext().getResources().getString(R.string.recognition_wall_activity_card_number_of_like, numberLike));
            } else {
                txtLikesCount.setText(getContext().getResources().getString(R.string.recognition_wall_activity_card_number_of_likes, numberLike));
            }
        }
    }


    /**
     * Because && binds tighter than ||, the report icon shows when any of three conditions holds:
     * the logged-in user is a BE admin; the activity's highlight is "user" and this user has not
     * flagged it; or photo_verify is 1. Items whose source model is "badges" then hide it
     * regardless.
     */
    private void showOptionIcon(ActivityItem activity) {
        if (UserDBEntity.get() != null && UserDBEntity.get().isBEadmin
                || activity.highlight.equals("user") && !activity.bad_flagged_by_me
                || activity.photo_verify == 1) {
            if (ivReportButton != null) {
                ivReportButton.setVisibility(VISIBLE);
            }
        } else {
            if (ivReportButton != null) {
                ivReportButton.setVisibility(GONE);
            }
        }
        if (!StringUtil.isEmptyString(activity.source_model)) {
            if ("badges".equals(activity.source_model)) {
                ivReportButton.setVisibility(View.GONE);
            }
        }
    }
}
