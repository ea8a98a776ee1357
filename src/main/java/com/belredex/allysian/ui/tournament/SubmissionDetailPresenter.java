/*
 * Drives a submission detail screen by fetching an album by albumId through the album API and
 * turning it, via AltazoProxy, into an ActivityItem and a comment list for the bound View; a
 * successful fetch also requests the tournament named by the item's source_data. Likes, flags,
 * deletes and comment posts each send one request and report back to the View, while selfie upload
 * progress and state arrive on the RxBusPublish stream that bindView subscribes to. Sticky
 * ActivityItem and Comment events are delivered once bindView registers with EventBus, and an
 * ActivityItem replaces albumId and ownerId after construction. The two publish checks fetch a
 * pair of albums in one search and open a channel or training screen only when the published,
 * visible and, for training, unlocked flags all pass.
 */
package com.belredex.allysian.ui.tournament;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AvatarHighlightReponse;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.event_bus.broadcast.ListenerLockChat;
import com.belredex.allysian.event_bus.rxbus.RxBusPublish;
import com.belredex.allysian.event_bus.rxbus.events.CancelSelfiePostEvent;
import com.belredex.allysian.event_bus.rxbus.events.ErrorUploadSelfieEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieStateEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieUploadProgressEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieUploadingState;
import com.belredex.allysian.event_bus.socket.SocketManager;
import com.belredex.allysian.services.PostSelfieService;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.common.comment.CommentAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.LikableResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Presenter for one submission (an album on the Altazo API): loads it with its comments and
 * tournament, and handles likes, flags, deletes, selfie-upload progress and the published checks
 * made before opening a channel or training post. Most requests turn activityId into a long with
 * Long.parseLong, so it must hold a numeric id; an id like "abc" throws NumberFormatException
 * before any request is sent.
 */
public class SubmissionDetailPresenter extends Presenter<SubmissionDetailPresenter.View> {
  private ServerAPI serverAPI;
  private TrainingRepository trainingRepository;
  private ContestsRepository contestsRepository;
  private ChannelRepository channelRepository;
  /**
   * A non-empty path together with an empty albumId makes postComment hand the comment to
   * PostSelfieService instead of sending it to the note API.
   */
  private String selfieFilePath;
  /**
   * Static, so every instance of this presenter reads and writes the same value. The last
   * constructor call or delivered ActivityItem sets them; the other methods act on albumId and
   * ownerId, the ids held by this instance.
   */
  public static String activityId;
  /**
   * Per-instance album id used by every album request; loadActivityDetails and loadComments return
   * when it is empty and reportActivity shows an error, while likeActivity and deleteActivity
   * parse it without that check and so need a numeric value.
   */
  private String albumId;
  /**
   * Static like activityId; a delivered ActivityItem sets it to the user_id of its first user.
   */
  public static String userId;
  /**
   * Account id of the submission owner; reportUserHighlightActivity parses it as a long to flag
   * that account, and the liker and comments screens receive it unchanged.
   */
  private String ownerId;
  /**
   * Last state carried by a SelfieStateEvent; only the bus subscriber in bindView writes it.
   */
  private int currentState;
  private SocketManager socketManager;
  private UserActivitiesRepository userActivitiesRepository;
  private UserProfileRepository userProfileRepository;
  /**
   * Instance from RxBusPublish.getInstance(), used to receive upload events in bindView and to
   * send SelfieStateEvent and CancelSelfiePostEvent.
   */
  private RxBusPublish bus;

  /**
   * Seeds both the static and the per-instance ids from the arguments, so userId doubles as the
   * owner id until an ActivityItem arrives; nothing is requested here, and every request method
   * returns early until a view is bound.
   */
  SubmissionDetailPresenter(String userId, String activityId,
                            TrainingRepository trainingRepository,
                            ContestsRepository contestsRepository,
                            ChannelRepository channelRepository,
                            UserActivitiesRepository userActivitiesRepository,
                            UserProfileRepository userProfileRepository,
                            String selfieFilePath) {
    SubmissionDetailPresenter.userId = userId;
    this.ownerId = userId;
    SubmissionDetailPresenter.activityId = activityId;
    this.albumId = activityId;
    this.selfieFilePath = selfieFilePath;

    // ServerAPI and SocketManager come from the Dependencies locator, not from the caller.
    serverAPI = Dependencies.getServerAPI();
    socketManager = Dependencies.getSocketManager();
    this.userActivitiesRepository = userActivitiesRepository;
    this.userProfileRepository = userProfileRepository;
    this.channelRepository = channelRepository;
    this.trainingRepository = trainingRepository;
    this.contestsRepository = contestsRepository;

    bus = RxBusPublish.getInstance();
  }

