/*
 * Declares the contract between the home screen and the code that drives it: show, hide and error
 * methods for the activity feed, contests, leaderboard, widget and brain-training flows. It
 * extends the dashboard, adapter, refresh, load-more, voting, dialog, reload, white-label and
 * recognition-wall listeners. As a result, one implementing screen receives both the driver's
 * updates and its widgets' callbacks.
 */
package com.belredex.allysian.ui.home;

import android.content.DialogInterface;
import android.util.Pair;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.data.api.models.CognifitResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardLayout;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;
import com.altazo.sdk.responses.WrappedTournamentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * getSelectedFilters and loadAvatar, inherited from HomeAdapter.Listener, return or fill data, so
 * an implementation must answer queries as well as handle events.
 */
public interface HomeView extends MvpView, ActionsDashboardLayout.Listener,
        HomeAdapter.Listener, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, VotingAdapter.VotingListener
        , DialogInterface.OnClickListener, ListenerReload, ListenerUpdateWL, RecognitionWallLayout.RecognitionWallListener {

    void goToChannels(String channelName, String urlLink, String title);

    void goToTrainning(String channelName, String urlLink, String title, String desc);

    void showUnPublished();

    void lockedPost();

    /**
     * value has the same Pair<Boolean, Boolean> type that HomeAdapter.setStackedEnabled takes.
     */
    void showActivitiesUi(List<ActivityItem> items, boolean refresh, Pair<Boolean, Boolean> value);

    void showLoadingActivitiesUi();

    void showErrorActivitiesUi(Throwable throwable);

    void showSelfieContents(WrappedTournamentResponse activityModuleResponse);

    void showChallengeContents(WrappedTournamentResponse activityModuleResponse);

    void showAppSharingContestUI(boolean heightlyShared);

    void showLoadingAppSharingContestUi();

    void showErrorAppSharingContestUi(Throwable throwable);

    void showBrainEnhancingDialogUi(String trainingId);

    /**
     * Returns the same Pair type as the value argument of showActivitiesUi.
     */
    Pair<Boolean, Boolean> isStackedEnabled();

    /**
     * Receives the ordered feature entries whose keys HomeAdapter turns into header rows.
     */
    void showUIView(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items);

    void showTopUserUi(List<UserEntity> users);

    void showLoadingTopUsersUi();

    void hideActivitiesUi(boolean loadLoadmore);

    void showErrorTopUsersUi(Throwable throwable);

    void openActivity(ActivityItem data);

    void showBrainEnhancingActionsUi(GetTasksResponse getTasksResponse);

    void showCognifit(CognifitResponse data);

    void showLearnDialogUi();

    void showBrainEnhancingActionsIdUi(Category category, String taskList);

    void showCameraModule(TaskTypeResponse taskType, Category category, ArrayList<TaskTypeResponse> allTasks, int selectedCategoryPos);

    void showDataTaskTypeSelfie(TaskTypeResponse taskType, Category category, TaskTypeResponse taskTypeSelfies);

    void hideLoadingUI();

    void showFlagContentSuccess(ActivityItem data);

    void showError(Throwable throwable);

    void showLoading();

    void hideLoading();

    void hideErrorLoadingItems();

    void showErrorLoadingItems();

    void showLoadingLike();

    void hideLoadingLike();

    void showWidget(WidgetResponse widgetResponse);

    /**
     * Redeclares the HomeAdapter.Listener method, so card callbacks and the driver reach one
     * implementation.
     */
    @Override
    void showLoadingCommentUi(ActivityItem selectedActivity);

    void showNotificationUnseen(int notificationUnseen);

    void showNewActivity(ActivityItem activityItem);
}
