/*
 * Drives a HomeView by loading the home screen's data from the REST ServerAPI, the repositories
 * and the Altazo SDK, then handing each result or error back to the view on the Android main
 * thread. Each entry point reads view() once, returns early or skips view calls when it is null,
 * and its callbacks use that captured reference. Feed paging state (currentPage,
 * paginationIdentifier, hasMoreResults) carries across loadActivities calls. taskTypeResponse is
 * written by the task lookups and later read by postSelfie. The task-update methods read the
 * parent task from the ActionTasksUpdateRepository singleton and then clear its lists.
 */
package com.belredex.allysian.ui.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.CognifitResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.NextOpenLessonResponse;
import com.belredex.allysian.data.api.models.SelfieRequest;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.UserSecurityDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.home.DeleteActivity;
import com.belredex.allysian.domain.interactor.home.GetHomeScreenFeature;
import com.belredex.allysian.domain.repository.ChallengeRepository;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.domain.repository.IViralityStatsRepository;
import com.belredex.allysian.domain.repository.SharingContestsRepository;
import com.belredex.allysian.domain.repository.TaskRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.domain.repository.WidgetRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.socket.SaveBadgeId;
import com.belredex.allysian.services.PostSelfieService;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.altazo.AltazoSettings;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AchievementTierResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Methods report only through the HomeView callbacks and keep no result beyond the fields below,
 * so the view is the sole consumer of everything fetched here.
 */
public class HomePresenter extends Presenter<HomeView> {
    private static final int LEADER_BOARD = 8;
    /**
     * Zero-based page counter for the activity feed. IsPullToRefresh resets it to 0 on a swipe
     * refresh and increments it on every other load, and loadActivities multiplies it by 25 to get
     * the offset.
     */
    private int currentPage = 0;
    private ServerAPI serverAPI;
    private ProgressDialog progressDialog;
    private WidgetRepository widgetRepository;
    private TaskRepository taskRepository;
    private ContestsRepository contestsRepository;
    private ChallengeRepository challengeRepository;
    private UserActivitiesRepository userActivitiesRepository;
    private ChannelRepository channelRepository;
    private TrainingRepository trainingRepository;
    private WhiteLabelDataRepository wlRepository;
    private SharingContestsRepository sharingContestsRepository;
    /**
     * Last task resolved by getTaskTypeSelfie or requestTaskType; postSelfie attaches its id and
     * hashkey to the upload, so it must be filled before a selfie is posted for it to carry task
     * data.
     */
    private TaskTypeResponse taskTypeResponse;
    private GetHomeScreenFeature getHomeScreenFeature;
    private IViralityStatsRepository viralityStatsRepository;
    /**
     * Written only in the offset-based feed mode from the last valid response; when false, any
     * load past the first page stops without a request.
     */
    private boolean hasMoreResults;
    /**
     * Cursor for the stacked (newest) feed mode. It is cleared for page 0, replaced by each valid
     * response, and an empty value on a later page means the end of the feed was reached.
     */
    private String paginationIdentifier;
    private HomeActivityWallTabs homeActivitySelectedTab;

    public HomePresenter(WidgetRepository widgetRepository,
                         TaskRepository taskRepository,
                         ContestsRepository contestsRepository,
                         ChallengeRepository challengeRepository,
                         UserActivitiesRepository userActivitiesRepository,
                         TrainingRepository trainingRepository,
                         ChannelRepository channelRepository,
                         SharingContestsRepository sharingContestsRepository,
                         GetHomeScreenFeature getHomeScreenFeature,
                         IViralityStatsRepository viralityStatsRepository) {
        this.widgetRepository = widgetRepository;
        this.taskRepository = taskRepository;
        this.contestsRepository = contestsRepository;
        this.challengeRepository = challengeRepository;
        this.userActivitiesRepository = userActivitiesRepository;
        this.sharingContestsRepository = sharingContestsRepository;
        this.channelRepository = channelRepository;
        this.trainingRepository = trainingRepository;
        // The REST client comes from Dependencies rather than the constructor. wlRepository is not
        // set here because it needs a Context and is built lazily by the contest methods.
        this.serverAPI = Dependencies.getServerAPI();
        this.getHomeScreenFeature = getHomeScreenFeature;
        this.viralityStatsRepository = viralityStatsRepository;
    }