  @Override
  public void bindView(SubmissionDetailPresenter.View view) {
    super.bindView(view);
    // Sticky events are delivered during register and their handlers call view(), so registration
    // follows super.bindView.
    EventBus.getDefault().register(this);

    // One subscriber dispatches on each event's runtime type; objects of other types on the bus
    // are ignored, and stream errors are only printed. The subscription goes into the inherited
    // subscriptions collection.
    subscriptions.add(
        bus.toObservable().subscribe(o -> {

              if (o instanceof SelfieUploadProgressEvent) {
                SelfieUploadProgressEvent event = (SelfieUploadProgressEvent) o;
                int percent = event.getPercent();
                Timber.d("--------> SelfieProgress --- " + percent);

                // The percent is forwarded unchanged; an event carrying 40 moves the progress to
                // 40.
                view.updateUploadProgress(percent);
              } else if (o instanceof ErrorUploadSelfieEvent) {
                Timber.e("--------> ErrorUploadSelfieEvent <------- ");
                // Before the error is shown, a SelfieStateEvent with UNDEFINED_STATE's value is
                // posted to the same bus so that state listeners see the upload as reset.
                bus.send(new SelfieStateEvent(SelfieUploadingState.UNDEFINED_STATE.getValue()));
                view.showErrorSelfieUpload();
              } else if (o instanceof SelfieStateEvent) {
                SelfieStateEvent event = (SelfieStateEvent) o;
                int state = event.getState();
                Timber.e("--------> SelfieStateEvent <------- " + state);

                // The state is stored before the view is updated, so currentState matches what the
                // view was last given.
                currentState = state;
                view.updateUploadState(state);
              }
            },
            Throwable::printStackTrace));
  }

  @Override
  public void unbindView(View view) {
    super.unbindView(view);
    // After this no sticky ActivityItem or Comment and no PostSelfieService.Error reaches the
    // presenter.
    EventBus.getDefault().unregister(this);
  }

