/*
 * Drives a card detail screen through the nested View interface. It loads an album by its numeric
 * id, shows the album and its comments, posts, deletes and flags comments, toggles likes, flags or
 * deletes the album, and checks whether a linked channel or training post is published before
 * navigating to it. Each network action builds an AltazoApiHelper call for the logged-in account
 * and handles the IOnFinished callback by switching on Valid versus any other status. albumId and
 * ownerId start from the constructor and are replaced when a sticky ActivityItem arrives. bindView
 * must run first, since it registers the EventBus subscribers and the RxBus listener for selfie
 * upload progress, state and error events; unbindView unregisters from EventBus.
 */
package com.belredex.allysian.ui.card;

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
 * Each request callback uses the view captured when the request started, so its null checks only
 * repeat the check made at that moment and say nothing about whether the view is still bound.
 */
public class CardDetailsPresenter extends Presenter<CardDetailsPresenter.View> {

    private SocketManager socketManager;
    private ServerAPI serverAPI;
    /**
     * Static and shared by every instance. The constructor and onActivityItemCreated both
     * overwrite these; this presenter's requests use albumId and ownerId, the ids it holds itself.
     */
    public static String activityId;
    public static String userId;
    /**
     * Album id held as a decimal string: requests parse it with Long.parseLong, so any non-empty
     * value must be all digits. When it is empty, loadActivityDetails and loadComments return at
     * once, and postComment hands comments to PostSelfieService if a selfie file path is set.
     */
    private String albumId;
    /**
     * Numeric account id of the card's owner, used for liker and comment navigation and for
     * flagging the account.
     */
    private String ownerId;
    /**
     * Local selfie file path; when it is non-empty while albumId is still empty, comments go to
     * PostSelfieService instead of the note API.
     */
    private String selfieFilePath;
    /**
     * Shared RxBus instance: selfie upload progress, state and error events come in through it,
     * and the cancel and reset-state events go out through it.
     */
    private RxBusPublish bus;
    private UserActivitiesRepository userActivitiesRepository;
    private UserProfileRepository userProfileRepository;
    private ChannelRepository channelRepository;
    private TrainingRepository trainingRepository;

    /**
     * Both this and contest_id are set by setDataFromContest; loadData takes the contest branch
     * only when both are non-empty.
     */
    private String photo_id;
    private String contest_id;

    /**
     * Last selfie upload state received in a SelfieStateEvent, as an int code from that event.
     */
    private int currentState;

