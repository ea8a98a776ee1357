/*
 * Shows the comments of one activity in a pull-to-refresh list and lets the user post, edit,
 * report and delete them. onCreate binds the views, builds a CommentsPresenter, binds itself as
 * its View and asks it to load comments from the launch Intent extras; every later reload passes
 * those same extras again. The presenter answers through showComments, addNewComment,
 * showErrorCommentUi and the delete callbacks. Row actions from the adapter arrive in
 * onCommentReport, onCommentEdit and onCommentDelete. Socket events for a comment or user already
 * on screen trigger a full reload.
 */
package com.belredex.allysian.ui.common.comment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;

import java.util.List;

public class CommentsActivity extends BaseActivity implements CommentsPresenter.View, ListenerDeleteContent {

    @BindView(R.id.comments_parent)
    LinearLayout parentView;
    @BindView(R.id.comments_rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.comments_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.comments_new_comment)
    AppCompatEditText edtNewComment;
    @BindView(R.id.btnPostComment)
    AppCompatTextView btnPostComment;
    @BindView(R.id.comments_pb_post_comment)
    ProgressBar pbPostComment;
    @BindView(R.id.comments_empty_message)
    AppCompatTextView txtEmptyMessage;
    @BindView(R.id.comments_animator)
    BetterViewAnimator commentsAnimator;

    /**
     * Request code for the edit screen; onActivityResult reloads the list only when this code
     * returns with RESULT_OK.
     */
    private static final int REQUEST_EDIT_COMMENT = 1;
    private CommentsPresenter presenter;
    private CommentAdapter commentAdapter;
    /**
     * Read from the "arg_activity_id" extra in onCreate and stays null without it; edits and
     * deletes are skipped while it is empty.
     */
    private String activityId;


    /**
     * Each callback moves its work to the UI thread with runOnUiThread before it reads the
     * adapter's rows.
     */
    private PostDetailListener postDetailListener = new PostDetailListener() {
        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent event) {
            runOnUiThread(() -> checkCommentIdAndRefresh(event.deleted_comment_id));
        }

        @Override
        public void onEditCommentEvent(EditCommentEvent event) {
            runOnUiThread(() -> checkCommentIdAndRefresh(event.comment_id));

        }