  /**
   * unSubscribeEvents
   */
  public void unSubscribeEvents() {
    // Unregisters from EventBus without unbinding the view; the RxBusPublish subscription made in
    // bindView stays active.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Set only through setDataFromContest; when both contest_id and photo_id are non-empty, loadData
   * takes the selfie path instead of fetching the album.
   */
  private String contest_id;
  private String photo_id;

  /**
   * Set data from contest
   *
   * @param contest_id
   * @param photo_id
   */
  void setDataFromContest(String contest_id, String photo_id) {
    this.contest_id = contest_id;
    this.photo_id = photo_id;
  }

  /**
   * Event Bus: Handle events
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onActivityItemCreated(ActivityItem activityItem) {
    // The sticky copy is removed first so that a later registration, such as a rebind, does not
    // replay this item and reload its comments.
    EventBus.getDefault().removeStickyEvent(activityItem);

    // Static and instance ids are both overwritten, and the owner becomes the first entry of
    // users, so users must hold at least one element or get(0) throws IndexOutOfBoundsException.
    SubmissionDetailPresenter.activityId = activityItem.activityId;
    albumId = activityItem.activityId;
    SubmissionDetailPresenter.userId = activityItem.users.get(0).user_id;
    ownerId = SubmissionDetailPresenter.userId;

    View view = view();

    // Called before the null-view test on purpose-neutral grounds: loadComments makes its own
    // check and returns when no view is bound.
    loadComments();

    if (view == null) {
      return;
    }
    view.showActivityContentUi(activityItem);
    view.postComplited();
  }

  /**
   * On Event Bus
   *
   * @param comment
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onPendingCommendSent(Comment comment) {
    // Removing the sticky Comment keeps it from being replayed; the whole list is then refetched
    // with the loading state on, rather than the comment being appended locally.
    EventBus.getDefault().removeStickyEvent(comment);
    loadComments();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSelfiePostServiceError(PostSelfieService.Error event) {
    View view = view();
    if (view == null) return;
    view.showErrorCommentUi(event.text);
  }

  /**
   * Load Data
   */
  void loadData() {
    // Both ids must be non-empty for the selfie branch; for example contest_id "7" with an empty
    // photo_id fails the second test and falls back to loadActivityDetails.
    if (!TextUtils.isEmpty(contest_id) && !TextUtils.isEmpty(photo_id)) {
      getActivitySelfie(contest_id, photo_id);
    } else {
      loadActivityDetails();
    }
  }

  /**
   * Load Activity details
   */
  private void loadActivityDetails() {

    // An empty albumId loads nothing and shows no loading indicator.
    if (TextUtils.isEmpty(albumId)) {
      return;
    }
    View view = view();
    if (view == null) {
      return;
    }

    view.showLoadingProgressBarUI();

    view.showLoadingCommentUi();

    // Runs as the logged-in account; the callback uses the view captured above rather than calling
    // view() again.
    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .albumApi()
        .performGetAlbum(Long.parseLong(albumId), new IOnFinished<AlbumFullResponse>() {
          @Override
          public void onFinished(final AltazoApiCall.Status status, final AlbumFullResponse response, final AltazoException e, final Object... extras) {
            switch (status) {
              case Valid: {
                if (view != null) {
                  view.hideLoadingProgressBarUI();

                  // The album is mapped once into an ActivityItem that is both shown and used for
                  // the tournament request, while loadComments sends a second album request to get
                  // the comments.
                  ActivityItem activityItem = AltazoProxy.toActivityItem(response);
                  view.showActivityContentUi(activityItem);
                  loadComments();
                  loadTournamentDetails(activityItem);
                }
                break;
              }
              default: {
                if (view != null) {
                  view.hideLoadingProgressBarUI();

                  // Every status other than Valid hides the bar and passes the exception to the
                  // comment error UI.
                  view.showErrorCommentUi(e);
                }
                break;
              }
            }
          }
        });
  }

  /**
   * Get activity selfies
   *
   * @param contest_id
   * @param photo_id
   */
  private void getActivitySelfie(String contest_id, String photo_id) {
    View view = view();
    // With no network an info dialog shows the connection error and the method stops before the
    // loading bar; with a null view the network test is skipped and no UI changes.
    if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {

      DialogFactory.createInfo(view.getContext(),
          view.getContext().getString(R.string.errors_connection)).show();
      return;
    }

    if (view != null) view.showLoadingProgressBarUI();
  }

  /**
   * Load comments
   */
  public void loadComments() {
    // Uses the default of showing the comment loading state.
    loadComments(true);
  }

  /**
   * Load comments
   *
   * @param isShowLoading
   */
  public void loadComments(boolean isShowLoading) {
    if (TextUtils.isEmpty(albumId)) {
      return;
    }
    View view = view();
    if (view == null) {
      return;
    }
    // With isShowLoading false the list is replaced without the loading state being shown first.
    if (isShowLoading) view.showLoadingCommentUi();
    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .albumApi()
        .performGetAlbum(Long.parseLong(albumId), new IOnFinished<AlbumFullResponse>() {
          @Override
          public void onFinished(final AltazoApiCall.Status status, final AlbumFullResponse response, final AltazoException e, final Object... extras) {
            switch (status) {
              case Valid: {
                // Comments come from the full album response through AltazoProxy.toCommentList and
                // go to the view captured before the request.
                view.showComments(AltazoProxy.toCommentList(response.getComments()));
                break;
              }
              default: {
                view.showErrorCommentUi(e);
                break;
              }
            }
          }
        });
  }

  /**
   * Post comment
   *
   * @param comment
   */
  void postComment(String comment) {
    // With no bound view the comment is dropped and nothing is sent.
    View view = view();
    if (view == null) {
      return;
    }

    // Only a Context view can start the service. Every other case goes to the API, which needs
    // albumId to parse as a long.
    if (view instanceof Context && !TextUtils.isEmpty(selfieFilePath) && TextUtils.isEmpty(albumId)) {
      // the selfie is not posted yet, so the service attaches the comment

      Context context = (Context) view;
      Intent attend = new Intent(context, PostSelfieService.class);
      attend.setAction("add_comment");

      attend.putExtra("text", comment);
      context.startService(attend);

    } else {

      // The posting indicator is turned on here and turned off in this method only on failure; on
      // success addNewComment receives the comment with isSelfie false.
      view.showLoadingPostComment(true);

      AltazoApiHelper.set(view.getContext())
          .accountId(UserDBEntity.loggedInId())
          .noteApi()
          .performCreateNote(ClassNameApiMap.ALBUM, Long.parseLong(albumId), comment, null, null, null, null, null, null, new IOnFinished<NoteFullResponse>() {
            @Override
            public void onFinished(final AltazoApiCall.Status status, final NoteFullResponse response, final AltazoException e, final Object... extras) {
              switch (status) {
                case Valid: {
                  // The note response is converted to the app's Comment type before it is
                  // appended.
                  Comment commentResponse = AltazoProxy.toComment(response);


                  view.addNewComment(commentResponse, false);
                  break;
                }
                default: {
                  view.showLoadingPostComment(false);
                  Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_comment), Toast.LENGTH_SHORT).show();
                  break;
                }
              }
            }
          });
    }

  }

  /**
   * loadTournamentDetails
   *
   * @param activityItem
   */
  void loadTournamentDetails(ActivityItem activityItem) {
    // The tournament is looked up by activityItem.source_data.id with Ownership.MINE; a failed
    // lookup leaves the view without tournament data and shows nothing.
    View view = view();
    if (view == null) {
      return;
    }

    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .tournamentApi()
        .performGetTournament(activityItem.source_data.id, null, Ownership.MINE, (status, response, e, extras) -> {
          switch (status) {
            case Valid: {
              // The raw response is wrapped in SkylabTournamentResponse before being handed to the
              // view.
              if (view != null) view.onTournamentResponseLoaded(new SkylabTournamentResponse(response));
              break;
            }
            default: {
              break;
            }
          }
        });
  }

  /**
   * Like activity
   *
   * @param like
   */
  void likeActivity(boolean like) {
    View view = view();
    if (view == null) {
      return;
    }

    // The item is read from the view before the request, and the callback changes that same
    // object, so likes and userLiked change only after the server accepts the like or unlike.
    ActivityItem activityItem = view.getActivityItem();

    // true adds a like and false removes one; both target the album by albumId.
    if (like) {
      AltazoApiHelper.set(view.getContext())
          .accountId(UserDBEntity.loggedInId())
          .likeApi()
          .performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(albumId), null, null, true, new IOnFinished<LikableResponse>() {
            @Override
            public void onFinished(final AltazoApiCall.Status status, final LikableResponse response, final AltazoException e, final Object... extras) {
              switch (status) {
                case Valid: {
                  if (view != null) {
                    activityItem.userLiked = 1;
                    // likes is a decimal string: on success "12" becomes "13" here, and a removal
                    // below turns "12" into "11"; a non-numeric value throws NumberFormatException
                    // inside the callback.
                    activityItem.likes = Long.toString(Long.parseLong(activityItem.likes) + 1);
                    view.updateLikeUi(true, activityItem.likes, activityItem.userLiked);
                  }
                  break;
                }
                default: {
                  if (view != null) {
                    view.errorLike(e);
                  }
                  break;
                }
              }
            }
          });
    } else {
      AltazoApiHelper.set(view.getContext())
          .accountId(UserDBEntity.loggedInId())
          .likeApi()
          .performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(albumId), new IOnFinished<LikableResponse>() {
            @Override
            public void onFinished(final AltazoApiCall.Status status, final LikableResponse response, final AltazoException e, final Object... extras) {
              switch (status) {
                case Valid: {
                  if (view != null) {
                    activityItem.userLiked = 0;
                    activityItem.likes = Long.toString(Long.parseLong(activityItem.likes) - 1);
                    // isActivity is true in both branches, and userLiked carries 1 or 0 so the
                    // view can tell which way the like went.
                    view.updateLikeUi(true, activityItem.likes, activityItem.userLiked);
                  }
                  break;
                }
                default: {
                  if (view != null) {
                    view.errorLike(e);
                  }
                  break;
                }
              }
            }
          });
    }
  }

  /**
   * report Activity
   */
  public void reportActivity() {
    View view = view();
    if (view == null) {
      return;
    }
    // An empty albumId shows the report error at once instead of sending a request.
    if (TextUtils.isEmpty(albumId)) {
      Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
      return;
    }

    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .flagApi()
        .performCreateFlag(ClassNameApiMap.ALBUM, Long.parseLong(albumId), null, new IOnFinished<AltazoResponse>() {
          @Override
          public void onFinished(final AltazoApiCall.Status status, final AltazoResponse response, final AltazoException e, final Object... extras) {
            switch (status) {
              case Valid: {
                if (view != null) {
                  view.showFlagContentSuccess();
                }
                break;
              }
              default: {
                if (view != null) {
                  Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
                }
                break;
              }
            }
          }
        });
  }

  /**
   * report Comment
   *
   * @param noteId
   */
  void reportComment(int noteId) {
    View view = view();
    if (view == null) {
      return;
    }

    // Flags a note rather than the album; noteId is already an int and is passed to the flag call
    // without parsing.
    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .flagApi()
        .performCreateFlag(ClassNameApiMap.NOTE, noteId, null, new IOnFinished<AltazoResponse>() {
          @Override
          public void onFinished(final AltazoApiCall.Status status, final AltazoResponse response, final AltazoException e, final Object... extras) {
            switch (status) {
              case Valid: {
                if (view != null) {
                  view.showReportCommentSuccess();
                }
                break;
              }
              default: {
                if (view != null) {
                  Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
                }
                break;
              }
            }
          }
        });
  }

  /**
   * report Activity Highlight of User
   */
  void reportUserHighlightActivity() {
    View view = view();
    if (view == null) {
      return;
    }

    // Flags the owner's account, not the album, so ownerId must be numeric; on success the view
    // gets a newly constructed AvatarHighlightReponse rather than data from the response.
    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .flagApi()
        .performCreateFlag(ClassNameApiMap.ACCOUNT, Long.parseLong(ownerId), null, new IOnFinished<AltazoResponse>() {
          @Override
          public void onFinished(final AltazoApiCall.Status status, final AltazoResponse response, final AltazoException e, final Object... extras) {
            switch (status) {
              case Valid: {
                if (view != null) {
                  view.showFlagContentSuccessAvatarHighlight(new AvatarHighlightReponse());
                }
                break;
              }
              default: {
                if (view != null) {
                  Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show();
                }
                break;
              }
            }
          }
        });
  }

  /**
   * openLikerActivity
   */
  void openLikerActivity() {
    View view = view();
    if (view != null) {
      // Both screens get the instance ids, which a delivered ActivityItem may have replaced since
      // construction.
      Navigator.openLikerActivity(view.getContext(), ownerId, albumId);
    }
  }

  /**
   * openCommentsActivity
   */
  void openCommentsActivity() {
    View view = view();
    if (view != null) {
      Navigator.openCommentsActivity(view.getContext(), ownerId, albumId);
    }
  }

  /**
   * listenSocketEvent
   */
  void listenSocketEvent() {
    View view = view();
    if (view == null) {
      return;
    }
  }

  /**
   * Delete activity
   */
  public void deleteActivity() {
    View view = view();
    if (view == null) {
      return;
    }

    // Deletes the whole album by albumId; success goes to showDeleteContentSuccess and failure is
    // shown only as a toast.
    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .albumApi()
        .performDeleteAlbum(Long.parseLong(albumId), new IOnFinished<AltazoResponse>() {
          @Override
          public void onFinished(final AltazoApiCall.Status status, final AltazoResponse response, final AltazoException e, final Object... extras) {
            switch (status) {
              case Valid: {
                if (view != null) {
                  view.showDeleteContentSuccess();
                }
                break;
              }
              default: {
                if (view != null) {
                  Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_delete_activity), Toast.LENGTH_SHORT).show();
                }
                break;
              }
            }
          }
        });
  }

  public void deleteComment(String challengeId, String noteId) {
    View view = view();
    if (view == null) {
      return;
    }

    // The progress bar shown here is hidden in both the success and the failure branch; noteId
    // must parse as a long.
    view.showProgressBar();

    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .noteApi()
        .performDeleteNote(Long.parseLong(noteId), new IOnFinished<AltazoResponse>() {
          @Override
          public void onFinished(final AltazoApiCall.Status status, final AltazoResponse response, final AltazoException e, final Object... extras) {
            switch (status) {
              case Valid: {
                if (view != null) {
                  view.deleteCommentSuccess();
                  view.hideProgressBar();
                }
                break;
              }
              default: {
                if (view != null) {
                  view.deleteCommentFail();
                  view.hideProgressBar();
                }
                break;
              }
            }
          }
        });
  }

  /**
   * checkChannelsPublished
   * @param challengeId
   * @param activityId
   * @param noteId
   */
  void checkChannelsPublished(String challengeId, String activityId, String noteId) {
    View view = view();
    if (view == null) {
      return;
    }
    // Fetches the channel album, challengeId, and the post album, noteId, in one search by album
    // id; activityId is only handed on to goToChannels.
    view.showProgressBar();

    // Both ids must parse as longs, and idList.size(), here 2, is passed with 0 in the search
    // arguments.
    List<Long> idList = new ArrayList<>();
    idList.add(Long.parseLong(challengeId));
    idList.add(Long.parseLong(noteId));
    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .albumApi()
        .performSearchCollections(null, null, idList, null, Collections.singletonList(Ownership.ALL), null, null, null, AlbumApiMap.ALBUM_ID, null, 0, idList.size(), null, null, null, null, null, null, null, null, null, SearchIndexMode.RDS, false, null, null, null, null, null, null, null, null, null, null, (status, response, e, extras) -> {
          if (status == AltazoApiCall.Status.Valid) {
            ChannelDetail detail = null;
            Post2 post = null;
            // Results are matched by album id, not by position; an id missing from the results
            // leaves its detail or post null when it reaches toChannelPostDetail.
            for (AlbumFullResponse item : response.getItems()) {
              if (item.getAlbumId().equals(Long.parseLong(challengeId))) {
                detail = AltazoProxy.toChannelDetail(item, null, true);
              } else if (item.getAlbumId().equals(Long.parseLong(noteId))) {
                post = AltazoProxy.toChannelPost(item, challengeId, true);
              }
            }
            PostDetail model = AltazoProxy.toChannelPostDetail(detail, post, null);

            // All four flags must be true: a published post in an unpublished channel, or a
            // visible channel whose post is hidden, both lead to the unpublished message.
            if (model.is_published && model.visibility_show && model.channel.is_published && model.channel.visibility_show) {
              view.goToChannels(challengeId, activityId, noteId);
            } else {
              view.showUnPublished();
            }
            view.hideProgressBar();
          } else {
            // A failure whose exception message contains "404" is treated like unpublished
            // content; any other failure, or one with no exception or message, shows the generic
            // error toast.
            if (e != null && e.getMessage() != null && e.getMessage().contains("404")) {
              view.showUnPublished();
            } else {
              Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
            }
            view.hideProgressBar();
          }
        });
  }

  /**
   * checkTrainingPublished
   * @param challengeId
   * @param activityId
   * @param levelId
   * @param noteId
   */
  void checkTrainingPublished(String challengeId, String activityId, String levelId, String noteId) {
    View view = view();
    if (view == null) {
      return;
    }
    view.showProgressBar();
    List<Long> idList = new ArrayList<>();
    // Same two-album search as checkChannelsPublished, but the ids are activityId, mapped to the
    // tier, and noteId, mapped to the post; challengeId is passed to the tier mapping.
    idList.add(Long.parseLong(activityId));
    idList.add(Long.parseLong(noteId));
    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .albumApi()
        .performSearchCollections(null, null, idList, null, Collections.singletonList(Ownership.ALL), null, null, null, AlbumApiMap.ALBUM_ID, null, 0, idList.size(), null, null, null, null, null, null, null, null, null, SearchIndexMode.RDS, false, null, null, null, null, null, null, null, null, null, null, (status, response, e, extras) -> {
          if (status == AltazoApiCall.Status.Valid) {
            TrainingResponse.Tier tier = null;
            TierPost.Post post = null;
            AlbumFullResponse postAlbum = null;
            for (AlbumFullResponse item : response.getItems()) {
              if (item.getAlbumId().equals(Long.parseLong(activityId))) {
                tier = AltazoProxy.toTrainingTier(challengeId, item);
              } else if (item.getAlbumId().equals(Long.parseLong(noteId))) {
                post = AltazoProxy.toTrainingTierPost(item);
                postAlbum = item;
              }
            }
            // No level is fetched: a Level is built here with id challengeId and both flags true,
            // so the level terms of the check below pass and only the post, its lock and the tier
            // decide.
            TrainingResponse.Level level = new TrainingResponse.Level();
            level.id = challengeId;
            level.is_published = true;
            level.visibility_show = true;
            TraningPostDetail model = AltazoProxy.toTrainingTierPostDetail(level, tier, post, postAlbum, null);

            // Besides published and visible on both the post and the tier, the post must not be
            // locked; any false term leads to lockedTraining.
            if (model.is_published && model.visibility_show && !model.locked && model.level.is_published && model.level.visibility_show && model.tier.is_published && model.tier.visibility_show) {
              view.goToTraining(challengeId, activityId, levelId, noteId);
            } else {
              view.lockedTraining();
            }
            view.hideProgressBar();
          } else {
            // Unlike the channel check, failures are not split by message: each failed search
            // shows the generic error toast.
            view.hideProgressBar();
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
          }
        });
  }

  /**
   * cancelPost
   */
  public void cancelPost() {
    // Changes no state in this presenter; handling the cancellation is left to subscribers of
    // CancelSelfiePostEvent on the bus.
    bus.send(new CancelSelfiePostEvent());
  }

  /************************************************
   *                                              *
   *                                              *
   *             View Interface.
   *                                              *
   *                                              *
   ***********************************************/
  public interface View extends MvpView,
      CommentAdapter.Listener, ListenerLockChat.ListenerLock {

    void deleteCommentFail();

    /**
     * Must return the item on screen; likeActivity changes its userLiked and likes fields in
     * place.
     */
    ActivityItem getActivityItem();

    void postComplited();

    void showLoadingProgressBarUI();

    void showActivityContentUi(ActivityItem activityItem);

    void hideLoadingProgressBarUI();

    void showLoadingActivityUi();

    void showErrorActivityUi(Throwable error);

    void showCommentUI();

    void showLoadingPostComment(boolean isLoading);

    /**
     * isSelfie is false for comments created through the note API in postComment.
     */
    void addNewComment(Comment activityCommend, boolean isSelfie);

    void showLoadingCommentUi();

    void showComments(List<Comment> activityCommendList);

    void showErrorCommentUi(Throwable error);

    void showErrorCommentUi(String s);

    void showProgressBar();

    void hideProgressBar();

    void deleteCommentSuccess();

    void onTournamentResponseLoaded(SkylabTournamentResponse tournamentLevelResponse);

    void errorLike(Throwable error);

    /**
     * liked is the like count as a decimal string, and userLiked is 1 after a like and 0 after an
     * unlike.
     */
    void updateLikeUi(boolean isActivity, String liked, int userLiked);

    void showFlagContentSuccess();

    void showDeleteContentSuccess();

    void showFlagContentSuccessAvatarHighlight(AvatarHighlightReponse avatarHighlightReponse);

    void showErrorSelfieUpload();

    void updateUploadProgress(int percent);

    /**
     * Receives raw SelfieStateEvent values, including UNDEFINED_STATE's value posted after an
     * upload error.
     */
    void updateUploadState(int state);

    void goToChannels(String challengeId, String activityId, String noteId);

    /**
     * Called for unpublished or hidden channel content and for channel searches failing with a
     * "404" message.
     */
    void showUnPublished();

    void goToTraining(String trainingId, String levelId, String tierId, String postId);

    void lockedTraining();

    void showReportCommentSuccess();
  }
  /************************************************
   *                                              *
   *                                              *
   *               EndView Interface.
   *                                              *
   *                                              *
   ***********************************************/
}
