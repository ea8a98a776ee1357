package com.belredex.allysian.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CognifitResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.data.repository.SharingContestsDataRepository;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.data.repository.WidgetDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.home.GetHomeScreenFeature;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.event_bus.selfiecontest.UploadPhotoEventModel;
import com.belredex.allysian.event_bus.selfiecontest.VoteEventModel;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.ads.AdsLayout;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.communityimpact.CommunityImpactLayout;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.home.contests.appsharing.SharingContestLayout;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.home.BadgeHomeLayout;
import com.belredex.allysian.ui.home.contests.challenge.ChallengeContestLayout;
import com.belredex.allysian.ui.home.contests.voting.VotingContestLayout2;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardLayout;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.nearby.NearMeSearchType;
import com.belredex.allysian.ui.nearby.NearbyListConnectionsActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.ui.widget.CoinMapper;
import com.belredex.allysian.ui.widget.WidgetLayout;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ShareUtils;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.RankListResponse;
import com.altazo.sdk.responses.WrappedTournamentResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import ul.helpers.GeneralHelper;

public class HomeActivity extends BaseActivity implements HomeView, ActionsDashboardFragment.onDashBoardListener {

    public static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * The same action string is the filter in registerForceReloadBroadcast and the action of
     * intentToForceReload, so a broadcast built from that intent reaches ReloadBroadcastReceiver
     * while this Activity is registered, from onCreate until onDestroy.
     */
    private static final String ACTION_BROADCAST_FORCE_RELOAD = "force-reload";
    /**
     * Request code passed by onInterestsClick. onActivityResult here only reacts to codes 18 and
     * 19 or to an "output" extra, so a result with this code does nothing unless its data carries
     * that extra.
     */
    public static final int HOME_ACTIVITY_OPEN_USER_EDIT_INTERESTS = 2;
    /**
     * Adapter position of the card whose media was last started, or -1 when none is playing.
     * onScrollStateIdle reads and moves it; onPause resets it to -1 so the next idle pass after
     * onResume starts the card in view again.
     */
    private int PreviousVisiblePosition = -1;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    private HomePresenter homePresenter;
    /**
     * Last task payload from showBrainEnhancingActionsUi. It stays null until that call, and
     * callDialogDashboardById then shows a loading toast instead of a dialog; onSelfieClick passes
     * it on as it is, null included.
     */
    private GetTasksResponse getTasksResponse = null;
    @BindView(R.id.rvActions)
    RecyclerView rvActions;
    /**
     * Ranking results keyed by rank type, filled by performUpdateRankItems. Entries are only added
     * or overwritten, never removed, so updateActivitiesWithRankings can still apply a rank
     * fetched for an earlier page.
     */
    private Map<String, RankListResponse> rankTypeItems = new HashMap<>();

    @BindView(R.id.home_error_loading_linear_layout)
    LinearLayout errorLoadingLayout;
    private UpdateWLSetting updateWLBroadCast;
    private ReloadBroadcastReceiver reloadBroadcastReceiver;
    @BindView(R.id.home_animator)
    BetterViewAnimator animatorView;
    @BindView(R.id.home_progress)
    ProgressBar progressBar;

    /**
     * Inner adapter with the header layouts and activity cards. It is wrapped by
     * endlessRecyclerViewAdapter, which is what rvActions holds and which calls
     * onLoadMoreRequested. Both are null until setupRecyclerView runs and again after release.
     */
    private HomeAdapter homeAdapter;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    private UserDBEntity currentUser;
    /**
     * Holds the list homeAdapter.getDataSource() returned after the latest load or socket insert.
     * removeCardFromTheWall searches and edits this list, and performUpdateRankItems collects rank
     * types from it.
     */
    private List<ActivityItem> list_actions_current = new ArrayList<>();
    /**
     * True between onResume and onPause. Badge-win socket events read it to choose between an
     * immediate popup and saving the badge through the presenter.
     */
    private boolean isActivityVisible;
    /**
     * Set true when the device is offline at creation or an activity load fails; while true,
     * showError skips handleErrors. Nothing in this class sets it back to false.
     */
    private boolean isErrorNetwork = false;

    private WidgetLayout widgetLayout;
    private SharingContestLayout sharingContestLayout;
    /**
     * Limits the sharing-contest start popup to one showing per Activity instance, on top of the
     * per-user, per-contest preference check in showAppSharingContestUI.
     */
    private boolean isAppSharingStartPopupShow;
    private BadgeHomeLayout badgeHomeLayout;
    private ImageLoader imageLoader;
    private Dialog dialogLike;
    private ActionsDashboardLayout actionsDashboardLayout;

    private VotingContestLayout2 votingContestLayout;
    private ChallengeContestLayout challengeContestLayout;
    private RecognitionWallLayout recognitionWallLayout;

    /**
     * Widget refresh timer, created once by the first showUIView that finds a widget item and
     * cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Tag ids chosen through request code 19; only onActivityResult writes it, and no load request
     * here uses it.
     */
    private ArrayList<Long> selecttagIdsUser = new ArrayList<>();
    /**
     * Tag ids and the operator (default "AND") applied to the recognition wall; every
     * loadActivities call here passes them. resetRecognitionWallFilter sets both to null, so later
     * loads send null until request code 18 supplies new values.
     */
    private ArrayList<Long> selecttagIdsPost = new ArrayList<>();
    /**
     * Ownership filter list handed to every loadActivities call. getSelectedFilters returns this
     * same instance, and onFilterSelected refills it in place instead of replacing it, so anyone
     * holding the reference sees the new selection.
     */
    private ArrayList<Ownership> selectActivityFilters = new ArrayList<>();
    private String tagOperatorPost = "AND";
    /**
     * File URIs in the cache directory that configPathImageURI sets just before the camera module
     * or direction camera is opened.
     */
    private Uri imageURI;
    /**
     * Static map from home-screen item key to title, rebuilt from scratch each time showUIView
     * runs.
     */
    public static HashMap<String, String> mapInfoItems;
    private Uri attachedMediaURI;

    /**
     * Static flag read by loadDashboard; it stays set until the white-label user environment call
     * reports success.
     */
    public static boolean isChangeUserEnv;

    private boolean isWidget = false;

    /**
     * Progress dialog created in showUIView just before loadDashboard. showLoadingLoginUi calls
     * show() on it without a null check, so it must exist first.
     */
    private ProgressDialog loadingDialog;

    /**
     * When true, the next loadDashboard or onRefresh skips all section loads for that call and
     * clears the flag.
     */
    private boolean isSelfie = false;

    /**
     * The one ExoPlayer shared by every audio and video card. playPauseVideo builds it on first
     * need, onPause and onResume toggle playWhenReady, and onDestroy stops, releases and clears
     * it.
     */
    private SimpleExoPlayer player;
    DataSource.Factory dataSourceFactory;

    /**
     * Per-task counts. The getter hands out a copy, while the setter keeps the caller's map
     * itself.
     */
    private Map<Long, Integer> mapTasksCount = new HashMap<>();

    private AdsLayout adsLayout;

    private CommunityImpactLayout communityImpactLayout;

    /**
     * Socket callbacks, connected in onCreate and set to null in onDestroy. Each callback that
     * touches views or the adapter does that work inside runOnUiThread.
     */
    private SimpleListener listener = new SimpleListener() {
        @Override
        public void onNewActivityEvent(ActivityItem activityItem) {
            try {
                runOnUiThread(() -> {
                    if (homeAdapter != null && activityItem != null) {
                        String currentEnvId = null;

                        // Every new-activity event reads the current environment id from the
                        // static white-label presenter and writes it to preferences as ENV_ID, so
                        // the stored value follows the latest event.
                        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null && WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv() != null) {
                            currentEnvId=WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv().user_env_id;
                            AppSharedPreferences.getInstance().putString(HomeActivity.this, AppSharedPreferences.PREF_KEY.ENV_ID,currentEnvId);
                        }
                        // An event is dropped only when both its user_env_id and the current id
                        // are non-empty and differ; for example, item "a" with current "b" is
                        // skipped, but if either id is empty the card is shown.
                        if (!StringUtil.isEmptyString(activityItem.user_env_id) && !StringUtil.isEmptyString(currentEnvId)) {
                            if (!activityItem.user_env_id.equals(currentEnvId)){
                                return;
                            }
                        }
                        // The new card goes to the top, and the list reference is refreshed so a
                        // later delete event can find this card by its id.
                        homeAdapter.addItemAtFirst(activityItem);
                        list_actions_current = homeAdapter.getDataSource();
                    }
                });
            }catch (NullPointerException ex){

            }
        }

        @Override
        public void onLikeEvent(LikeEvent event) {
            try {
                runOnUiThread(() -> {
                    if (homeAdapter != null) {
                        homeAdapter.updateItem(event);
                    }
                });
            }catch (NullPointerException ex){

            }
        }

        @Override
        public void onCommentEvent(CommentEvent event) {
            try {
                runOnUiThread(() -> {
                    if (homeAdapter != null) {
                        homeAdapter.updateItem(event);
                    }
                });
            }catch (NullPointerException ex){}
        }