    /**
     * Requests the unseen notification count on an io thread and delivers it on the main thread.
     * The view is captured before the request, and failures are only printed, leaving the shown
     * count unchanged.
     */
    void getCountNotificationUnseen() {
        HomeView view = view();
        subscriptions.add(serverAPI
                .getCountNotificationUnseen(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newCount -> {
                    if (view != null) {
                        view.showNotificationUnseen(newCount.count);
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Loads one page of feed posts. A swipe refresh restarts at page 0 and shows the loading UI;
     * otherwise the next page is requested. The view's stacked flag chooses cursor paging or
     * offset paging, and the callback stores the next cursor or the more-results flag for the
     * following call.
     */
    void loadActivities(boolean isSwipeRefresh, List<Long> accountIds, String filter, List<Ownership> ownerships) {
        IsPullToRefresh(isSwipeRefresh);
        HomeView view = view();
        if (view == null) {
            return;
        }
        // The page counter has already been moved by IsPullToRefresh, so the first non-refresh
        // load after a refresh uses page 1 and from = 25; a refresh gives from = 0.
        int from = currentPage * 25;
        // Every load asks the view which feed mode is on, so a load-more pages the same feed.
        Pair<Boolean, Boolean> stackedEnabled = view.isStackedEnabled();

        if (isSwipeRefresh) {
            view.showLoadingActivitiesUi();
        }

        // In stacked mode the offset is ignored and only the cursor matters: page 0 starts without
        // a cursor, and a later page without one has nothing further to fetch.
        if (stackedEnabled.first) {
            //Newest feed is enabled.
            if (from == 0) {
                paginationIdentifier = null;
            } else if (TextUtils.isEmpty(paginationIdentifier)) {
                //Pagination identifier was null and the page number is greater than 0 so we are not trying to refresh.
                //This means we tried loading old results but reached the end of the feed.
                LogCat.d(HomePresenter.class.getSimpleName(),
                        "Reached the end of the feed due to pagination identifier being null. Not loading more results.");
                view.hideActivitiesUi(false);
                return;
            }
        } else {
            //Old feed is enabled.
            //Check if this is not the first page (the current page starts at 0).
            if (from != 0) {
                // Old mode relies on the previous response's hasMoreResults; the first page (from
                // = 0) always goes through.
                if (!hasMoreResults) {
                    LogCat.d(HomePresenter.class.getSimpleName(),
                            "Reached the end of the feed due to hasMoreResults being false. Not loading more results.");
                    view.hideActivitiesUi(false);
                    return;
                }
            }
        }

        // An empty ownership list is filled with ALL so the search always has a scope. The list is
        // modified in place, so the caller's list must accept additions whenever it is empty.
        if (ownerships.size() == 0) {
            ownerships.add(Ownership.ALL);
        }

        //Altazo uses the word 'activity' for items which this app tends to name Posts.
        List<String> transactionFilter = new ArrayList<>();
        transactionFilter.add("activity");

        Pair<Boolean, Boolean> finalStackedEnabled = stackedEnabled;
        // In stacked mode the offset and limit are passed as null and the page size 25 goes with
        // the cursor. In old mode the offset is from and the limit 25, with no cursor. Example:
        // old mode, page 2 requests offset 50, limit 25.
        AltazoApiHelper.set(view.getContext())
                .altazoInstance(AltazoSettings.albumInstance()).accountId(UserDBEntity.loggedInId()).albumApi()
                .performSearchCollections(null, null, null, null, ownerships, transactionFilter, null, null,
                        AlbumApiMap.ALBUM_START_DATE, true, stackedEnabled.first ? null : from, stackedEnabled.first ? null : 25, null, null, null, null, null, null, null, 4, 100, null, stackedEnabled.first, null, stackedEnabled.first ? 25 : null, stackedEnabled.first ? paginationIdentifier : null, null, null, null, null, null, null,
                        (status, value, e, extra) -> {
                            // Only a Valid status updates the paging state; every other status
                            // leaves the cursor and the more-results flag as they were, so the
                            // next attempt repeats the same position.
                            switch (status) {
                                case Valid:
                                    // The mode captured at request time decides which paging field
                                    // is written, so a mode change while the request is running
                                    // does not mix the two states.
                                    if (finalStackedEnabled.first) {
                                        paginationIdentifier = value.getPaginationIdentifier();
                                    } else {
                                        hasMoreResults = value.hasMoreResults();
                                    }

                                    if (view != null) {
                                        // Items are converted to ActivityItem objects, and the
                                        // swipe flag and mode are passed on so the view can tell
                                        // whether to replace or append the list.
                                        view.showActivitiesUi(AltazoProxy.toActivityItemListFromFull(value.getItems()), isSwipeRefresh, finalStackedEnabled);
                                        view.hideLoading();
                                    }
                                    break;

                                default:
                                    if (view != null) {
                                        // On failure the error is shown and the list UI hidden;
                                        // the exception may be null, which is why the print below
                                        // checks it.
                                        view.showErrorActivitiesUi(e);
                                        view.hideActivitiesUi(false);
                                    }
                                    if (e != null) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }

                        });
    }

    /**
     * Sets the page counter before each feed load: a refresh returns to page 0, any other call
     * moves one page forward. loadActivities calls it before its own checks, so the counter moves
     * even when that call returns early.
     */
    private void IsPullToRefresh(boolean isSwipeRefresh) {
        if (isSwipeRefresh) {
            currentPage = 0;
        } else {
            currentPage++;
        }
    }

    void loadCurrentAppSharingContests(boolean isPageRefresh) {
        LogCat.d(HomePresenter.class.getSimpleName(), "TODO: replace current app sharing contests with Altazo.");
        HomeView view = view();
        if (view != null) {
            view.showErrorAppSharingContestUi(new Throwable("Altazo: App-Sharing Contest Not Implemented."));
        }
    }

    /**
     * Resolves the task a deep link points to and shows its selfie flow. With a parsable title the
     * task is searched in getTasksResponse. Otherwise, or when no local match has a non-zero
     * photo_verify flag, requestTaskType looks the id up in the achievement tiers. Without a
     * postBodyModel and without a positive id, the loading indicator is hidden and nothing else
     * happens.
     */
    public void getTaskTypeSelfie(GetTasksResponse getTasksResponse, WhiteLabelSettingResponse.LinktoData postBodyModel, long id) {
        HomeView view = view();
        if (view != null) {
            view.showLoadingLike();
        }

        // At least one of postBodyModel or a positive id is needed. Without both, the
        // like-loading indicator is hidden again and nothing is requested.
        if (view != null && (postBodyModel != null || id > 0)) {
            if (getTasksResponse != null && getTasksResponse.categories != null && getTasksResponse.categories.size() > 0) {

                if (postBodyModel != null && postBodyModel.title != null) {
                    // The title is read as group/category/task. For example "Daily/Mind/Walk"
                    // gives group "Daily", category "Mind" and task "Walk"; a title with fewer
                    // than two slashes throws on the missing index.
                    String[] likeTo = postBodyModel.title.split("/");
                    String group = likeTo[0];
                    String categoryTitle = likeTo[1];
                    String title = likeTo[2];
                    long taskId = postBodyModel.value;
                    int photoVerify = -1;
                    Log.e(">>>", title);
                    Category category = null;
                    if (group != null && categoryTitle != null && title != null) {
                        // A task matches only when its title and its id (taken from
                        // postBodyModel.value) both agree. When a category with the right group
                        // and title has no matching task, the outer loop stops there; after a
                        // match it keeps scanning later categories.
                        for (Category categoryL : getTasksResponse.categories) {
                            if (group.equals(categoryL.group) && categoryTitle.equals(categoryL.title)) {
                                if (categoryL.tasks != null && categoryL.tasks.size() > 0) {
                                    int i;
                                    for (i = 0; i < categoryL.tasks.size(); i++) {
                                        Category.Task task = categoryL.tasks.get(i);
                                        // The flag is copied from every task the loop examines, so
                                        // after a match it holds the matched task's value, and
                                        // with no match it holds the last task examined.
                                        photoVerify = task.photo_verify;
                                        if (task.title != null && task.title.equals(title) && taskId == task.id) {
                                            if (taskTypeResponse == null) {
                                                // The shared response is created once and then
                                                // overwritten by cloneFromTask, so postSelfie later
                                                // sees the matched task.
                                                taskTypeResponse = new TaskTypeResponse();
                                            }
                                            taskTypeResponse.cloneFromTask(task);
                                            category = categoryL;
                                            break;
                                        }
                                    }
                                    if (i == categoryL.tasks.size()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    Log.e(">>>", String.valueOf(photoVerify));
                    Log.e(">>>>", String.valueOf(id));

                    // A matched task with a non-zero flag takes the local path. A flag of 0, or
                    // no matching task, resolves the task through the achievement tiers by id
                    // instead.
                    if (category != null && photoVerify != 0) {
                        view.hideLoadingLike();

                        // The parent task stored in ActionTasksUpdateRepository is converted and
                        // shown together with the matched category and task.
                        view.showDataTaskTypeSelfie(AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask()), category, taskTypeResponse);
                        return;
                    } else {
                        requestTaskType(id);
                        return;
                    }
                }
            }
            // Reached when the task list is empty or null, or postBodyModel has no title; the
            // lookup then depends only on id.
            requestTaskType(id);
        } else if (view != null) {
            view.hideLoadingLike();
        }
    }

    /**
     * Finds the achievement tier whose id equals the given id in the Altazo achievement flat file,
     * converts it to a task and stores it in taskTypeResponse. Its linkto value then routes to an
     * external or internal URL, sharing, channels or groups; with no linkto the selfie flow opens.
     * Offline, only a connection toast is shown.
     */
    private void requestTaskType(long id) {
        HomeView view = view();
        if (view == null) {
            return;
        }

        view.showLoadingLike();
        if (CommonUtils.isNetworkOnline(view.getContext())) {
            AltazoManager.getInstance().getAchievementFlatFile((status, response, exception, rawData) -> {
                if (status.equals(AltazoApiCall.Status.Valid)) {
                    AchievementTierResponse tierResponse = null;
                    AchievementResponse achievementResponse = null;
                    // The search stops at the first tier with the id, scanning achievements in
                    // response order; the owning achievement supplies the title used for the task
                    // and the category.
                    for (AchievementResponse achievementL : response.getItems()) {
                        for (AchievementTierResponse tierResponseL : achievementL.getTiers()) {
                            if (tierResponseL.getAchievementTierId().equals(id)) {
                                tierResponse = tierResponseL;
                                achievementResponse = achievementL;
                                break;
                            }
                        }
                        if (tierResponse != null) {
                            break;
                        }
                    }

                    if (tierResponse != null) {
                        view.hideLoadingLike();
                        Category.Task categoryTask = AltazoProxy.achievementTierToCategoryTask(tierResponse, achievementResponse.getTitle());
                        taskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(categoryTask);

                        // Each linkto value is compared without regard to case. A value matching
                        // none of the five cases leaves the view with the loading indicator
                        // already hidden and no navigation.
                        if (taskTypeResponse.linkto != null) {
                            if ("external_url".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                                // With no headers the view opens the URL itself; with headers the
                                // Navigator opens it along with those headers.
                                if (taskTypeResponse.linkto_headers == null) {
                                    view.onExternalUrlClick(taskTypeResponse.linkto_url, null);
                                } else {
                                    Navigator.openWebExternalURL(view.getContext(), taskTypeResponse.linkto_url, taskTypeResponse.linkto_headers);
                                }

                                // After an external URL is opened, the task is reported as done by
                                // posting its hashkey for the current user; success only logs, and
                                // a failure shows the error.
                                SelfieRequest selfieRequest = new SelfieRequest();
                                selfieRequest.tasks = new ArrayList<>();
                                selfieRequest.tasks.add(taskTypeResponse.hashkey);
                                taskRepository.postTaskSelfie(getUserId(), selfieRequest)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(res -> Log.e("", "Update Data:::::::"), error -> {
                                            view.hideLoadingLike();
                                            view.showError(error);
                                        });
                            } else if (taskTypeResponse.linkto.value.equalsIgnoreCase("share_the_app")) {
                                view.onShareClick();
                            } else if ("internal_url".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                                view.onInternalUrlClick(taskTypeResponse.linkto_url);
                            } else if ("channels".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                                view.onChannelClick(taskTypeResponse.linkto.value);
                            } else if ("groups".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                                view.onGroupsClick(taskTypeResponse.linkto.value);
                            }
                        } else {
                            // A tier with no link leads straight to the selfie flow, using the
                            // achievement converted to a category.
                            view.showDataTaskTypeSelfie(AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask()), AltazoProxy.achievementShortToCategory(achievementResponse), taskTypeResponse);
                        }
                    } else {
                        view.hideLoadingLike();
                        view.showError(exception);
                    }
                } else {
                    view.hideLoadingLike();
                    view.showError(exception);
                }
            });
        } else {
            // No request is made without a network; the indicator is hidden and a short connection
            // error toast is shown.
            view.hideLoadingLike();
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the actions dashboard synchronously from data AltazoManager already holds, with an
     * empty CognifitResponse, so the loading indicator is shown and hidden within the same call.
     */
    void loadActionsDashboard() {
        HomeView view = view();
        if (view != null) {
            view.showLoadingLike();
            view.showCognifit(new CognifitResponse());
            view.showBrainEnhancingActionsUi(AltazoManager.getInstance().getTasksResponse());
            view.hideLoadingLike();
        }
    }

    /**
     * Fetches the widget on an io thread and shows it on the main thread; the view captured at
     * call time receives either the widget or the error.
     */
    void loadWidget() {
        HomeView view = view();

        subscriptions.add(serverAPI
                .getWidget()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(widgetResponse -> {
                    if (view != null) {
                        view.showWidget(widgetResponse);
                    }
                }, e -> {
                    if (view != null) {
                        view.showError(e);
                    }
                }));
    }

    /**
     * Collects the tasks whose hashkeys are in taskHash, converts each to a TaskTypeResponse and
     * opens the camera module with them under the stored parent task. A null or empty list returns
     * at once without touching the singleton.
     */
    void updateTasks(List<String> taskHash) {
        if (taskHash == null || taskHash.isEmpty()) {
            return;
        }
        HomeView view = view();

        AltazoManager.getInstance().getAchievementFlatFile((status, response, exception, rawData) -> {
            List<Category.Task> subTaskList = new ArrayList<>();
            List<String> taskLevelList = new ArrayList<>();
            List<String> rankTypeList = new ArrayList<>();
            ArrayList<TaskTypeResponse> subTaskIds = new ArrayList<>();
            Category responseCategory = null;
            Category category;
            // An invalid response returns here before the cleanup below, so the singleton keeps
            // its task lists and parent task.
            if (!AltazoApiCall.Status.Valid.equals(status)) {
                return;
            }
            // Results follow the order of taskHash; a hashkey present in several achievements adds
            // one entry for each. responseCategory ends up as the category of the last match, or
            // null when nothing matched.
            for (String hashkey : taskHash) {
                for (AchievementResponse achievementResponse : response.getItems()) {
                    category = AltazoProxy.achievementToCategory(achievementResponse, true);
                    for (Category.Task taskL : category.tasks) {
                        if (taskL.hashkey.equals(hashkey)) {
                            subTaskList.add(taskL);
                            TaskTypeResponse taskResponse = new TaskTypeResponse();
                            taskResponse.cloneFromTask(taskL);
                            subTaskIds.add(taskResponse);
                            rankTypeList.add(achievementResponse.getRankType());
                            responseCategory = category;
                        }
                    }
                }
            }
            // The parent task is read before the cleanup below sets it to null; reversing the two
            // would pass a converted null parent.
            TaskTypeResponse parentTask = AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask());
            if (view != null) {
                view.showCameraModule(parentTask, responseCategory, subTaskIds, 0);
            }
            // clean data
            ActionTasksUpdateRepository.getInstance().getTaskList().clear();
            ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
            ActionTasksUpdateRepository.getInstance().getClickedSubtasks().clear();
            ActionTasksUpdateRepository.getInstance().setParentTask(null);
        });
    }

    /**
     * Same matching as updateTasks, but the collected tasks are sent to
     * AltazoManager.createActivity to create a feed card instead of opening the camera. The result
     * is only logged, and the shared task state is cleared afterwards.
     */
    public void updateURLTasks(List<String> taskHash) {
        if (taskHash == null || taskHash.isEmpty()) {
            return;
        }
        HomeView view = view();

        AltazoManager.getInstance().getAchievementFlatFile((status, response, exception, rawData) -> {
            List<Category.Task> subTaskList = new ArrayList<>();
            List<String> taskLevelList = new ArrayList<>();
            List<String> rankTypeList = new ArrayList<>();
            List<TaskTypeResponse> subTaskIds = new ArrayList<>();
            Category responseCategory = null;
            Category category;
            if (!AltazoApiCall.Status.Valid.equals(status)) {
                return;
            }
            for (String hashkey : taskHash) {
                for (AchievementResponse achievementResponse : response.getItems()) {
                    category = AltazoProxy.achievementToCategory(achievementResponse, true);
                    for (Category.Task taskL : category.tasks) {
                        if (taskL.hashkey.equals(hashkey)) {
                            subTaskList.add(taskL);
                            TaskTypeResponse taskResponse = new TaskTypeResponse();
                            taskResponse.cloneFromTask(taskL);
                            subTaskIds.add(taskResponse);
                            rankTypeList.add(achievementResponse.getRankType());
                            responseCategory = category;
                        }
                    }
                }
            }
            TaskTypeResponse parentTask = AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask());
            if (view != null) {
                // The card is created only while a view was attached at call time, though the view
                // itself is not used; the parent task and the matched category come from the same
                // matching as updateTasks.
                AltazoManager.getInstance().createActivity(parentTask, responseCategory, subTaskIds, 0, null, null, new AltazoManager.IEventResults() {
                    @Override
                    public void onEventResultsReturned(boolean result) {
                        if (result) {
                            Log.d("HomePresenter", "Activity Card successfully created.");
                        } else {
                            Log.d("HomePresenter", "Activity Card not created.");
                        }
                    }
                });
            }
            // clean data
            ActionTasksUpdateRepository.getInstance().getTaskList().clear();
            ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
            ActionTasksUpdateRepository.getInstance().getClickedSubtasks().clear();
            ActionTasksUpdateRepository.getInstance().setParentTask(null);
        });
    }


    /**
     * Returns the stored user's id, or null when no user record exists.
     */
    private String getUserId() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        return userDBEntity == null ? null : userDBEntity.user_id;
    }

    /**
     * Fetches the next open lesson behind a blocking progress dialog. Success goes to
     * launchNextLesson. A 404 shows the learn dialog; other HTTP errors show nothing, while
     * non-HTTP errors show the learn dialog. The dialog is dismissed on every path.
     */
    public void getNextOpenLesson() {
        HomeView view = view();
        if (view != null) {
            showProgressDialog(view.getContext().getString(R.string.message_loading));
            subscriptions.add(serverAPI
                    .getNextOpenLesson()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::launchNextLesson, error -> {
                        if (error instanceof HttpException) {
                            if (((HttpException) error).code() == 404) {
                                view.showLearnDialogUi();
                            }
                        } else {
                            view.showLearnDialogUi();
                        }
                        dismissProgressDialog();
                    }));
        }

    }

    /**
     * Opens the lesson using the progress dialog's Context, which relies on showProgressDialog
     * having created the dialog first. A null response falls back to the learn dialog.
     */
    private void launchNextLesson(NextOpenLessonResponse nextOpenLessonResponse) {
        if (nextOpenLessonResponse != null) {
            Navigator.openTrainingPostDetail(progressDialog.getContext(), nextOpenLessonResponse.level.id, nextOpenLessonResponse.tier.id, nextOpenLessonResponse.tier.title, nextOpenLessonResponse.id);
        } else {
            HomeView view = view();
            if (view != null) {
                view.showLearnDialogUi();
            }
        }
        dismissProgressDialog();
    }

    /**
     * Dismisses any shown dialog, then reuses or lazily creates a single non-cancelable dialog
     * bound to the Context of the view at creation time. Without a view nothing is shown.
     */
    private void showProgressDialog(String message) {
        dismissProgressDialog();
        HomeView homeView = view();
        if (homeView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(homeView.getContext());
                progressDialog.setCancelable(false);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }
    }

    /**
     * Dismissal failures are caught and only printed, so the callers' cleanup paths continue.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one share analytics event per shared item: a count of 3 sends three events, and 0 or a
     * negative count sends none.
     */
    public void setSharedContent(int count) {
        for (int i = 0; i < count; i++) {
            AltazoManager.getInstance().sendAnalytics("Usage", "Shares", "Shared");
        }
    }

    /**
     * Shows loading, clears any previous item error and runs the home screen feature use case.
     * Items go to the view, and an error shows the item error state and hides loading. Both
     * callbacks use the view captured at the start.
     */
    void getItemsView() {
        HomeView view = view();
        if (view == null) {
            return;
        }
        view.showLoading();
        view.hideErrorLoadingItems();
        getHomeScreenFeature.execute(new DefaultSubscriber<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>>() {
            @Override
            public void onNext(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items) {
                super.onNext(items);
                view.showUIView(items);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                super.onError(e);
                view.showErrorLoadingItems();
                view.hideLoading();
            }

        });
    }

    /**
     * Starts PostSelfieService with the file path, but only when the view is itself a Context. The
     * task id comes from this presenter's taskTypeResponse, otherwise from the dashboard
     * fragment's static one; -1 means neither exists and no task extras are added.
     */
    public void postSelfie(File file) {
        if (view() instanceof Context) {
            Intent intent = new Intent((Context) view(), PostSelfieService.class);
            intent.setAction("upload_image");
            intent.putExtra("file_path", file.getAbsolutePath());
            long taskId = -1;
            if (taskTypeResponse == null) {
                if (ActionsDashboardFragment.taskTypeResponse == null) {
                    taskId = -1;
                } else {
                    taskId = ActionsDashboardFragment.taskTypeResponse.id;
                }
            } else {
                taskId = taskTypeResponse.id;
            }
            // Only a real task id adds extras, and the hashkey comes only from this presenter's
            // task; a dashboard-only task sends its id without a hashkey.
            if (taskId != -1) {
                intent.putExtra("task_type_id", taskId);
                if (taskTypeResponse != null) {
                    intent.putExtra("task_hashkey_id", taskTypeResponse.hashkey);
                }
            }
            ((Context) view()).startService(intent);
        }
    }


    /**
     * Reads the home screen feature items and looks for the challenges item. The first item that
     * yields an id other than -1 stops the loop, and that tournament is fetched for the MINE
     * ownership without any Altazo UI.
     */
    void getChallengeContest() {
        HomeView view = view();
        if (view == null) {
            return;
        }
        if (wlRepository == null) {
            wlRepository = new WhiteLabelDataRepository(view.getContext());
        }

        wlRepository.getHomeScreenFeature().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    long randomChallengeId = -1;
                    for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : items) {
                        // Only the challenges item can change the id, so the check below passes
                        // only once it has returned an id; other items leave -1 and the loop
                        // continues.
                        if ("home_screen_feature_challenges".equals(item.key)) {
                            randomChallengeId = item.getRandomChallengeId(view.getContext());
                        }
                        if (randomChallengeId != -1) {
                            AltazoApiHelper.set(view.getContext())
                                    .displayUi(false)
                                    .displayErrorUi(false)
                                    .accountId(UserDBEntity.loggedInId())
                                    .tournamentApi()
                                    .performGetTournament(randomChallengeId, null, Ownership.MINE, (status, response, exception, rawData) -> {
                                        if (status == AltazoApiCall.Status.Valid) {
                                                view.showChallengeContents(response);
                                        } else if (status != AltazoApiCall.Status.Invalid) {
                                            if (exception != null) {
                                                exception.printStackTrace();
                                            }
                                            getChallengeContest();
                                        }
                                    });
                            break;
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Like getChallengeContest, but for the voting contest: every item is scanned, so when several
     * items carry the voting key, the id from the last one is used before fetching the tournament.
     */
    void getVotingContest() {
        HomeView view = view();
        if (view == null) {
            return;
        }
        if (wlRepository == null) {
            wlRepository = new WhiteLabelDataRepository(view.getContext());
        }

        wlRepository.getHomeScreenFeature().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    long randomTournamentId = -1;
                    for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : items) {
                        if ("home_screen_feature_voting_contest".equals(item.key)) {
                            randomTournamentId = item.getRandomTournamentId(view.getContext());
                        }
                    }
                    if (randomTournamentId != -1) {
                        AltazoApiHelper.set(view.getContext())
                                .displayUi(false)
                                .displayErrorUi(false)
                                .accountId(UserDBEntity.loggedInId())
                                .tournamentApi()
                                .performGetTournament(randomTournamentId, null, Ownership.MINE, (status, response, exception, rawData) -> {
                                    if (status == AltazoApiCall.Status.Valid) {
                                        view.showSelfieContents(response);
                                    } else if (status != AltazoApiCall.Status.Invalid) {
                                        if (exception != null) {
                                            exception.printStackTrace();
                                        }
                                        getVotingContest();
                                    }
                                });
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Votes for a photo with an optimistic update. The contest's canVote flag blocks overlapping
     * votes until the server answers. Local vote counts update on an io thread, child views
     * refresh on the main thread, then the server call runs. On a server error the photo's count
     * and voted flag are rolled back and the update pass runs again.
     */
    public void vote(String contestId, SelfieContestPhoto photo) {
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(contestId);
        if (!selfie.canVote) {
            return;
        }
        // The flag is cleared before any work and set back only in the server success or rollback
        // callbacks, so a second tap during the request returns at the check above.
        selfie.canVote = false;
        Observable<Boolean> observable = Observable.create(subscriber -> {
            Log.e("Thread", Thread.currentThread().getName());
            selfie.updateVotes(photo, true, null);
            subscriber.onNext(true);
        });

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(v -> {
            HomeView view = view();
            if (view != null) {
                selfie.updateChildVotes(photo, true
                        , null);
            }
            // Each subscription to the observable runs its create block again, so the rollback
            // path repeats updateVotes on the reverted photo before refreshing children.
            contestsRepository.voteSelfiePhoto(contestId, photo.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> selfie.canVote = true, error -> {
                // Example: a photo shown with 5 votes after voting goes back to 4 with voted false
                // when the server call fails.
                photo.votes--;
                photo.voted = false;
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(objectDeep -> {
                    if (view != null) {
                        selfie.updateChildVotes(photo, true
                                , null);
                    }
                    selfie.canVote = true;
                }, Throwable::printStackTrace);
            });
        });
    }

    /**
     * Mirror of vote for removing a vote: same canVote gate and optimistic update, but the server
     * unvote runs, and a failure restores one vote and sets voted back to true before the update
     * pass is repeated.
     */
    public void unVote(String contestId, SelfieContestPhoto photo) {
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(contestId);
        if (!selfie.canVote) {
            return;
        }
        selfie.canVote = false;
        Observable<Boolean> observable = Observable.create(subscriber -> {
            selfie.updateVotes(photo, true, null);
            subscriber.onNext(true);
        });

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(v -> {
            HomeView view = view();
            if (view != null) {
                selfie.updateChildVotes(photo, true
                        , null);
            }
            contestsRepository.unvoteSelfiePhoto(contestId, photo.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> selfie.canVote = true, error -> {
                // Example: after an optimistic unvote left 4 votes, a server error brings the
                // photo back to 5 and voted true.
                photo.votes++;
                photo.voted = true;
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(oj -> {
                    if (view != null) {
                        selfie.updateChildVotes(photo, true
                                , null);
                    }
                    selfie.canVote = true;
                }, Throwable::printStackTrace);
            });
        });
    }

    /**
     * Fetches the channel album and the post album in one id search and opens the channel post
     * only when the post and its channel are both published and visible; otherwise the unpublished
     * notice is shown.
     */
    void checkChannelsPublished(String channelId, String channelTitle, String postId) {
        HomeView view = view();
        if (view == null) {
            return;
        }

        List<Long> albumIds = new ArrayList<>();
        // Both ids must be numeric strings; parseLong throws NumberFormatException otherwise,
        // before any request is made.
        albumIds.add(Long.parseLong(channelId));
        albumIds.add(Long.parseLong(postId));
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(
                        null,
                        null,
                        albumIds,
                        null,
                        Collections.singletonList(Ownership.ALL),
                        null,
                        null,
                        null,
                        AlbumApiMap.ALBUM_ID,
                        null,
                        0,
                        albumIds.size(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        SearchIndexMode.RDS,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        (status, response, exception, rawData) -> {
                            if (status == AltazoApiCall.Status.Valid) {
                                ChannelDetail channelDetail = null;
                                Post2 channelPost = null;
                                for (AlbumFullResponse album : response.getItems()) {
                                    // Each returned album is matched to the channel or the post by
                                    // id; albums matching neither are ignored, and a missing one
                                    // leaves its value null when the detail is built.
                                    if (album.getAlbumId().equals(Long.parseLong(channelId))) {
                                        channelDetail = AltazoProxy.toChannelDetail(album, null, false);
                                    } else if (album.getAlbumId().equals(Long.parseLong(postId))) {
                                        channelPost = AltazoProxy.toChannelPost(album, channelId, false);
                                    }
                                }
                                PostDetail postDetail = AltazoProxy.toChannelPostDetail(channelDetail, channelPost, null);
                                // All four flags must be true: the post's published and visible
                                // flags and the same two on its channel.
                                if (postDetail.is_published
                                        && postDetail.visibility_show
                                        && postDetail.channel.is_published
                                        && postDetail.channel.visibility_show) {

                                    view.goToChannels(channelId, channelTitle, postId);
                                } else {
                                    view.showUnPublished();
                                }
                            } else {
                                // A failure whose message contains "404" is treated as unpublished
                                // content; any other failure shows a generic error toast.
                                if (exception != null
                                        && exception.getMessage() != null
                                        && exception.getMessage().contains("404")) {

                                    view.showUnPublished();
                                } else {
                                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
    }

    /**
     * Like checkChannelsPublished but for a training post: the tier and post albums are fetched
     * together. Navigation happens only when the post is published, visible and unlocked and its
     * tier is published and visible; otherwise the locked-post notice is shown.
     */
    void checkTrainingPublished(String levelId, String tierId, String tierTitle, String postId) {
        HomeView view = view();
        if (view == null) {
            return;
        }
        List<Long> albumIds = new ArrayList<>();
        albumIds.add(Long.parseLong(tierId));
        albumIds.add(Long.parseLong(postId));

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null, null,
                        albumIds,
                        null,
                        Collections.singletonList(Ownership.ALL),
                        null, null, null, AlbumApiMap.ALBUM_ID, null, 0, albumIds.size(), null, null, null, null, null, null, null, null, null, SearchIndexMode.RDS, false, null, null, null, null, null, null, null, null, null, null, (status, response, exception, rawData) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        TrainingResponse.Tier tier = null;
                        TierPost.Post post = null;
                        AlbumFullResponse albumFullResponse = null;
                        for (AlbumFullResponse album : response.getItems()) {
                            if (album.getAlbumId().equals(Long.parseLong(tierId))) {
                                tier = AltazoProxy.toTrainingTier(levelId, album);
                            } else if (album.getAlbumId().equals(Long.parseLong(postId))) {
                                post = AltazoProxy.toTrainingTierPost(album);
                                albumFullResponse = album;
                            }
                        }
                        // The level is built locally with published and visible set to true, so
                        // its two checks below always pass and only the tier and post decide.
                        TrainingResponse.Level level = new TrainingResponse.Level();
                        level.id = levelId;
                        level.is_published = true;
                        level.visibility_show = true;
                        TraningPostDetail postDetail = AltazoProxy.toTrainingTierPostDetail(level, tier, post, albumFullResponse, null);
                        if (postDetail.is_published
                                && postDetail.visibility_show && !postDetail.locked
                                && postDetail.level.is_published
                                && postDetail.level.visibility_show
                                && postDetail.tier.is_published
                                && postDetail.tier.visibility_show
                        ) {
                            view.goToTrainning(levelId, tierId, tierTitle, postId);
                        } else {
                            view.lockedPost();
                        }
                    } else {
                        // On failure a generic error toast is shown instead of the locked notice.
                        if (view != null) {
                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Flags the feed post as content to report by creating a flag on the ALBUM class with the
     * post's numeric id. Success tells the view which item was flagged; any other status shows a
     * report error toast.
     */
    public void reportActivity(ActivityItem activityItem) {
        HomeView view = view();
        if (view == null) {
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .flagApi()
                .performCreateFlag(
                        ClassNameApiMap.ALBUM,
                        Long.parseLong(activityItem.activityId),
                        null,
                        new IOnFinished<AltazoResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception, Object... rawData) {
                                switch (status) {
                                    case Valid:
                                        view.showFlagContentSuccess(activityItem);
                                        break;

                                    default:
                                        Toast.makeText(view.getContext(),
                                                view.getContext().getString(R.string.message_error_report_activity),
                                                Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        });
    }

    /**
     * Saves the won badge id through a fresh repository and use case built on each call; the empty
     * subscriber means the result and errors are not passed to the view.
     */
    void saveWinBadge(WinBadge winBadge) {
        HomeView view = view();
        if (view == null) {
            return;
        }

        BadgeDataStoreFactory factory = new BadgeDataStoreFactory(view.getContext());
        BadgesDataRepository badgesDataRepository = new BadgesDataRepository(factory);
        SaveBadgeId saveBadgeId = new SaveBadgeId(winBadge, badgesDataRepository, new JobExecutor(), new UIThread());
        saveBadgeId.execute(new DefaultSubscriber<Boolean>() {

        });
    }

    /**
     * Deletes a feed activity through a newly built use case over the REST API; as with
     * saveWinBadge, the outcome does not reach the view.
     */
    public void deleteActivity(String feedBackId, String activityId) {
        UserSecurityDataRepository userSecurityDataRepository = new UserSecurityDataRepository(serverAPI);
        DeleteActivity deleteActivity = new DeleteActivity(activityId, feedBackId, userSecurityDataRepository, new JobExecutor(), new UIThread());
        deleteActivity.execute(new DefaultSubscriber<Boolean>() {

        });
    }

    public HomeActivityWallTabs getHomeActivitySelectedTab() {
        return homeActivitySelectedTab;
    }

    public void setHomeActivitySelectedTab(HomeActivityWallTabs value) {
        homeActivitySelectedTab = value;
    }

    /**
     * Feed tabs shown on the home activity wall; getFiltersForSearchByTab turns each into the
     * ownership filter passed to loadActivities.
     */
    public enum HomeActivityWallTabs {
        ALL,
        FRIENDS,
        FOLLOWING,
        FOLLOWERS,
        TRENDING,
        MY_POSTS;

        /**
         * Maps a tab to a single-element ownership list: FRIENDS to SHARED, TRENDING to FEATURED,
         * MY_POSTS to MINE, and the others to their matching names. Arrays.asList returns a
         * fixed-size list, which loadActivities never grows because these lists are never empty.
         */
        public static List<Ownership> getFiltersForSearchByTab(HomeActivityWallTabs tab) {
            //ALL is indicated by passing null, so for getting the correct filters, ALL will be the default value.
            if (tab == null) {
                tab = ALL;
            }

            switch (tab) {
                case ALL:
                    return Arrays.asList(Ownership.ALL);

                case FRIENDS:
                    return Arrays.asList(Ownership.SHARED);

                case FOLLOWING:
                    return Arrays.asList(Ownership.FOLLOWING);

                case FOLLOWERS:
                    return Arrays.asList(Ownership.FOLLOWER);

                case MY_POSTS:
                    return Arrays.asList(Ownership.MINE);

                case TRENDING:
                    return Arrays.asList(Ownership.FEATURED);

                // Every current constant has its own case, so no existing tab reaches this branch.
                default:
                    throw new IllegalArgumentException(String.format("The value for parameter 'tab' (%s) is not currently supported.", tab));
            }
        }
    }
}