    /**
     * Ids and repositories come in as arguments, while serverAPI and socketManager come from
     * Dependencies and bus from the RxBusPublish singleton.
     */
    CardDetailsPresenter(String userId,
                         String activityId,
                         TrainingRepository trainingRepository,
                         ContestsRepository contestsRepository,
                         ChannelRepository channelRepository,
                         UserActivitiesRepository userActivitiesRepository,
                         UserProfileRepository userProfileRepository,
                         String selfieFilePath) {
        // Written to the static fields, which another live presenter may also write, and kept in
        // this instance for its own requests.
        CardDetailsPresenter.userId = userId;
        CardDetailsPresenter.activityId = activityId;
        this.ownerId = userId;
        this.albumId = activityId;
        this.selfieFilePath = selfieFilePath;

        this.serverAPI = Dependencies.getServerAPI();
        this.socketManager = Dependencies.getSocketManager();
        this.userActivitiesRepository = userActivitiesRepository;
        this.userProfileRepository = userProfileRepository;
        this.channelRepository = channelRepository;
        this.trainingRepository = trainingRepository;
        this.contestsRepository = contestsRepository;
        this.bus = RxBusPublish.getInstance();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // Registering delivers any sticky ActivityItem or Comment already posted within this call,
        // so those handlers run right after super.bindView.
        EventBus.getDefault().register(this);

        // The lambda holds the view passed to bindView, not view(), so it keeps updating that view
        // for as long as the subscription lives.
        subscriptions.add(bus.toObservable().subscribe(o -> {
            if (o instanceof SelfieUploadProgressEvent) {
                SelfieUploadProgressEvent progressEvent = (SelfieUploadProgressEvent) o;
                Timber.d("--------> SelfieProgress --- " + progressEvent.getPercent());
                view.updateUploadProgress(progressEvent.getPercent());

            } else if (o instanceof ErrorUploadSelfieEvent) {
                Timber.e("--------> ErrorUploadSelfieEvent <------- ");
                // Publishes UNDEFINED_STATE first, so state listeners on the bus reset before the
                // error is shown.
                bus.send(new SelfieStateEvent(SelfieUploadingState.UNDEFINED_STATE.getValue()));
                view.showErrorSelfieUpload();

            } else if (o instanceof SelfieStateEvent) {
                SelfieStateEvent stateEvent = (SelfieStateEvent) o;
                Timber.e("--------> SelfieStateEvent <------- " + stateEvent.getState());
                // Stored before the view update, so currentState matches what the view was last
                // told.
                currentState = stateEvent.getState();
                view.updateUploadState(stateEvent.getState());
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void unbindView(View view) {
        super.unbindView(view);
        EventBus.getDefault().unregister(this);
    }

    public void unSubscribeEvents() {
        // Only leaves EventBus; the view stays bound and the RxBus subscription stays in
        // subscriptions.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must be called before loadData for the contest branch to be chosen.
     */
    void setDataFromContest(String contestId, String photoId) {
        this.contest_id = contestId;
        this.photo_id = photoId;
    }

    // Event Bus Subscribe
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onActivityItemCreated(ActivityItem item) {
        // Removing the sticky event consumes it, so a later register does not replay the same
        // item. Example: item.activityId "42" and users[0].user_id "7" set albumId "42" and
        // ownerId "7", and loadComments then fetches album 42. item.users must have at least one
        // entry, or get(0) throws.
        EventBus.getDefault().removeStickyEvent(item);

        activityId = item.activityId;
        userId = item.users.get(0).user_id;
        albumId = activityId;
        ownerId = userId;

        loadComments();

        View view = view();
        if (view != null) {
            // Shows the item it received directly, without refetching the album.
            view.showActivityContentUi(item);
            view.postComplited();
        }
    }

    /**
     * Sticky comment handler: consumes the event, then reloads the full list from the server with
     * the loading indicator rather than inserting the comment locally.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPendingCommendSent(Comment comment) {
        EventBus.getDefault().removeStickyEvent(comment);
        loadComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfiePostServiceError(PostSelfieService.Error event) {
        View view = view();
        if (view != null) {
            view.showErrorCommentUi(event.text);
        }
    }

    void loadData() {
        // Example: contest_id "3" with photo_id "" falls through to loadActivityDetails; both must
        // be non-empty for getActivitySelfie.
        if (!TextUtils.isEmpty(contest_id) && !TextUtils.isEmpty(photo_id)) {
            getActivitySelfie(contest_id, photo_id);
        } else {
            loadActivityDetails();
        }
    }
    private void loadActivityDetails() {
        // Returns quietly when there is no album yet, so no loading UI is shown in that case.
        if (TextUtils.isEmpty(albumId)) return;

        View view = view();
        if (view != null) {
            view.showLoadingProgressBarUI();
        }

        if (view != null) {
            view.showLoadingCommentUi();
        }

        // With no view, a null context is passed to the helper.
        AltazoApiHelper.set(view != null ? view.getContext() : null)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(Long.parseLong(albumId), new IOnFinished<AlbumFullResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AlbumFullResponse response, AltazoException exception, Object... objects) {
                        switch (status) {
                            case Valid:
                                if (view != null) {
                                    view.hideLoadingProgressBarUI();
                                    // AltazoProxy converts the album response into the
                                    // ActivityItem the view renders.
                                    view.showActivityContentUi(AltazoProxy.toActivityItem(response));

                                    // Comments come from a second performGetAlbum request for the
                                    // same album, made only after the content succeeds and only
                                    // when a view was present.
                                    loadComments();
                                }
                                break;
                            default:
                                if (view != null) {
                                    view.hideLoadingProgressBarUI();
                                    // The AltazoException goes to the Throwable overload; the
                                    // String overload is used for service errors.
                                    view.showErrorCommentUi(exception);
                                }
                                break;
                        }
                    }
                });
    }

    private void getActivitySelfie(String contestId, String photoId) {
        final View view = view();

        // Offline check only runs when a view exists; when offline, an info dialog with the
        // connection error string is shown and nothing else happens.
        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            DialogFactory.createInfo(view.getContext(), view.getContext().getString(R.string.errors_connection)).show();
            return;
        }

        if (view != null) view.showLoadingProgressBarUI();
    }



    public void loadComments() {
        // Default form shows the comment loading indicator.
        loadComments(true);
    }

    /**
     * showLoading false refreshes without the indicator; in both cases showComments receives the
     * whole list converted from response.getComments().
     */
    public void loadComments(boolean showLoading) {
        if (TextUtils.isEmpty(albumId)) return;

        View view = view();

        if (view != null && showLoading) {
            view.showLoadingCommentUi();
        }

        AltazoApiHelper.set(view != null ? view.getContext() : null)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(Long.parseLong(albumId), new IOnFinished<AlbumFullResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AlbumFullResponse response, AltazoException exception, Object... objects) {
                        switch (status) {
                            case Valid:
                                if (view != null) {
                                    view.showComments(AltazoProxy.toCommentList(response.getComments()));
                                }
                                break;
                            default:
                                if (view != null) {
                                    view.showErrorCommentUi(exception);
                                }
                                break;
                        }
                    }
                });
    }

    void postComment(String commentMessage) {
        View view = view();

        // The service route needs the view itself to be a Context, since the Intent and
        // startService use it directly, plus a selfie path and no album id yet.
        if (view instanceof Context && !TextUtils.isEmpty(selfieFilePath) && TextUtils.isEmpty(albumId)) {

            Intent intent = new Intent((Context) view, PostSelfieService.class);
            // The service receives the comment through the "add_comment" action and the "text"
            // extra; any PostSelfieService.Error it posts is shown by onSelfiePostServiceError.
            intent.setAction("add_comment");
            intent.putExtra("text", commentMessage);
            ((Context) view).startService(intent);
            return;
        }

        if (view != null) view.showLoadingPostComment(true);

        AltazoApiHelper
                .set(view != null ? view.getContext() : null)
                .accountId(UserDBEntity.loggedInId())
                .noteApi()
                .performCreateNote(ClassNameApiMap.ALBUM,
                        Long.parseLong(albumId),
                        commentMessage,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        new IOnFinished<NoteFullResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, NoteFullResponse response, AltazoException exception, Object... objects) {
                                switch (status) {
                                    case Valid:
                                        if (view != null) {
                                            // The new comment is converted from the note response
                                            // and passed with appendTo false.
                                            view.addNewComment(AltazoProxy.toComment(response), false);
                                        }
                                        break;
                                    default:
                                        if (view != null) {
                                            // On failure the loading state is turned off and a
                                            // short toast with the comment error string is shown.
                                            view.showLoadingPostComment(false);
                                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_comment), Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                }
                            }
                        });
    }

    void likeActivity(boolean newLikeStatus) {
        final View view = view();
        // getActivityItem must return the item on screen, since the callbacks change its userLiked
        // and likes in place.
        final ActivityItem activityItem = view.getActivityItem();

        if (newLikeStatus) {
            AltazoApiHelper
                    .set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .likeApi()
                    .performAddLike(ClassNameApiMap.ALBUM,
                            Long.parseLong(albumId),
                            null,
                            null,
                            true,
                            new IOnFinished<LikableResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, LikableResponse response, AltazoException exception, Object... objects) {
                                    switch (status) {
                                        case Valid:
                                            if (view != null) {
                                                // likes is a decimal string: "12" becomes "13" after
                                                // adding a like, and the view is told the new count
                                                // and userLiked 1.
                                                activityItem.userLiked = 1;
                                                activityItem.likes = Long.toString(Long.parseLong(activityItem.likes) + 1);
                                                view.updateLikeUi(true, activityItem.likes, activityItem.userLiked);
                                            }
                                            break;
                                        default:
                                            if (view != null) {
                                                view.errorLike(exception);
                                            }
                                            break;
                                    }
                                }
                            });
        } else {
            AltazoApiHelper
                    .set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .likeApi()
                    .performRemoveLike(ClassNameApiMap.ALBUM,
                            Long.parseLong(albumId),
                            new IOnFinished<LikableResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, LikableResponse response, AltazoException exception, Object... objects) {
                                    switch (status) {
                                        case Valid:
                                            if (view != null) {
                                                activityItem.userLiked = 0;
                                                // Mirrors the add branch: "13" becomes "12" and
                                                // userLiked becomes 0.
                                                activityItem.likes = Long.toString(Long.parseLong(activityItem.likes) - 1);
                                                view.updateLikeUi(true, activityItem.likes, activityItem.userLiked);
                                            }
                                            break;
                                        default:
                                            if (view != null) {
                                                view.errorLike(exception);
                                            }
                                            break;
                                    }
                                }
                            });
        }
    }

    public void reportActivity() {
        final View view = view();

        // An empty albumId gets the same error toast as a failed request, and no flag is sent.
        if (TextUtils.isEmpty(albumId)) {
            if (view != null)
                Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
            return;
        }

        AltazoApiHelper
                .set(view != null ? view.getContext() : null)
                .accountId(UserDBEntity.loggedInId())
                .flagApi()
                .performCreateFlag(ClassNameApiMap.ALBUM,
                        Long.parseLong(albumId),
                        null,
                        new IOnFinished<AltazoResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception, Object... objects) {
                                switch (status) {
                                    case Valid:
                                        if (view != null) {
                                            view.showFlagContentSuccess();
                                        }
                                        break;
                                    default:
                                        if (view != null) {
                                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                }
                            }
                        });
    }

    void reportComment(int commentId) {
        final View view = view();
        AltazoApiHelper
                .set(view != null ? view.getContext() : null)
                .accountId(UserDBEntity.loggedInId())
                .flagApi()
                .performCreateFlag(ClassNameApiMap.NOTE,
                        commentId,
                        null,
                        new IOnFinished<AltazoResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception, Object... objects) {
                                switch (status) {
                                    case Valid:
                                        if (view != null) {
                                            view.showReportCommentSuccess();
                                        }
                                        break;
                                    default:
                                        if (view != null) {
                                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                }
                            }
                        });
    }

    /**
     * Flags the account of ownerId, the owner of this presenter's card. It must be numeric.
     */
    void reportUserHighlightActivity() {
        View view = view();
        AltazoApiHelper
                .set(view != null ? view.getContext() : null)
                .accountId(UserDBEntity.loggedInId())
                .flagApi()
                .performCreateFlag(ClassNameApiMap.ACCOUNT,
                        Long.parseLong(ownerId),
                        null,
                        new IOnFinished<AltazoResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception, Object... objects) {
                                switch (status) {
                                    case Valid:
                                        if (view != null) {
                                            // The flag response is not converted; the view
                                            // receives a new, empty AvatarHighlightReponse.
                                            view.showFlagContentSuccessAvatarHighlight(new AvatarHighlightReponse());
                                        }
                                        break;
                                    default:
                                        if (view != null) {
                                            // Uses the resource-id overload of Toast.makeText, not
                                            // a resolved string.
                                            Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                }
                            }
                        });
    }

    void openLikerActivity() {
        View view = view();
        if (view != null) {
            // Both screens receive the card's owner id and album id, in that order.
            Navigator.openLikerActivity(view.getContext(), ownerId, albumId);
        }
    }

    void openCommentsActivity() {
        View view = view();
        if (view != null) {
            Navigator.openCommentsActivity(view.getContext(), ownerId, albumId);
        }
    }

    void listenSocketEvent() {
        View view = view();
    }

    /**
     * Assigned in the constructor from its contestsRepository argument.
     */
    private ContestsRepository contestsRepository;

    /* Actions */
    public void deleteActivity() {
        View view = view();
        // Returns before any request when there is no view, so the callback uses view without null
        // checks.
        if (view == null) return;

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performDeleteAlbum(Long.parseLong(albumId), new IOnFinished<AltazoResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception, Object... objects) {
                        switch (status) {
                            case Valid:
                                view.showDeleteContentSuccess();
                                break;
                            default:
                                Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_delete_activity), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }

    public void deleteComment(String userId, String commentId) {
        View view = view();
        if (view == null) return;

        // The progress bar shown here is hidden in both callback branches.
        view.showProgressBar();

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .noteApi()
                .performDeleteNote(Long.parseLong(commentId), new IOnFinished<AltazoResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception, Object... objects) {
                        switch (status) {
                            case Valid:
                                if (view != null) {
                                    view.deleteCommentSuccess();
                                    view.hideProgressBar();
                                }
                                break;
                            default:
                                if (view != null) {
                                    view.deleteCommentFail();
                                    view.hideProgressBar();
                                }
                                break;
                        }
                    }
                });
    }

    /* UI Navigation */
    void checkChannelsPublished(String itemId, String name, String postId) {
        View view = view();

        if (view == null) return;

        view.showProgressBar();

        // Example: itemId "10" and postId "25" give itemIds [10, 25]; the search below uses offset
        // 0 and a page size of 2, so both albums fit in one page.
        List<Long> itemIds = new ArrayList<>();
        itemIds.add(Long.parseLong(itemId));
        itemIds.add(Long.parseLong(postId));

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null,
                        null,
                        itemIds,
                        null,
                        Collections.singletonList(Ownership.ALL),
                        null,
                        null,
                        null,
                        AlbumApiMap.ALBUM_ID,
                        null,
                        0,
                        itemIds.size(),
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
                        (status, response, exception, objects) -> {
                            if (status == AltazoApiCall.Status.Valid) {
                                ChannelDetail channelDetail = null;
                                Post2 channelPost = null;
                                for (AlbumFullResponse item : response.getItems()) {
                                    // The parsed id is autoboxed to Long, so equals compares
                                    // values. The matching item becomes the channel, and the other
                                    // becomes the post.
                                    if (item.getAlbumId().equals(Long.parseLong(itemId))) {
                                        channelDetail = AltazoProxy.toChannelDetail(item, null, false);
                                    } else if (item.getAlbumId().equals(Long.parseLong(postId))) {
                                        channelPost = AltazoProxy.toChannelPost(item, itemId, false);
                                    }
                                }

                                PostDetail postDetail = AltazoProxy.toChannelPostDetail(channelDetail, channelPost, null);
                                // Navigation needs the post and its channel to be both published
                                // and visible; any false flag shows the unpublished notice
                                // instead.
                                if (postDetail.is_published && postDetail.visibility_show &&
                                        postDetail.channel.is_published && postDetail.channel.visibility_show) {
                                    view.goToChannels(itemId, name, postId);
                                } else {
                                    view.showUnPublished();
                                }
                                view.hideProgressBar();
                            } else {
                                // A failure whose message contains "404" is treated as unpublished
                                // content; any other failure shows the generic error toast.
                                if (exception != null && exception.getMessage() != null && exception.getMessage().contains("404")) {
                                    view.showUnPublished();
                                } else {
                                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                                }
                                view.hideProgressBar();
                            }
                        });
    }

    void checkTrainingPublished(String itemId, String tierId, String itemName, String postId) {
        View view = view();

        if (view == null) return;

        view.showProgressBar();

        List<Long> itemIds = new ArrayList<>();
        // The search covers only the tier and the post; itemId is used as the level id and is not
        // fetched.
        itemIds.add(Long.parseLong(tierId));
        itemIds.add(Long.parseLong(postId));

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null,
                        null,
                        itemIds,
                        null,
                        Collections.singletonList(Ownership.ALL),
                        null,
                        null,
                        null,
                        AlbumApiMap.ALBUM_ID,
                        null,
                        0,
                        itemIds.size(),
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
                        (status, response, exception, objects) -> {
                            if (status == AltazoApiCall.Status.Valid) {

                                TrainingResponse.Tier trainingTier = null;
                                TierPost.Post trainingPost = null;
                                AlbumFullResponse trainingAlbum = null;
                                for (AlbumFullResponse item : response.getItems()) {
                                    if (item.getAlbumId().equals(Long.parseLong(tierId))) {
                                        trainingTier = AltazoProxy.toTrainingTier(itemId, item);
                                    } else if (item.getAlbumId().equals(Long.parseLong(postId))) {
                                        trainingPost = AltazoProxy.toTrainingTierPost(item);
                                        trainingAlbum = item;
                                    }
                                }

                                // The level is built here with itemId and marked published, so it
                                // passes the level's published check; its other fields come from
                                // the Level class or from toTrainingTierPostDetail.
                                TrainingResponse.Level level = new TrainingResponse.Level();
                                level.id = itemId;
                                level.is_published = true;
                                TraningPostDetail postDetail = AltazoProxy.toTrainingTierPostDetail(level, trainingTier, trainingPost, trainingAlbum, null);

                                // Navigation needs the post to be published, visible and not
                                // locked, and the level and tier to be published and visible;
                                // otherwise lockedTraining is called.
                                if (postDetail.is_published && postDetail.visibility_show && !postDetail.locked
                                        && postDetail.level.is_published && postDetail.level.visibility_show
                                        && postDetail.tier.is_published && postDetail.tier.visibility_show) {
                                    view.goToTraining(itemId, tierId, itemName, postId);
                                } else {
                                    view.lockedTraining();
                                }
                                view.hideProgressBar();
                            } else {
                                // Unlike the channel check, every failure here gets the generic
                                // toast, with no 404 case.
                                view.hideProgressBar();
                                Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /* Selfie Action */

    public void cancelPost() {
        // Only publishes the cancel event on the shared bus; whatever handles the upload must
        // subscribe to it.
        bus.send(new CancelSelfiePostEvent());
    }

    /**
     * Besides the screen callbacks, the view also serves as the comment adapter listener and the
     * lock-chat listener; the getContext used by the presenter comes from these parent interfaces.
     */
    public interface View extends MvpView, CommentAdapter.Listener, ListenerLockChat.ListenerLock {
        void showLoadingProgressBarUI();

        void hideLoadingProgressBarUI();

        void showLoadingActivityUi();

        void showLoadingCommentUi();

        void showErrorActivityUi(Throwable throwable);

        void showErrorCommentUi(Throwable throwable);

        void showErrorCommentUi(String message);

        void showActivityContentUi(ActivityItem activityItem);

        /**
         * postComment passes false for appendTo with the comment it converts from the note
         * response.
         */
        void addNewComment(Comment newComment, boolean appendTo);

        void showComments(List<Comment> comments);

        void showLoadingPostComment(boolean loading);

        /**
         * Read by likeActivity without a null check, and its likes field must parse as a long.
         */
        ActivityItem getActivityItem();

        /**
         * Both like branches pass true as the first argument and put the new like state in
         * userLiked as 1 or 0.
         */
        void updateLikeUi(boolean isLike, String likesValue, int userLiked);

        void errorLike(Throwable throwable);

        void showFlagContentSuccess();

        void showFlagContentSuccessAvatarHighlight(AvatarHighlightReponse reponse);

        void showReportCommentSuccess();

        void showDeleteContentSuccess();

        void deleteCommentSuccess();

        void deleteCommentFail();

        /**
         * checkChannelsPublished passes its itemId as channelId and its name as channelName.
         */
        void goToChannels(String channelId, String channelName, String postId);

        void lockedTraining();

        /**
         * checkTrainingPublished passes itemId, tierId, itemName and postId in this order, so
         * levelId receives the tier id.
         */
        void goToTraining(String trainingId, String levelId, String trainingName, String postId);

        void showUnPublished();

        void showCommentUI();

        void postComplited();

        void showProgressBar();

        void hideProgressBar();

        /**
         * Receives the raw int from each SelfieStateEvent, including UNDEFINED_STATE after an
         * upload error.
         */
        void updateUploadState(int state);

        /**
         * Receives the percent from each SelfieUploadProgressEvent.
         */
        void updateUploadProgress(int progress);

        void showErrorSelfieUpload();
    }
}
