/*
 * Shows one category's actions as a frameless dialog over a blurred copy of the host screen, lists
 * that category's tasks in a grid, and on Apply, close or back updates shared task state and
 * routes the selected task to its destination. newInstance stores the category and dashboard id in
 * the arguments, and onCreateView reads them back, builds a HomePresenter and an
 * ActionsDashboardPresenter, and fills the grid. A socket listener asks the actions presenter to
 * refresh, and renderActionDashboard rebuilds the grid from the categories it receives. The
 * adapter's static taskSelected, the singleton ActionTasksUpdateRepository and the host activity
 * set through setHomeActivity or setGroupsActivity are the shared state that the routing paths
 * read or clear. Most HomeView callbacks have empty bodies.
 */
package com.belredex.allysian.ui.home.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CognifitResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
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
import com.belredex.allysian.domain.interactor.home.GetHomeScreenFeature;
import com.belredex.allysian.event_bus.rxbus.RxBus;
import com.belredex.allysian.event_bus.rxbus.events.ActionChanged;
import com.belredex.allysian.event_bus.socket.listener.UpdateWLListener;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.home.HomePresenter;
import com.belredex.allysian.ui.home.HomeView;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ShareUtils;
import com.altazo.common.help.TextHelp;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.WrappedTournamentResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import timber.log.Timber;

/**
 * Serves as both the HomeView bound to a HomePresenter and the ActionsDashboardView given to
 * ActionsDashboardPresenter, so it receives callbacks from both presenters.
 */
