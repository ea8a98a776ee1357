/*
 * Draws a home-screen card for a challenge tournament. setContests wraps the payload, clears the
 * cached winner, passes the wrapper to the embedded submission view and calls updateUI, which
 * picks visibility from the current round type and styles the card from the current stage's
 * colors, assets and texts. A countdown runnable on AppHelp's handler reposts itself every second
 * and fills the four timer boxes through updateTime. The header, CTA, footer and view-all click
 * handlers return early until a tournament is set, then open challenge screens or a prize sponsor
 * link. Lifecycle calls are forwarded to the submission view.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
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

import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.challenges.ChallengeSubmissionContentLayout;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
import com.altazo.responses.PrizeResponse;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.responses.TournamentMetaData;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.MissionStatus;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.responses.GameResponse;
import com.altazo.sdk.responses.PackResponse;
import com.altazo.sdk.responses.TournamentResponse;
import com.altazo.sdk.responses.WrappedTournamentResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ChallengeContestLayout extends LinearLayout {
    private static final String TAG = ChallengeContestLayout.class.getSimpleName();
    // UI
    @BindView(R.id.btnCTA)
    AppCompatButton btnCTA;
    @BindView(R.id.rlViewAllContests)
    RelativeLayout rlViewAllContests;
    @BindView(R.id.tvVotingTitle)
    AppCompatTextView tvVotingTitle;
    @BindView(R.id.rlHeaderDailyContest)
    RelativeLayout headerLayout;
    @BindView(R.id.ivSponsorLogo)
    ImageView ivSponsorLogo;
    @BindView(R.id.social_new_design_2)
    LinearLayout llCommunityActions;

    @BindView(R.id.progressBarTotal)
    ProgressBar progressBarTotal;
    @BindView(R.id.cbxLikeCount)
    AppCompatCheckBox cbxLikeCount;
    @BindView(R.id.txtLikesCount)
    TextView txtLikesCount;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.commentCounter)
    TextView commentCounter;
    @BindView(R.id.ivCommentIcon)
    AppCompatImageView ivCommentIcon;
    @BindView(R.id.tvTermsAndConditionsLink)
    AppCompatTextView tvTermsAndConditionsLink;
    @BindView(R.id.llTermsAndConditions)
    LinearLayout llTermsAndConditions;
    @BindView(R.id.tvTermsAndConditions)
    AppCompatTextView tvTermsAndConditions;
    @BindView(R.id.activity_card_name_text_view)
    TextView nameTextView;
    @BindView(R.id.activity_card_summary_text_view)
    TextView txtDescription;
    @BindView(R.id.footerLayout)
    LinearLayout llFooter;
    @BindView(R.id.activity_card_avatar_image_view)
    ImageView avatarImageView;
    @BindView(R.id.txtLocation)
    TextView txtLocation;
    @BindView(R.id.card_detail_iv_summary)
    ImageView ivSummaryIcon;
    @BindView(R.id.commentCaptionText)
    TextView commentCaptionText;
    @BindView(R.id.commentCaptionTitle)
    TextView commentCaptionTitle;
    @BindView(R.id.commentCaptionTextLast)
    TextView commentCaptionTextLast;
    @BindView(R.id.commentCaptionLast)
    TextView commentCaptionLast;
    @BindView(R.id.loadComments)
    TextView loadComments;
    @BindView(R.id.card_comment_layout)
    LinearLayout cardCommentLayout;
    @BindView(R.id.ivReportButton)
    ImageView ivReportButton;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.roundTitle)
    AppCompatTextView roundTitle;
    @BindView(R.id.ivCupLeft)
    ImageView ivCupLeft;
    @BindView(R.id.ivCupRight)
    ImageView ivCupRight;
    @BindView(R.id.activity_card_cta_text_view)
    AutoResizeTextView ctaButton;
    @BindView(R.id.winText)
    AppCompatTextView winText;
    @BindView(R.id.challengeSubmissionLayout)
    ChallengeSubmissionContentLayout challengeSubmissionContent;
    @BindView(R.id.tvDaysText)
    AppCompatTextView tvDaysText;
    @BindView(R.id.tvHourText)
    AppCompatTextView tvHourText;
    @BindView(R.id.tvMinuteText)
    AppCompatTextView tvMinuteText;
    @BindView(R.id.tvSecondText)
    AppCompatTextView tvSecondText;
    @BindView(R.id.tvDaysCount)
    AppCompatTextView tvDaysCount;
    @BindView(R.id.tvHourCount)
    AppCompatTextView tvHourCount;
    @BindView(R.id.tvMinuteCount)
    AppCompatTextView tvMinuteCount;
    @BindView(R.id.tvSecondCount)
    AppCompatTextView tvSecondCount;
    @BindView(R.id.ivSponsorLogoTop)
    ImageView ivSponsorLogoTop;
    @BindView(R.id.llTimerDays)
    LinearLayout llTimerDays;
    @BindView(R.id.llTimerHour)
    LinearLayout llTimerHour;
    @BindView(R.id.llTimerMin)
    LinearLayout llTimerMin;
    @BindView(R.id.llTimerSec)
    LinearLayout llTimerSec;
    @BindView(R.id.activity_card_comments_layout_home)
    FrameLayout flCommentsLayout;
    @BindView(R.id.llSponsoredByTop)
    LinearLayout llSponsoredByTop;
    @BindView(R.id.llSponsoredBy)
    LinearLayout llSponsoredByBottom;
    @BindView(R.id.cvCardView)
    CardView cvCardView;
    @BindView(R.id.llTimer)
    LinearLayout llTimer;

    /**
     * Filled lazily by getWinningSubmission and reset to null by setContests, so a newly set
     * tournament never returns the previous tournament's winner.
     */
    private ActivityItem winningSubmission;
    /**
     * Null until setContests runs; validTournament checks only this field, and updateUI and every
     * click handler return early while it is null.
     */
    private SkylabTournamentResponse tournamentResponse;

    /**
     * -1 means no mission is known yet; setContests overwrites it from the tournament, and the
     * header click fills it from the home-screen voting contest feature only while it still holds
     * -1.
     */
    private long missionId = -1;
    private MediaType coverAttachedMediaType1 = MediaType.NULL;
    private MediaType coverAttachedMediaType2 = MediaType.NULL;

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity, since a
     * view's context can be a wrapper around one; returns null if the chain ends without finding
     * an Activity.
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
        // ButterKnife binds the @BindView fields and @OnClick handlers only here, after the
        // children are inflated, so every method that touches those fields depends on this view
        // coming from an inflated layout.
        ButterKnife.bind(this);
    }

    public ChallengeContestLayout(Context context) {
        super(context);
    }

    public ChallengeContestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChallengeContestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChallengeContestLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Converted from the winner game object on first call and cached in the field, so later calls
     * return that same item until setContests runs again. Returns null until setContests has run.
     */
    public ActivityItem getWinningSubmission() {
        if (tournamentResponse != null && winningSubmission == null) {
            winningSubmission = AltazoProxy.toActivityItem(tournamentResponse.getItem().getWinnerGameObject(), null);
        }
        return winningSubmission;
    }

    /**
     * Prefers the round number stored in the tournament metadata, converted by AltazoProxy with
     * the mission id, over the tournament's own round type. A missing tournament gives NULL; null
     * metadata or a stored round of -1 falls back to tournament.getCurrentRoundType().
     */
    public RoundType getCurrentRoundType() {
        if (tournamentResponse == null)
            return RoundType.NULL;
        TournamentResponse tournament = tournamentResponse.getItem();
        TournamentMetaData metaData = AltazoProxy.toTournamentMetaData(tournament.getMetaData(), tournament.getMissionId());
        int currentRound = metaData != null ? metaData.getCurrentRound() : -1;
        if (currentRound == -1) {
            return tournament.getCurrentRoundType();
        }
        // The stored number is matched against each constant's getValue; a number that no
        // RoundType carries ends in NULL below, which updateUI and updateTime treat as an unknown
        // round.
        for (RoundType roundType : RoundType.values()) {
            if (roundType.getValue() == currentRound) {
                return roundType;
            }
        }
        return RoundType.NULL;
    }

    /**
     * Lifecycle calls reach only the embedded submission view; the countdown is stopped solely
     * through removeUpdateTimeRunnable.
     */
    public void onResumed() {
        if (challengeSubmissionContent != null)
            challengeSubmissionContent.onResumed();
    }

    public void onPaused() {
        if (challengeSubmissionContent != null)
            challengeSubmissionContent.onPaused();
    }

    public void onDestroyed() {
        if (challengeSubmissionContent != null)
            challengeSubmissionContent.onDestroyed();
    }

    /**
     * Must run before the card shows anything: it wraps the raw response, drops any cached winner
     * so getWinningSubmission recomputes it, records the mission id, hands the same wrapper to the
     * submission view with all three flags false, then redraws through updateUI.
     */
    public void setContests(WrappedTournamentResponse contests) {
        this.tournamentResponse = new SkylabTournamentResponse(contests);
        this.winningSubmission = null;
        TournamentResponse tourney = this.tournamentResponse.getItem();
        this.missionId = tourney.getMissionId();

        challengeSubmissionContent.setData(this.tournamentResponse, false, false, false);
        updateUI();
    }

    /**
     * Redraws the whole card from the current stage. Without a stage it shows only the progress
     * bar, hides the card and returns before any styling; otherwise it applies round-specific
     * visibility, builds the gradient backgrounds, timer boxes, CTA and sponsor images, and
     * finally shows the card.
     */
    public void updateUI() {
        if (!validTournament())
            return;

        TournamentStageResponse currentStage = tournamentResponse.getCurrentStage();
        if (currentStage == null) {
            progressBarTotal.setVisibility(View.VISIBLE);
            cvCardView.setVisibility(View.GONE);
            return;
        }

        RoundType currentRoundType = getCurrentRoundType();
        // Submission and voting rounds both restart the countdown at once with a zero delay, which
        // also cancels any tick already pending. END hides the timer, CTA, prize text and bottom
        // sponsor row and shows the top sponsor row; any other round type only gets the shared
        // styling below.
        switch (currentRoundType) {
            case SUBMISSION:
                postUpdateTimeRunnable(0);
                setupFeaturedContent();
                break;
            case ELIMINATION:
            case SEMIFINAL:
            case FINAL:
                postUpdateTimeRunnable(0);
                setupFeaturedContent();
                break;
            case END:
                llCommunityActions.setVisibility(View.VISIBLE);
                flCommentsLayout.setVisibility(VISIBLE);
                tvVotingTitle.setVisibility(GONE);
                llSponsoredByTop.setVisibility(VISIBLE);
                llSponsoredByBottom.setVisibility(GONE);
                winText.setVisibility(GONE);
                llTimer.setVisibility(GONE);
                btnCTA.setVisibility(GONE);
                setupFeaturedContent();
                break;
            default:
                break;
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // color field of the stage must hold a valid color such as "#RRGGBB"; no fallback color is
        // used here.
        int color1 = Color.parseColor(currentStage.getWidgetBackgroundColor1());
        int color2 = Color.parseColor(currentStage.getWidgetBackgroundColor2());

        GradientDrawable gradientDrawable = new GradientDrawable();  //shape drawable
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColors(new int[]{color1, color2});  //a color array
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
        float roundCorner = AppHelp.dpToPx(15);
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so all four corners get the same radius; the CardView radius is set
        // to the same value so its clipping matches the drawn background.
        gradientDrawable.setCornerRadii(new float[]{roundCorner, roundCorner, roundCorner, roundCorner, roundCorner, roundCorner, roundCorner, roundCorner});
        cvCardView.setRadius(roundCorner);
        cvCardView.setBackground(gradientDrawable);

        GradientDrawable gradientDrawable1 = new GradientDrawable();  //shape drawable
        gradientDrawable1.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Both stops are color1, so the footer is a flat fill in the first color; the four zeros
        // leave the top corners square and round only the bottom two.
        gradientDrawable1.setColors(new int[]{color1, color1});  //a color array
        gradientDrawable1.setOrientation(GradientDrawable.Orientation.TL_BR);
        gradientDrawable1.setCornerRadii(new float[]{0, 0, 0, 0, roundCorner, roundCorner, roundCorner, roundCorner});

        llFooter.setBackground(gradientDrawable1);

        GradientDrawable gradientDrawable2 = new GradientDrawable();  //shape drawable
        gradientDrawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable2.setColors(new int[]{color1, color2});  //a color array
        // Same two colors as the card but running from bottom-right to top-left, with only the
        // bottom corners rounded.
        gradientDrawable2.setOrientation(GradientDrawable.Orientation.BR_TL);
        gradientDrawable2.setCornerRadii(new float[]{0, 0, 0, 0, roundCorner, roundCorner, roundCorner, roundCorner});
        rlViewAllContests.setBackground(gradientDrawable2);

        // The stage's asset objects are dereferenced directly, so the left and right header icons,
        // and the sponsor asset further down, must be present for the redraw to complete.
        AWSUtils.displayImage(getContext(), ivCupLeft, currentStage.getRoundHeaderIconLeftAsset().getFullURL());
        AWSUtils.displayImage(getContext(), ivCupRight, currentStage.getRoundHeaderIconRightAsset().getFullURL());
        String roundTitleString = currentStage.getRoundHeaderTitle();
        // A tie-breaker mission replaces the stage's header title with a fixed string, and the
        // same check below replaces the CTA label.
        if (tournamentResponse.getItem().getMissionStatus().equals(MissionStatus.TIE_BREAKER))
            roundTitleString = "FINAL ROUND: Tie Breaker";
        roundTitle.setText(roundTitleString);
        roundTitle.setTextColor(Color.parseColor(currentStage.getRoundHeaderTitleColor()));

        int stColor = Color.parseColor(currentStage.getTimerBoxColor());

        // One drawable instance becomes the background of all four timer boxes, each drawn as a
        // rounded rectangle with an outline of dpToPx(1) width in the timer box color and no fill
        // color set.
        GradientDrawable gradientDrawableTimer = new GradientDrawable();  //shape drawable
        gradientDrawableTimer.setShape(GradientDrawable.RECTANGLE);
        float roundCornerTimer = AppHelp.dpToPx(5);
        gradientDrawableTimer.setCornerRadius(roundCornerTimer);
        gradientDrawableTimer.setStroke(AppHelp.dpToPx(1), stColor);
        // GradientDrawable.setPadding exists only from API 29 (Q), hence the version guard around
        // it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            gradientDrawableTimer.setPadding(0, 0, 0, 0);
        }
        llTimerDays.setBackground(gradientDrawableTimer);
        llTimerHour.setBackground(gradientDrawableTimer);
        llTimerMin.setBackground(gradientDrawableTimer);
        llTimerSec.setBackground(gradientDrawableTimer);

        float roundCornerCTA = AppHelp.dpToPx(5);
        // The same stage font color is applied to both the numbers and their unit labels in all
        // four timer boxes.
        int ftColor = Color.parseColor(currentStage.getTimerFontColor());
        tvDaysCount.setTextColor(ftColor);
        tvHourCount.setTextColor(ftColor);
        tvMinuteCount.setTextColor(ftColor);
        tvSecondCount.setTextColor(ftColor);
        tvDaysText.setTextColor(ftColor);
        tvHourText.setTextColor(ftColor);
        tvMinuteText.setTextColor(ftColor);
        tvSecondText.setTextColor(ftColor);
        tvVotingTitle.setText(currentStage.getRoundSubTitle());
        tvVotingTitle.setTextColor(Color.parseColor(currentStage.getRoundSubTitleColor()));
        String btnCTAText = currentStage.getCTABtnText();
        if (tournamentResponse.getItem().getMissionStatus().equals(MissionStatus.TIE_BREAKER))
            btnCTAText = "VOTE TO BREAK TIE";
        btnCTA.setText(btnCTAText);
        btnCTA.setTextColor(Color.parseColor(currentStage.getCTABtnTextColor()));

        GradientDrawable gradientDrawableCTABtn = new GradientDrawable();  //shape drawable
        gradientDrawableCTABtn.setShape(GradientDrawable.RECTANGLE);
        gradientDrawableCTABtn.setCornerRadii(new float[]{roundCornerCTA, roundCornerCTA, roundCornerCTA, roundCornerCTA, roundCornerCTA, roundCornerCTA, roundCornerCTA, roundCornerCTA});
        gradientDrawableCTABtn.setColor(Color.parseColor(currentStage.getCTABtnColor()));
        btnCTA.setBackground(gradientDrawableCTABtn);

        winText.setText(currentStage.getPrizeTitle());

        // The same sponsor image is loaded into the top and bottom logo views; which of their two
        // rows is visible was decided in the switch above.
        AWSUtils.displayImageCenterInside(getContext(), ivSponsorLogo, currentStage.getSponsorAsset().getFullURL());
        AWSUtils.displayImageCenterInside(getContext(), ivSponsorLogoTop, currentStage.getSponsorAsset().getFullURL());


        // These calls run for every round type that reaches this point, after the switch and
        // setupFeaturedContent, so the community row and comments frame end hidden and the loading
        // bar gives way to the card.
        llCommunityActions.setVisibility(View.GONE);
        flCommentsLayout.setVisibility(GONE);
        progressBarTotal.setVisibility(View.GONE);
        cvCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Ticks once, then schedules itself again one second later through postUpdateTimeRunnable, so
     * a single zero-delay post keeps the countdown refreshing until removeUpdateTimeRunnable is
     * called.
     */
    private Runnable updateTimeRunnable = () -> {
        updateTime();
        // re-run itself every 1 second
        postUpdateTimeRunnable(TimeUnit.SECONDS.toMillis(1));
    };

    /**
     * Removing before posting keeps at most one pending tick of this runnable on the handler, so
     * repeated updateUI calls restart the timer instead of stacking extra once-a-second loops.
     */
    public void postUpdateTimeRunnable(long delay) {
        removeUpdateTimeRunnable();
        AppHelp.getHandler().postDelayed(updateTimeRunnable, delay);
    }

    /**
     * Removes every pending post of this runnable from AppHelp's handler; nothing reschedules it
     * until postUpdateTimeRunnable runs again.
     */
    public void removeUpdateTimeRunnable() {
        AppHelp.getHandler().removeCallbacks(updateTimeRunnable);
    }

    /**
     * Sets the like, share and comment controls from the stage's community-action flags, and
     * returns without changes when there is no tournament or no current stage.
     */
    public void setupFeaturedContent() {
        if (!validTournament())
            return;

        TournamentStageResponse currentStage = tournamentResponse.getCurrentStage();
        if (currentStage == null) {
            return;
        }
        getCurrentRoundType();

        if (!currentStage.getLeaderboardView1Title3CommunityActionsEnabled()
                && !currentStage.getLeaderboardView1Title3CommunityActionsCTABtnEnabled()) {
            llCommunityActions.setVisibility(View.GONE);
        }

        // With community actions enabled each control follows its own flag and GONE removes its
        // space; when disabled they all turn INVISIBLE, which keeps their space in the row. In the
        // enabled branch the like text and checkbox change only when txtLikesCount was bound.
        if (currentStage.getLeaderboardView1Title3CommunityActionsEnabled()) {
            if (txtLikesCount != null) {
                txtLikesCount.setVisibility(currentStage.getCommunityActionsLikeEnabled() ? View.VISIBLE : View.GONE);
                cbxLikeCount.setVisibility(currentStage.getCommunityActionsLikeEnabled() ? View.VISIBLE : View.GONE);
            }
            ivShare.setVisibility(currentStage.getCommunityActionsShareEnabled() ? View.VISIBLE : View.GONE);
            commentCounter.setVisibility(currentStage.getCommunityActionsCommentEnabled() ? View.VISIBLE : View.GONE);
            ivCommentIcon.setVisibility(currentStage.getCommunityActionsCommentEnabled() ? View.VISIBLE : View.GONE);
        } else {
            if (txtLikesCount != null) {
                txtLikesCount.setVisibility(INVISIBLE);
            }

            ivShare.setVisibility(INVISIBLE);
            commentCounter.setVisibility(INVISIBLE);
            ivCommentIcon.setVisibility(INVISIBLE);
            cbxLikeCount.setVisibility(INVISIBLE);
        }
        // Location and terms are always hidden on this card, and the community row itself ends
        // GONE after the per-control settings above.
        txtLocation.setVisibility(GONE);
        if (llTermsAndConditions != null) {
            llTermsAndConditions.setVisibility(GONE);
        }
        llCommunityActions.setVisibility(GONE);
    }

    /**
     * Opens the link of the first prize's sponsor asset in the in-app web view; an empty prize
     * list makes the tap do nothing. getPrizes() is read on the current stage directly, so a stage
     * must exist when the footer is tapped.
     */
    @OnClick(R.id.footerLayout)
    public void onClickFooter() {
        if (!validTournament())
            return;
        TournamentStageResponse currentStage = tournamentResponse.getCurrentStage();
        getCurrentRoundType();

        if (currentStage.getPrizes().size() > 0) {
            PrizeResponse prize = currentStage.getPrizes().get(0);
            String url = prize.getSponsorAsset().getLinkToURL();
            Navigator.openSkyLabWebView(getContext(), url);
        }
    }

    /**
     * Picks a target timestamp by round: the tournament start date during SUBMISSION, otherwise
     * the end date of the active pack. A missing tournament, an invalid response, a zero target
     * (no matching pack or any other round type) or a target already reached shows dashes in all
     * four boxes.
     */
    public void updateTime() {
        long timeLeft = 0;
        if (tournamentResponse == null) {
            setTime(-1, -1, -1, -1);
            return;
        }
        RoundType roundType = getCurrentRoundType();

        switch (roundType) {
            case SUBMISSION:
                timeLeft = tournamentResponse.getItem().getStartDate();
                break;
            case ELIMINATION:
            case SEMIFINAL:
            case FINAL:
            case END:
                // end date of the active pack
                long activePackId = tournamentResponse.getItem().getActivePackId();
                // Scans every pack of every game for the active pack id; the break leaves only the
                // inner loop, so the outer loop goes on through the remaining games.
                for (GameResponse game : tournamentResponse.getItem().getGames().getItems()) {
                    for (PackResponse pack : game.getPacks().getItems()) {
                        if (pack.getPackId().equals(activePackId)) {
                            timeLeft = pack.getEndDate();
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }

        if (!tournamentResponse.isValid() || timeLeft == 0) {
            setTime(-1, -1, -1, -1);
            return;
        }

        // The target is compared with System.currentTimeMillis and the difference is converted
        // from MILLISECONDS, so the code treats targets as epoch milliseconds.
        long now = System.currentTimeMillis();
        if (now >= timeLeft) {
            setTime(-1, -1, -1, -1);
            return;
        }
        // Each unit is the total in that unit minus what the next larger unit already covers, and
        // toSeconds drops any sub-second remainder. For 93,784 s left: days = 1, hours = 26 − 24 =
        // 2, minutes = 1,563 − 26×60 = 3, seconds = 93,784 − 1,563×60 = 4, shown as 1 / 02 / 03 /
        // 04.
        long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(timeLeft - now);
        long days = TimeUnit.SECONDS.toDays(diffSeconds);
        long hours = TimeUnit.SECONDS.toHours(diffSeconds) - (days * 24);
        long minutes = TimeUnit.SECONDS.toMinutes(diffSeconds) - (TimeUnit.SECONDS.toHours(diffSeconds) * 60);
        long seconds = diffSeconds - (TimeUnit.SECONDS.toMinutes(diffSeconds) * 60);

        setTime(days, hours, minutes, seconds);
    }

    /**
     * Any negative value shows "-" in its box; hours, minutes and seconds are zero-padded to two
     * digits while days print unpadded. String.format without a Locale formats with the default
     * locale.
     */
    private void setTime(long days, long hours, long minutes, long seconds) {
        if (days < 0) {
            tvDaysCount.setText("-");
        } else {
            tvDaysCount.setText(Long.toString(days));
        }
        if (hours < 0) {
            tvHourCount.setText("-");
        } else {
            tvHourCount.setText(String.format("%02d", hours));
        }
        if (minutes < 0) {
            tvMinuteCount.setText("-");
        } else {
            tvMinuteCount.setText(String.format("%02d", minutes));
        }
        if (seconds < 0) {
            tvSecondCount.setText("-");
        } else {
            tvSecondCount.setText(String.format("%02d", seconds));
        }
    }

    /**
     * Only re-runs updateUI, so it draws nothing until setContests has set a tournament.
     */
    public void setUpViews() {
        updateUI();
    }

    /**
     * Opens the challenge post detail for the two album ids stored in the tournament metadata,
     * with the "Challenges" label; does nothing without a tournament, a current stage or metadata.
     * Both ids go through toString, so each must be non-null.
     */
    @OnClick(R.id.btnCTA)
    void onCTABtnClicked() {
        if (!validTournament())
            return;
        if (tournamentResponse.getCurrentStage() == null) {
            return;
        }
        TournamentMetaData metaData = tournamentResponse.getMetaData();
        if (metaData != null) {
            Navigator.openChallengePostDetail(getActivity(), metaData.getChallenge_album_id().toString(),
                    metaData.getChallenge_post_album_id().toString(), "Challenges");
        }
    }

    /**
     * Opens the challenges list screen; it requires a tournament with a current stage but passes
     * no id from them.
     */
    @OnClick(R.id.rlViewAllContests)
    void onViewAllContestsClicked() {
        if (!validTournament())
            return;
        if (tournamentResponse.getCurrentStage() == null) {
            return;
        }
        Navigator.openChallengesDetailActivity(getContext());

    }

    /**
     * Loads the home-screen feature list asynchronously and handles the result on the main thread.
     * While no mission id is known it takes a random tournament id from the voting contest
     * feature; the navigation that follows uses the tournament metadata, not that id. A failed
     * load only prints a stack trace.
     */
    @OnClick(R.id.llHeader)
    void onLlHeaderClicked() {
        if (!validTournament())
            return;
        if (tournamentResponse.getCurrentStage() == null) {
            return;
        }
        getCurrentRoundType();
        new WhiteLabelDataRepository(getContext())
                .getHomeScreenFeature()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeScreenFeatures -> {
                    // no mission yet: pick one from the voting contest feature
                    if (missionId == -1) {
                        // The loop has no break, so if several items carry the voting contest key
                        // the last one decides the id.
                        for (WhiteLabelSettingResponse.HomeScreenFeature.Item feature : homeScreenFeatures) {
                            if ("home_screen_feature_voting_contest".equals(feature.key)) {
                                this.missionId = feature.getRandomTournamentId(getContext());
                            }
                        }
                    }
                    TournamentMetaData metaData = tournamentResponse.getMetaData();
                    if (metaData != null) {
                        Navigator.openChallengePostDetail(getActivity(), metaData.getChallenge_album_id().toString(),
                                metaData.getChallenge_post_album_id().toString(), "Challenges");
                    }
                }, Throwable::printStackTrace);

    }

    /**
     * The only test is that setContests has run; the current stage is not checked here, so callers
     * that need it check it separately.
     */
    private boolean validTournament() {
        return tournamentResponse != null;
    }

    /**
     * Checks the like box for any positive count and clears it for zero or a negative count.
     */
    private void setupIfTheUserLikeThisActivity(int likeCount) {
        cbxLikeCount.setChecked(likeCount > 0);
    }

    /**
     * Uses the singular string for exactly 1 and the plural one for every other count, including
     * 0; the given text, not the parsed number, fills the placeholder. Long.parseLong throws
     * NumberFormatException for text that is not a whole number.
     */
    private void setupNumberLikes(String numberLikes) {
        if (txtLikesCount != null) {
            long count = Long.parseLong(numberLikes);
            if (count == 1) {
                txtLikesCount.setText(getContext().getResources().getString(R.string.recognition_wall_activity_card_number_of_like, numberLikes));
            } else {
                txtLikesCount.setText(getContext().getResources().getString(R.string.recognition_wall_activity_card_number_of_likes, numberLikes));
            }
        }
    }

    /**
     * Shows the report button for admins, for user-highlighted items the current user has not
     * flagged, or for photo-verified items; a source model of "badges" hides it afterwards,
     * overriding all three cases.
     */
    private void showOptionIcon(ActivityItem activityLog) {
        if ((UserDBEntity.get() != null && UserDBEntity.get().isBEadmin) || (activityLog.highlight.equals("user") && !activityLog.bad_flagged_by_me) || activityLog.photo_verify == 1) {
            if (ivReportButton != null)
                ivReportButton.setVisibility(VISIBLE);
        } else {
            if (ivReportButton != null)
                ivReportButton.setVisibility(GONE);
        }
        if (!StringUtil.isEmptyString(activityLog.source_model) && "badges".equals(activityLog.source_model)) {
            ivReportButton.setVisibility(GONE);
        }
    }

    /**
     * Shows the comment count and, for a non-zero count, fetches the album to preview its
     * comments; a zero count hides both the counter and the preview layout. The preview is filled
     * later, from the API callback.
     */
    private void setupFeaturedCommentUI(int commentCounterCount, long albumId) {
        String commentCounterText = Integer.toString(commentCounterCount);

        if (commentCounter != null && commentCounterCount != 0) {
            commentCounter.setVisibility(VISIBLE);
            commentCounter.setText(commentCounterText);
            Context commentContext = commentCounter.getContext();
            AltazoApiHelper.set(commentContext)
                    .accountId(UserDBEntity.loggedInId()).albumApi()
                    .performGetAlbum(albumId, (apiCallStatus, response, altazoErrorList, extra) -> {
                // Only a Valid call status fills the preview; any other status leaves the views
                // unchanged.
                switch (apiCallStatus) {
                    case Valid:
                        List<Comment> getComments = AltazoProxy.toCommentList(response.getComments());
                        // An empty list leaves the preview as it was. One comment fills the first
                        // caption and hides the last caption and the load-more link; two fill
                        // first and last; more than two also show the load-more text with the
                        // total count. A caption is written only when its text is non-empty, and
                        // the author name joins the first user's first and last name.
                        if (!getComments.isEmpty()) {
                            cardCommentLayout.setVisibility(VISIBLE);
                            if (getComments.size() == 1) {
                                if (!TextUtils.isEmpty(getComments.get(0).text)) {
                                    String fn = getComments.get(0).users.get(0).first_name;
                                    String ln = getComments.get(0).users.get(0).last_name;
                                    String name = String.format("%s %s", fn, ln);
                                    commentCaptionTitle.setText(name);
                                    commentCaptionText.setText(getComments.get(0).text);
                                }
                                commentCaptionLast.setVisibility(GONE);
                                commentCaptionTextLast.setVisibility(GONE);
                                loadComments.setVisibility(GONE);
                            } else if (getComments.size() == 2) {
                                if (!TextUtils.isEmpty(getComments.get(0).text)) {
                                    String fn = getComments.get(0).users.get(0).first_name;
                                    String ln = getComments.get(0).users.get(0).last_name;
                                    String name = String.format("%s %s", fn, ln);
                                    commentCaptionTitle.setText(name);
                                    commentCaptionText.setText(getComments.get(0).text);
                                }
                                if (!TextUtils.isEmpty(getComments.get(getComments.size() - 1).text)) {
                                    String fn = getComments.get(getComments.size() - 1).users.get(0).first_name;
                                    String ln = getComments.get(getComments.size() - 1).users.get(0).last_name;
                                    String name = String.format("%s %s", fn, ln);
                                    commentCaptionLast.setText(name);
                                    commentCaptionTextLast.setText(getComments.get(getComments.size() - 1).text);
                                }
                                loadComments.setVisibility(GONE);
                            } else if (getComments.size() > 2) {
                                loadComments.setVisibility(VISIBLE);
                                loadComments.setText(getContext().getString(R.string.view_count_comments, getComments.size()));
                                if (!TextUtils.isEmpty(getComments.get(0).text)) {
                                    String fn = getComments.get(0).users.get(0).first_name;
                                    String ln = getComments.get(0).users.get(0).last_name;
                                    String name = String.format("%s %s", fn, ln);
                                    commentCaptionTitle.setText(name);
                                    commentCaptionText.setText(getComments.get(0).text);
                                }
                                if (!TextUtils.isEmpty(getComments.get(getComments.size() - 1).text)) {
                                    String fn = getComments.get(getComments.size() - 1).users.get(0).first_name;
                                    String ln = getComments.get(getComments.size() - 1).users.get(0).last_name;
                                    String name = String.format("%s %s", fn, ln);
                                    commentCaptionLast.setText(name);
                                    commentCaptionTextLast.setText(getComments.get(getComments.size() - 1).text);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            });
        } else {
            if (commentCounter != null)
                commentCounter.setVisibility(GONE);
            cardCommentLayout.setVisibility(GONE);
        }
    }
}