        @Override
        public void onDeleteActivity(String activityId) {
            runOnUiThread(() -> {
                removeCardFromTheWall(activityId);
                if (homeAdapter != null) {
                    homeAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onVote(String userId, VoteEventModel model) {
            // The vote is applied to the cached Selfie on the calling thread, then the child-vote
            // update and the home refresh run on the UI thread. Unknown contest ids are ignored.
            Selfie selfie = VotingContestManager.getsInstance().getSelfie(model.id);
            if (selfie != null) {
                selfie.updateVotes(model.photo, false, model.user.user_id);
            }

            runOnUiThread(() -> {
                if (selfie != null) {
                    selfie.updateChildVotes(model.photo, false, model.user.user_id);
                    upDateSelfieContestHome(model.id, selfie);
                }
            });
        }

        @Override
        public void onCloseSharingContest(CloseAppSharingContestEvent event) {

            // Acts only for a contest already known to ViralityContestManager; after its item
            // takes the close event, the winner banner is drawn on the UI thread.
            if(event != null && event.contest != null) {
                ViralityContestItem viralityContestItem = ViralityContestManager.getsInstance().getViralityContestItem(event.contest.id);
                if (viralityContestItem != null) {
                    viralityContestItem.updateViralityContest(event);
                    runOnUiThread(() -> sharingContestLayout.showWinnerBanner(event.contest));
                }
            }
        }

        @Override
        public void onNormalWinBadge(WinBadge badge) {
            // Normal badge wins only refresh the badge list; only the "others" and action
            // callbacks below open a popup.
            updateBadgeHomeLayout();

        }

        @Override
        public void onOthersWinBadge(WinBadge badge) {
            // If the screen is showing, the badge popup opens now; otherwise the presenter saves
            // the badge, and the list is refreshed in both cases.
            if (isActivityVisible) {
                verifyBadgePopUp(badge);
            } else {
                homePresenter.saveWinBadge(badge);
            }
            updateBadgeHomeLayout();
        }

        @Override
        public void onActionWinBadge(WinBadge badge) {

            if (isActivityVisible) {
                verifyBadgePopUp(badge);
            } else {
                homePresenter.saveWinBadge(badge);
            }
            updateBadgeHomeLayout();
        }

        // Null before setupRecyclerView and after release, so socket events in those windows skip
        // the refresh.
        private void updateBadgeHomeLayout() {
            if (badgeHomeLayout != null) {
                badgeHomeLayout.updateBadgesList();
            }
        }

        @Override
        public void deletePhoto(VoteEventModel model) {
            // Same two-step update as onVote: the cached Selfie drops the photo on the calling
            // thread, its children and the home entry on the UI thread.
            Selfie selfie = VotingContestManager.getsInstance().getSelfie(model.id);
            if (selfie != null) {
                selfie.updateDeletePhoto(model.photo);
            }

            runOnUiThread(() -> {
                if (selfie != null) {
                    selfie.updateDeletePhotos(model.photo);
                    upDateSelfieContestHome(model.id, selfie);
                }
            });
        }

        @Override
        public void reportPhoto(VoteEventModel model) {
            // Reported photos are removed from the Selfie like deleted ones, but no home refresh
            // follows.
            Selfie selfie = VotingContestManager.getsInstance().getSelfie(model.id);
            if (selfie != null) {
                selfie.updateDeletePhoto(model.photo);
            }

            runOnUiThread(() -> {
                if (selfie != null) {
                    selfie.updateDeletePhotos(model.photo);
                }
            });

        }

        @Override
        public void onUploadPhoto(String isSuccess, UploadPhotoEventModel model) {

        }

    };

    /**
     * Removes the first card whose activityId matches, then reloads activities. Empty list, null
     * id, or no match leaves everything unchanged and sends nothing.
     */
    private void removeCardFromTheWall(String activityId){
        if(list_actions_current == null || list_actions_current.size()<=0 || activityId == null)
            return;
        // index ends as the number of cards before the match; for example a match as the fourth
        // card gives 3.
        int index = 0;
        boolean isSuccess = false;
        for (ActivityItem activityItem: list_actions_current) {
            if (activityItem.activityId.equals(activityId)) {
                // The break right after remove is what stops the for-each loop from going on over
                // a changed list, which would throw ConcurrentModificationException.
                list_actions_current.remove(activityItem);
                isSuccess = true;
                break;
            }
            index ++;
        }
        if(isSuccess && homePresenter!=null){

            // A card in the first 11 positions (index 0 to 10) triggers a reload from the first
            // page; deeper cards request the next page instead. With a match at index 3 the wall
            // resets; at 15 it pages on.
            if(index <=10)
                homePresenter.loadActivities(true, selecttagIdsPost, tagOperatorPost, selectActivityFilters);
            else if(index >10)
                homePresenter.loadActivities(false, selecttagIdsPost, tagOperatorPost, selectActivityFilters);
            // Runs only after a successful removal with a live presenter.
            Navigator.sendBroadDeleteActivity(this);

        }
    }


    /**
     * Returns an intent with only the force-reload action set; broadcasting it matches the filter
     * registered in registerForceReloadBroadcast.
     */
    public static Intent intentToForceReload() {
        Intent intent = new Intent();
        intent.setAction(ACTION_BROADCAST_FORCE_RELOAD);
        return intent;
    }

    /**
     * The socket is connected before the presenter exists, so events can arrive while homeAdapter
     * is still null; the listener checks for that. currentUser is read after setupPresenter, and
     * setupRecyclerView, which uses it, null-checks it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_new);

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        Dependencies.getSocketManager().connect(listener);
        registerBroadcast();
        registerForceReloadBroadcast();
        setupPresenter();
        checkNetwork();

        currentUser = UserDBEntity.get();
    }

    /**
     * Builds the presenter with one repository per data area, all but one sharing the same
     * ServerAPI; the white-label repository works from the context. onClickTryAgain calls this
     * again, which builds a new presenter and requests the home items once more.
     */
    private void setupPresenter() {
        ServerAPI API = Dependencies.getServerAPI();
        WidgetDataRepository WidgetRepo = new WidgetDataRepository(API);
        TaskDataRepository taskRepo = new TaskDataRepository(API);
        ContestsDataRepository contestRepo = new ContestsDataRepository(API);
        ChallengesDataRepository challengeRepo = new ChallengesDataRepository(API);
        UserActivitiesDataRepository activityRepo = new UserActivitiesDataRepository(API);
        SharingContestsDataRepository appSharingContestDataRep = new SharingContestsDataRepository(API);
        ViralityStatsRepository viralityStatsRepo = new ViralityStatsRepository(API);
        TrainingDataRepository trainingDataRepo = new TrainingDataRepository(API);
        ChannelDataRepository channelDataRepo = new ChannelDataRepository(API);
        WhiteLabelDataRepository localRepo = new WhiteLabelDataRepository(getContext());
        GetHomeScreenFeature homeFeature = new GetHomeScreenFeature(localRepo, new JobExecutor(), new UIThread());
        // The seven badge category keys passed to setBadgeKeys before the presenter is built.
        List<String> listKey = new ArrayList<>();
        listKey.add("others");
        listKey.add("action");
        listKey.add("chat");
        listKey.add("commenting");
        listKey.add("share");
        listKey.add("contest");
        listKey.add("visiting");
        setBadgeKeys(listKey);

        homePresenter = new HomePresenter(WidgetRepo, taskRepo, contestRepo, challengeRepo, activityRepo, trainingDataRepo, channelDataRepo, appSharingContestDataRep, homeFeature, viralityStatsRepo);
        // bindView must come before getItemsView, because the items result is delivered to this
        // view through showUIView.
        homePresenter.bindView(this);
        homePresenter.getItemsView();
    }

    @Override
    public void showErrorLoadingItems() {
        if (errorLoadingLayout != null)
            errorLoadingLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Dereferences badgeHomeLayout and recognitionWallLayout without null checks, so it needs
     * setupRecyclerView to have run; showUIView calls it right after that, and reloadHomeWall
     * calls it directly.
     */
    private void loadDashboard() {
        if (CommonUtils.isNetworkOnline(getContext())) {
            // Online and not in selfie mode: reloads the dashboard, badges, sharing contests, the
            // first activity page with current filters, and the voting and challenge contests.
            if (!isSelfie) {
                homePresenter.loadActionsDashboard();
                badgeHomeLayout.setupPresenter();
                homePresenter.loadCurrentAppSharingContests(false);
                recognitionWallLayout.setEnabledTabs();
                homePresenter.loadActivities(true, selecttagIdsPost, tagOperatorPost, selectActivityFilters);
                homePresenter.getVotingContest();
                homePresenter.getChallengeContest();
            }
            // The selfie skip lasts one call; the flag is cleared here and the progress bar hidden
            // even when the loads were skipped.
            isSelfie = false;
            hideLoading();
        } else {
            // Offline: warn, close the environment dialog if open, and switch the animator to the
            // list so stale content stays visible.
            Toast.makeText(getContext(), getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            hideLoadingDialog();
            animatorView.setDisplayedChildId(R.id.rvActions);
        }

        // Runs whether or not the network is up. isChangeUserEnv is cleared only when the callback
        // reports success. On failure it stays, so the next loadDashboard tries again.
        if (isChangeUserEnv) {
            // Each pass creates and binds a fresh WhiteLabelSettingPresenter into the shared field
            // and shows loadingDialog until the callback closes it.
            showLoadingLoginUi();
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
            whiteLabelSettingPresenter.callWhiteLabelUserEnv(status -> {
                if (status) {
                    whiteLabelSettingPresenter.s3BucketWLSetting();
                    isChangeUserEnv = false;
                    hideLoadingDialog();
                } else {
                    hideLoadingDialog();
                }
            });
        }
    }

    @OnClick(R.id.home_cta_error_try_again)
    void onClickTryAgain() {
        setupPresenter();
    }

    @Override
    protected void onDestroy() {

        // Cancelling the timer first stops further widget reload runs before the presenter is
        // unbound and cleared below.
        if (timer != null) {
            timer.cancel();
        }

        unregisterBroadcast();
        unregisterReloadBroadcast();
        // Clearing the listener makes a later deleteActivity success do nothing, since that
        // callback checks it for null.
        listener = null;

        if (whiteLabelSettingPresenter != null) {
            whiteLabelSettingPresenter.unbindView(this);
            // The white-label presenter is unbound every time but only dropped when the Activity
            // is finishing, so a recreated instance can still reach it.
            if (isFinishing()) {
                Log.w("WhiteLabel", "WhiteLabelSettingActivity(2) = null");
                whiteLabelSettingPresenter = null;
            }
        }

        if (homePresenter != null) {
            homePresenter.unbindView(this);
            homePresenter = null;
        }

        animatorView = null;
        // release disconnects the socket and clears adapters and layouts; the layout fields it
        // sets to null are checked again below.
        release();

        loadingDialog = null;

        if (sharingContestLayout != null) {
            sharingContestLayout.stopCountDownTimer();
        }
        if (votingContestLayout != null) {
            votingContestLayout.onDestroyed();
        }

        if (challengeContestLayout != null) {
            challengeContestLayout.onDestroyed();
        }

        if (player != null) {
            // stop(true) resets the player's position and media before release frees it; clearing
            // the field lets playPauseVideo build a new one if called later.
            player.stop(true);
            player.release();
            player = null;
        }
        sharingContestLayout = null;
        super.onDestroy();
    }

    private void release() {
        // Disconnects the socket, clears the image cache, tells each attached card to clean up,
        // then removes and clears every adapter and header layout.
        Dependencies.getSocketManager().disconnect();

        if (imageLoader != null) {
            imageLoader.clearCache();
        }
        imageLoader = null;

        // Uses homeAdapter's item count as the range; findViewHolderForAdapterPosition returns
        // null for positions not currently laid out, so only attached card holders get onDestroy.
        int count = homeAdapter != null ? homeAdapter.getItemCount() : 0;
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder viewHolder = rvActions.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof ActivityViewHolder) {
                ((ActivityViewHolder) viewHolder).onDestroy();
            }
        }

        if (homeAdapter != null) {
            homeAdapter.remove();
        }
        homeAdapter = null;

        if (endlessRecyclerViewAdapter != null) {
            endlessRecyclerViewAdapter.remove();
        }
        endlessRecyclerViewAdapter = null;

        if (sharingContestLayout != null) {
            sharingContestLayout.remove();
            sharingContestLayout.stopCountDownTimer();
        }
        sharingContestLayout = null;

        if (badgeHomeLayout != null) {
            badgeHomeLayout.remove();
        }
        badgeHomeLayout = null;

        if (actionsDashboardLayout != null) {
            actionsDashboardLayout.remove();
            actionsDashboardLayout.cancel();
        }
        actionsDashboardLayout = null;
        if (challengeContestLayout != null) {
            challengeContestLayout.onDestroyed();
        }
        challengeContestLayout = null;
        if (votingContestLayout != null) {
            votingContestLayout.onDestroyed();
        }
        votingContestLayout = null;
        if (recognitionWallLayout != null) {
            recognitionWallLayout.remove();
        }
        recognitionWallLayout = null;

        dialogLike = null;
    }

    private void setupRecyclerView(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> listUiItems) {

        // Each call builds new adapters: homeAdapter receives the home-screen items and the layout
        // manager, and endlessRecyclerViewAdapter wraps it with a loading row from
        // item_loading_with_text.
        PreCachingLayoutManager layoutManager = new PreCachingLayoutManager(getContext());
        homeAdapter = new HomeAdapter(getLayoutInflater(), listUiItems, this, layoutManager);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), homeAdapter, this, R.layout.item_loading_with_text, false);

        if(rvActions!=null)
            rvActions.setAdapter(endlessRecyclerViewAdapter);

        int actionsPadding = getResources().getDimensionPixelSize(R.dimen.decoration_padding_top_action);
        rvActions.addItemDecoration(new SpaceItemDecoration(0, 0, actionsPadding, 0, HomeAdapter.HEADER_SIZE));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Extra layout space of one screen height lays out rows beyond the visible area, so cards
        // just off screen are bound before they scroll in.
        layoutManager.setExtraLayoutSpace(DeviceUtils.getScreenHeight(this));
        rvActions.setLayoutManager(layoutManager);
        rvActions.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        // Turning off change animations means notifyItemChanged redraws a card in place instead of
        // cross-fading it, which matters for the frequent like and comment updates.
        RecyclerView.ItemAnimator itemAnimator = rvActions.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Starts with the fixed blue; getBrandingColor replaces it once the stored branding color
        // is delivered.
        if (refreshLayout != null)
            refreshLayout.setColorSchemeResources(R.color.pd_blue);

        getBrandingColor();

        LayoutInflater inflater = getLayoutInflater();
        // Header views are inflated with rvActions as parent but not attached, so they get
        // RecyclerView layout params while homeAdapter decides where they appear.
        widgetLayout = (WidgetLayout) inflater.inflate(R.layout.item_home_widget, rvActions, false);
        sharingContestLayout = (SharingContestLayout) inflater.inflate(R.layout.item_app_share_contest_at_home, rvActions, false);
        // The badge layout gets the user id only when a user is loaded, then its fragment adapter
        // before its presenter is set up.
        badgeHomeLayout = new BadgeHomeLayout(this);
        if(currentUser!=null){badgeHomeLayout.setUserId(currentUser.user_id);}
        badgeHomeLayout.setAdapter(getSupportFragmentManager());
        badgeHomeLayout.setupPresenter();
        actionsDashboardLayout = (ActionsDashboardLayout) inflater.inflate(R.layout.item_actions_dashboard_layout, rvActions, false);
        recognitionWallLayout = new RecognitionWallLayout(this);
        recognitionWallLayout.setListener(this);
        if (recognitionWallLayout != null) {
            recognitionWallLayout.setWallTitle(getWallTitleFromWhiteLabelSetting());
            recognitionWallLayout.setColorImageFilter();
        }
        votingContestLayout = (VotingContestLayout2) inflater.inflate(R.layout.item_voting_contest_layout_2, rvActions, false);
        votingContestLayout.setUpViews();
        challengeContestLayout = (ChallengeContestLayout) inflater.inflate(R.layout.item_challenge_contest_layout, rvActions, false);
        // Only a user whose allysian_user_type is exactly "Affiliate" (case-sensitive) gets the
        // business action views shown in the dashboard.
        boolean isAffiliate = false;
        if (currentUser!=null){

            if(currentUser.allysian_user_type.equals("Affiliate"))
                isAffiliate = true;
        }

        communityImpactLayout = new CommunityImpactLayout(this);
        // Community impact changes trigger a full notifyDataSetChanged on homeAdapter.
        communityImpactLayout.setListeners(() -> {
            homeAdapter.notifyDataSetChanged();
        });

        adsLayout = new AdsLayout(this);
        adsLayout.setListener(new AdsLayout.AdsClickLink() {
            @Override
            public void onAdsClick(String link) {

            }
        });

        ImageView ivBusiness = actionsDashboardLayout.findViewById(R.id.ivBusiness);
        ImageView ivRecruiterBusiness = actionsDashboardLayout.findViewById(R.id.ivBusinessMaker);
        LinearLayout llBusinessActions = actionsDashboardLayout.findViewById(R.id.llBusinessAction);

        llBusinessActions.setVisibility(isAffiliate ? View.VISIBLE : View.GONE);
        ivBusiness.setVisibility(isAffiliate ? View.VISIBLE : View.GONE);
        ivRecruiterBusiness.setVisibility(isAffiliate ? View.VISIBLE : View.GONE);

        // Hands every header layout to homeAdapter; the layout fields here and the adapter point
        // at the same view objects, so later calls such as setContests show through the adapter.
        homeAdapter.setDashboardLayout(actionsDashboardLayout);
        homeAdapter.setChallengeCategoryLayout(challengeContestLayout);
        homeAdapter.setWidgetView(widgetLayout);
        homeAdapter.setSharingContestLayout(sharingContestLayout);
        homeAdapter.setRecognitionWallLayout(recognitionWallLayout);
        homeAdapter.setVotingContestLayout(votingContestLayout);
        homeAdapter.setBadgeHomeLayout(badgeHomeLayout);
        homeAdapter.setCommunityImpactLayout(communityImpactLayout);
        homeAdapter.setAdsLayout(adsLayout);
        actionsDashboardLayout.setListener(this);
        // Pull-to-refresh calls onRefresh on this Activity.
        refreshLayout.setOnRefreshListener(this);

        rvActions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView view, final int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                // Media selection runs only when scrolling settles into SCROLL_STATE_IDLE, not on
                // each scroll step.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollStateIdle(view);
                }
            }
            @Override
            public void onScrolled(final RecyclerView view, final int dx, final int dy) {
                super.onScrolled(view, dx, dy);
            }
        });
    }

    public void getBrandingColor(){
        WhiteLabelDataRepository localRepo = new WhiteLabelDataRepository(getContext());
        // GetBrandingColor runs on a JobExecutor and reports on UIThread, so setBrandingColor runs
        // on the main thread; errors only reach DefaultSubscriber's handling.
        new GetBrandingColor(localRepo, new JobExecutor(), new UIThread())
                .execute(new DefaultSubscriber<String>() {
                    @Override
                    public void onNext(String color) {
                        super.onNext(color);
                        setBrandingColor(color);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void setBrandingColor(String color){
        if(refreshLayout != null){
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for other text.
            refreshLayout.setColorSchemeColors(Color.parseColor(color));
        }
    }

    // Plays the media card that settled into view and pauses the others.
    private void onScrollStateIdle(RecyclerView view) {
        // Requires a LinearLayoutManager; any other layout manager type would fail the cast.
        if (view == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        if (layoutManager == null) return;

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Example: rows 3 to 5 on screen with only row 4 fully inside gives first/last visible 3
        // and 5 and first/last completely visible 4 and 4.
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

        Log.e("Positions...", firstVisibleItemPosition + "," + lastVisibleItemPosition + "," + firstCompletelyVisibleItemPosition + "," + lastCompletelyVisibleItemPosition);


        // Nothing happens unless the first fully visible row changed since the last pass and
        // something is on screen.
        if (PreviousVisiblePosition != firstCompletelyVisibleItemPosition && firstVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition != RecyclerView.NO_POSITION) {
            // Equal fully visible bounds mean either one fully visible row, or none at all, where
            // both are NO_POSITION; the inner check splits those cases.
            if (firstCompletelyVisibleItemPosition == lastCompletelyVisibleItemPosition) {
                if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION && lastCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {

                    // One fully visible card: pause every other visible card, pause the previous
                    // one if the fully visible card is new, then play it. With visible 3 to 5,
                    // fully visible 4 and previous 2: 3 and 5 are paused, then 2, then 4 plays and
                    // becomes the previous.
                    boolean isDiff = false;
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(i);
                        if (holder instanceof ActivityViewHolder) {
                            if (i == firstCompletelyVisibleItemPosition) {
                                if (PreviousVisiblePosition != i) {
                                    isDiff = true;
                                    if (PreviousVisiblePosition != -1) {
                                        playPauseVideo(view, PreviousVisiblePosition, false);
                                    }
                                }

                            } else {
                                playPauseVideo(view, i, false);
                            }
                        }

                    }
                    if (isDiff) {
                        playPauseVideo(view, firstCompletelyVisibleItemPosition, true);
                        PreviousVisiblePosition = firstCompletelyVisibleItemPosition;
                    }
                } else {
                    // No row fully visible, for example a card taller than the screen: if the top
                    // card has a YouTube id or a video or audio cover, pause the bottom and
                    // previous cards and play the top one.
                    RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                    if (holder instanceof ActivityViewHolder) {
                        ActivityViewHolder postHolder = (ActivityViewHolder) view.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                        if (postHolder != null && postHolder.activityItem != null && (!TextUtils.isEmpty(postHolder.activityItem.video_id)
                                || MediaType.VIDEO.equals(postHolder.activityItem.coverAttachedMediaType) || MediaType.AUDIO.equals(postHolder.activityItem.coverAttachedMediaType))) {

                            if (PreviousVisiblePosition != firstVisibleItemPosition) {
                                playPauseVideo(view, lastVisibleItemPosition, false);

                                if (lastVisibleItemPosition != PreviousVisiblePosition && PreviousVisiblePosition != -1) {
                                    playPauseVideo(view, PreviousVisiblePosition, false);
                                }
                                playPauseVideo(view, firstVisibleItemPosition, true);
                                PreviousVisiblePosition = firstVisibleItemPosition;
                            }
                        }
                    }
                }
            } else {
                // Several rows fully visible and the top one is a card: a media card on top is
                // played; otherwise the bottom visible row is played. Example: top 2 is text,
                // bottom 4: pause 2 and the previous card, play 4.
                RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                if (holder instanceof ActivityViewHolder) {
                    ActivityViewHolder postHolder = (ActivityViewHolder) view.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                    if (postHolder != null && postHolder.activityItem != null && (!TextUtils.isEmpty(postHolder.activityItem.video_id)
                            || MediaType.VIDEO.equals(postHolder.activityItem.coverAttachedMediaType) || MediaType.AUDIO.equals(postHolder.activityItem.coverAttachedMediaType))) {

                        if (PreviousVisiblePosition != firstVisibleItemPosition) {
                            playPauseVideo(view, lastVisibleItemPosition, false);

                            if (lastVisibleItemPosition != PreviousVisiblePosition && PreviousVisiblePosition != -1) {
                                playPauseVideo(view, PreviousVisiblePosition, false);
                            }
                            playPauseVideo(view, firstVisibleItemPosition, true);
                            PreviousVisiblePosition = firstVisibleItemPosition;
                        }


                    } else {
                        // playPauseVideo ignores rows without media, so starting a text-only
                        // bottom row only moves PreviousVisiblePosition.
                        if (PreviousVisiblePosition != lastVisibleItemPosition) {
                            playPauseVideo(view, firstVisibleItemPosition, false);

                            if (firstVisibleItemPosition != PreviousVisiblePosition && PreviousVisiblePosition != -1) {
                                playPauseVideo(view, PreviousVisiblePosition, false);
                            }
                            playPauseVideo(view, lastVisibleItemPosition, true);
                            PreviousVisiblePosition = lastVisibleItemPosition;
                        }
                    }
                } else {
                    // The top row is a header, not a card, so the last fully visible row is
                    // checked for media and played if it has some.
                    RecyclerView.ViewHolder holderDown = view.findViewHolderForAdapterPosition(lastCompletelyVisibleItemPosition);
                    if (holderDown instanceof ActivityViewHolder) {
                        ActivityViewHolder postHolder = (ActivityViewHolder) view.findViewHolderForAdapterPosition(lastCompletelyVisibleItemPosition);
                        if (postHolder != null && postHolder.activityItem != null && (!TextUtils.isEmpty(postHolder.activityItem.video_id)
                                || MediaType.VIDEO.equals(postHolder.activityItem.coverAttachedMediaType) || MediaType.AUDIO.equals(postHolder.activityItem.coverAttachedMediaType))) {

                            if (PreviousVisiblePosition != lastCompletelyVisibleItemPosition) {
                                playPauseVideo(view, firstCompletelyVisibleItemPosition, false);

                                if (firstCompletelyVisibleItemPosition != PreviousVisiblePosition && PreviousVisiblePosition != -1) {
                                    playPauseVideo(view, PreviousVisiblePosition, false);
                                }
                                playPauseVideo(view, lastCompletelyVisibleItemPosition, true);
                                PreviousVisiblePosition = lastCompletelyVisibleItemPosition;
                            }

                        }
                    }
                }
            }
        }

        // If the remembered card has scrolled out of range, it is paused and the shared player
        // stopped, because a detached position has no holder and the pause alone may not reach it.
        // Example: previous 2 with rows 5 to 7 visible stops playback and resets to -1.
        if (PreviousVisiblePosition < firstVisibleItemPosition || PreviousVisiblePosition > lastVisibleItemPosition) {
            if (PreviousVisiblePosition != -1) {
                playPauseVideo(view, PreviousVisiblePosition, false);
                if (player != null) {
                    player.stop();
                }


            }
            PreviousVisiblePosition = -1;
        }
    }

    private void playPauseVideo(RecyclerView view, int position, boolean isPlay) {
        // Chooses the route by card content: a YouTube id goes to the holder's YouTube player, a
        // video or audio cover to the shared ExoPlayer, and anything else is only logged.
        RecyclerView.ViewHolder vh = view.findViewHolderForAdapterPosition(position);
        if (vh instanceof ActivityViewHolder) {
            ActivityViewHolder postHolder = (ActivityViewHolder) vh;
            if (postHolder.activityItem != null && !TextUtils.isEmpty(postHolder.activityItem.video_id)) {
                View itemView = view.findViewHolderForAdapterPosition(position).itemView;
                if (itemView != null) {
                    // The YouTube call is made only when the item view contains the
                    // youtube_player_list view.
                    YouTubePlayerView playerView = itemView.findViewById(R.id.youtube_player_list);
                    if (playerView != null) {
                        if (isPlay) {
                            ((ActivityViewHolder) view.findViewHolderForAdapterPosition(position)).playYouTubeVideo(((ActivityViewHolder) view.findViewHolderForAdapterPosition(position)).activityItem);
                        } else {
                            ((ActivityViewHolder) view.findViewHolderForAdapterPosition(position)).pauseYouTubeVideo(((ActivityViewHolder) view.findViewHolderForAdapterPosition(position)).activityItem);
                        }
                    }
                }

            } else if (postHolder.activityItem != null && postHolder.activityItem.coverAttachedMediaType != null &&
                    (postHolder.activityItem.coverAttachedMediaType.equals(MediaType.VIDEO) || postHolder.activityItem.coverAttachedMediaType.equals(MediaType.AUDIO))) {
                // Built once on first need: extension renderers preferred, adaptive track
                // selection with default parameters, the current item repeated, and playWhenReady
                // set so it starts as soon as a card supplies media.
                if (player == null) {
                    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext())
                            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                    AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);

                    DefaultTrackSelector.ParametersBuilder parametersBuilder = new DefaultTrackSelector.ParametersBuilder(this);
                    DefaultTrackSelector.Parameters parameters = parametersBuilder.build();
                    trackSelector.setParameters(parameters);

                    SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(this, renderersFactory);
                    playerBuilder.setTrackSelector(trackSelector);
                    player = playerBuilder.build();
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                    player.setPlayWhenReady(true);

                }

                // Every card receives the same player instance, so starting one card's audio or
                // video takes the player from whichever card used it before.
                if (isPlay) {
                    postHolder.playVideoAudio(postHolder.activityItem, player);
                } else {
                    postHolder.pauseVideoAudio(postHolder.activityItem, player);
                }
            } else {
                Log.e("ImageView", "" + position);
            }

        }


    }


    /**
     * Only sets the flag when offline; the online case leaves it as it was.
     */
    private void checkNetwork() {
        if (!UIUtils.isOnline(this)) {
            isErrorNetwork = true;
        }
    }

    @Override
    public void hideErrorLoadingItems() {
        errorLoadingLayout.setVisibility(View.GONE);
    }


    /**
     * getContext() returns this Activity, so the receiver is registered on the Activity and must
     * be unregistered from the same one, which onDestroy does.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter("com.belredex.allysian.update.wl");
        if (updateWLBroadCast == null)
            updateWLBroadCast = new UpdateWLSetting(this);
        getContext().registerReceiver(updateWLBroadCast, filter);
    }

    private void registerForceReloadBroadcast() {
        IntentFilter filter = new IntentFilter(ACTION_BROADCAST_FORCE_RELOAD);
        if (reloadBroadcastReceiver == null)
            reloadBroadcastReceiver = new ReloadBroadcastReceiver(this);
        getContext().registerReceiver(reloadBroadcastReceiver, filter);
    }

    @Override
    public void reloadHomeWall() {
        loadDashboard();
    }


    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * clearing the field after unregistering makes a second call do nothing.
     */
    private void unregisterReloadBroadcast() {
        if (reloadBroadcastReceiver != null) {
            getContext().unregisterReceiver(reloadBroadcastReceiver);
            reloadBroadcastReceiver = null;
        }
    }

    private void unregisterBroadcast() {
        if (updateWLBroadCast != null) {
            getContext().unregisterReceiver(updateWLBroadCast);
            updateWLBroadCast = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Marks the screen visible before anything else, so badge events arriving from now on open
        // popups instead of being saved.
        isActivityVisible = true;
        if (badgeHomeLayout != null) {
            badgeHomeLayout.updateBadgesList();
        }

        // An environment change flagged by EditProfileActivity triggers a full refresh.
        if(EditProfileActivity.isChangeUserEnv){
            onRefresh();
        }
        // onPause reset the playing position to -1, so this pass treats the card in view as new
        // and starts its media again.
        onScrollStateIdle(rvActions);
        if (votingContestLayout != null) {
            votingContestLayout.onResumed();
        }

        if (challengeContestLayout != null) {
            challengeContestLayout.onResumed();
        }
        if (player != null) {
            // Resumes only a player holding prepared media; STATE_IDLE has nothing loaded and
            // STATE_ENDED has finished.
            if (player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED) {
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void showBadge(Badge badge) {
        DialogFactory.showBadgeDetailDialog(badge, getSupportFragmentManager());
    }

    @Override
    public void showLoadingActivitiesUi() {
        // The spinner is turned on in a runnable posted to refreshLayout, so it runs after the
        // current layout pass; the field is checked again because the runnable runs later.
        runOnUiThread(() -> {
            if (animatorView != null && refreshLayout != null) {
                animatorView.setDisplayedChildId(R.id.rvActions);
                refreshLayout.post(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(true);
                    }
                });
            }
        });
    }

    @Override
    public void showErrorActivitiesUi(Throwable e) {
        // From here on showError stays silent; onDataReady(false) tells the endless adapter that
        // no further pages will load.
        isErrorNetwork = true;
        hideLoadingDialog();
        runOnUiThread(() ->{
            if (refreshLayout != null && endlessRecyclerViewAdapter != null) {
                handleErrors(e);
                endlessRecyclerViewAdapter.onDataReady(false);
            }
        });

    }

    /**
     * Returns null without a white-label presenter, and that null is passed on to setWallTitle.
     */
    private String getWallTitleFromWhiteLabelSetting() {
        if (whiteLabelSettingPresenter != null) {
            return whiteLabelSettingPresenter.getTitleHomeWallTitle();
        } else {
            return null;
        }
    }

    /**
     * Without the static white-label presenter, both stacking options default to true.
     */
    @Override
    public Pair<Boolean, Boolean> isStackedEnabled() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            return WhiteLabelSettingActivity.whiteLabelSettingPresenter.isStackedEnabled();
        } else {
            return new Pair<>(true, true);
        }
    }

    @Override
    public void hideActivitiesUi(boolean hasMoreItem) {
        if (rvActions != null) {
            // Posted to the list's message queue so it runs on the UI thread after pending layout;
            // appending an empty list then lets onDataReady settle the load-more row with
            // hasMoreItem.
            rvActions.post(new Runnable() {
                @Override
                public void run() {
                    if (animatorView != null) {
                        animatorView.setDisplayedChildId(R.id.rvActions);
                    }
                    hideLoadingUI();
                    homeAdapter.appendItems(new ArrayList<>());
                    endlessRecyclerViewAdapter.onDataReady(hasMoreItem);
                }
            });
        }
    }

    @Override
    public void showActivitiesUi(List<ActivityItem> listActivityItems, boolean shouldReload, Pair<Boolean, Boolean> isStackedEnabled) {

        // Title and image color are taken again from white-label settings on every page, because
        // they may have changed since setup.
        if (recognitionWallLayout != null) {
            recognitionWallLayout.setWallTitle(getWallTitleFromWhiteLabelSetting());
            recognitionWallLayout.setColorImageFilter();
        }
        if (animatorView != null)
            animatorView.setDisplayedChildId(R.id.rvActions);
        hideLoadingUI();

        // A wall with all tabs off, or disabled, is hidden and the page discarded: the adapter,
        // list_actions_current and ranks stay as they were.
        if (recognitionWallLayout.areAllTabsDisabled() || !recognitionWallLayout.isEnabled()) {
            recognitionWallLayout.setVisibility(View.GONE);
        } else {
            // Size is taken before hideActivityReportedByMe filters, so a page made only of hidden
            // items still counts as non-empty. Example: five items all flagged by me gives
            // listSize 5, an empty adapter list and onDataReady(true), so paging continues.
            int listSize = listActivityItems.size();
            if (homeAdapter != null)
                homeAdapter.setStackedEnabled(isStackedEnabled);

            // A reload replaces the adapter's data; otherwise the page is appended.
            if (shouldReload) {
                listActivityItems = hideActivityReportedByMe(listActivityItems);
                if (listSize > 0) {
                    if (homeAdapter != null) {
                        homeAdapter.setDataSource(listActivityItems);
                    }
                    endlessRecyclerViewAdapter.onDataReady(true);
                } else if (listSize == 0) {
                    homeAdapter.setDataSource(new ArrayList<>());
                    endlessRecyclerViewAdapter.onDataReady(false);
                }
            } else {
                listActivityItems = hideActivityReportedByMe(listActivityItems);
                if (listSize > 0) {
                    // Appending: a non-empty page keeps paging on; an empty page stops paging,
                    // keeping existing cards when there are some and setting an empty list when
                    // there are none.
                    homeAdapter.appendItems(listActivityItems);
                    endlessRecyclerViewAdapter.onDataReady(true);
                } else if (homeAdapter.getItemCount() > 0 && listSize == 0) {
                    homeAdapter.appendItems(listActivityItems);
                    endlessRecyclerViewAdapter.onDataReady(false);
                } else if (listSize == 0) {
                    homeAdapter.setDataSource(new ArrayList<>());
                    endlessRecyclerViewAdapter.onDataReady(false);
                } else {
                    endlessRecyclerViewAdapter.onDataReady(false);
                }
            }
            // Mirrors the adapter's list for deletes and rank lookups; ranks are then refreshed
            // only when the first value of the stacking pair is true.
            list_actions_current = homeAdapter.getDataSource();

            //Update Ranking items
            if (isStackedEnabled.first)
            performUpdateRankItems();
        }


    }

    /**
     * Collects the rank type of each card that has one, duplicates included. With none it only
     * reapplies cached ranks; otherwise one ranking search runs and its results are cached by rank
     * type before being applied.
     */
    private void performUpdateRankItems() {
        List<String> rankTypes = new ArrayList<>();
        for(ActivityItem activityItem: list_actions_current){
            if(!TextUtils.isEmpty(activityItem.rankType)){
                rankTypes.add(activityItem.rankType);
            }
        }
        if(rankTypes.size() == 0 ){
            updateActivitiesWithRankings();
            return;
        }

        // Any status other than Valid leaves the cache and cards unchanged, so cards keep earlier
        // counts.
        AltazoApiHelper
                .set(this)
                .rankingApi()
                .performSearchRankings(null
                        , rankTypes
                        , null
                        , null
                        , true
                        , RankApiMap.TOTAL
                        , true
                        , 0
                        , 1
                        , (status, rankFullResponse, altazoException, voids) -> {
                            switch (status) {
                                case Valid: {
                                    for(RankListResponse rankItem: rankFullResponse.getRankings()){
                                        rankTypeItems.put(rankItem.getRankType(), rankItem);
                                    }
                                    updateActivitiesWithRankings();
                                }
                                break;
                                default:
                                    break;
                            }
                        }


                );
    }

    /**
     * Sets totalPeopleCount from the cached ranking's user rank sum for each card whose rank type
     * is cached, then redraws the whole list. Example: a card with rankType "x" and a cached "x"
     * summing 42 users shows 42.
     */
    private void updateActivitiesWithRankings() {
        List<ActivityItem> items = homeAdapter.getDataSource();
        for (ActivityItem activityItem: items) {
            if(!TextUtils.isEmpty(activityItem.rankType) && rankTypeItems.containsKey(activityItem.rankType)){
                activityItem.totalPeopleCount  = rankTypeItems.get(activityItem.rankType).getUserRank().getSumUsers();
            }

        }
        homeAdapter.notifyDataSetChanged();
    }

    private List<ActivityItem> hideActivityReportedByMe(List<ActivityItem> items) {
        List<ActivityItem> activityItems = items;
        for (int i = 0; i < activityItems.size(); i++) {
            if (activityItems.get(i).bad_flagged_by_me && (activityItems.get(i).photo_verify > 0 || "comment".equals(activityItems.get(i).source_model))) {
                activityItems.remove(i);
                // Stepping back after a removal makes the next pass check the item that moved into
                // this slot; without it the item after each removal would be skipped.
                i--;
            }
        }
        return activityItems;
    }

    @Override
    public void onUpdateURLTasks(List<String> taskHashkeys) {
        homePresenter.updateURLTasks(taskHashkeys);
    }

    @Override
    public void onUpdateTasks(List<String> taskHashkeys) {
        homePresenter.updateTasks(taskHashkeys);
    }

    /**
     * Business actions and the training entry are shown only when the response's access token is
     * non-empty.
     */
    @Override
    public void showCognifit(CognifitResponse response) {
        boolean isVisibleBusinessAction = !TextUtils.isEmpty(response.cognifit_access_token);
        actionsDashboardLayout.isVisibleBusinessActions(isVisibleBusinessAction);
        actionsDashboardLayout.setCognifitTraining(isVisibleBusinessAction);
    }

    @Override
    public void deleteActivity(ActivityItem activityItem) {

        // activityId is parsed with Long.parseLong, so it must be a decimal number or
        // NumberFormatException is thrown before the request is made.
        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).albumApi().performDeleteAlbum(Long.parseLong(activityItem.activityId), (status, altazoResponse, altazoException, voids) -> {
            switch (status) {
                case Valid: {
                    // A successful delete goes through the socket listener's onDeleteActivity, so
                    // the card is removed and the wall reloaded the same way as for a pushed
                    // delete event.
                    if (listener != null) {
                        listener.onDeleteActivity(activityItem.activityId);
                    }
                }
                break;
                default: {
                    Toast.makeText(HomeActivity.this, getString(R.string.message_error_delete_activity), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        });
    }

    @Override
    public void showLoadingTopUsersUi() {
    }

    @Override
    public void showTopUserUi(List<UserEntity> userItems) {
    }

    @Override
    public void showErrorTopUsersUi(Throwable e) {
        Toast.makeText(this, R.string.message_error_main_top_user, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showSelfieContents(WrappedTournamentResponse response) {
        // A null response leaves the voting contest layout as it was; the same holds for the
        // challenge response below.
        if (response == null) return;
        votingContestLayout.setContests(response);
    }

    @Override
    public void showChallengeContents(WrappedTournamentResponse response) {
        if (response == null) return;
        challengeContestLayout.setContests(response);
    }

    @Override
    public void onRefresh() {
        // Same loads as loadDashboard, but the sharing contests are loaded with true, the badge
        // layout is null-checked, the wall tabs are not reset, and neither the progress bar nor
        // the environment check is touched.
        if (CommonUtils.isNetworkOnline(getContext())) {
            if (!isSelfie) {
                homePresenter.loadActionsDashboard();
                homePresenter.loadCurrentAppSharingContests(true);
                homePresenter.loadActivities(true, selecttagIdsPost, tagOperatorPost, selectActivityFilters);
                if (badgeHomeLayout != null) {
                    badgeHomeLayout.setupPresenter();
                }
                homePresenter.getVotingContest();
                homePresenter.getChallengeContest();
            }
            isSelfie = false;
        } else {
            Toast.makeText(getContext(), getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            hideLoadingDialog();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 19 and 18 carry tag selections under the key
        // "SelectingTagsActivity.SELECTED_TAGS_IDS"; any other successful result is checked for an
        // "output" album instead.
        if (resultCode == Activity.RESULT_OK && (requestCode == 19 || requestCode == 18)) {
            isSelfie = false;

            Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS") && extras.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")) {
                // Code 19 replaces the user tag list, and the wall receives the current post tag
                // list as it stands.
                if (requestCode == 19) {
                    selecttagIdsUser = new ArrayList<>();
                    selecttagIdsUser.addAll((List<Long>) extras.getSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS"));
                    recognitionWallLayout.setSelectedTagIdsPost(selecttagIdsPost);
                }
                // Code 18 replaces the post tags and operator (from
                // "SelectingTagsActivity.FILTER"), reloads the first page with them, and pushes
                // both to the wall.
                if (requestCode == 18) {
                    selecttagIdsPost = new ArrayList<>();
                    selecttagIdsPost.addAll((List<Long>) extras.getSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS"));
                    tagOperatorPost = extras.getString("SelectingTagsActivity.FILTER");
                    homePresenter.loadActivities(true, selecttagIdsPost, tagOperatorPost, selectActivityFilters);
                    recognitionWallLayout.setSelectedTagIdsPost(selecttagIdsPost);
                    recognitionWallLayout.setOperatorPost(tagOperatorPost);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("output")) {
            // A valid album result reloads the wall from the first page and opens the new post's
            // detail screen from the converted item.
            AlbumResponse albumResponse = (AlbumResponse) data.getParcelableExtra("output");
            if (albumResponse != null && albumResponse.isValid()) {
                homePresenter.loadActivities(true, selecttagIdsPost, tagOperatorPost, selectActivityFilters);
                ActivityItem activityItem = AltazoProxy.toActivityItem(albumResponse);
                Navigator.openActivityCardDetail(getContext(), activityItem);
            }
        }

    }

    @Override
    public void loadAvatar(ImageView imageView, ActivityItem activityItem) {
        new ActionIconImageLoader(imageView, this).setImageInIconImageView(activityItem);
    }

    @Override
    public void shareClicked(ActivityItem item) {
        // A card with a tournament album id other than -1 shares the tournament submission; others
        // share the activity. The returned callbackManager is kept in the inherited field.
        if (item.tournamentAlbumId != null && item.tournamentAlbumId != -1) {
            callbackManager = ShareHelp.shareTournamentSubmission(this, getSupportFragmentManager(), item.tournamentAlbumId);
        } else {
            callbackManager = ShareHelp.shareActivity(this, getSupportFragmentManager(), item);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page with the current tag, operator and ownership filters.
        homePresenter.loadActivities(false, selecttagIdsPost, tagOperatorPost, selectActivityFilters);
    }

    @Override
    public void showBrainEnhancingActionsUi(GetTasksResponse getTasksResponse) {
        // Caches the payload for the dashboard dialogs before filling the counters; the learn
        // counter is always set to 0 here.
        this.getTasksResponse = getTasksResponse;
        actionsDashboardLayout.setNutritionValue(getTasksResponse.getNutrition());
        actionsDashboardLayout.setLearnValue(0);
        actionsDashboardLayout.setDailyValue(getTasksResponse.getDaily());
        actionsDashboardLayout.setWeeklyValue(getTasksResponse.getWeekly());
        actionsDashboardLayout.setMonthlyValue(getTasksResponse.getMonthly());
    }

    private void setupSelfieToAllysian() {
        // Builds a local selfie category with one photo-verified task and appends it to the cached
        // task list, creating the response and its category list if missing.
        Category category = new Category(0L);
        category.group = "Skylab Actions";
        category.title = "#Selfies";
        category.description = "#Selfies";
        List<Category.Task> goals = new ArrayList<Category.Task>();
        Category.Task goal = new Category.Task();
        Category.Linkto linkto = new Category.Linkto();
        linkto.title = "";
        linkto.value = "";
        goal.linkto = linkto;
        goal.title = "#Life";
        goal.photo_verify = 1;
        goal.id = 871L;
        goals.add(goal);
        category.tasks = goals;
        if(getTasksResponse == null){
            getTasksResponse = new GetTasksResponse();
        }
        if(getTasksResponse.categories == null){
            getTasksResponse.categories = new ArrayList<Category>();
        }
        getTasksResponse.categories.add(category);
    }

    @Override
    public void showBrainEnhancingActionsIdUi(Category category, String categoryName) {
        // A category with no title or no tasks gets the link-to error dialog; otherwise its title
        // becomes the dialog's name and categoryName the fragment tag.
        if (category.title == null || category.tasks == null || category.tasks.size() <= 0) {
            DialogFactory.createDialogError(this, getString(R.string.home_activity_link_to_message));
        } else {
            callDialogDashboardByIndex(category, category.title, categoryName);
        }
    }

    @Override
    public void showBrainEnhancingDialogUi(String message) {
        DialogFactory.createDialogError(this, message);
    }

    @Override
    public void hideLoadingUI() {
        // Same posted pattern as showLoadingActivitiesUi, so the spinner stops after any pending
        // post that turned it on.
        runOnUiThread(() -> {
            if (refreshLayout != null) {
                refreshLayout.post(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        });

    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void openActivity(ActivityItem item) {

        // Clears the task list, root counts, clicked subtasks and parent task of the shared
        // ActionTasksUpdateRepository before opening the card, so no state from an earlier card
        // remains there.
        ActionTasksUpdateRepository.getInstance().getTaskList().clear();
        ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
        ActionTasksUpdateRepository.getInstance().getClickedSubtasks().clear();
        ActionTasksUpdateRepository.getInstance().setParentTask(null);
        Navigator.openActivityCardDetail(getContext(), item);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showWidget(WidgetResponse widgetResponse) {
        widgetLayout.setWidgetData(CoinMapper.mapFrom(widgetResponse));
    }

    @Override
    public void showLoadingCommentUi(ActivityItem item) {
    }


    @Override
    public void lockedPost() {
        DialogFactory.createDialogWithInfo(getContext(), null, getContext().getString(R.string.payment_currently_locked)).show();
    }

    @Override
    public void dismissAction() {

    }

    /**
     * getParent() is non-null only for an Activity embedded in another; this and the tab-switching
     * callbacks below cast it to MainActivity and so need this Activity hosted there.
     */
    @Override
    public void showNotificationUnseen(int number) {
        ((MainActivity) getParent()).showNotificationUnseen(number);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLearnDialogUi() {
        DialogFactory.createDialogError(this, getString(R.string.home_dialog_learn_message));
    }

    @Override
    public void showLoadingLike() {
        // One dialog is created on first use and reused; onLinkTo also shows it while its request
        // runs.
        if (dialogLike == null) {
            dialogLike = DialogFactory.createSimpleLoadingDialog(getContext());
        }
        dialogLike.show();
    }

    @Override
    public void hideLoadingLike() {
        if (dialogLike != null)
            dialogLike.dismiss();
    }

    @Override
    public void showNewActivity(ActivityItem activityItem) {
        runOnUiThread(() -> {
            homeAdapter.addItemAtFirst(activityItem);
            // The adapter position excludes header views, so the header count is added to get the
            // RecyclerView position; for example data position 0 with 4 headers scrolls to 4.
            int position = homeAdapter.getItemPosition(activityItem);
            if (position != RecyclerView.NO_POSITION) {
                int positionUserRv = position + homeAdapter.getHeaderViewCount();

                if (rvActions != null) {
                    rvActions.scrollToPosition(positionUserRv);
                }
            }
        });
    }

    @Override
    public void showCameraModule(TaskTypeResponse selectedTask, Category category, ArrayList<TaskTypeResponse> listTaskTypeSelfie,int selfieMode) {

        // A fresh cache URI is set before the permission check, so each opening writes to a new
        // file.
        configPathImageURI();
        boolean isAcceptedStoragePermission = true;
        // Below Android M storage permissions are granted at install, so only M and later check
        // both read and write at run time; if either is missing, a dialog offers the app settings
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isAcceptedStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }

        if (isAcceptedStoragePermission) {
            Navigator.openCameraModule(this, imageURI, selectedTask, category, listTaskTypeSelfie, "activity_post_type",selfieMode);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.storage_permission_selfie_details))
                    .setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) -> Navigator.openDeviceAppSetting(HomeActivity.this))
                    .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss());

            builder.create().show();
        }

    }

    @Override
    public void showDataTaskTypeSelfie(TaskTypeResponse taskType, Category category, TaskTypeResponse taskTypeResponseSelected) {
        // A null selection shows the coming-soon dialog; otherwise photo_verify decides what
        // opens.
        if (taskTypeResponseSelected != null) {

            // photo_verify of 1 or more opens the camera module with the selected type as the only
            // list item, using the same permission check as showCameraModule.
            if (taskTypeResponseSelected.photo_verify >= 1) {
                configPathImageURI();
                boolean isAcceptedStoragePermission = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    isAcceptedStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }

                if (isAcceptedStoragePermission) {
                    Navigator.openCameraModule(this, imageURI, taskType, category, new ArrayList<>(Collections.singletonList(taskTypeResponseSelected)), "activity_post_type",taskTypeResponseSelected.photo_verify);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                            .setMessage(getString(R.string.storage_permission_selfie_details))
                            .setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) -> Navigator.openDeviceAppSetting(HomeActivity.this))
                            .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss());
                    builder.create().show();

                }
            } else if (taskTypeResponseSelected.photo_verify == 2) {
                configPathImageURI();
                Navigator.openDirectionCamera(this, imageURI, 1, taskTypeResponseSelected);

            } else if (taskTypeResponseSelected.photo_verify == 3) {
                configPathImageURI();
                Navigator.openDirectionCamera(this, imageURI, 0, taskTypeResponseSelected);

            } else if (taskTypeResponseSelected.photo_verify == 0) {
                // With photo_verify 0 no camera opens; the selected task's hashkey goes straight
                // to updateTasks.
                homePresenter.updateTasks(Collections.singletonList(taskTypeResponseSelected.hashkey));
            }
        } else {
            DialogFactory.showSimpleDialog(this, getText(R.string.message_coming_soon).toString());
        }
    }

    protected void openSelfieDialog() {

        // Runs only with a white-label presenter, which supplies the dialog color; imageURI is
        // whatever configPathImageURI last set, possibly null.
        if (whiteLabelSettingPresenter != null) {
            String color = whiteLabelSettingPresenter.PhotoDialogSelectedColor();
            DialogFactory.createSelectPhotoDialogSelfie(this, imageURI,1,color, new TaskTypeResponse(), this).show();
        }
    }

    private void configPathImageURI() {
        FileCache fileCache = new FileCache(this);
        // Both names come from the current time in milliseconds, read separately, the second with
        // "1" appended; a reading of 1700 gives "1700" and "17001". Only URIs are made, no files
        // are created.
        File imgFile = new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis());
        File imgFileAttached = new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + "1");
        imageURI = Uri.fromFile(imgFile);
        attachedMediaURI = Uri.fromFile(imgFileAttached);
    }

    @Override
    public void showError(Throwable e) {
        // Errors are surfaced only while no network error has been recorded.
        if (!isErrorNetwork) {
            handleErrors(e);
        }
    }

    @Override
    public void showUIView(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> wallItems) {
        isWidget = false;
        mapInfoItems = new HashMap<>();
        for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : wallItems) {
            // Any item titled "widget", ignoring case, turns on widget loading; all items also go
            // into mapInfoItems by key, and a repeated key keeps the last title.
            if (item.title.equalsIgnoreCase("widget")) {
                isWidget = true;
            }
            mapInfoItems.put(item.key, item.title);

        }

        // The list must exist before loadDashboard, which uses the badge and wall layouts it
        // creates.
        setupRecyclerView(wallItems);
        homePresenter.loadCurrentAppSharingContests(false);
        if (isWidget) {
            homePresenter.loadWidget();
            // The timer is created only once, so a second showUIView call does not add another
            // schedule.
            if (timer == null) {
                timer = new Timer();
                // Delay 0 and a period of 3 * 60000 ms, which is 180000 ms or three minutes; the
                // first run comes at once on the timer thread, right after the direct loadWidget
                // call above.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the Timer thread and may overlap onDestroy clearing the
                        // field, so it copies homePresenter into a local and checks that copy.
                        HomePresenter presenter = homePresenter;
                        if (presenter != null) {
                            presenter.loadWidget();
                        }
                    }
                }, 0, 3 * 60000);
            }
        }

        // Created here, just before loadDashboard, which may show it for an environment change.
        loadingDialog = DialogFactory.createLoadingDialog(this,getString(R.string.dialog_content_change_system_evn));
        loadDashboard();

    }

    @Override
    public void showAppSharingContestUI(boolean isShowLoading) {

        if (sharingContestLayout == null) {
            return;
        }

        // The map is HashMap values, so when several contests qualify, map order decides which one
        // is shown; each contest that does not qualify hides the layout before later ones are
        // checked.
        HashMap<Integer, ViralityContestItem> mapContests = ViralityContestManager.getsInstance().getViralityContests();
        if (mapContests != null && mapContests.size() > 0) {
            boolean isExist = false;
            for (ViralityContestItem contestItem : mapContests.values()) {
                ViralityContest viralityContest = null;

                if (contestItem != null)
                    viralityContest = contestItem.viralityContest;
                // Null contests, or no current user, are skipped and do not count as existing.
                if (viralityContest == null || currentUser == null) {
                    continue;
                }
                isExist = true;
                // An active, open, published contest with time left is shown and ends the scan.
                if (viralityContest.active && !viralityContest.is_closed && viralityContest.is_published && viralityContest.remaining_time > 0f) {
                    sharingContestLayout.setVisibilityLayout(View.VISIBLE);
                    sharingContestLayout.hideLoadingUi();
                    sharingContestLayout.showAppShareContestUI(viralityContest, isShowLoading);
                    // The start popup is shown only if the preference
                    // "<userId>-show-popup-app-sharing-<contestId>" is not true and no popup has
                    // opened in this Activity.
                    if (!PreferencesManager.getPreferenceBooleanByKey(this, currentUser.user_id + "-show-popup-app-sharing-" + viralityContest.id) && !isAppSharingStartPopupShow) {
                        isAppSharingStartPopupShow = true;
                        DialogFactory.createPopupStartViralityContest(this, viralityContest.id,
                                viralityContest.contest_banner_path, viralityContest.contest_banner_name,
                                viralityContest.active_popup_message).show();
                    }

                    // One event for All.
                    return;
                } else if (viralityContest.active && viralityContest.is_published && viralityContest.remaining_time <= 0f) {
                    // Show Winner
                    if (viralityContest.days_to_display_winner > 0) {
                        // For an ended contest, lifetime_end is parsed as UTC and compared with
                        // now; the winner view stays while DateDiff.getDays() is below
                        // days_to_display_winner. With 3 days to display, 2 keeps it and 3 hides
                        // it.
                        Calendar calCurrent = Calendar.getInstance();
                        calCurrent.setTimeZone(TimeZone.getDefault());
                        Date dateEnd = DateUtils.dateFromStringUTC(viralityContest.lifetime_end, DateUtils.DATE_TIME_SERVER_FORMAT_2);

                        DateUtils.DateDiff diff = new DateUtils.DateDiff(calCurrent.getTime(), dateEnd);
                        if (diff.getDays() < viralityContest.days_to_display_winner) {
                            sharingContestLayout.setVisibilityLayout(View.VISIBLE);
                            sharingContestLayout.hideLoadingUi();
                            sharingContestLayout.showAppShareContestUI(viralityContest, isShowLoading);
                            return;
                        } else {
                            sharingContestLayout.setVisibilityLayout(View.GONE);
                        }

                    } else {
                        sharingContestLayout.setVisibilityLayout(View.GONE);
                    }
                } else {
                    sharingContestLayout.setVisibilityLayout(View.GONE);
                }

            }

            // Every entry was null or there was no user, so nothing qualified.
            if (!isExist) {
                sharingContestLayout.setVisibilityLayout(View.GONE);
            }
        } else {
            sharingContestLayout.setVisibilityLayout(View.GONE);
        }
    }

    @Override
    public void showLoadingAppSharingContestUi() {
        if (sharingContestLayout != null) sharingContestLayout.showLoadingUi();
    }

    @Override
    public void showErrorAppSharingContestUi(Throwable e) {
        if (sharingContestLayout != null)
            sharingContestLayout.hideLoadingUi();
    }

    private void callDialogDashboardById(int category, String categoryName) {
        // Needs the cached task payload and a category with the given id; the callers pass 1 for
        // nutrition, 2 for daily, 3 for weekly and 4 for monthly.
        if (getTasksResponse == null || getTasksResponse.getCategoryById(category) == null) {
            Toast.makeText(this, R.string.message_main_loading_data, Toast.LENGTH_SHORT).show();
        } else {
            ActionsDashboardFragment dashboardFragment = ActionsDashboardFragment.newInstance(getTasksResponse.getCategoryById(category), categoryName);
            dashboardFragment.show(getSupportFragmentManager(), "fragment_dialog");
            dashboardFragment.setListener(this);
        }
    }

    private void callDialogDashboardByIndex(Category category, String categoryName, String tag) {

        // The fragment gets this Activity as both listener and home reference; the caller's tag is
        // used as the fragment tag.
        ActionsDashboardFragment dashboardFragment = ActionsDashboardFragment.newInstance(category, categoryName);
        dashboardFragment.show(getSupportFragmentManager(), tag);
        dashboardFragment.setListener(this);
        dashboardFragment.setHomeActivity(this);
    }

    @Override
    public ArrayList<Ownership> getSelectedFilters() {
        return selectActivityFilters;
    }

    @Override
    public void onUserAvatarClick(UserEntity value) {
        Navigator.openUserProfile(this, value.user_id);
    }

    @Override
    public void onCTAChannelPublished(String id, String name, String type) {
        homePresenter.checkChannelsPublished(id, name, type);
    }

    @Override
    public void onCTATrainingPublished(String id, String name, String type, String additionalURL) {
        homePresenter.checkTrainingPublished(id, name, type, additionalURL);
    }

    @Override
    public void onWeeklyClick() {
        callDialogDashboardById(3, "MY_WEEKLY_BUSINESS");
    }

    @Override
    public void onMonthlyClick() {
        callDialogDashboardById(4, "MY_MONTHLY_BUSINESS");
    }

    @Override
    public void onBodyViewClick() {
        callDialogDashboardById(2, "MY_DAILY_BUSINESS");
    }

    @Override
    public void onTrainingViewClick() {

        // If the external training app is installed it is launched in a new task; otherwise, with
        // a user loaded, a URL built from the url_cognifit string and the user's email opens in a
        // viewer. Without a user nothing happens.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.cognifit.app");

        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
        } else if (currentUser != null) {
            String url = getString(R.string.url_cognifit, currentUser.email);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

    }

    @Override
    public void onNutritionViewClick() {
        callDialogDashboardById(1, "MY_BRAIN_ENHANCING");
    }

    @Override
    public void onLinkTo(long id, String categoryName) {
        showLoadingLike();
        // The dialog is hidden whatever the status. Only the first achievement whose id matches
        // opens a dialog; no match shows nothing.
        AltazoManager.getInstance().getAchievementFlatFile((status, linktoResponseAltazoResponse, altazoException, voids) -> {
            if (status == AltazoApiCall.Status.Valid) {
                for (AchievementResponse item : linktoResponseAltazoResponse.getItems()) {
                    if (item.getAchievementId().equals(id)) {
                        showBrainEnhancingActionsIdUi(AltazoProxy.achievementToCategory(item, true), categoryName);
                        break;
                    }
                }
            }
            hideLoadingLike();
        });
    }

    @Override
    public void onChannelClick(String id) {
        ((MainActivity) getParent()).tabHost.setCurrentTab(getIndexCurrentTab(id));
    }

    @Override
    public void onTrainingClick(String id) {
        ((MainActivity) getParent()).tabHost.setCurrentTab(getIndexCurrentTab(id));
    }

    @Override
    public void onGroupsClick(String linkTo) {
        // A link that matches a navigation item switches tab; otherwise the nearby list opens
        // straight into group search, without its search-type selector.
        if (isTabEnabled(linkTo)) {
            ((MainActivity) getParent()).tabHost.setCurrentTab(getIndexCurrentTab(linkTo));
        } else {
            NearbyListConnectionsActivity.start(this,
                    NearbyListConnectionsActivity.NearMeStartParameters.builder()
                            .start()
                            .showSearchTypeSelector(false)
                            .initialSearch(NearMeSearchType.GROUPS)
                            .showAppBar(true)
                            .setSearchTypesListener(null)
                            .build()
            );
        }
    }

    @Override
    public void onChatClick(String id) {
        ((MainActivity) getParent()).tabHost.setCurrentTab(getIndexCurrentTab(id));
    }

    @Override
    public void onShareClick() {
        AlertDialog alertDialog = createShareOptionsDialog();
        alertDialog.show();
    }

    private int getIndexCurrentTab(String tab) {
        List<WhiteLabelSettingResponse.MobileMainNavigation.Item> items = null;

        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            items = WhiteLabelSettingActivity.whiteLabelSettingPresenter.mainMobileNavigationList();
        }

        // Counts only items whose value is "on", from 0, so the result is the tab's index among
        // enabled tabs. Example: on:home, off:x, on:chat gives "chat" index 1.
        int allow = -1;
        if (items != null) {
            for (WhiteLabelSettingResponse.MobileMainNavigation.Item item : items) {
                if ("on".equals(item.value)) {
                    allow++;
                } else {
                    continue;
                }

                // Items without linkto compare as an empty key.
                String key = item.linkto != null ? item.linkto.value : "";

                if (key.equals(tab)) {
                    return allow;
                }
            }
        }

        // Both "not found" and "no white-label presenter" return 0, the same as the first tab;
        // onContactClick and onTagsClick treat 0 as not found.
        return 0;
    }

    private boolean isTabEnabled(String tab) {
        List<WhiteLabelSettingResponse.MobileMainNavigation.Item> items = null;
        // Empty input is never a tab; otherwise an item matches by its linkto value whatever its
        // on or off value is.
        if (TextUtils.isEmpty(tab)) return false;

        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            items = WhiteLabelSettingActivity.whiteLabelSettingPresenter.mainMobileNavigationList();
        }
        if (items != null) {
            for (WhiteLabelSettingResponse.MobileMainNavigation.Item item : items) {

                String key = item.linkto != null ? item.linkto.value : "";

                if (key.equals(tab)) {
                    return true;
                }
            }
        }

        return false;
    }

    private AlertDialog createShareOptionsDialog() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        arrayAdapter.add(getString(R.string.dialog_share_options_items_1));
        arrayAdapter.add(getString(R.string.dialog_share_options_items_2));
        arrayAdapter.add(getString(R.string.dialog_share_options_items_3));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The choice is matched by its displayed text against "Share via SMS" and "More Options";
        // if the string resources resolve to other text, or for the third item, the dialog just
        // cancels.
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            String strName = arrayAdapter.getItem(which);

            switch (strName) {
                case "Share via SMS":
                    Navigator.openInviteFriends(this);
                    break;
                case "More Options":
                    callMoreShareOptions();
                    break;
                default:
                    dialog.cancel();
                    break;
            }
        });
        return builder.create();
    }

    private void callMoreShareOptions() {
        ShareUtils shareUtils = new ShareUtils(this);
        // After the share flow completes, the presenter records the shared content with the value
        // 1.
        shareUtils.shareTheApp(() -> homePresenter.setSharedContent(1));
    }

    @Override
    public void onExternalUrlClick(String url, Map<String, String> headers) {
        // Null headers choose the overload without headers.
        if (headers == null) {
            Navigator.openWebExternalURL(getContext(), url);
        } else {
            Navigator.openWebExternalURL(getContext(), url, headers);
        }
    }

    @Override
    public void onInternalUrlClick(String url) {
        Navigator.openSkyLabWebView(getContext(), url);
    }

    @Override
    public void onSelfieClick(WhiteLabelSettingResponse.LinktoData linktoData) {
        // A null link does nothing; the cached task payload is passed even while still null.
        if (linktoData != null) {
            homePresenter.getTaskTypeSelfie(getTasksResponse, linktoData, linktoData.value);
        }

    }

    @Override
    public void onNotificationCenter() {
        ((MainActivity) getParent()).onNotificationButtonClick();
    }

    @Override
    public void onNextAvailableLesson() {
        homePresenter.getNextOpenLesson();
    }

    @Override
    public void onComingSoonClick() {
        DialogFactory.showSimpleDialog(this, "", getString(R.string.message_coming_soon));
    }

    @Override
    public void onContactClick(String tab) {
        int indexTab = getIndexCurrentTab(tab);
        // Index 0 means not found among enabled tabs, so the contacts screen opens instead.
        if (indexTab != 0) {
            ((MainActivity) getParent()).tabHost.setCurrentTab(indexTab);
        } else {
            Navigator.openContacts(this);
        }
    }

    @Override
    public void onProfileClick() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    @Override
    public void onTagsClick(String tab) {
        int indexTab = getIndexCurrentTab(tab);
        // Same rule as onContactClick: 0 opens the tag menu instead of switching tab.
        if (indexTab != 0) {
            ((MainActivity) getParent()).tabHost.setCurrentTab(indexTab);
        } else {
            Navigator.openTagMenuSelectActivity(this);
        }
    }

    @Override
    public void onInterestsClick() {
        Navigator.openEditInterestedTagsByMainActivity(this, HOME_ACTIVITY_OPEN_USER_EDIT_INTERESTS);
    }

    @Override
    public void onSupportEmailClick(String supportEmail, String emailSubject) {
        Navigator.openEmailActivity(this, supportEmail, emailSubject);
    }

    @Override
    public void onChangeEcosystems(WhiteLabelSettingResponse.LinktoData mobileLinkToValue) {
        Navigator.openUserChangeEcosystems(this, mobileLinkToValue != null ? mobileLinkToValue.title : "");
    }

    @Override
    public void onTournamentClick(WhiteLabelSettingResponse.LinktoData linktoData) {
        Navigator.openTournamentsDetailActivity(this);
    }

    @Override
    public void onChallengeClick(WhiteLabelSettingResponse.LinktoData linktoData) {
        Navigator.openChallengesDetailActivity(this);
    }

    @Override
    protected void onStart() {

        super.onStart();
        if (votingContestLayout != null) {
            votingContestLayout.updateUI();
        }

        if (challengeContestLayout != null) {
            challengeContestLayout.updateUI();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the spinner and its drawing state so nothing animates while paused.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
        if (votingContestLayout != null) {
            votingContestLayout.onPaused();
            votingContestLayout.removeUpdateTimeRunnable();
        }

        if (challengeContestLayout != null) {
            challengeContestLayout.onPaused();
            challengeContestLayout.removeUpdateTimeRunnable();
        }

        // Pausing through playWhenReady keeps the player's media and position, so onResume can
        // continue.
        if (player != null) {
            player.setPlayWhenReady(false);
        }

        // Pauses each attached card holder; detached positions have no holder and are skipped.
        int count = homeAdapter != null ? homeAdapter.getItemCount() : 0;
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder viewHolder = rvActions.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof ActivityViewHolder) {
                ((ActivityViewHolder) viewHolder).onPause();
            }
        }
        // Resetting to -1 makes the onResume pass start the card in view again.
        PreviousVisiblePosition = -1;
        isActivityVisible = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] projection = new String[]{MediaStore.Images.ImageColumns._ID};
        // Queries image ids newest first by DATE_TAKEN, so the first row is the latest photo; its
        // real path is sent to the crop screen. The cursor is closed on both branches.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            int image_id = cursor.getInt(0);
            cursor.close();

            Navigator.openCropImage(this, GeneralHelper.getRealPathFromURI(this, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + image_id)));
        } else if (cursor != null) {
            cursor.close();
        }
    }


    @Override
    public void updateWL() {
        if (badgeHomeLayout != null) {
            badgeHomeLayout.updateWL();
        }

        if (actionsDashboardLayout != null) {
            actionsDashboardLayout.setupDashboard();
        }

        if (homePresenter != null) {
            homePresenter.loadActionsDashboard();
        }

        // Unlike the other parent casts, this one checks for a null parent before refreshing the
        // logo and white-label state.
        MainActivity mainActivity = (MainActivity) getParent();
        if (mainActivity != null) {
            mainActivity.setUpImageLogo(whiteLabelSettingPresenter);
            mainActivity.updateWL();
        }

    }

    private void hideLoadingDialog() {
        // Tolerates loadingDialog being null or already hidden.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    private void showLoadingLoginUi() {

        // Needs loadingDialog to exist, which showUIView sets up before it first calls
        // loadDashboard.
        loadingDialog.show();
        UIUtils.hideSoftKeyboard(this);
    }


    public Map<Long, Integer> getMapTasksCount() {
        // Callers get a copy, so changing the returned map does not change this Activity's counts.
        return new HashMap<>(mapTasksCount);
    }

    public void setMapTasksCount(Map<Long, Integer> mapTasksCount) {
        // Keeps the caller's map itself, so the caller's later changes show here.
        this.mapTasksCount = mapTasksCount;
    }

    @Override
    public void showSelfieImage(String url, ImageView imageView, float imageRadio, int division) {
        // Height is 130dp converted to pixels by screen density; at density 2.0 that is 260 px.
        int heightImage = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getResources().getDisplayMetrics());

        // Width is the screen width split into division parts, e.g. 1080 / 3 = 360 px; division
        // must not be zero.
        int widthImage = UIUtils.getScreenWidth(getApplicationContext()) / division;
        imageLoader.DisplayImage(url, imageView, imageRadio, widthImage, heightImage);
    }

    @Override
    public void onSelfieClicked(int id, String title) {

        Navigator.openSelfieContestActivity(this, id, title);
    }

    @Override
    public void vote(String id, int position, SelfieContestPhoto photo) {
        // The home card is updated before the vote goes to the presenter; unVote follows the same
        // order.
        upDateFastVoteHome(id, photo, position);
        homePresenter.vote(id, photo);

    }

    @Override
    public void unVote(String id, int position, SelfieContestPhoto photo) {
        upDateFastVoteHome(id, photo, position);
        homePresenter.unVote(id, photo);

    }


    private void upDateFastVoteHome(String id, SelfieContestPhoto photo, int photoPosition) {
    }

    private void upDateSelfieContestHome(String id, Selfie selfie) {
    }

    @Override
    public void goToChannels(String id, String name, String type) {
        Navigator.openChannelDetail(this, id, name, type);
    }

    @Override
    public void showUnPublished() {
        DialogFactory.createDialogUnPublished(this, getString(R.string.error_notification_goto_post));
    }

    @Override
    public void goToTrainning(String id, String name, String type, String additionalURL) {
        Navigator.openTrainingPostDetail(this, id, name, type, additionalURL);
    }

    @Override
    public void onFilterSelected(List<Ownership> ownershipList) {
        // Refills the shared filter list in place and reloads from the first page.
        selectActivityFilters.clear();
        selectActivityFilters.addAll(ownershipList);
        homePresenter.loadActivities(true, selecttagIdsPost, tagOperatorPost, selectActivityFilters);
    }

    @Override
    public void resetRecognitionWallFilter() {
        // Clears tag filters to null, so this and later loads send null tags and operator until
        // request code 18 sets new ones; ownership filters stay.
        selecttagIdsPost = null;
        tagOperatorPost = null;
        homePresenter.loadActivities(true, null, null, selectActivityFilters);
    }

    @Override
    public void reportActivity(ActivityItem activityItem) {
        homePresenter.reportActivity(activityItem);
    }

    @Override
    public void showFlagContentSuccess(ActivityItem activityItem) {
        // Removing the card also triggers the reload rule in removeCardFromTheWall; the success
        // dialog's report button only dismisses it, and the other buttons do nothing.
        removeCardFromTheWall(activityItem.activityId);
        DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {

            }
        }).show();
    }


}