public class ActionsDashboardFragment extends DialogFragment implements HomeView,
    ActionsDashboardView {

  /**
   * Bundle keys under which newInstance stores the category and dashboard id; onCreateView reads
   * both back.
   */
  private static final String CATEGORY_OBJ_ARG = "CATEGORY_OBJ_ARG";
  private static final String ARG_DASHBOARD_ID = "ARG_DASHBOARD_ID";
  /**
   * Request code passed when the set-interests link opens the interests editor.
   */
  private final int HOME_ACTIVITY_OPEN_USER_EDIT_INTERESTS = 2;
  @BindView(R.id.txtTitleDialog)
  TextView txtTitleDialog;
  @BindView(R.id.btApply)
  Button btApply;
  @BindView(R.id.recyclerDashboard)
  RecyclerView rvActions;
  @BindView(R.id.lnDashboard)
  LinearLayout lnDashboard;
  public static final String TAG_NAME = "ActionsFragment";
  private Unbinder unbinder;
  private BlurringView mBlurringView;
  /**
   * Receives task-list updates and dismissals. It is first set in onAttach from the host activity
   * and can be replaced through setListener.
   */
  private onDashBoardListener listener;
  private ActionDashboardAdapter actionDashboardAdapter;
  private ActionsDashboardPresenter actionsDashboardPresenter;
  /**
   * Only one host is expected to be set by the creator. Routing calls check homeActivity first and
   * fall back to profileGroupsActivity, so home wins if both are set.
   */
  private HomeActivity homeActivity;
  private ProfileGroupsActivity profileGroupsActivity;
  private Category currentCategory;
  /**
   * Filled from the selected task by onClickApply or nextActionList. Each is overwritten only when
   * the new task's value is non-null, so a value from an earlier selection remains otherwise.
   */
  private String linkTo;
  private String urlTo;
  private Category.Task task;
  private Category.LinktoData linkToData;
  /**
   * Created on the first showLoadingLike call and reused after that.
   */
  private Dialog dialogLike;
  /**
   * Collects hash keys from the adapter's onUpdateTasks callback. The same list instance is passed
   * to every setupRecyclerViewDashboard call, so it keeps growing across grid rebuilds.
   */
  private List<String> hashKeyList = new ArrayList<>();

  private HomePresenter homePresenter;
  /**
   * Kept so that onDestroy can end the RxBus subscription opened in onCreate.
   */
  private Subscription actionChangedSubscription;

  /**
   * Category goes in through putSerializable, so it must be Serializable. The dashboard id later
   * picks the title in setupBackgroundColor.
   */
  public static ActionsDashboardFragment newInstance(Category category, String dashboardId) {
    Bundle args = new Bundle();
    args.putSerializable(CATEGORY_OBJ_ARG, category);
    args.putString(ARG_DASHBOARD_ID, dashboardId);
    ActionsDashboardFragment fragment = new ActionsDashboardFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The host activity must implement onDashBoardListener; otherwise this cast throws
    // ClassCastException during attach.
    listener = (onDashBoardListener) activity;
    Timber.e(">>>>>>>>>> onAttach");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // STYLE_NO_FRAME removes the dialog's default frame, so the layout's own panel and the blurred
    // background fill the window.
    setStyle(STYLE_NO_FRAME, R.style.AppDialog_Panel);
    Timber.e(">>>>>>>>>> onCreate");
    // Any ActionChanged event on the bus, such as the one onBackClick sends, redraws the current
    // grid. Other event types are ignored. The null check covers events that arrive before the
    // first grid is built.
    actionChangedSubscription = RxBus.getInstance().toObservable().subscribe(o -> {
      if (o instanceof ActionChanged) {
        if (actionDashboardAdapter != null) {
          actionDashboardAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Timber.e(">>>>>>>>>> onCreateView");
    // A new set of repositories over the shared ServerAPI is built each time a view is created.
    // They exist only to construct the HomePresenter that the link routing uses for selfie and
    // lesson lookups.
    ServerAPI serverAPI = Dependencies.getServerAPI();
    WidgetDataRepository widgetRepository = new WidgetDataRepository(serverAPI);
    TaskDataRepository taskRepository = new TaskDataRepository(serverAPI);
    ContestsDataRepository contestsRepository = new ContestsDataRepository(serverAPI);
    ChallengesDataRepository challengesRepository = new ChallengesDataRepository(serverAPI);
    UserActivitiesDataRepository activitiesRepository = new UserActivitiesDataRepository(
        serverAPI);
    SharingContestsDataRepository sharingContestsRepository = new SharingContestsDataRepository(
        serverAPI);
    TrainingDataRepository trainingRepository = new TrainingDataRepository(serverAPI);
    ChannelDataRepository channelRepository = new ChannelDataRepository(serverAPI);
    WhiteLabelDataRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
    GetHomeScreenFeature getHomeScreenFeature = new GetHomeScreenFeature(whiteLabelRepository,
        new JobExecutor(), new UIThread());
    homePresenter = new HomePresenter(widgetRepository, taskRepository, contestsRepository,
        challengesRepository, activitiesRepository, trainingRepository, channelRepository,
        sharingContestsRepository, getHomeScreenFeature, new ViralityStatsRepository(serverAPI));
    homePresenter.bindView(this);

    // Resets the static selfie task-type value, which all instances share, each time a view is
    // created.
    taskTypeResponse = null;
    View v = inflater.inflate(R.layout.view_my_brain_enhancing_actions, container, false);
    unbinder = ButterKnife.bind(this, v);
    // Stays null when there are no arguments. It is only read when currentCategory is non-null.
    String dashboardId = null;
    if (getArguments() != null) {
      currentCategory = (Category) getArguments().getSerializable(CATEGORY_OBJ_ARG);
      dashboardId = getArguments().getString(ARG_DASHBOARD_ID);
    }
    // The analytics label is the category title in caps case, or null when no category was passed.
    AltazoManager.getInstance().sendAnalytics(
        "Usage",
        "Actions",
        currentCategory != null ? TextHelp.toCapsCase(currentCategory.title, false) : null,
        "Loaded");

    mBlurringView = v.findViewById(R.id.blurring_view);

    // Set the view to blur
    View parentView = getActivity().getParent() == null ? getActivity().findViewById(R.id.mainContainer) : getActivity().getParent().findViewById(R.id.mainContainer);
    // parentView is taken from the parent activity when this activity is embedded in one, so the
    // blur covers the outer screen's mainContainer.
    mBlurringView.setBlurredView(parentView);

    // Forces a redraw so the blur is drawn from the view just assigned.
    mBlurringView.invalidate();
    UserDBEntity.get();
    // Keyed by the stored user's id, so UserDBEntity.get() must return a user at this point.
    GetAllActions allActions = new GetAllActions(UserDBEntity.get().user_id, taskRepository,
        new JobExecutor(), new UIThread());
    // Created only after the views are bound, because the socket listener below calls its
    // updateTask.
    actionsDashboardPresenter = new ActionsDashboardPresenter(this, allActions);

    // Without a category, neither the title, the colours nor the grid are set up, and the list
    // stays empty.
    if (currentCategory != null) {
      setupBackgroundColor(dashboardId, currentCategory);
      if (currentCategory.tasks != null) {
        setupRecyclerViewDashboard(currentCategory.tasks, hashKeyList,
            currentCategory.count_circle_color);
      }

    }

    // Each view creation connects the socket with a new listener. Every white-label update then
    // asks the actions presenter to refresh the tasks.
    Dependencies.getSocketManager().connect(new UpdateWLListener() {
      @Override
      public void onUpdate() {
        actionsDashboardPresenter.updateTask();
      }
    });

    return v;
  }

  @Override
  public void renderActionDashboard(List<Category> categories) {
    // Only a category whose id matches the one shown rebuilds the grid. If several match, each
    // rebuilds it in turn and the last one wins. currentCategory must be non-null here.
    for (Category category : categories) {
      if (category.id == currentCategory.id) {
        setupRecyclerViewDashboard(category.tasks, hashKeyList, category.count_circle_color);
      }
    }
  }

  /**
   * Sets the default overlay colour first. The category's own colours replace it below only when
   * they are present.
   */
  private void setupBackgroundColor(String dashboardId, Category category) {
    //set background overlay color
    mBlurringView.setOverlayColor(getResources().getColor(R.color.home_dashboard_daily_background_color));
    // dashboardId must be non-null, because a switch on a null String throws NullPointerException.
    // Daily, weekly and monthly share one format string filled with the period word. For example,
    // MY_WEEKLY_BUSINESS formats dashboard_dialog_title_business with home_txt_weekly. Any unknown
    // id is shown as the title exactly as given.
    switch (dashboardId) {
      case "MY_DAILY_BUSINESS":
        txtTitleDialog.setText(
            getString(R.string.dashboard_dialog_title_business, getString(R.string.home_txt_daily)));
        break;
      case "MY_WEEKLY_BUSINESS":
        txtTitleDialog.setText(
            getString(R.string.dashboard_dialog_title_business, getString(R.string.home_txt_weekly)));
        break;
      case "MY_MONTHLY_BUSINESS":
        txtTitleDialog.setText(
            getString(R.string.dashboard_dialog_title_business, getString(R.string.home_txt_monthly)));
        break;
      case "MY_BRAIN_ENHANCING":
        txtTitleDialog.setText(R.string.dashboard_dialog_title_brain_enhancing);
        break;
      default:
        txtTitleDialog.setText(dashboardId);
        break;
    }

    // The override applies when overlay_bg_color is non-empty, and it uses the
    // overlay_bg_color_with_alpha string. That string must then be a colour that Color.parseColor
    // accepts, or it throws IllegalArgumentException.
    if (!TextUtils.isEmpty(category.overlay_bg_color)) {
      mBlurringView.setOverlayColor(Color.parseColor(category.overlay_bg_color_with_alpha));
    }

    // Same rule for the button: an empty value keeps the layout's own background.
    if (!TextUtils.isEmpty(category.overlay_button_color)) {
      btApply.setBackgroundColor(Color.parseColor(category.overlay_button_color));
    }
  }

  /**
   * Each call builds a fresh adapter and sets a new layout manager on the RecyclerView, replacing
   * whatever grid was shown before.
   */
  private void setupRecyclerViewDashboard(List<Category.Task> tasks, List<String> hashKeyList, String count_circle_color) {
    List<Category.Task> listFilterTasks = new ArrayList<>();
    for (Category.Task task1 : tasks) {
      // Keeps tasks whose period equals the value of DateUtils.isPM() or the literal "any". Every
      // task needs a non-null period, because equals is called on it.
      if (task1.period.equals(DateUtils.isPM()) || task1.period.equals("any")) {
        listFilterTasks.add(task1);
      }
    }
    actionDashboardAdapter = new ActionDashboardAdapter(getActivity().getLayoutInflater());
    actionDashboardAdapter.setActionsDashboardFragment(this);
    // Picks the adapter's host role by whether setHomeActivity was called, but passes
    // getActivity() in both branches.
    if (homeActivity != null) {
      actionDashboardAdapter.setHomeActivity(getActivity());
    } else {
      actionDashboardAdapter.setGroupActivity(getActivity());
    }

    // More than five visible tasks switch the grid to two columns. For example, 6 tasks give
    // spanCount 2, while 5 give 1.
    int spanCount = listFilterTasks.size() > 5 ? 2 : 1;

    rvActions.setLayoutManager(
        new GridLayoutManager(rvActions.getContext(), spanCount));
    actionDashboardAdapter.setDataSource(listFilterTasks);
    actionDashboardAdapter.setCircleColor(count_circle_color);
    rvActions.setAdapter(actionDashboardAdapter);
    // Hash keys the adapter reports are appended to the shared hashKeyList without any check for
    // duplicates.
    actionDashboardAdapter.setDashBoardListener(new ActionDashboardAdapter.onDashBoardListener() {
      @Override
      public void onUpdateTasks(String hashkey) {
        hashKeyList.add(hashkey);
      }
    });
  }

  @Override
  public void showLimitError(String title) {
    // Builds the message from a fixed English template. For example, the title "Steps" produces
    // "You’ve reached your limit for tracking Steps".
    DialogFactory.getSimpleDialog(getContext(), getString(R.string.errors_unexpected),
        String.format("You’ve reached your limit for tracking %s", title)).show();
  }

  @Override
  public void onResume() {
    super.onResume();
    Timber.e(">>>>>>>>>> onResume");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Timber.e(">>>>>>>>>> onDestroy");
    // Ends the bus subscription, so later ActionChanged events no longer touch this fragment's
    // adapter.
    actionChangedSubscription.unsubscribe();
    // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss can throw
    // once the activity's state has been saved.
    dismissAllowingStateLoss();
  }

  /**
   * Removes every dashboard dialog, then sets the repository's summary count to -1.
   */
  private void closeActionsDialogs() {
    closeAllActionsDialogs();
    ActionTasksUpdateRepository.getInstance().setSummaryCount(-1);
  }

  private void closeAllActionsDialogs() {
    // Removes every ActionsDashboardFragment in the activity's manager, this one included, each in
    // its own transaction. commit is asynchronous, so the removals take effect on a later
    // main-thread pass.
    List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
    for (Fragment f : fragmentList) {
      if (f instanceof ActionsDashboardFragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
            .remove(f)
            .commit();
      }
    }
  }

  @OnClick(R.id.btApply)
  public void onClickApply() {
    // Closes all dashboards first. Then it empties the adapter's task-count map and hands that
    // empty map to the host before any routing.
    closeActionsDialogs();
    AltazoManager.getInstance().sendAnalytics(
        "Usage",
        "Actions",
        currentCategory != null ? TextHelp.toCapsCase(currentCategory.title, false) + "_Apply" : "Apply",
        "Clicked");
    actionDashboardAdapter.getMapsTaskCount().clear();
    if (homeActivity != null) {
      homeActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
    } else if (profileGroupsActivity != null) {
      profileGroupsActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
    }
    // taskSelected is a static field of the adapter, so the selection made in any dashboard drives
    // this routing. With no selection, Apply only closes the dialogs and clears the counts.
    if (ActionDashboardAdapter.taskSelected != null) {
      // The listener gets the repository's full task list before any navigation starts.
      listener.onUpdateTasks(ActionTasksUpdateRepository.getInstance().getTaskList());
      task = ActionDashboardAdapter.taskSelected;
      // Only tasks flagged isOpenLinkto navigate anywhere.
      if (task.isOpenLinkto) {
        if (task.linkto != null) {
          linkTo = task.linkto.value;
        }

        if (task.linkto_data != null) {
          linkToData = task.linkto_data;
        }

        if (task.linkto_url != null) {
          urlTo = task.linkto_url;
        }

        // A link kind takes priority over photo verification. Without one, photo_verify 0 stops
        // here, and any other value requests the selfie task type using the task id.
        if (linkTo != null) {
          kindLinkTo(linkTo, urlTo, task.hashkey, task.linkto_headers);
        } else {
          if (task.photo_verify == 0) {
            return;
          } else {
            homePresenter.getTaskTypeSelfie(null, null, task.id);
          }
        }
      }
    }
  }

  @Override
  public void onStop() {
    // Resets the adapter's static tag state only when a tag hash key is set, so a later dashboard
    // does not inherit this one's tag click.
    if (!TextUtils.isEmpty(ActionDashboardAdapter.hashKeyTag)) {
      ActionDashboardAdapter.hashKeyTag = "";
      ActionDashboardAdapter.onClickTag = false;
    }
    super.onStop();
  }

  /**
   * Routes the selected task the same way onClickApply does, but it does not close dialogs, clear
   * counts or notify the listener.
   */
  public void nextActionList() {
    if (ActionDashboardAdapter.taskSelected != null) {
      task = ActionDashboardAdapter.taskSelected;
      if (task.isOpenLinkto) {
        if (task.linkto != null) {
          linkTo = task.linkto.value;
        }

        if (task.linkto_data != null) {
          linkToData = task.linkto_data;
        }

        if (task.linkto_url != null) {
          urlTo = task.linkto_url;
        }

        if (linkTo != null) {
          kindLinkTo(linkTo, urlTo, task.hashkey, task.linkto_headers);
        } else {
          if (task.photo_verify == 0) {
            return;
          } else {
            homePresenter.getTaskTypeSelfie(null, null, task.id);
          }
        }
      }
    }
  }

  @OnClick(R.id.imgActionsClose)
  public void onClickClose() {
    AltazoManager.getInstance().sendAnalytics(
        "Usage",
        "Actions",
        currentCategory != null ? TextHelp.toCapsCase(currentCategory.title, false) + "_Cancel" : "Cancel",
        "Clicked");
    ActionTasksUpdateRepository.getInstance().getTaskList().clear();
    ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
    ActionTasksUpdateRepository.getInstance().getClickedSubtasks().clear();
    ActionTasksUpdateRepository.getInstance().setParentTask(null);
    actionDashboardAdapter.getMapsTaskCount().clear();
    if (homeActivity != null) {
      homeActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
    } else if (profileGroupsActivity != null) {
      profileGroupsActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
    }
    closeActionsDialogs();
  }

  @OnClick(R.id.ivBack)
  public void onBackClick() {
    // Counts the dashboards in the activity's fragment manager. When this is the only one, back
    // behaves like close and discards all pending state.
    int count = 0;
    List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
    for (Fragment f : fragmentList) {
      if (f instanceof ActionsDashboardFragment) {
        count++;
      }
    }
    if (count == 1) {
      onClickClose();
    } else {
      // With stacked dashboards, the current counts are kept and handed to the host. The back
      // stack is popped and this dialog is dismissed. The ActionChanged event then makes each
      // remaining dashboard redraw through its RxBus subscription.
      if (homeActivity != null) {
        homeActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
      } else if (profileGroupsActivity != null) {
        profileGroupsActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
      }
      getActivity().getSupportFragmentManager().popBackStack();
      this.dismiss();
      RxBus.getInstance().send(new ActionChanged());
    }
  }

  /**
   * Replaces the listener that onAttach took from the host activity.
   */
  public void setListener(onDashBoardListener listener) {
    this.listener = listener;
  }

  /**
   * Selects the home host for routing and for the adapter's role. It is meant as an alternative to
   * setGroupsActivity.
   */
  public void setHomeActivity(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  public void setGroupsActivity(ProfileGroupsActivity groupsActivity) {
    this.profileGroupsActivity = groupsActivity;
  }

  /**
   * Implemented by the host. onUpdateTasks runs after Apply with a selection, onUpdateURLTasks
   * runs before an external or internal URL opens, and dismissAction runs on each dialog
   * dismissal.
   */
  public interface onDashBoardListener {
    void onUpdateTasks(List<String> taskList);

    void onUpdateURLTasks(List<String> taskList);

    void dismissAction();
  }

  /**
   * Dispatches on the link kind string, and unknown kinds fall through to deep-link parsing. Most
   * kinds that delegate to the host need both linkToData and listener to be non-null. They pass
   * the kind string itself to the host; for example, "channels" calls onChannelClick with
   * "channels".
   */
  private void kindLinkTo(String linkTo, String linkToUrl, String taskHashKey, Map<String, String> headers) {
    switch (linkTo) {
      case "action":
        // Among the delegating kinds, action is the one that passes the link data's value together
        // with the task hash key.
        if (linkToData != null && listener != null) {
          if (homeActivity != null) {
            homeActivity.onLinkTo(linkToData.value, taskHashKey);
          } else if (profileGroupsActivity != null) {
            profileGroupsActivity.onLinkTo(linkToData.value, taskHashKey);
          }
        }
        break;
      case "training":
        if (linkToData != null && listener != null) {
          if (homeActivity != null) {
            homeActivity.onTrainingClick(linkTo);
          } else if (profileGroupsActivity != null) {
            profileGroupsActivity.onTrainingClick(linkTo);
          }
        }
        break;
      case "channels":
        if (linkToData != null && listener != null) {
          if (homeActivity != null) {
            homeActivity.onChannelClick(linkTo);
          } else if (profileGroupsActivity != null) {
            profileGroupsActivity.onChannelClick(linkTo);
          }
        }
        break;
      case "contacts":
        if (linkToData != null && listener != null) {
          if (homeActivity != null) {
            homeActivity.onContactClick(linkTo);
          } else if (profileGroupsActivity != null) {
            profileGroupsActivity.onContactClick(linkTo);
          }
        }
        break;
      case "groups":
        if (linkToData != null && listener != null) {
          if (homeActivity != null) {
            homeActivity.onGroupsClick(linkTo);
          } else if (profileGroupsActivity != null) {
            profileGroupsActivity.onGroupsClick(linkTo);
          }
        }
        break;
      case "tags":
        if (linkToData != null && listener != null) {
          if (homeActivity != null) {
            homeActivity.onTagsClick(linkTo);
          } else if (profileGroupsActivity != null) {
            profileGroupsActivity.onTagsClick(linkTo);
          }
        }
        break;
      case "email_support":
        // getSupportEmail returns an empty string instead of null, so only a missing subject stops
        // the email screen from opening.
        if (listener != null && getSupportEmail() != null
            && getSupportEmailSubject() != null) {
          Navigator.openEmailActivity(getActivity(), getSupportEmail(),
              getSupportEmailSubject());
        }
        break;
      case "profile":
        // Opens the stored current user's own profile.
        Navigator.openUserProfile(getActivity(), UserDBEntity.get().user_id);
        break;
      case "share_the_app":
        ShareUtils shareUtils = new ShareUtils(getActivity());
        // homePresenter.setSharedContent is called only when ShareUtils invokes this callback.
        shareUtils.shareTheApp(() -> homePresenter.setSharedContent(1));
        break;
      case "external_url":
        // An empty URL does nothing. Otherwise the task's hash key is added to the shared list,
        // the host gets the current counts, and the listener sees the list. Only then does
        // navigation start and every dashboard close.
        if (!TextUtils.isEmpty(linkToUrl)) {
          ActionTasksUpdateRepository.getInstance().getTaskList().add(task.hashkey);
          if (homeActivity != null) {
            homeActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
          } else if (profileGroupsActivity != null) {
            profileGroupsActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
          }
          listener.onUpdateURLTasks(ActionTasksUpdateRepository.getInstance().getTaskList());
          // Null headers open the URL with the plain external opener; otherwise the overload that
          // sends the headers is used.
          if (headers == null) {
            Navigator.openWebExternalURL(getActivity(), linkToUrl);
          } else {
            Navigator.openWebExternalURL(getActivity(), linkToUrl, headers);
          }
          closeAllActionsDialogs();
        }
        break;
      case "internal_url":
        if (!TextUtils.isEmpty(linkToUrl)) {
          ActionTasksUpdateRepository.getInstance().getTaskList().add(task.hashkey);
          if (homeActivity != null) {
            homeActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
          } else if (profileGroupsActivity != null) {
            profileGroupsActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
          }
          listener.onUpdateURLTasks(ActionTasksUpdateRepository.getInstance().getTaskList());
          // Without headers the URL opens in the in-app web view. With headers it uses the same
          // header-aware external opener as external_url.
          if (headers == null) {
            Navigator.openSkyLabWebView(getActivity(), linkToUrl);
          } else {
            Navigator.openWebExternalURL(getActivity(), linkToUrl, headers);
          }
          closeAllActionsDialogs();
        }
        break;
      case "chat":
        if (linkToData != null && listener != null) {
          if (homeActivity != null) {
            homeActivity.onChatClick(linkTo);
          } else if (profileGroupsActivity != null) {
            profileGroupsActivity.onChatClick(linkTo);
          }
        }
        break;
      case "notification_center":
        Navigator.openNotificationActivity(getActivity());
        break;
      case "change-ecosystem":
        // When there is no link data, an empty title is passed.
        Navigator.openUserChangeEcosystems(getActivity(), linkToData != null ? linkToData.title : "");
        break;
      case "next_available_lesson":
        homePresenter.getNextOpenLesson();
        break;
      case "task_type":
      case "photo_verify":
        // Non-null link data requests the task type by the link value. Otherwise the same
        // photo_verify rule as Apply applies, where 0 does nothing and any other value uses the
        // task id.
        if (task.linkto_data != null) {
          homePresenter.getTaskTypeSelfie(null, null, linkToData.value);
        } else {
          if (task.photo_verify == 0) {
            return;
          } else {
            homePresenter.getTaskTypeSelfie(null, null, task.id);
          }
        }
        break;
      case "set-interests":
        Navigator.openEditInterestedTagsByMainActivity(getActivity(),
            HOME_ACTIVITY_OPEN_USER_EDIT_INTERESTS);
        break;
      case "coming":
        DialogFactory.showSimpleDialog(getContext(), "", getString(R.string.message_coming_soon));
        break;
      default:
        // Any kind not listed above is treated as a deep-link string.
        parseDLData(linkTo);
        break;
    }
  }

  private void parseDLData(String dlStr) {
    // Empty strings are ignored. Strings that NavigationDLHelper classifies as UNDEFINED show the
    // coming-soon message instead of navigating.
    if (TextUtils.isEmpty(dlStr)) {
      return;
    }

    if (NavigationDLHelper.getDlObject(dlStr).type == NavigationDLHelper.DLType.UNDEFINED) {
      DialogFactory.showSimpleDialog(getContext(), getString(R.string.message_coming_soon));
    } else {
      NavigationDLHelper.parseDLData(getContext(), dlStr, null);
    }
  }

  /**
   * Reads the static presenter held by WhiteLabelSettingActivity. It returns an empty string,
   * never null, when the presenter or its email is missing.
   */
  private String getSupportEmail() {
    WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (presenter != null && presenter.getSupportEmail() != null) {
      return presenter.getSupportEmail();
    }
    return "";
  }

  /**
   * Unlike getSupportEmail, this returns null when nothing is available, and that null is what the
   * email_support check tests.
   */
  private String getSupportEmailSubject() {
    WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    String subject = null;
    if (presenter != null && presenter.getSupportEmailSubject() != null) {
      subject = presenter.getSupportEmailSubject();
    }
    return subject;
  }

  @Override
  public Context getContext() {
    return getActivity();
  }

  @Override
  public void showLoadingLike() {
    // Creates the loading dialog only once, so repeated shows reuse the same Dialog.
    if (dialogLike == null) {
      dialogLike = DialogFactory.createSimpleLoadingDialog(getContext());
    }
    dialogLike.show();
  }

  @Override
  public void hideLoadingLike() {
    // Does nothing if showLoadingLike has never run.
    if (dialogLike != null) {
      dialogLike.dismiss();
    }
  }

  /**
   * Most callbacks from here down have empty bodies, so HomePresenter calls to them have no
   * visible effect in this dialog.
   */
  @Override
  public void showError(Throwable e) {

  }

  @Override
  public void reportActivity(ActivityItem item) {

  }

  @Override
  public void onComingSoonClick() {

  }

  @Override
  public void shareClicked(ActivityItem item) {

  }

  @Override
  public void showNewActivity(ActivityItem item) {

  }

  @Override
  public void showActivitiesUi(List<ActivityItem> items, boolean likeUser,
      Pair<Boolean, Boolean> responseType) {

  }

  @Override
  public void loadAvatar(ImageView img, ActivityItem item) {

  }

  @Override
  public void openActivity(ActivityItem item) {

  }

  @Override
  public void onUserAvatarClick(UserEntity user) {

  }

  @Override
  public void onLoadMoreRequested() {

  }

  @Override
  public void onExternalUrlClick(String url, Map<String, String> headerObject) {

  }

  @Override
  public void onInternalUrlClick(String url) {

  }

  @Override
  public void onTrainingClick(String trainingId) {

  }

  @Override
  public void onChannelClick(String channelId) {

  }

  @Override
  public void onGroupsClick(String groupId) {

  }

  @Override
  public void onContactClick(String contactId) {

  }

  @Override
  public void onTagsClick(String tagId) {

  }

  @Override
  public void onLinkTo(long linkId, String hashKey) {

  }

  @Override
  public void onCTAChannelPublished(String channelId, String title, String contract) {

  }

  @Override
  public void onCTATrainingPublished(String id, String title, String headId, String owner) {

  }

  @Override
  public void onInterestsClick() {

  }

  @Override
  public void onChallengeClick(WhiteLabelSettingResponse.LinktoData linktoData) {

  }

  @Override
  public void onChangeEcosystems(WhiteLabelSettingResponse.LinktoData linktoData) {

  }

  @Override
  public void onTournamentClick(WhiteLabelSettingResponse.LinktoData linktoData) {

  }

  @Override
  public void onChatClick(String chatId) {

  }

  @Override
  public void resetRecognitionWallFilter() {

  }

  @Override
  public Pair<Boolean, Boolean> isStackedEnabled() {
    // Both flags are always reported as true.
    return new Pair<>(true, true);
  }

  @Override
  public ArrayList<Ownership> getSelectedFilters() {
    // Returns null instead of an empty list when asked for the selected filters.
    return null;
  }

  @Override
  public void onFilterSelected(List<Ownership> ownerships) {

  }

  @Override
  public void deleteActivity(ActivityItem item) {

  }

  @Override
  public void lockedPost() {

  }

  @Override
  public void hideActivitiesUi(boolean refresh) {

  }

  @Override
  public void showErrorActivitiesUi(Throwable e) {

  }

  @Override
  public void showLoadingActivitiesUi() {

  }

  @Override
  public void showErrorTopUsersUi(Throwable e) {

  }

  @Override
  public void showLoadingTopUsersUi() {

  }

  @Override
  public void showTopUserUi(List<UserEntity> profiles) {

  }

  @Override
  public void showFlagContentSuccess(ActivityItem model) {

  }

  @Override
  public void onProfileClick() {

  }

  @Override
  public void onMonthlyClick() {

  }

  @Override
  public void onNextAvailableLesson() {

  }

  @Override
  public void onWeeklyClick() {

  }

  @Override
  public void onShareClick() {

  }

  @Override
  public void onSupportEmailClick(String email, String subject) {

  }

  @Override
  public void onNotificationCenter() {

  }

  @Override
  public void reloadHomeWall() {

  }

  @Override
  public void onRefresh() {

  }

  @Override
  public void onBodyViewClick() {

  }

  @Override
  public void onNutritionViewClick() {

  }

  @Override
  public void onTrainingViewClick() {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void hideLoadingUI() {

  }

  @Override
  public void showError() {

  }

  @Override
  public void showErrorLoadingItems() {

  }

  @Override
  public void hideErrorLoadingItems() {

  }

  @Override
  public void showUnPublished() {

  }

  @Override
  public void showBrainEnhancingActionsUi(GetTasksResponse task) {

  }

  @Override
  public void showBrainEnhancingDialogUi(String taskTitle) {

  }

  @Override
  public void showLearnDialogUi() {

  }

  @Override
  public void showCognifit(CognifitResponse cognifitResponse) {

  }

  @Override
  public void showWidget(WidgetResponse widget) {

  }

  @Override
  public void showSelfieContents(
      WrappedTournamentResponse wrappedTournamentResponse) {

  }

  @Override
  public void showLoadingCommentUi(ActivityItem activityItem) {

  }

  @Override
  public void showChallengeContents(WrappedTournamentResponse wrappedTournamentResponse) {

  }

  @Override
  public void showAppSharingContestUI(boolean show) {

  }

  @Override
  public void showCameraModule(TaskTypeResponse taskType, Category category,
      ArrayList<TaskTypeResponse> allTasks, int isPhotoVerify) {

  }

  @Override
  public void showLoadingAppSharingContestUi() {

  }

  @Override
  public void showErrorAppSharingContestUi(Throwable e) {

  }

  @Override
  public void showSelfieImage(String selfieImageUrl, ImageView ivUserSelfie, float ratio,
      int isPhotoVerify) {

  }

  @Override
  public void showBadge(Badge badge) {

  }

  @Override
  public void updateWL() {

  }

  @Override
  public void showNotificationUnseen(int unseen) {

  }

  @Override
  public void onSelfieClick(WhiteLabelSettingResponse.LinktoData linktoData) {

  }

  @Override
  public void showUIView(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items) {

  }

  @Override
  public void showBrainEnhancingActionsIdUi(Category category, String dashboardId) {

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife bindings. The bound view fields must not be used after this point,
    // even though the fragment itself may outlive its view.
    unbinder.unbind();
    Timber.e(">>>> onDestroyView");
  }

  @Override
  public void showDataTaskTypeSelfie(TaskTypeResponse taskTypeResponse, Category category,
      TaskTypeResponse body) {
    // A photo_verify value of zero or more closes every dashboard and forwards the response to the
    // host. It then resets the shared repository the same way cancel does. Negative values leave
    // everything unchanged.
    if (body.photo_verify >= 0) {
      closeAllActionsDialogs();
      if (homeActivity != null) {
        homeActivity.showDataTaskTypeSelfie(taskTypeResponse, category, body);
      } else if (profileGroupsActivity != null) {
        profileGroupsActivity.showDataTaskTypeSelfie(taskTypeResponse, category, body);
      }
      ActionTasksUpdateRepository.getInstance().getTaskList().clear();
      ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
      ActionTasksUpdateRepository.getInstance().getClickedSubtasks().clear();
      ActionTasksUpdateRepository.getInstance().setParentTask(null);
    }
  }

  /**
   * Static, so every instance shares it; onCreateView resets it to null.
   */
  public static TaskTypeResponse taskTypeResponse = null;

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Each dialog dismissal is forwarded to the listener set in onAttach or through setListener,
    // so listener must be non-null by then.
    listener.dismissAction();
  }

  @Override
  public void vote(String contestId, int adapterPosition, SelfieContestPhoto item) {

  }

  @Override
  public void unVote(String contestId, int adapterPosition, SelfieContestPhoto item) {

  }

  @Override
  public void goToTrainning(String trainingId, String trainingName, String hashKey,
      String linkToUrl) {

  }

  @Override
  public void goToChannels(String chanelId, String hashKey, String channelTitle) {

  }

  @Override
  public void onSelfieClicked(int isPhotoVerify, String contestName) {

  }

}
