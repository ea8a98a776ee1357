/*
 * Runs the comment screen's server calls through the Altazo note and flag APIs and reports results
 * to the bound View. Each action reads the view once, returns at once if none is bound, and reuses
 * that same view inside its async callback. Ids arrive as strings and go through Long.parseLong,
 * so a non-numeric id throws NumberFormatException before any request is made. Results are routed
 * by status: Valid takes the success path and every other status takes the error path.
 */
package com.belredex.allysian.ui.channel;

import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.responses.NoteSearchResponse;

import java.util.List;

class ChannelCommentPresenter extends Presenter<ChannelCommentPresenter.View> {
    private ServerAPI serverAPI = Dependencies.getServerAPI();

    /**
     * Searches the notes attached to postId under the ALBUM class and sends the converted list to
     * showCommentUI. Loading is shown before the call and hidden on both outcomes, and any
     * non-Valid status ends in showMessageError.
     */
    void getChannelComment(String channelId, String postId) {
        View view = view();
        if (view == null) return;
        view.showLoadingUI();

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .noteApi()
                .performSearchNotes(ClassNameApiMap.ALBUM,
                        Long.parseLong(postId),
                        null,
                        NoteApiMap.CREATED,
                        null,
                        true, 0, 100, true, (status, altazoResponse, altazoException, navigatingListener) -> {
                            switch (status) {
                                case Valid:
                                    view.hideLoadingUI();
                                    NoteSearchResponse response = altazoResponse;
                                    // AltazoProxy maps the response items to the TComment shape
                                    // the adapter uses.
                                    List<TComment.Comment> commentListBeans = AltazoProxy.toTCommentList(response.getItems());
                                    view.showCommentUI(commentListBeans);
                                    break;
                                default:
                                    view.hideLoadingUI();
                                    view.showMessageError();
                                    break;
                            }
                        });


    }

    /**
     * Flags the note whose id is commentID; success opens the confirmation dialog, and failure
     * shows a toast from here.
     */
    void reportActivityPost(String userId, String postId, String commentID) {
        View view = view();
        if (view == null) return;

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .flagApi()
                .performCreateFlag(ClassNameApiMap.NOTE, Long.parseLong(commentID), null, (status, altazoResponse, altazoException, navigatingListener) -> {
                    switch (status) {
                        case Valid:
                            view.showFlagContentSuccess();
                            break;
                        default:
                            Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show();
                            break;
                    }
                });

    }

    /**
     * Deletes the note by commentId; on success the view refetches through deleteCommentSuccess,
     * and loading is hidden in either case.
     */
    public void deleteComment(String postId, String commentId) {
        View view = view();
        if (view == null) return;
        view.showLoadingUI();
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .noteApi()
                .performDeleteNote(Long.parseLong(commentId), (status, altazoResponse, altazoException, navigatingListener) -> {
                    switch (status) {
                        case Valid:
                            view.deleteCommentSuccess();
                            view.hideLoadingUI();
                            break;
                        default:
                            view.deleteCommentFail();
                            view.hideLoadingUI();
                            break;
                    }
                });
    }


    /**
     * Extends CommentAdapter.Listener, so any View must also implement the adapter's row
     * callbacks.
     */
    public interface View extends MvpView, CommentAdapter.Listener {
        void showLoadingUI();

        void hideLoadingUI();

        void showMessageError();

        void showCommentUI(List<TComment.Comment> commentListBeans);

        void showFlagContentSuccess();

        void deleteCommentSuccess();

        void deleteCommentFail();
    }
}
