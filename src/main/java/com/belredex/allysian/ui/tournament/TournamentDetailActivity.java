/*
 * Drives the tournament leaderboard screen. It starts from the tournament in the intent, shows it
 * right away, then refreshes the tournament and its seed album from the API and repaints. The
 * three pages share one pager, and a page's content is filled on entry through its PageDelegate,
 * or when a repaint calls setupPage for the current item. A Runnable on the app handler redraws
 * the countdown each second while the screen is resumed. The pages read tournament, stage, round
 * type and seed album back through the listener methods at the end.
 */
package com.belredex.allysian.ui.tournament;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.utils.AWSUtils;
import com.altazo.activities.PagerActivity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetShortResponse;
import com.altazo.sdk.responses.PackResponse;
import com.altazo.sdk.responses.TournamentResponse;
import com.altazo.sdk.responses.WrappedTournamentResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.concurrent.TimeUnit;

/**
 * A tournament's leaderboard screen: header with the round title, a countdown to the end of the
 * round and the sponsor, then three pages behind a segmented control, each a
 * TournamentDetailPageData: the round leaderboard, the groups leaderboard and the featured content
 * with its submissions. The stage of the current round gives the titles, colours and assets.
 * Opened with EXTRA_TOURNAMENT (a WrappedTournamentResponse) and EXTRA_MISSION_ID; pull to refresh
 * fetches the tournament and its seed album again.
 */
