/*
 * Sends comment creates and edits to the Altazo note API and reports the results through the View
 * interface. Each call takes the currently bound view, shows loading and passes an IOnFinished
 * callback. On Valid status, the two create requests copy the returned note and its owner into a
 * TComment.Comment for postCommentSuccess; any other status reports a failure message. The edit
 * request only signals success or failure. Nothing happens when no view is bound, and the create
 * requests also stop when no stored user exists.
 */
package com.belredex.allysian.ui.common.comment;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DateUtils;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.NoteFullResponse;

import java.util.List;

/**
 * Creates and edits comments through the Altazo note API. Responses are mapped into TComment
 * objects for the view.
 */
public class PostCommentPresenter extends Presenter<PostCommentPresenter.View> {

    private ServerAPI serverAPI;

    private TrainingRepository trainingRepository;

    /**
     * Package-private, so only classes in this package, such as the activity, construct it.
     */
    PostCommentPresenter(TrainingRepository trainingRepository) {
        this.trainingRepository = trainingRepository;

        serverAPI = Dependencies.getServerAPI();
    }

    /**
     * Creates a note of class ALBUM whose object id is eventId. Both eventId and the stored user's
     * user_id must parse as long values, or Long.parseLong throws NumberFormatException after the
     * spinner is already showing.
     */
    void postChannelComment(String channelId, String eventId, String text) {
        View view = view();

        UserDBEntity user = UserDBEntity.get();
        // Without a stored user there is no account id, so the method returns without touching the
        // view or the spinner.
        if (user == null) {
            return;
        }

        if (view != null) {
            view.showLoadingUI();

            // The helper is tied to the view's context and the user's numeric account id; every
            // argument after the text is passed as null.
            AltazoApiHelper.set(view.getContext()).accountId(Long.parseLong(user.user_id))
                    .noteApi().performCreateNote(
                            ClassNameApiMap.ALBUM,
                            Long.valueOf(Long.parseLong(eventId)),
                            text,
                            null,
                            null,
                            null,
                            null, null, null,
                            new IOnFinished<NoteFullResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, NoteFullResponse noteFullResponse, AltazoException e, Object... objects) {
                                    switch (status) {
                                        case Valid:
                                            if (view != null) {
                                                TComment.Comment comment = new TComment.Comment();

                                                comment.id = noteFullResponse.getNoteId().toString();
                                                TComment.User u = new TComment.User();

                                                // AltazoProxy.toUser turns the response owner into a
                                                // MyComment.User, whose fields are copied one by
                                                // one; this request fills user_id and leaves gender,
                                                // language, city and timezone unset.
                                                MyComment.User owner = AltazoProxy.toUser(noteFullResponse.getOwner());

                                                u.user_id = owner.id;
                                                u.bio = owner.bio;
                                                u.block_invites = owner.block_invites;
                                                u.first_name = owner.first_name;
                                                u.last_name = owner.last_name;
                                                u.location = owner.location;
                                                u.image_name = owner.image_name;
                                                u.image_name_large = owner.image_name_large;
                                                u.image_name_med = owner.image_name_med;
                                                u.image_name_small = owner.image_name_small;
                                                u.image_path = owner.image_path;

                                                comment.user = u;
                                                comment.text = noteFullResponse.getComment();
                                                // The created date is turned by DateUtils with
                                                // DATE_TIME_SERVER_FORMAT into the value stored in
                                                // comment.timestamp.
                                                comment.timestamp = DateUtils.convertTimestampToDate(noteFullResponse.getCreatedDate(), DateUtils.DATE_TIME_SERVER_FORMAT);
                                                // Success is reported before loading is hidden, and
                                                // the activity finishes inside postCommentSuccess.
                                                view.postCommentSuccess(comment);
                                                view.hideLoadingUI();
                                            }
                                            break;
                                        default:
                                            if (view != null) {
                                                // Forwards the exception message when there is one,
                                                // otherwise the literal "Unknown".
                                                view.postCommentFail(e != null ? e.getMessage() : "Unknown");
                                                view.hideLoadingUI();
                                            }
                                            break;
                                    }
                                }
                            }
                    );

        }
    }

    /**
     * Same request shape as postChannelComment, with awardId used as the note's object id; awardId
     * and the stored user id must both parse as long values.
     */
    void postTrainingComment(String levelId, String tierId, String awardId, String text) {
        View view = view();

        UserDBEntity user = UserDBEntity.get();
        if (user == null) {
            return;
        }

        if (view != null) {
            view.showLoadingUI();
            AltazoApiHelper.set(view.getContext()).accountId(Long.parseLong(user.user_id))
                    .noteApi().performCreateNote(
                            ClassNameApiMap.ALBUM,
                            Long.valueOf(Long.parseLong(awardId)),
                            text,
                            null,
                            null,
                            null,
                            null, null, null,
                            new IOnFinished<NoteFullResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, NoteFullResponse noteFullResponse, AltazoException e, Object... objects) {
                                    switch (status) {
                                        case Valid:
                                            if (view != null) {
                                                TComment.Comment comment = new TComment.Comment();

                                                comment.id = Long.toString(noteFullResponse.getNoteId());
                                                TComment.User u = new TComment.User();

                                                MyComment.User owner = AltazoProxy.toUser(noteFullResponse.getOwner());

                                                // Unlike the channel request, this copies owner.id
                                                // into u.id and also fills gender, language, city
                                                // and timezone.
                                                u.id = owner.id;
                                                u.bio = owner.bio;
                                                u.gender = owner.gender;
                                                u.block_invites = owner.block_invites;
                                                u.first_name = owner.first_name;
                                                u.last_name = owner.last_name;
                                                u.language = owner.language;
                                                u.location = owner.location;
                                                u.image_name = owner.image_name;
                                                u.image_name_large = owner.image_name_large;
                                                u.image_name_med = owner.image_name_med;
                                                u.image_name_small = owner.image_name_small;
                                                u.image_path = owner.image_path;
                                                u.city = owner.city;
                                                u.timezone = owner.timezone;

                                                comment.user = u;
                                                comment.text = noteFullResponse.getComment();
                                                comment.timestamp = DateUtils.convertTimestampToDate(noteFullResponse.getCreatedDate(), DateUtils.DATE_TIME_SERVER_FORMAT);

                                                view.postCommentSuccess(comment);
                                                view.hideLoadingUI();
                                            }
                                            break;
                                        default:
                                            if (view != null) {
                                                view.postCommentFail(e != null ? e.getMessage() : "Unknown");
                                                view.hideLoadingUI();
                                            }
                                            break;
                                    }
                                }
                            }
                    );
        }
    }

    /**
     * Updates the note whose numeric id is commentId with the new text. The account id comes from
     * UserDBEntity.loggedInId() rather than from a parsed stored user, so there is no early return
     * for a missing user. A commentId that is not a long makes parseLong throw after loading is
     * shown.
     */
    void editComment(String eventId, String commentId, String text, String parentType) {
        View view = view();
        if (view != null) {
            view.showLoadingUI();

            AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId())
                    .noteApi().performUpdateNote(
                            Long.parseLong(commentId),
                            text,
                            null,
                            null, null, null, null, null,
                            new IOnFinished<NoteFullResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, NoteFullResponse noteFullResponse, AltazoException e, Object... objects) {
                                    switch (status) {
                                        case Valid:
                                            if (view != null) {
                                                // Loading is hidden before the result callback, so
                                                // the spinner is already gone when the activity
                                                // finishes on success.
                                                view.hideLoadingUI();
                                                view.editCommentSuccess();
                                            }

                                            break;
                                        default:
                                            if (view != null) {
                                                view.hideLoadingUI();
                                                view.editCommentFail();
                                            }
                                            break;
                                    }
                                }
                            }
                    );

        }
    }

    /**
     * Callbacks the presenter drives: loading is shown before each request and hidden on both
     * outcomes. getContext, which the API helper needs, is inherited from MvpView.
     */
    public interface View extends MvpView {
        <T> void postCommentSuccess(T comment);

        void postCommentFail(String message);

        void showLoadingUI();

        void hideLoadingUI();

        void editCommentSuccess();

        void editCommentFail();
    }

    /**
     * Shape of the user data that AltazoProxy.toUser returns. Its fields are copied one by one
     * into TComment.User.
     */
    public static class MyComment {

        public String id;

        public boolean active;
        public String text;
        public String timestamp;
        public String user;

        public List<User> users;

        /**
         * The object AltazoProxy.toUser fills; the presenter reads the ids, names, bio, location,
         * image fields and, on the training path, gender, language, city and timezone.
         */
        public static class User {

            public String id;
            public String email;
            public String phone;
            public String country;
            public String language;

            /**
             * The primitive fields default to false or 0 when toUser does not set them.
             */
            public boolean block_invites;
            public int shares;
            public int sign_ups;
            public int ripples;
            public int gender;
            public String timezone;

            public String first_name;
            public String last_name;
            public String user_id;
            public String bio;
            public String city;
            public String state;
            public String generation;
            public String location;

            public String image_name;
            public String image_name_small;
            public String image_name_med;
            public String image_name_large;
            public String image_path;
        }
    }
}
