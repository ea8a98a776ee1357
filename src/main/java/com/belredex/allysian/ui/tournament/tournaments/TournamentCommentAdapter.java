/*
 * Adapter for comment rows. onCreateViewHolder inflates the layout id given at construction and
 * hands the shared Listener to each CommentListHolder. bindData fills in the author, text and
 * time, and decides which of the report, edit and delete buttons show. A button tap reaches the
 * Listener together with the holder and the comment last bound to it, and a tap before any bind
 * does nothing. removeComment drops one row from dataSource and notifies only that position, so
 * the other rows are not rebound.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;

import timber.log.Timber;

/**
 * Comment rows of a tournament post (TournamentCommentActivity), inflated from the layout given at
 * construction. Each row has a swipe-out panel of edit, delete and report buttons that forward to
 * the Listener. The comments of a lesson (TrainingCommentAdapter) use the same rows.
 */
public class TournamentCommentAdapter extends BaseAdapter<TComment.Comment, TournamentCommentAdapter.CommentListHolder> {

    /**
     * The layout must contain every view CommentListHolder binds, rlDetail included, or creating a
     * holder throws.
     */
    @LayoutRes
    private final int layoutId;
    private final Listener listener;

    protected TournamentCommentAdapter(LayoutInflater inflater, @LayoutRes int layoutId, Listener listener) {
        super(inflater);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public CommentListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params, and RecyclerView
        // attaches the view itself.
        return new CommentListHolder(inflater.inflate(layoutId, parent, false), listener);
    }

    /**
     * Removes the first row equal to comment (same id); does nothing when it is not shown.
     */
    public void removeComment(TComment.Comment comment) {
        // indexOf finds the first equal element, or -1 when there is none. Example: removing the
        // row at index 3 of 5 calls notifyItemRemoved(3), and rows 4 and 5 move up by one.
        int position = dataSource.indexOf(comment);
        if (position != -1) {
            dataSource.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Keeps the comment last bound to it, so a tap acts on the row's current comment after
     * recycling.
     */
    public static class CommentListHolder extends BaseHolder<TComment.Comment> {
        @BindView(R.id.item_comment_swipe)
        SwipeLayout swipeLayout;
        @BindView(R.id.layout_comment_opts)
        LinearLayout layoutCommentOpts;
        @BindView(R.id.btn_report_cmt)
        ImageButton btnReport;
        @BindView(R.id.btn_edit_cmt)
        ImageButton btnEdit;
        @BindView(R.id.btn_delete_cmt)
        ImageButton btnDelete;
        @BindView(R.id.imageComment)
        ImageView imageComment;
        @BindView(R.id.progressBarImage)
        ProgressBar progressBarImage;
        @BindView(R.id.textName)
        TextView textName;
        @BindView(R.id.textComment)
        TextView textComment;
        @BindView(R.id.textCommentTime)
        TextView textCommentTime;

        private final Listener listener;
        /**
         * Null until the first bindData, and each click handler checks for that.
         */
        private TComment.Comment comment;

        CommentListHolder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
            // In PullOut mode the options panel slides in with the row. addDrag attaches
            // layoutCommentOpts to the right edge, so dragging the row left reveals it.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, layoutCommentOpts);
        }

        @Override
        public void bindData(TComment.Comment data) {
            comment = data;
            textComment.setText(data.text);
            textCommentTime.setText(DateUtils.getDisplayTime(itemView.getContext(), data.timestamp));
            if (data.user != null) {
                textName.setText(String.format("%s %s", data.user.first_name, data.user.last_name));
                AWSUtils.displayCircularImage(itemView.getContext(), imageComment, progressBarImage,
                        data.user.image_path, data.user.image_name);
            } else {
                // Rows are recycled, so without an author the previous author's name and image are
                // cleared.
                textName.setText("");
                imageComment.setImageDrawable(null);
            }
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String hex = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (hex != null) {
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                    // When the presenter or its colour is null, the name keeps its current colour.
                    textName.setTextColor(Color.parseColor(hex));
                }
            }

            // The author sees edit and delete, everyone else report; an admin always gets delete
            // and never report.
            UserDBEntity currentUser = UserDBEntity.get();
            // isAuthor is false when the comment has no user or user id, or when no one is logged
            // in. Example: an admin viewing someone else's comment first gets report visible and
            // edit and delete hidden. The admin block then shows delete and hides report, leaving
            // delete as the only button.
            boolean isAuthor = data.user != null && data.user.user_id != null && currentUser != null
                    && data.user.user_id.equals(currentUser.user_id);
            btnReport.setVisibility(isAuthor ? View.GONE : View.VISIBLE);
            btnEdit.setVisibility(isAuthor ? View.VISIBLE : View.GONE);
            btnDelete.setVisibility(isAuthor ? View.VISIBLE : View.GONE);
            // Runs after the author rules so that it overrides them.
            if (currentUser != null && currentUser.isAdmin()) {
                btnDelete.setVisibility(View.VISIBLE);
                btnReport.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.btn_report_cmt)
        void onReportClick() {
            Timber.d("onReportClick");
            // The listener is skipped when it is null or when no comment has been bound yet.
            if (listener != null && comment != null) {
                listener.onCommentReport(this, comment);
            }
        }

        @OnClick(R.id.btn_edit_cmt)
        void onEditClick() {
            Timber.d("onEditClick");
            if (listener != null && comment != null) {
                listener.onCommentEdit(this, comment);
            }
        }

        @OnClick(R.id.btn_delete_cmt)
        void onDeleteClick() {
            Timber.d("onDeleteClick");
            if (listener != null && comment != null) {
                listener.onCommentDelete(this, comment);
            }
        }

        @OnClick(R.id.rlDetail)
        void onDetailClick() {
            // Tapping the row body opens its swipe options.
            swipeLayout.open(true);
        }

        @OnClick({R.id.imageComment, R.id.textName})
        void onAuthorClick() {
            // A comment without a user opens nothing.
            if (comment != null && comment.user != null) {
                Navigator.openUserProfile(itemView.getContext(), DataMapper.getUserDb(comment.user).user_id);
            }
        }

        /**
         * Closes the whole swipe panel with animation, not only the report button. Listeners can
         * call it on the holder they receive.
         */
        public void closeReportButton() {
            swipeLayout.close(true);
        }
    }

    /**
     * Row buttons; each callback receives the holder, so the receiver can close its panel.
     */
    public interface Listener {
        void onCommentReport(CommentListHolder holder, TComment.Comment comment);

        void onCommentEdit(CommentListHolder holder, TComment.Comment comment);

        void onCommentDelete(CommentListHolder holder, TComment.Comment comment);
    }
}