public class TournamentDetailActivity extends PagerActivity
        implements TournamentDetailPageData.ITournamentDetailPageDataListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds a WrappedTournamentResponse parcel. It is optional: without it, the screen shows
     * dashes until a refresh succeeds.
     */
    public static final String EXTRA_TOURNAMENT = "EXTRA_TOURNAMENT";
    /**
     * A long mission id. When absent, the tournament's own mission id is used, and when neither
     * exists no fetch is made.
     */
    public static final String EXTRA_MISSION_ID = "EXTRA_MISSION_ID";

    /**
     * The page indexes match the order in which the pages are added in onCreate and the radio
     * buttons rbOne to rbThree.
     */
    private static final int PAGE_ROUNDS = 0;
    private static final int PAGE_GROUPS = 1;
    private static final int PAGE_SUBMISSIONS = 2;

    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.rlHeaderContestDetails)
    RelativeLayout rlHeaderContestDetails;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvSubtitle)
    AppCompatTextView tvSubTitle;
    @BindView(R.id.btnOverflow)
    AppCompatImageButton btnOverflow;
    @BindView(R.id.tvRoundTitle)
    AppCompatTextView tvRoundTitle;
    @BindView(R.id.llTimerDays)
    LinearLayout llTimerDays;
    @BindView(R.id.tvDaysCount)
    AppCompatTextView tvDaysCount;
    @BindView(R.id.llTimerHour)
    LinearLayout llTimerHour;
    @BindView(R.id.tvHourCount)
    AppCompatTextView tvHourCount;
    @BindView(R.id.llTimerMin)
    LinearLayout llTimerMin;
    @BindView(R.id.tvMinuteCount)
    AppCompatTextView tvMinuteCount;
    @BindView(R.id.llTimerSec)
    LinearLayout llTimerSec;
    @BindView(R.id.tvSecondCount)
    AppCompatTextView tvSecondCount;
    @BindView(R.id.llSponsoredBy)
    LinearLayout llSponsoredBy;
    @BindView(R.id.tvSponsoredBy)
    AppCompatTextView tvSponsoredBy;
    @BindView(R.id.ivSponsorLogo)
    ImageView ivSponsorLogo;
    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;
    @BindView(R.id.rbOne)
    RadioButton rbOne;
    @BindView(R.id.rbTwo)
    RadioButton rbTwo;
    @BindView(R.id.rbThree)
    RadioButton rbThree;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.progressBarTotal)
    ProgressBar progressBarTotal;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Replaced on each successful tournament fetch, and its seedAlbum is filled by the album
     * fetch. It stays null only when there was neither an intent tournament nor a successful
     * fetch.
     */
    private SkylabTournamentResponse tournamentResponse;
    /**
     * -1 means unknown. onRefresh then stops the spinner without a request.
     */
    private long missionId;

    /**
     * Reposts itself one second after each run. Only removeUpdateTimeRunnable stops the cycle, so
     * onPause must call it.
     */
    private final Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            updateTime();
            postUpdateTimeRunnable(TimeUnit.SECONDS.toMillis(1));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_detail);

        Bundle extras = getIntent().getExtras();
        // A missing extra gives null instead of throwing, and then the tournament stays unset.
        WrappedTournamentResponse wrapped = BundleHelp.getParcelable(extras, EXTRA_TOURNAMENT, null);
        if (wrapped != null) {
            tournamentResponse = new SkylabTournamentResponse(wrapped);
        }
        missionId = BundleHelp.getLong(extras, EXTRA_MISSION_ID, -1L);
        // The intent's mission id wins. The tournament's own mission id is only the fallback when
        // the extra was absent.
        if (missionId == -1L && tournamentResponse != null && tournamentResponse.getItem() != null) {
            missionId = tournamentResponse.getItem().getMissionId();
        }

        // One page per segment, each with its own copy of the page layout.
        LayoutInflater inflater = getLayoutInflater();
        // Three pages, one per PAGE_ constant. Each delegate captures its own index so that
        // entering a page fills that page only.
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // A null parent means the page's root layout params are not resolved here; the pager
            // attaches the page later.
            View pageView = inflater.inflate(R.layout.page_tournament_detail, null, false);
            PagerActivity.PageDelegate delegate = new PagerActivity.PageDelegate() {
                @Override
                public void onEnter() {
                    setupPage(index);
                }

                @Override
                public void onExit() {
                }
            };
            pages.add(new TournamentDetailPageData(pageView, delegate, this));
        }
        initPager(savedInstanceState);
        // Paging is disabled on the pager; the radio buttons change pages through gotoItem.
        pager.setPagingEnabled(false);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
        btnOverflow.setOnClickListener(v -> shareClicked());

        // Draws the intent's tournament right away. The refresh that follows then repaints with
        // fresh data.
        updateUi();
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A zero delay draws the countdown at once on return. postUpdateTimeRunnable first clears
        // any pending run, so this does not double the ticks.
        postUpdateTimeRunnable(0);
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause so no tick runs on a paused screen.
        removeUpdateTimeRunnable();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each page's ExoPlayer is released with the screen that holds it.
        for (PagerActivity.PageData page : pages) {
            // Each page may or may not have created a player, so only existing ones are released.
            if (((TournamentDetailPageData) page).player != null) {
                ((TournamentDetailPageData) page).player.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The segments are tabs, not steps: back leaves the screen from any of them.
        finish();
    }

    @OnClick(R.id.ivBack)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.rbOne)
    void onRBOneClicked() {
        gotoItem(PAGE_ROUNDS);
    }

    @OnClick(R.id.rbTwo)
    void onRBTwoClicked() {
        gotoItem(PAGE_GROUPS);
    }

    @OnClick(R.id.rbThree)
    void onRBThreeClicked() {
        gotoItem(PAGE_SUBMISSIONS);
    }

    @Override
    public void onRefresh() {
        // Without a mission id there is nothing to fetch, and the spinner started by the pull is
        // stopped.
        if (missionId == -1L) {
            refreshLayout.setRefreshing(false);
            return;
        }
        refreshLayout.setRefreshing(true);
        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .tournamentApi()
                .performGetTournament(missionId, null, Ownership.MINE, (status, response, exception, params) -> {
                    // Only a Valid status replaces the tournament. The previous response is passed
                    // in as the second argument to the new one.
                    switch (status) {
                        case Valid:
                            tournamentResponse = new SkylabTournamentResponse(response, tournamentResponse);
                            break;
                        default:
                            break;
                    }
                    // A failed fetch keeps the tournament held before.
                    if (tournamentResponse != null && tournamentResponse.getItem() != null
                            && tournamentResponse.getItem().getSeedAlbumId() != null) {
                        // The repaint waits for the album fetch, so share and pages see the seed
                        // album in the same update. Without a seed album id, the repaint happens
                        // now.
                        performGetSeedAlbum(tournamentResponse.getItem().getSeedAlbumId());
                    } else {
                        refreshDone();
                    }
                });
    }

    private void performGetSeedAlbum(long seedAlbumId) {
        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(seedAlbumId, (status, response, exception, params) -> {
                    switch (status) {
                        case Valid:
                            // Safe from null here: the caller only fetches an album when
                            // tournamentResponse and its item exist. A failed fetch keeps the
                            // previous seedAlbum.
                            tournamentResponse.seedAlbum = response;
                            break;
                        default:
                            break;
                    }
                    // Runs for every status, so the spinner always stops once the album request
                    // answers.
                    refreshDone();
                });
    }

    private void refreshDone() {
        // The callbacks may arrive after the views are gone, and then nothing is touched.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // Hides the full-screen progress after the first answer; later refreshes show only the
        // swipe spinner.
        progressBarTotal.setVisibility(View.GONE);
        updateUi();
    }

    /**
     * Header, segments and countdown from the tournament and its current stage, then the shown
     * page again.
     */
    private void updateUi() {
        // Without a tournament, only the countdown is reset to dashes. Titles and segments keep
        // their layout defaults.
        if (tournamentResponse == null || tournamentResponse.getItem() == null) {
            setTime(-1, -1, -1, -1);
            return;
        }
        TournamentResponse tournament = tournamentResponse.getItem();
        tvTitle.setText(tournament.getTitle());
        tvSubTitle.setText(tournament.getDescription());
        tvSubTitle.setVisibility(TextUtils.isEmpty(tournament.getDescription()) ? View.GONE : View.VISIBLE);

        TournamentStageResponse stage = tournamentResponse.getCurrentStage();
        if (stage != null) {
            // Each stage color applies only when given, so an empty value keeps whatever color was
            // set last.
            if (!TextUtils.isEmpty(stage.getLeaderboardView1BackgroundColor())) {
                rootLayout.setBackgroundColor(Color.parseColor(stage.getLeaderboardView1BackgroundColor()));
            }
            if (!TextUtils.isEmpty(stage.getLeaderboardView1FontColor())) {
                int fontColor = Color.parseColor(stage.getLeaderboardView1FontColor());
                tvTitle.setTextColor(fontColor);
                tvSubTitle.setTextColor(fontColor);
                tvRoundTitle.setTextColor(fontColor);
            }
            tvRoundTitle.setText(stage.getLeaderboardViewTitle());
            tvRoundTitle.setVisibility(TextUtils.isEmpty(stage.getLeaderboardViewTitle()) ? View.GONE : View.VISIBLE);
            // An empty segment title keeps the button's current text instead of blanking it.
            setSegmentTitle(rbOne, stage.getLeaderboardView1SegmentedControllerTitle1());
            setSegmentTitle(rbTwo, stage.getLeaderboardView1SegmentedControllerTitle2());
            setSegmentTitle(rbThree, stage.getLeaderboardView1SegmentedControllerTitle3());

            AssetShortResponse sponsor = stage.getLeaderboardView1SponsorAsset();
            if (sponsor != null && !TextUtils.isEmpty(sponsor.getFullURL())) {
                llSponsoredBy.setVisibility(View.VISIBLE);
                AWSUtils.displayImageCenterInside(this, ivSponsorLogo, sponsor.getFullURL());
            } else {
                llSponsoredBy.setVisibility(View.GONE);
            }

            AssetShortResponse zeroState = stage.getLeaderboardView1ZeroStateAsset();
            // The zero-state image goes to every page, so an empty list on any segment shows the
            // same stage art.
            for (PagerActivity.PageData page : pages) {
                if (zeroState != null && !TextUtils.isEmpty(zeroState.getFullURL())) {
                    ((TournamentDetailPageData) page).setEmptyViewImage(zeroState.getFullURL());
                }
            }
        } else {
            llSponsoredBy.setVisibility(View.GONE);
            tvRoundTitle.setVisibility(View.GONE);
        }

        // The timer is restarted only when resumed. During a refresh that ends while paused, this
        // keeps it off until onResume.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            postUpdateTimeRunnable(0);
        }
        // Repaints the visible page with the new data, since entering a page is the only other
        // trigger of setupPage.
        setupPage(pager.getCurrentItem());
    }

    private void setSegmentTitle(RadioButton button, String title) {
        if (!TextUtils.isEmpty(title)) {
            button.setText(title);
        }
    }

    /**
     * Fills the page of a segment: the round or group rankings, or the featured content and the
     * submissions grid.
     */
    private void setupPage(int index) {
        // Pages are filled only once a tournament exists. An out-of-range index, such as one from
        // a restored pager state, is ignored.
        if (tournamentResponse == null || index < 0 || index >= pages.size()) {
            return;
        }
        TournamentDetailPageData page = (TournamentDetailPageData) pages.get(index);
        switch (index) {
            case PAGE_ROUNDS:
                // Checks the matching segment, so the control follows the page even when the page
                // changed without a tap.
                rbOne.setChecked(true);
                page.setupForRoundSearch(1);
                break;
            case PAGE_GROUPS:
                rbTwo.setChecked(true);
                page.setupForGroupsSearch(2);
                break;
            case PAGE_SUBMISSIONS:
                rbThree.setChecked(true);
                page.setupFeaturedContent(true);
                page.setupForSubmissionSearch();
                break;
            default:
                break;
        }
    }

    private void postUpdateTimeRunnable(long delay) {
        // Clearing first keeps at most one pending post of the runnable on the handler.
        removeUpdateTimeRunnable();
        AppHelp.getHandler().postDelayed(updateTimeRunnable, delay);
    }

    private void removeUpdateTimeRunnable() {
        AppHelp.getHandler().removeCallbacks(updateTimeRunnable);
    }

    /**
     * Counts down to the tournament start in the submission round, and to the end of the active
     * pack in later rounds; dashes once the time has passed or when there is no date.
     */
    private void updateTime() {
        // tvDaysCount is null once the views are unbound, and then even setTime does nothing.
        if (tournamentResponse == null || tournamentResponse.getItem() == null || tvDaysCount == null) {
            setTime(-1, -1, -1, -1);
            return;
        }
        long endTime = 0;
        RoundType roundType = tournamentResponse.getCurrentRoundType();
        // The submission round counts down to the tournament start, and any later round counts
        // down to the end of the active pack. RoundType.NULL, or a missing date, leaves endTime at
        // 0 and shows dashes.
        if (roundType == RoundType.SUBMISSION) {
            Long start = tournamentResponse.getItem().getStartDate();
            endTime = start != null ? start : 0;
        } else if (roundType != RoundType.NULL) {
            PackResponse activePack = tournamentResponse.getActivePack();
            if (activePack != null && activePack.getEndDate() != null) {
                endTime = activePack.getEndDate();
            }
        }
        long now = System.currentTimeMillis();
        // A target that has passed shows dashes instead of negative numbers.
        if (endTime == 0 || now >= endTime) {
            setTime(-1, -1, -1, -1);
            return;
        }
        // Each field is the total minus the whole larger units. For 93,784,000 ms: 93784 s gives
        // days 1, hours 26 − 24 = 2, minutes 1563 − 26·60 = 3 and seconds 93784 − 1563·60 = 4,
        // shown as 1 02:03:04.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(endTime - now);
        long days = TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(days);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds));
        long secs = seconds - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds));
        setTime(days, hours, minutes, secs);
    }

    private void setTime(long days, long hours, long minutes, long seconds) {
        if (tvDaysCount == null) {
            return;
        }
        // A negative value means no time and shows "-". Days are not padded, while the other
        // fields get two digits, so 5 becomes "05".
        tvDaysCount.setText(days < 0 ? "-" : Long.toString(days));
        tvHourCount.setText(hours < 0 ? "-" : String.format("%02d", hours));
        tvMinuteCount.setText(minutes < 0 ? "-" : String.format("%02d", minutes));
        tvSecondCount.setText(seconds < 0 ? "-" : String.format("%02d", seconds));
    }

    // TournamentDetailPageData.ITournamentDetailPageDataListener

    @Override
    public TournamentResponse getTournament() {
        // The getters are null-safe because pages may ask before any tournament is known. The
        // round type falls back to RoundType.NULL instead of null.
        return tournamentResponse != null ? tournamentResponse.getItem() : null;
    }

    @Override
    public TournamentStageResponse getCurrentStage() {
        return tournamentResponse != null ? tournamentResponse.getCurrentStage() : null;
    }

    @Override
    public RoundType getCurrentRoundType() {
        return tournamentResponse != null ? tournamentResponse.getCurrentRoundType() : RoundType.NULL;
    }

    @Override
    public AlbumFullResponse getSeedAlbum() {
        return tournamentResponse != null ? tournamentResponse.seedAlbum : null;
    }

    @Override
    public void shareClicked() {
        // Without a seed album, sharing does nothing. The album arrives only through
        // performGetSeedAlbum.
        AlbumFullResponse seedAlbum = getSeedAlbum();
        if (seedAlbum == null) {
            return;
        }
        // The returned callback manager is stored on the activity and replaces any earlier one.
        callbackManager = ShareHelp.shareTournamentSeedAlbum(this, getSupportFragmentManager(),
                seedAlbum.getAlbumId(), seedAlbum, getCurrentStage());
    }
}
