/*
 * Shows the comment list for one post in a channel and lets the user add, edit, delete and report
 * comments. The post and channel ids come from the launching intent's extras. Every load goes
 * through ChannelCommentPresenter, which answers through showCommentUI, deleteCommentSuccess and
 * the other View methods. A socket listener registered in onCreate refetches the list when a
 * delete, edit or hidden-user event touches a comment on screen, and onResume refetches each time
 * the screen returns. A comment returned through onActivityResult goes to the top of the local
 * list without a refetch.
 */
package com.belredex.allysian.ui.channel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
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
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.dialog.DeleteCommentListener;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the presenter's View, which also carries the comment adapter's row callbacks, and
 * ListenerDeleteContent for the delete-content dialog.
 */
public class ChannelCommentActivity extends BaseActivity implements ChannelCommentPresenter.View, ListenerDeleteContent {


    /**
     * Intent extra keys; the first three are read in onCreate, and a missing key leaves the
     * matching field null or false.
     */
    public static final String POST_ID_KEY = "post_id";
    public static final String CHANNEL_ID_KEY = "ChannelId";
    public static final String OPEN_POST_COMMENT_KEY = "openPostComment";
    public static final String HASH_KEY_KEY = "hashkey";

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

    private String mChannelId;
    private String postId;

    private CommentAdapter adapter;
    private ChannelCommentPresenter channelCommentPresenter;

    private boolean openAddComment;
    /**
     * Replaced by each fillData call and added to by onActivityResult before being handed back to
     * the adapter.
     */
    private List<TComment.Comment> commentUserList = new ArrayList<>();

    /**
     * Each socket callback refetches the whole list rather than patching one row, and only when
     * the affected comment or user is currently shown.
     */
    private PostDetailListener postDetailListener = new PostDetailListener() {
        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent event) {
            checkCommentIdAndRefresh(event.deleted_comment_id);
        }

        @Override
        public void onEditCommentEvent(EditCommentEvent event) {
            checkCommentIdAndRefresh(event.comment_id);
        }

