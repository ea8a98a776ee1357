/*
 * Shows a tournament's groups for one mission. The activity reads the mission id, album type id
 * and an optional tournament from the launching intent, then refetches the tournament on every
 * start and on each pull-to-refresh. When the fetched current round is a submission round, it
 * forwards to the stacked submission screen and closes itself. Otherwise setupUi picks multi-group
 * mode or single-group mode, builds that mode's adapter and wiring, and hands off to updateUi,
 * which refills the adapter after each later fetch. A branding color looked up in the background
 * tints the refresh spinner whenever it arrives.
 */
package com.belredex.allysian.ui.tournament;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.rankings.OffsetItemDecorator;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.downloadimage.GlideApp;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.responses.TournamentMetaData;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.GameObjectResponse;
import com.altazo.sdk.responses.PackResponse;

import java.util.List;

/**
 * Implements OnRefreshListener so setupUi can register the activity itself as the pull-to-refresh
 * handler.
 */
public class TournamentGroupsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.btnClose) AppCompatImageButton btnClose;
    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ivLeftTieBreaker) ImageView ivLeftTieBreaker;
    @BindView(R.id.ivRightTieBreaker) ImageView ivRightTieBreaker;
    @BindView(R.id.llTieBreaker) LinearLayout llTieBreaker;
    @BindView(R.id.tournament_group_container_layout) LinearLayout llTournamentGroupContainer;
    @BindView(R.id.multiGroupRecyclerView) RecyclerView multiGroupRecyclerView;
    @BindView(R.id.progressBarTotal) ProgressBar progressBarTotal;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rlHeaderTitle) RelativeLayout rlHeaderTitle;
    @BindView(R.id.rootLayout) CoordinatorLayout rootLayout;
    @BindView(R.id.singleGroupRecyclerView) RecyclerView singleGroupRecyclerView;
    @BindView(R.id.tournament_group_view) CardView singleTournamentGroupView;
    @BindView(R.id.tvTitle) AppCompatTextView tvTitle;
    @BindView(R.id.tvTieBreaker) AppCompatTextView tvTieBreaker;

    /**
     * Intent extra keys read in onCreate; when absent, the album type and mission ids default to
     * -1 and the tournament to null.
     */
    public static final String EXTRA_TOURNAMENT_RESPONSE = "tournament_response";
    public static final String EXTRA_ALBUM_TYPE_ID = "album_type_id";
    public static final String EXTRA_MISSION_ID = "mission_id";

    /**
     * Created by the first setupUi that reaches the decoration step; the null check keeps later
     * setupUi calls from adding a second decorator.
     */
    private OffsetItemDecorator leaderboardOffsetDecorator;

    //region Fields

    AltazoRecyclerAdapter<TournamentGroup> mMultiGroupAdapter;
    /**
     * Only the adapter for the mode setupUi picked is created. updateUi reruns setupUi when the
     * current mode's adapter is still null, for example after a fetch turns a one-level pack into
     * a three-level one.
     */
    AltazoRecyclerAdapter<GameObjectResponse> mSingleGroupAdapter;

    private long albumTypeId;
    private long missionId;
    /**
     * Starts as the intent's copy, if any, and is replaced by each valid fetch; while null,
     * setupUi, updateUi, the header click and both row clicks do nothing.
     */
    private SkylabTournamentResponse tournamentResponse;
    /**
     * Kept so setupUi can reapply it after resetting the spinner colors; stays null until the
     * background lookup delivers a value.
     */
    private String brandingColor;

    //endregion

    public void getBrandingColor() {
        // Builds the use case on the spot with a job executor and a UI thread scheduler. Only
        // onNext has an effect, passing the string to setBrandingColor, while errors fall to the
        // default subscriber handling.
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor mGetBrandingColorAction = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        mGetBrandingColorAction.execute(new DefaultSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(String branding) {
                super.onNext(branding);
                setBrandingColor(branding);
            }
        });
    }

    @OnClick(R.id.btnClose)
    public void onBtnCloseClicked() {
        this.finish();
    }

    @OnClick(R.id.rlSingleGroupHeader)
    public void onClickSingleGroupHeader() {
        // Opens the stacked submission detail with no level id, unlike the multi-group row click,
        // which passes the tapped level's id.
        if (tournamentResponse == null) return;
        Navigator.openSubmissionStackedDetail(this, tournamentResponse, missionId, albumTypeId, null);
    }

    //region App Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_groups);

        // A missing tournament makes the setupUi call below return at once, and the first
        // successful fetch then builds the UI.
        albumTypeId = BundleHelp.getLong(getIntent().getExtras(), EXTRA_ALBUM_TYPE_ID, -1L);
        tournamentResponse = BundleHelp.getParcelable(getIntent().getExtras(), EXTRA_TOURNAMENT_RESPONSE, null);
        missionId = BundleHelp.getLong(getIntent().getExtras(), EXTRA_MISSION_ID, -1L);

        setupUi();

        //Set Branding Color
        getBrandingColor();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetches on every start, including when this screen comes back to the front after a
        // detail screen it opened, so the groups reflect the latest data.
        this.onRefresh();
    }

    //endregion

    //region SwipeRefreshLayout

    @Override
    public void onRefresh() {

        performGetTournament(missionId);
    }

    /**
     * Shows the spinner, asks the tournament API for the mission with Ownership.MINE on behalf of
     * the logged-in account, and handles the result in the callback. The missionId parameter
     * shadows the field and is passed the same value.
     */
    private void performGetTournament(long missionId) {

        // Account ID
        long accountId = UserDBEntity.loggedInId();

        // Progress Bar
        if (!refreshLayout.isRefreshing()) {
            // The guard skips the call when a swipe gesture has already started the spinner.
            refreshLayout.setRefreshing(true);
        }

        // Fetch tournament
        AltazoApiHelper.set(this)
                .accountId(accountId)
                .tournamentApi()
                .performGetTournament(missionId, null, Ownership.MINE, (status, response, geoResponse, exception) -> {

                    // Captured before the response is replaced. It is true only when no tournament
                    // was known yet, so the first load runs the full setupUi and later loads only
                    // updateUi.
                    boolean shouldInit = (tournamentResponse == null);

                    switch (status) {
                        case Valid:
                            // The new response is wrapped together with the previous tournament
                            // object, which is null on a first load without an intent copy.
                            tournamentResponse = new SkylabTournamentResponse(response, tournamentResponse);

                            RoundType roundType = tournamentResponse.getCurrentRoundType();

                            // A submission round is handled by a different screen, so this one
                            // opens it and finishes, leaving the spinner and the UI untouched.
                            if (roundType.equals(RoundType.SUBMISSION)) {

                                // Open up dynamic screen
                                Navigator.openSubmissionStackedDetail(this, tournamentResponse, missionId, albumTypeId, null);
                                finish();
                                return;
                            }

                            break;

                        // Any non-Valid status keeps the previous tournament, so the UI below is
                        // redrawn from the old data, or stays empty if nothing was loaded yet.
                        default:
                            break;
                    }

                    // Stop Progress
                    refreshLayout.setRefreshing(false);

                    //region UI Setting based on the data

                    if (shouldInit) {

                        setupUi();
                    } else {

                        updateUi();
                    }

                    //endregion
                });
    }

    //endregion

    //region Custom Methods

    private void setBrandingColor(String branding) {
        // The value is stored first so that a setupUi running later still applies it.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        brandingColor = branding;
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(Color.parseColor(branding));
        }
    }

    /**
     * Setup Ui for Tournament Groups
     */
    private void setupUi() {

        // Returns early until a tournament exists; performGetTournament calls this again after the
        // first load.
        if (tournamentResponse == null) return;

        // Color.parseColor throws for a malformed stage color, so the current stage has to supply
        // a parseable one.
        rootLayout.setBackgroundColor(Color.parseColor(tournamentResponse.getCurrentStage().getLeaderboardView1BackgroundColor()));

        RecyclerView activeRecyclerView;

        // Get active pack
        PackResponse activePack = tournamentResponse.getActivePack();

        //region RecyclerView Setup

        boolean multiGroup = (activePack != null && activePack.getLevels().getCount() > 1);

        // A pack with two or more levels is multi-group. One level, no levels or no active pack
        // all take the single-group path, and updateUi applies the same test.
        if (multiGroup) {

            /*
             * MultiGroup MultiRecyclerView
             */

            // Create adapter
            mMultiGroupAdapter = new AltazoRecyclerAdapter<>(this);
            // Each row carries its own level, and that level's id is passed so the detail opens on
            // the tapped group.
            mMultiGroupAdapter.setOnItemClickListener((data, view, position) -> {
                if (tournamentResponse == null) return;

                // Go to submission stacked detail screen
                Navigator.openSubmissionStackedDetail(this, tournamentResponse, missionId, albumTypeId, data.getGameLevelResponse().getGameLevelId());
            });
            multiGroupRecyclerView.setAdapter(mMultiGroupAdapter);

            // Set active recycler view
            activeRecyclerView = multiGroupRecyclerView;

        } else {

            /*
             * SingleRow SingleRecyclerView
             */

            // Create adapter for single group mode
            mSingleGroupAdapter = new AltazoRecyclerAdapter<>(this);

            // The card detail receives the pack's first level, or null when the pack has no
            // levels. The pack is the one current when the item is tapped.
            mSingleGroupAdapter.setOnItemClickListener((data, view, position) -> {
                if (tournamentResponse == null) return;
                PackResponse currentPack = tournamentResponse.getActivePack();

                // Open detail card activity
                Navigator.openSubmissionCardDetail(this, AltazoProxy.toActivityItem(data, (currentPack != null && currentPack.getLevels().getItems().size() > 0) ? currentPack.getLevels().getItems().get(0) : null));
            });
            singleGroupRecyclerView.setAdapter(mSingleGroupAdapter);

            // Set active recycler view
            activeRecyclerView = singleGroupRecyclerView;
        }

        //endregion

        //region SwipeRefreshLayout Setup

        if (refreshLayout != null) {

            activeRecyclerView.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
            // The default blue is set first and then replaced by the branding color if it has
            // already arrived. If it arrives later, setBrandingColor applies it instead.
            refreshLayout.setColorSchemeResources(R.color.pd_blue);
            if (brandingColor != null) refreshLayout.setColorSchemeColors(Color.parseColor(brandingColor));
            refreshLayout.setOnRefreshListener(this);
        }

        //endregion

        activeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //region OffsetItemDecorator Setup

        if(leaderboardOffsetDecorator == null) {
            activeRecyclerView.invalidateItemDecorations();
            // Built once from the rankings vertical margin dimension and 40 dp converted to pixels
            // for the device's density.
            leaderboardOffsetDecorator = new OffsetItemDecorator(getContext().getResources().getDimensionPixelSize(R.dimen.rankings_items_vertical_margin), AppHelp.dpToPx(40));
            activeRecyclerView.addItemDecoration(leaderboardOffsetDecorator);
        }

        //endregion

        // Let's update data
        updateUi();
    }

    /**
     * Updates Ui for different changes on SkylabTournamentResponse
     */
    private void updateUi() {

        if (tournamentResponse == null) return;

        // Get active pack
        PackResponse activePack = tournamentResponse.getActivePack();

        boolean multiGroup = (activePack != null && activePack.getLevels().getCount() > 1);

        // When the current mode's adapter was never created, setupUi builds it and calls back into
        // updateUi. For example, a pack that grew from one level to three needs the multi-group
        // adapter, and the second pass then gets past this check.
        if (multiGroup ? mMultiGroupAdapter == null : mSingleGroupAdapter == null) {
            setupUi();
            return;
        }

        if (multiGroup) {

            /*
             * Update MultiRecycler Adapter
             */

            // Remove previous data
            mMultiGroupAdapter.clear();

            // Get Tournament Meta Data
            TournamentMetaData tournamentMetaData = tournamentResponse.getMetaData();

            // Get Tournament Current Stage
            TournamentStageResponse tournamentStageResponse = tournamentResponse.getCurrentStage();

            // Get GameLevels
            if (activePack != null) {

                tvTitle.setText(activePack.getName());

                // Adds one TournamentGroup per level, each given the same metadata, stage,
                // winners-per-level and mission status; a three-level pack yields three rows.
                List<GameLevelResponse> responses = activePack.getLevels().getItems();

                for (GameLevelResponse gameLevelResponse : responses) {

                    mMultiGroupAdapter.add(
                            new TournamentGroup(gameLevelResponse, tournamentMetaData, tournamentStageResponse, activePack.getWinnersPerLevel(), tournamentResponse.getItem().getMissionStatus()),
                            TournamentGroupPresenter.class);
                }
            }

            // Hide single tournament group view
            singleTournamentGroupView.setVisibility(View.GONE);
            // Show multi group recycler view
            multiGroupRecyclerView.setVisibility(View.VISIBLE);

        } else {

            /*
             * Update SingleRecycler Adapter
             */

            // Remove previous data
            mSingleGroupAdapter.clear();

            // Get Tournament Current Stage
            TournamentStageResponse tournamentStageResponse = tournamentResponse.getCurrentStage();

            // Get Pack
            if (activePack != null) {

                tvTitle.setText(activePack.getName());

                // Get first level
                GameLevelResponse level = (activePack.getLevels().getItems().size() > 0) ? activePack.getLevels().getItems().get(0) : null;

                // Set GameObjects
                if (level != null) {
                    // Only the first level's game objects are listed. A pack with no levels leaves
                    // level null and the card empty.
                    for (GameObjectResponse data : level.getGameObjects().getItems()) {
                        mSingleGroupAdapter.add(data, TournamentSubmissionPresenter.class);
                    }
                }

                // Setup Tie Breaker Icon
                if (tournamentResponse.hasTie(level, activePack.getWinnersPerLevel())) {
                    // Apply tie breaker
                    if (GlideHelp.isValidContextForGlide(this)) {
                        // The stage's tie-breaker icon is loaded into both the left and right
                        // image views. Memory and disk caches are off, so it is fetched fresh each
                        // time, and a failed load shows the star drawable.
                        GlideApp.with(this)
                                .load(tournamentStageResponse.getTieBreakerIcon().getFullURL())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .apply(new RequestOptions()
                                        .placeholder(android.R.color.transparent)
                                        .centerInside()
                                        .error(R.drawable.star))
                                .into(ivLeftTieBreaker);

                        GlideApp.with(this)
                                .load(tournamentStageResponse.getTieBreakerIcon().getFullURL())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .apply(new RequestOptions()
                                        .placeholder(android.R.color.transparent)
                                        .centerInside()
                                        .error(R.drawable.star))
                                .into(ivRightTieBreaker);
                    }
                    tvTieBreaker.setText(tournamentStageResponse.getTieBreakerText());
                    // The text color comes from the stage and must parse as a color.
                    tvTieBreaker.setTextColor(Color.parseColor(tournamentStageResponse.getTieBreakerTextColor()));

                    // Show tie breaker
                    llTieBreaker.setVisibility(View.VISIBLE);
                } else {
                    // Hide tie breaker
                    llTieBreaker.setVisibility(View.GONE);
                }
            }

            // Set Group Gradient Background Color
            if (tournamentStageResponse != null
                    && !TextUtils.isEmpty(tournamentStageResponse.getLeaderboardView1Title1WidgetBackgroundColor1())
                    && !TextUtils.isEmpty(tournamentStageResponse.getLeaderboardView1Title1WidgetBackgroundColor2())) {

                // Reached only when both stage colors are non-empty; otherwise the container keeps
                // its previous background. The gradient runs from color one at the top-left to
                // color two at the bottom-right.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setColors(new int[]{Color.parseColor(tournamentStageResponse.getLeaderboardView1Title1WidgetBackgroundColor1()), Color.parseColor(tournamentStageResponse.getLeaderboardView1Title1WidgetBackgroundColor2())});
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);

                llTournamentGroupContainer.setBackground(gradientDrawable);
            }

            // Show single tournament group view
            singleTournamentGroupView.setVisibility(View.VISIBLE);
            // Hide multi group recycler view
            multiGroupRecyclerView.setVisibility(View.GONE);
        }
    }

    //endregion
}
