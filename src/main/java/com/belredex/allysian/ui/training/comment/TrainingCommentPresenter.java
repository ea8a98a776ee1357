package com.belredex.allysian.ui.training.comment;

import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.NoteApiMap;

import java.util.List;

/**
 * Runs the comment requests of TrainingCommentActivity: a lesson (training post) is an album and
 * its comments are the album's notes, as PostCommentPresenter.postTrainingComment writes them.
 * Every request returns early without a bound view.
 */
class TrainingCommentPresenter extends Presenter<TrainingCommentPresenter.View> {

    private final TrainingRepository trainingRepository;

    TrainingCommentPresenter(TrainingRepository trainingRepository) {
        this.trainingRepository = trainingRepository;
    }

    /**
     * Loads the lesson's comments. postId must be a numeric album id; the level and tier ids are
     * not part of the request.
     */
    void getTrainingComment(String levelId, String tierId, String postId) {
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
                            view.hideLoadingUI();
                            switch (status) {
                                case Valid:
                                    List<TComment.Comment> comments = AltazoProxy.toTCommentList(altazoResponse.getItems());
                                    view.showCommentUI(comments);
                                    break;
                                default:
                                    view.showErrorMessage();
                                    break;
                            }
                        });
    }

    /**
     * Flags the comment (a note); userId and postId are not part of the request.
     */
    void reportActivityPost(String userId, String postId, String commentId) {
        View view = view();
        if (view == null) return;

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .flagApi()
                .performCreateFlag(ClassNameApiMap.NOTE, Long.parseLong(commentId), null, (status, altazoResponse, altazoException, navigatingListener) -> {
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
     * Deletes the comment (a note); postId is not part of the request.
     */
    void deleteComment(String postId, String commentId) {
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
                            break;
                        default:
                            view.deleteCommentFail();
                            break;
                    }
                    view.hideLoadingUI();
                });
    }

    /**
     * Implemented by TrainingCommentActivity, which also receives the rows' button callbacks.
     */
    public interface View extends MvpView, TrainingCommentAdapter.Listener {
        void showLoadingUI();

        void hideLoadingUI();

        void showErrorMessage();

        void showCommentUI(List<TComment.Comment> comments);

        void showFlagContentSuccess();

        void deleteCommentSuccess();

        void deleteCommentFail();
    }
}