        @Override
        public void onHideUserContent(String userId) {
            checkCommentUserIdAndRefresh(userId);
        }
    };

    /**
     * Scans the adapter's current rows and starts one refetch at the first comment written by
     * userId; the break keeps a user with many comments from causing many fetches, and no match
     * sends no request.
     */
    private void checkCommentUserIdAndRefresh(String userId) {
        for (TComment.Comment comment : adapter.getDataSource()) {
            if (comment.user.user_id.equals(userId)) {
                channelCommentPresenter.getChannelComment(mChannelId, postId);
                break;
            }
        }
    }

    /**
     * Same scan by comment id, so an event for a comment that is not on screen is ignored.
     */
    private void checkCommentIdAndRefresh(String comment_id) {
        for (TComment.Comment comment : adapter.getDataSource()) {
            if (comment.id.equals(comment_id)) {
                channelCommentPresenter.getChannelComment(mChannelId, postId);
                break;
            }
        }
    }

    @OnClick({R.id.ivPhotoButton, R.id.ivAttachmentButton, R.id.ivLocationButton, R.id.ivContactsButton})
    void onClickCommentAdditional() {
        CreatePostActivity.start(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(POST_ID_KEY)) {
                this.postId = bundle.getString(POST_ID_KEY);
            }
            if (bundle.containsKey(CHANNEL_ID_KEY)) {
                this.mChannelId = bundle.getString(CHANNEL_ID_KEY);
            }
            if (bundle.containsKey(OPEN_POST_COMMENT_KEY)) {
                this.openAddComment = bundle.getBoolean(OPEN_POST_COMMENT_KEY);
            }
        }
        setContentView(R.layout.comment);
        channelCommentPresenter = new ChannelCommentPresenter();
        channelCommentPresenter.bindView(this);
        // Wraps the list's context in AppTheme so the layout manager and the inflated rows use
        // that theme.
        final Context context = new ContextThemeWrapper(this.recyclerView.getContext(), R.style.AppTheme);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        this.adapter = new CommentAdapter(LayoutInflater.from(context), R.layout.comment_list_items, this);
        this.recyclerView.setAdapter(this.adapter);
        // The avatar is drawn only when a logged-in user record exists.
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null) {
            AWSUtils.displayCircularImage(this, imgAvatar, userDBEntity.image_path, userDBEntity.image_name_small);
        }

        // Opens the add-comment screen straight away when the caller asked for it. This only
        // happens on first creation, not on recreation or on every resume.
        if (openAddComment && savedInstanceState == null) {
            Navigator.openAddComment(this, mChannelId, postId);
        }

        // Must follow the adapter setup, because the listener's callbacks read
        // adapter.getDataSource().
        Dependencies.getSocketManager().connect(postDetailListener);
        setColorFilterWhiteLabel(btnBack);

        List<String> badgeKeys = new ArrayList<>();
        badgeKeys.add("commenting");
        setBadgeKeys(badgeKeys);

    }

    @Override
    public void showLoadingUI() {
    }

    @Override
    public void hideLoadingUI() {
    }

    /**
     * Refetches on every resume, which also performs the first load after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        channelCommentPresenter.getChannelComment(mChannelId, postId);
    }

    /**
     * Drops comments the user flagged, reverses the rest, updates the title count and hands the
     * list to the adapter. The singular string is used only for exactly 1, so 0 and 2 both get the
     * plural form. If any of these UI steps throws, the local list is reset to empty while the
     * adapter keeps its previous data.
     */
    private void fillData(List<TComment.Comment> commentListBeans) {
        this.commentUserList = commentListBeans;
        commentUserList = hideCommentChannelReportedByMe(commentListBeans);
        // Reverses in place, so the item that came last from the presenter sits at index 0, and
        // scrolling to 0 shows it first.
        Collections.reverse(this.commentUserList);
        try {
            int userCount = this.commentUserList.size();
            if (userCount == 1) {
                backBtnTitle.setText(getString(R.string.channel_comment_txt_count_comment, userCount));
            } else {
                backBtnTitle.setText(getString(R.string.channel_comment_txt_count_comments, userCount));
            }
            if (commentUserList != null) {
                this.adapter.setDataSource(this.commentUserList);
                if (userCount > 0) {
                    recyclerView.scrollToPosition(0);
                }
            }
        } catch (Exception e) {
            this.commentUserList = new ArrayList<>();
        }

    }

    /**
     * Removes in place every comment with bad_flagged_by_me set and returns the same list object.
     * After a removal, i steps back so the item shifted into slot i is still checked: for [A
     * flagged, B], A is removed at i=0, i goes to -1 and then 0, and B is examined.
     */
    private List<TComment.Comment> hideCommentChannelReportedByMe(List<TComment.Comment> commentListBeans) {
        int i = 0;
        while (i < commentListBeans.size()) {
            TComment.Comment comment = commentListBeans.get(i);
            if (comment.bad_flagged_by_me) {
                commentListBeans.remove(i);
                i--;
            }
            i++;
        }
        return commentListBeans;
    }

    @Override
    public void onPause() {
        // Reverse slide on leaving, mirroring the slide-in set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @OnClick(R.id.flBack)
    public void goBack(View view) {
        finish();
    }


    @Override
    public void showMessageError() {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCommentUI(List<TComment.Comment> commentListBeans) {
        // Posts to the UI thread so fillData touches views there, whatever thread the presenter's
        // callback runs on.
        runOnUiThread(() -> {
            fillData(commentListBeans);
        });
    }

    /**
     * Every button callback of this confirmation dialog is empty, so it only informs the user.
     */
    @Override
    public void showFlagContentSuccess() {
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

    /**
     * Refetches only when both ids are non-empty, so the deleted row disappears with the server's
     * next answer.
     */
    @Override
    public void deleteCommentSuccess() {
        if (channelCommentPresenter != null && !StringUtil.isEmptyString(mChannelId) && !StringUtil.isEmptyString(postId)) {
            channelCommentPresenter.getChannelComment(mChannelId, postId);
        }
    }

    @Override
    public void deleteCommentFail() {
        if (getContext() != null) {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnAddComment)
    public void onAddCommentClick() {
        Navigator.openAddComment(this, mChannelId, postId);
    }

    /**
     * Reads a comment as JSON from the comment_result extra. Only request code 1 inserts it, at
     * index 0 so it shows at the top, followed by a full redraw. Other codes parse the JSON and
     * discard it, and a non-OK result or missing data is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {

            String jsonComment = data.getStringExtra("comment_result");
            Gson gson = new Gson();
            TComment.Comment comment = gson.fromJson(jsonComment, TComment.Comment.class);


            if (requestCode == 1 && data != null) {
                commentUserList.add(0, comment);
                adapter.setDataSource(commentUserList);
                adapter.notifyDataSetChanged();
            }


        }

    }

    /**
     * Tells the flag dialog whether the logged-in user is an admin.
     */
    @Override
    public void onCommentReport(CommentAdapter.CommentListHolder holder, TComment.Comment comment) {
        UserDBEntity userDBEntity = UserDBEntity.get();
        DialogFactory.createContentFlaggingDialog(getContext(), userDBEntity != null && userDBEntity.isAdmin(), false, new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                if (userDBEntity != null) {
                    channelCommentPresenter.reportActivityPost(userDBEntity.user_id, postId, comment.id);
                }
                // Removes the row from the adapter at once, even when no user record was found and
                // without waiting for the server's answer.
                adapter.removeComment(comment);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
                // Cancel only closes the row's report button; nothing is sent.
                holder.closeReportButton();
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                // Delete asks for a second confirmation before the presenter removes the comment
                // on the server.
                DialogFactory.createDeleteComment(getContext(), new DeleteCommentListener() {
                    @Override
                    public void onClick() {
                        channelCommentPresenter.deleteComment(postId, comment.id);
                    }
                }).show();
            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {

            }
        }).show();
    }

    /**
     * First step of a two-step delete: the dialog reports back with the comment id through
     * onDeleteButtonListener or onCancelButtonListener below.
     */
    @Override
    public void onCommentDelete(CommentAdapter.CommentListHolder holder, TComment.Comment comment) {
        DialogFactory.createDeleteContentDialog(this, this, comment.id).show();
    }



    /**
     * Opens the edit screen only when comment id, post id and text are all non-empty.
     */
    @Override
    public void onCommentEdit(CommentAdapter.CommentListHolder holder, TComment.Comment comment) {
        if (!StringUtil.isEmptyString(comment.id) && !StringUtil.isEmptyString(postId) && !StringUtil.isEmptyString(comment.text))
            Navigator.openEditComment(this, postId, comment.id, comment.text, 3, "post");
    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {

    }

    /**
     * Second confirmation for a delete started in onCommentDelete; it is skipped when the
     * presenter is missing or either id is empty.
     */
    @Override
    public void onDeleteButtonListener(DialogInterface dialog, String contentId) {
        if (channelCommentPresenter != null && !StringUtil.isEmptyString(contentId) && !StringUtil.isEmptyString(postId))
            DialogFactory.createDeleteComment(getContext(), () -> channelCommentPresenter.deleteComment(postId, contentId)).show();
    }

    /**
     * Redraws all rows when the delete dialog is cancelled.
     */
    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
