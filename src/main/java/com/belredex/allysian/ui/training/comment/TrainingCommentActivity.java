/*
 * Shows the comments on one training post, which is picked by the level, tier and post ids read
 * from the launching intent. The presenter is bound in onCreate and fetches comments on every
 * onResume, after a delete succeeds, and when a socket event touches a listed comment or user. Its
 * callbacks reach the UI thread through runOnUiThread. fillData drops comments the current user
 * flagged, sorts the rest by parsed timestamp and hands them to a single adapter created on first
 * use. Report, delete and edit actions from the adapter go through dialogs that call the
 * presenter. A result with request code 1 is inserted at the top of the list without a reload.
 */
package com.belredex.allysian.ui.training.comment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DeleteCommentListener;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Serves as the presenter's view and as the listener passed to
 * DialogFactory.createDeleteContentDialog, so the delete and cancel callbacks further down belong
 * to that dialog role.
 */
public class TrainingCommentActivity extends BaseActivity implements TrainingCommentPresenter.View, ListenerDeleteContent {

    private TrainingCommentPresenter trainingCommentPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.backBtnTitle)
    TextView backBtnTitle;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.btnAddComment)
    Button btnAddComment;
    @BindView(R.id.btnBack)
    ImageView btnBack;

    /**
     * Each id stays null when the intent lacks its key. getTrainingComment receives the ids as
     * they are, while deleteCommentSuccess and onDeleteButtonListener skip their work when any id
     * they check is empty.
     */
    private String postId, tierId, levelId;
    private TrainingCommentAdapter adapter;
    /**
     * Holds the list object passed to fillData after it has been filtered and sorted in place.
     * onActivityResult inserts into this list, and it stays null until the first load arrives.
     */
    private List<TComment.Comment> commentUserList;
    private boolean openAddComment;

    /**
     * Intent extra key; when its boolean is true, onCreate opens the add-comment screen at once.
     */
    public static final String OPEN_ADD_COMMENT = "add_comment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Each extra is read only if present, so missing keys leave the ids null and
        // openAddComment false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("POST_ID_KEY")) {
                postId = bundle.getString("POST_ID_KEY");
            } if (bundle.containsKey("TIER_ID_KEY")) {
                tierId = bundle.getString("TIER_ID_KEY");
            } if (bundle.containsKey("LEVEL_ID_KEY")) {
                levelId = bundle.getString("LEVEL_ID_KEY");
            } if (bundle.containsKey(OPEN_ADD_COMMENT)) {
                openAddComment = bundle.getBoolean(OPEN_ADD_COMMENT);
            }
        }
        setContentView(R.layout.comment);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TrainingDataRepository repository = new TrainingDataRepository(serverAPI);
        trainingCommentPresenter = new TrainingCommentPresenter(repository);
        // The view is bound here, before onResume makes the first request, so the presenter's
        // first callbacks already have a view to report to.
        trainingCommentPresenter.bindView(this);
        // With OPEN_ADD_COMMENT true the add-comment screen opens straight away on first creation.
        // This screen's list loads when the user comes back, through onResume.
        if (openAddComment && savedInstanceState == null) {
            Navigator.openAddComment(this, levelId, tierId, postId);
        }
        // Registers postDetailListener for delete, edit and hide events. Those handlers do nothing
        // until the adapter exists.
        Dependencies.getSocketManager().connect(postDetailListener);

        setColorFilterWhiteLabel(btnBack);
        List<String> list = new ArrayList<>();
        list.add("commenting");
        setBadgeKeys(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so returning from the add-comment or edit screens fetches the list
        // again.
        trainingCommentPresenter.getTrainingComment(levelId, tierId, postId);
    }

    private void fillData(List<TComment.Comment> commentUserList) {
        this.commentUserList = commentUserList;
        // The filter removes items in place and returns the same list object.
        this.commentUserList = hideCommentTrainningReportedByMe(this.commentUserList);
        // Shows the avatar of the current user from UserDBEntity, not of a comment author.
        AWSUtils.displayCircularImage(this, imgAvatar, UserDBEntity.get().image_path, UserDBEntity.get().image_name_small);

        // Sorts newest first (ts2 compared to ts1). A null timestamp sorts before one that fits
        // none of the three patterns, and both sort before parsed ones. Collections.sort is
        // stable, so pairs comparing as 0 keep their server order.
        Collections.sort(this.commentUserList, (commentList1, commentList2) -> {
            // When both timestamps are null, this check fails and the pair compares equal through
            // the final return 0.
            if (commentList1.timestamp != null || commentList2.timestamp != null) {
                if (commentList2.timestamp == null) return 1;
                if (commentList1.timestamp == null) return -1;
                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z");
                SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSSZ");
                SimpleDateFormat formatter3 = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSZ");
                // Trims fractional seconds to three digits, so .123456 becomes .123. Without the
                // trim, the SSS field would read 123456 as milliseconds and shift the time by
                // about two minutes. formatter1 is still given the untrimmed text.
                String fraction1 = commentList1.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1");
                String fraction2 = commentList2.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1");
                Date ts1 = null;
                Date ts2 = null;
                try {
                    // Tries the zone-name pattern first. A failure here is silent, while the two
                    // fallbacks below print stack traces.
                    ts1 = formatter1.parse(commentList1.timestamp);
                } catch (Exception ignored) {
                }
                if (ts1 == null) {
                    try {
                        ts1 = formatter2.parse(fraction1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ts1 == null) {
                    try {
                        ts1 = formatter3.parse(fraction1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    ts2 = formatter1.parse(commentList2.timestamp);
                } catch (Exception ignored) {
                }
                if (ts2 == null) {
                    try {
                        ts2 = formatter2.parse(fraction2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ts2 == null) {
                    try {
                        ts2 = formatter3.parse(fraction2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // If only one side parsed, the unparsed side sorts first: the result is -1 when
                // ts1 failed and 1 when ts2 failed. If neither parsed, the pair compares equal.
                if (ts1 == null || ts2 == null) {
                    return ts1 == null ? (ts2 == null ? 0 : -1) : 1;
                }
                // The reversed compare puts later dates first. If ts1 is earlier than ts2, the
                // result is positive, so comment 1 goes after comment 2.
                return ts2.compareTo(ts1);
            }
            return 0;
        });

        // Set count comments
        int countComments = commentUserList.size();
        // A count of exactly 1 gives the singular string; any other count, 0 included, gives the
        // plural one.
        String comment = countComments == 1 ? getString(R.string.channel_comment_txt_count_comment, countComments) :
                getString(R.string.channel_comment_txt_count_comments, countComments);
        backBtnTitle.setText(comment);

        if (commentUserList != null) {
            // The layout manager and adapter are set up only once; later loads only replace the
            // adapter's data.
            if (adapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
                adapter = new TrainingCommentAdapter(LayoutInflater.from(recyclerView.getContext()), R.layout.comment_list_items, this);
                recyclerView.setAdapter(adapter);
            }
            adapter.setDataSource(commentUserList);
            if (commentUserList.size() > 0) {
                // Scrolls to the last row. showCommentUI then scrolls to position 0 once fillData
                // returns.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Removes every comment the current user flagged. After each removal i steps back, so the
     * element shifted into slot i is checked too; for example, flags at indices 1 and 2 are both
     * removed.
     */
    private List<TComment.Comment> hideCommentTrainningReportedByMe(List<TComment.Comment> commentReponse) {
        for (int i= 0; i < commentReponse.size(); i++){
            if (commentReponse.get(i).bad_flagged_by_me){
                commentReponse.remove(i);
                i--;
            }
        }
        return commentReponse;
    }

    @Override
    public void onPause() {
        // Sets the slide animation used while leaving this screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @OnClick(R.id.btnAddComment)
    public void onAddCommentClick() {
        Navigator.openAddComment(this, levelId, tierId, postId);
    }

    @OnClick(R.id.flBack)
    public void goBack() {
        finish();
    }

    @Override
    public void showCommentUI(List<TComment.Comment> commentList) {
        // Presenter callbacks may arrive off the main thread. The imgAvatar check skips the update
        // once the bound views have been cleared.
        runOnUiThread(() -> {
            if (imgAvatar != null) {
                fillData(commentList);
                recyclerView.scrollToPosition(0);
            }
        });
    }

    @Override
    public void showErrorMessage() {
        runOnUiThread(() -> Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showLoadingUI() {
        runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setVisibility(android.view.View.VISIBLE);
            }
        });
    }

    @Override
    public void hideLoadingUI() {
        runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setVisibility(android.view.View.GONE);
            }
        });
    }

    @Override
    public void showFlagContentSuccess() {
        // This dialog is only a confirmation; every button callback it receives is empty.
        DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {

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

    @Override
    public void deleteCommentSuccess() {
        // Reloads only when all three ids are non-empty; otherwise the deleted comment stays
        // listed until the next resume.
        if (null != trainingCommentPresenter &&
                !StringUtil.isEmptyString(levelId) &&
                !StringUtil.isEmptyString(tierId) &&
                !StringUtil.isEmptyString(postId)) {
            trainingCommentPresenter.getTrainingComment(levelId, tierId, postId);
        }
    }

    @Override
    public void deleteCommentFail() {
        if (null != getContext()) {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. The extra is parsed from JSON into a comment and put at
        // index 0 without a refetch. Nothing is added before the first load, while commentUserList
        // is still null.
        if (resultCode == RESULT_OK) {
            Gson gson = new Gson();
            TComment.Comment commentItem = gson.fromJson(data.getStringExtra("comment_result"), TComment.Comment.class);
            switch (requestCode) {
                case 1:
                    if (commentUserList != null) {
                        commentUserList.add(0, commentItem);
                        adapter.setDataSource(commentUserList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCommentReport(final TrainingCommentAdapter.CommentListHolder holder, final TComment.Comment comment) {
        // The dialog is built with the current user's admin status.
        DialogFactory.createContentFlaggingDialog(getContext(), UserDBEntity.get().isAdmin(), false, new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                // Sends the report and removes the comment from the adapter at once, without
                // waiting for the server's reply.
                trainingCommentPresenter.reportActivityPost(UserDBEntity.get().user_id, postId, comment.id);
                adapter.removeComment(comment);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
                // Collapses the row's report control when the user cancels.
                holder.closeReportButton();
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                // Routes to this activity's own onDeleteButtonListener, which asks for a second
                // confirmation before anything is deleted.
                TrainingCommentActivity.this.onDeleteButtonListener(dialog, comment.id);
            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {

            }
        }).show();
    }

    @Override
    public void onCommentDelete(TrainingCommentAdapter.CommentListHolder holder, TComment.Comment comment) {
        // Passes this activity as the dialog's listener, along with the comment id.
        DialogFactory.createDeleteContentDialog(TrainingCommentActivity.this, this, comment.id).show();
    }

    @Override
    public void onCommentEdit(TrainingCommentAdapter.CommentListHolder holder, TComment.Comment comment) {
        if (!StringUtil.isEmptyString(comment.id) &&
                !StringUtil.isEmptyString(postId) &&
                !StringUtil.isEmptyString(comment.text)) {
            // Launches the edit screen with request code 2 and the lesson tag. onActivityResult
            // does nothing for code 2, so the edit shows up through the reload on resume. Nothing
            // opens if the comment id, post id or text is empty.
            Navigator.openEditComment(TrainingCommentActivity.this, postId, comment.id, comment.text, 2, "lesson");
        }
    }

    @Override
    public void onDeleteButtonListener(DialogInterface dialog, String contentId) {
        // Requires a non-empty content id and post id. The presenter's delete runs only after the
        // user confirms this second dialog.
        if (null != trainingCommentPresenter && !StringUtil.isEmptyString(contentId) && !StringUtil.isEmptyString(postId)) {
            DialogFactory.createDeleteComment(getContext(), new DeleteCommentListener() {
                @Override
                public void onClick() {
                    trainingCommentPresenter.deleteComment(postId, contentId);
                }
            }).show();
        }
    }

    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        if (adapter != null) {
            // Rebinds every row after a cancel.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {

    }

    // event
    private PostDetailListener postDetailListener = new PostDetailListener() {
        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent deleteCommentEvent) {
            // Reloads only if the deleted comment is currently listed.
            checkCommentIdAndRefresh(deleteCommentEvent.deleted_comment_id);
        }

        @Override
        public void onEditCommentEvent(EditCommentEvent editCommentEvent) {
            // Reloads only if the edited comment is currently listed.
            checkCommentIdAndRefresh(editCommentEvent.comment_id);
        }

        @Override
        public void onHideUserContent(String hidedUserId) {
            // Reloads only if a listed comment was written by the hidden user.
            checkCommentUserIdAndRefresh(hidedUserId);
        }
    };

    /**
     * Does nothing until a list is shown, since it reads the adapter's data. It reloads at most
     * once per event.
     */
    private void checkCommentIdAndRefresh(String commentId){
        if (adapter == null) return;
        for (TComment.Comment comment : adapter.getDataSource()) {
            // Expects every listed comment to have a non-null id.
            if (comment.id.equals(commentId)) {
                trainingCommentPresenter.getTrainingComment(levelId, tierId, postId);
                break;
            }
        }
    }

    /**
     * Works like checkCommentIdAndRefresh but matches the comment author's user id. It does
     * nothing before the adapter exists and reloads at most once per event.
     */
    private void checkCommentUserIdAndRefresh(String hidedUserId){
        if (adapter == null) return;
        for (TComment.Comment comment: adapter.getDataSource()) {
            // Expects every listed comment to have a user with a non-null user_id.
            if (comment.user.user_id.equals(hidedUserId)) {
                trainingCommentPresenter.getTrainingComment(levelId, tierId, postId);
                break;
            }
        }
    }
}