        @Override
        public void onHideUserContent(String userId) {
            runOnUiThread(() -> checkCommentUserIdAndRefresh(userId));
        }
    };

    /**
     * Scans the shown rows and asks for one full reload if the first user of any comment has this
     * id. String.valueOf lets a numeric id match the event's string, so user_id 42 matches "42".
     * The break means several matching rows still cause only one reload.
     */
    private void checkCommentUserIdAndRefresh(String userId) {
        List<Comment> comments = commentAdapter.getDataSource();

        if (comments != null) {
            for (Comment comment : comments) {
                if (String.valueOf(comment.users.get(0).user_id).equals(userId)) {
                    if (presenter != null) {
                        runOnUiThread(() -> presenter.loadComments(getIntent().getExtras()));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same scan as above, but it matches the comment's own id against the id carried by a delete
     * or edit event.
     */
    private void checkCommentIdAndRefresh(String commentId) {
        List<Comment> comments = commentAdapter.getDataSource();

        if (comments != null) {
            for (Comment comment : comments) {
                if (String.valueOf(comment.id).equals(commentId)) {
                    if (presenter != null) {
                        runOnUiThread(() -> presenter.loadComments(getIntent().getExtras()));
                    }
                    break;
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Views must be bound before setupCommentUi, which reads every bound field.
        ButterKnife.bind(this);
        // Creates commentAdapter, which the socket callbacks and showComments read later.
        setupCommentUi();
        ServerAPI serverAPI = Dependencies.getServerAPI();
        UserActivitiesDataRepository dataRepository = new UserActivitiesDataRepository(serverAPI);
        presenter = new CommentsPresenter(dataRepository);

        presenter.bindView(this);

        Bundle params = getIntent().getExtras();
        // Without extras nothing loads, and activityId stays null.
        if (params != null) {
            if (params.containsKey("arg_activity_id")) {
                activityId = params.getString("arg_activity_id");
            }
            presenter.loadComments(params);
        }
        // Connects the socket only after the presenter is bound, so reloads it triggers have a
        // presenter to use.
        Dependencies.getSocketManager().connect(postDetailListener);

    }

    private void setupCommentUi() {
        int decorationBottom = getResources().getDimensionPixelSize(R.dimen.decoration_padding_bottom_comment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvComments.setLayoutManager(layoutManager);
        // Adds spacing only below each row, using the dimension read above.
        rvComments.addItemDecoration(new SpaceItemDecoration(0, 0, 0, decorationBottom));
        commentAdapter = new CommentAdapter(getLayoutInflater(), this);
        rvComments.setAdapter(commentAdapter);

        // This works because CommentsPresenter.View extends SwipeRefreshLayout.OnRefreshListener.
        refreshLayout.setOnRefreshListener(this);

        btnPostComment.setOnClickListener(view -> {
            String comment = edtNewComment.getText().toString().trim();
            if (!TextUtils.isEmpty(comment)) {
                // The trimmed text may have at most 512 characters; at 513 a toast is shown and
                // the text stays in the field. For a valid comment the field is cleared before the
                // request is sent.
                if (comment.length() < 513) {
                    edtNewComment.setText("");
                    presenter.postComment(comment);
                } else {
                    Toast.makeText(this, getString(R.string.limit_char_comment), Toast.LENGTH_SHORT).show();
                }
            } else {
                edtNewComment.setError(getString(R.string.enter_your_comment));
            }
        });

        // When the soft keyboard takes up more than 35% of the screen, keep the newest comment and the input in view
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int rootViewHeight = parentView.getRootView().getHeight();
            int parentHeight = parentView.getHeight();
            int heightDifference = rootViewHeight - parentHeight;
            int contentViewTop = UIUtils.getScreenHeight(CommentsActivity.this);

            // Integer arithmetic multiplies before dividing. Example: root height 2000, parent
            // height 1200, difference 800, screen height 2000; the threshold is 2000*35/100 = 700,
            // and 800 > 700, so the list scrolls.
            if (heightDifference > contentViewTop * 35 / 100) {
                // Position 0 holds the newest comment, because addNewComment inserts at the top.
                rvComments.scrollToPosition(0);
                edtNewComment.requestFocus();
            }
        });
    }

    @OnClick(R.id.comments_back)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return CommentsActivity.this;
    }

    @Override
    public void showLoadingCommentUi() {
        // setRefreshing is posted so it runs after the layout pass; the field is checked again
        // inside the post because it may be set to null before the post runs.
        if (refreshLayout != null) {
            refreshLayout.post(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
        // Keeps the list visible while loading, so an earlier empty card does not stay on screen.
        commentsAnimator.setDisplayedChildId(R.id.comments_rv_comments);
    }

    @Override
    public void showErrorCommentUi(Throwable error) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // The error is not inspected; every failure shows the same toast.
        Toast.makeText(CommentsActivity.this, R.string.error_get_comment, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingPostComment(boolean show) {
        pbPostComment.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addNewComment(Comment comment, boolean isEvent) {
        // isEvent false means the user's own post: the input is cleared, the post spinner hidden
        // and the keyboard closed. A comment from an event only adds the row.
        runOnUiThread(() -> {
            if (!isEvent) {
                edtNewComment.setText("");
                pbPostComment.setVisibility(View.GONE);
                UIUtils.hideSoftKeyboard(CommentsActivity.this);
            }
            commentsAnimator.setDisplayedChildId(R.id.comments_rv_comments);
            commentAdapter.addItemAtFirst(comment);
            rvComments.scrollToPosition(0);
        });

    }

    @Override
    public void showComments(List<Comment> comments) {
        // Stops the pull-to-refresh spinner that showLoadingCommentUi started.
        refreshLayout.setRefreshing(false);

        // The rows are replaced in both cases; an empty result switches to the empty card.
        commentAdapter.setDataSource(comments);
        if (comments.size() > 0) {
            commentsAnimator.setDisplayedChildId(R.id.comments_rv_comments);
            rvComments.scrollToPosition(0);
        } else {
            commentsAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
        }

        presenter.listenSocketEvent();
    }

    @Override
    public void deleteCommentSuccess() {
        // The deleted row is not removed locally; the whole list is fetched again.
        if (presenter != null) {
            presenter.loadComments(getIntent().getExtras());
        }
    }

    @Override
    public void deleteCommentFail() {
        if (getContext() != null) {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a running refresh spinner so it does not keep animating while the screen is
        // paused.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same request as the first load.
        presenter.loadComments(getIntent().getExtras());
    }


    @Override
    public void onCommentReport(final CommentAdapter.CommentHolder holder, final Comment comment) {
        DialogFactory.createReportDialog(CommentsActivity.this,
                (dialogInterface, which) -> {
                    // In this dialog the negative button confirms the report. The row is removed
                    // at once, without waiting for the server's answer; any other button only
                    // closes the dialog and the row's report button.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        presenter.reportActivity(comment.id);
                        commentAdapter.removeComment(comment);
                    } else {
                        dialogInterface.dismiss();
                        holder.closeReportButton();
                    }
                }).show();
    }

    @Override
    public void onCommentEdit(CommentAdapter.CommentHolder holder, Comment comment) {
        // Opens the edit screen only when activityId and the text are present; its result comes
        // back in onActivityResult under REQUEST_EDIT_COMMENT.
        if (!StringUtil.isEmptyString(activityId) && !StringUtil.isEmptyString(String.valueOf(comment.comment_id)) && !StringUtil.isEmptyString(comment.text)) {

            Navigator.openEditComment(this, activityId, String.valueOf(comment.id),
                    comment.text, REQUEST_EDIT_COMMENT, "activity");
        }
    }

    @Override
    public void onCommentDelete(CommentAdapter.CommentHolder holder, Comment comment) {
        // The dialog gets this activity as its ListenerDeleteContent together with the comment id,
        // which comes back in onDeleteButtonListener.
        DialogFactory
                .createDeleteContentDialog(
                        CommentsActivity.this,
                        this,
                        String.valueOf(comment.id))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_EDIT_COMMENT)) {
            if (presenter != null) {
                presenter.loadComments(getIntent().getExtras());
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The presenter is unbound before super.onDestroy.
        postDetailListener = null;
        presenter.unbindView(this);
        super.onDestroy();

    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {

    }

    @Override
    public void onDeleteButtonListener(DialogInterface dialog, String cmtId) {
        // The delete needs both ids; on success the presenter calls deleteCommentSuccess, which
        // reloads the list.
        if (presenter != null && !StringUtil.isEmptyString(cmtId) && !StringUtil.isEmptyString(activityId)) {
            presenter.deleteComment(activityId, cmtId);
        }

    }

    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        // Cancelling a delete redraws every row.
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }
}
