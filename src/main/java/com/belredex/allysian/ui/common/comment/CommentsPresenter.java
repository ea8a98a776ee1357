/*
 * Sends comment load, post, report and delete requests for one activity through a remote API
 * helper and passes each result to the bound View. loadComments must run first: it stores userId
 * and activityId from the Bundle, and postComment later reads activityId. Each request starts only
 * while a view is bound, and its result comes back in an IOnFinished callback, where status Valid
 * means success and any other status means failure. Report results are only toasted; the other
 * results go to View methods.
 */
package com.belredex.allysian.ui.common.comment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.event_bus.socket.SocketManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;

/**
 * Runs comment requests for one activity through the Altazo API and reports results to the bound
 * View.
 */
class CommentsPresenter extends Presenter<CommentsPresenter.View> {
    private ServerAPI serverAPI;
    private String userId;
    /**
     * Set by loadComments; postComment parses it with Long.valueOf, which throws
     * NumberFormatException while it is null.
     */
    private String activityId;
    private SocketManager socketManager;
    private UserActivitiesRepository userActivitiesRepository;

    CommentsPresenter(UserActivitiesRepository dataRepository) {
        serverAPI = Dependencies.getServerAPI();
        socketManager = Dependencies.getSocketManager();
        this.userActivitiesRepository = dataRepository;
    }

    void loadComments(Bundle params) {
        final View view = view();
        if (view != null) {
            // The spinner starts before the keys are checked; both paths below end in showComments
            // or showErrorCommentUi, which stop it.
            view.showLoadingCommentUi();
            // Both keys are required; if either is missing, the view gets an error with an empty
            // message. Long.parseLong throws if the activity id is not numeric.
            if (params.containsKey("arg_user_id") &&
                    params.containsKey("arg_activity_id")) {
                this.userId = params.getString("arg_user_id");
                this.activityId = params.getString("arg_activity_id");
                AltazoApiHelper.set(view.getContext()).
                        accountId(UserDBEntity.loggedInId()).
                        albumApi().
                        performGetAlbum(Long.parseLong(activityId), new IOnFinished<AlbumFullResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, AlbumFullResponse albumFullResponse, AltazoException e, Object... objects) {
                                switch (status) {
                                    case Valid:
                                        // The response's comments are converted into the app's
                                        // Comment list before the view shows them.
                                        view.showComments(AltazoProxy.toCommentList(albumFullResponse.getComments()));
                                        break;
                                    default:
                                        view.showErrorCommentUi(e);
                                        break;
                                }
                            }
                        });
            } else {
                view.showErrorCommentUi(new Throwable(""));
            }
        }
    }

    void postComment(String comment) {
        final View view = view();
        if (view != null) {
            // On failure the spinner is hidden below; on success it is hidden by the view's
            // addNewComment.
            view.showLoadingPostComment(true);
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .noteApi()
                    .performCreateNote(ClassNameApiMap.ALBUM, Long.valueOf(activityId), comment, null, null, null, null, null, null, new IOnFinished<NoteFullResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, NoteFullResponse noteResponse, AltazoException e, Object... objects) {
                            switch (status) {
                                case Valid:
                                    // false marks this as the user's own post, so the view also
                                    // clears the input and closes the keyboard.
                                    view.addNewComment(AltazoProxy.toComment(noteResponse), false);
                                    break;
                                default:
                                    view.showLoadingPostComment(false);
                                    Toast.makeText(view.getContext(), R.string.error_post_comment, Toast.LENGTH_SHORT).show();
                                    break;

                            }
                        }
                    });
        }
    }

    void listenSocketEvent() {
        View view = view();
        if (view != null) {
        }
    }

    /**
     * Flags a comment by its numeric id; the outcome is only shown as a toast, and the list is not
     * changed here.
     */
    public void reportActivity(int id) {
        View view = view();
        if (view == null) return;
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .flagApi()
                .performCreateFlag(ClassNameApiMap.NOTE, id, null, new IOnFinished<AltazoResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AltazoResponse altazoResponse, AltazoException e, Object... objects) {
                        switch (status) {
                            case Valid:
                                Toast.makeText(view.getContext(), R.string.report_activity, Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show();
                                break;

                        }
                    }
                });
    }

    /**
     * cmtId is parsed as a long, which throws NumberFormatException if it is not numeric.
     */
    public void deleteComment(String activity_id, String cmtId) {
        View view = view();
        if (view == null) return;
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .noteApi()
                .performDeleteNote(Long.parseLong(cmtId), new IOnFinished<AltazoResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AltazoResponse altazoResponse, AltazoException e, Object... objects) {
                        switch (status) {
                            case Valid:
                                view.deleteCommentSuccess();
                                break;
                            default:
                                view.deleteCommentFail();
                                break;
                        }
                    }
                });
    }

    /**
     * Extends the adapter's Listener and OnRefreshListener, so the implementing screen also
     * receives row actions and pull-to-refresh.
     */
    public interface View extends MvpView, CommentAdapter.Listener, SwipeRefreshLayout.OnRefreshListener {
        void showLoadingCommentUi();

        void showErrorCommentUi(Throwable throwable);

        void showLoadingPostComment(boolean show);

        void addNewComment(Comment comment, boolean isEvent);

        void showComments(List<Comment> comments);

        void deleteCommentSuccess();

        void deleteCommentFail();
    }
}
