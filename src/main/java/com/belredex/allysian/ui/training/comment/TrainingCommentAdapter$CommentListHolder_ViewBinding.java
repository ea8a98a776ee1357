package com.belredex.allysian.ui.training.comment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;

public class TrainingCommentAdapter$CommentListHolder_ViewBinding implements Unbinder {
  private TrainingCommentAdapter.CommentListHolder target;

  private View viewBtnReportCmt;

  private View viewBtnEditCmt;

  private View viewBtnDeleteCmt;

  private View viewRlDetail;

  private View viewImageComment;

  private View viewTextName;

  @UiThread
  public TrainingCommentAdapter$CommentListHolder_ViewBinding(final TrainingCommentAdapter.CommentListHolder target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.item_comment_swipe, "field 'swipeLayout'", SwipeLayout.class);
    target.layoutCommentOpts = Utils.findRequiredViewAsType(source, R.id.layout_comment_opts, "field 'layoutCommentOpts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_report_cmt, "field 'btnReport' and method 'onReportClick'");
    target.btnReport = Utils.castView(view, R.id.btn_report_cmt, "field 'btnReport'", ImageButton.class);
    viewBtnReportCmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_cmt, "field 'btnEdit' and method 'onEditClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit_cmt, "field 'btnEdit'", ImageButton.class);
    viewBtnEditCmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_cmt, "field 'btnDelete' and method 'onDeleteClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete_cmt, "field 'btnDelete'", ImageButton.class);
    viewBtnDeleteCmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageComment, "field 'imageComment' and method 'onAuthorClick'");
    target.imageComment = Utils.castView(view, R.id.imageComment, "field 'imageComment'", ImageView.class);
    viewImageComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthorClick();
      }
    });
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.textName, "field 'textName' and method 'onAuthorClick'");
    target.textName = Utils.castView(view, R.id.textName, "field 'textName'", TextView.class);
    viewTextName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthorClick();
      }
    });
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.textCommentTime = Utils.findRequiredViewAsType(source, R.id.textCommentTime, "field 'textCommentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDetail, "method 'onDetailClick'");
    viewRlDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingCommentAdapter.CommentListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.layoutCommentOpts = null;
    target.btnReport = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.imageComment = null;
    target.progressBarImage = null;
    target.textName = null;
    target.textComment = null;
    target.textCommentTime = null;

    viewBtnReportCmt.setOnClickListener(null);
    viewBtnReportCmt = null;
    viewBtnEditCmt.setOnClickListener(null);
    viewBtnEditCmt = null;
    viewBtnDeleteCmt.setOnClickListener(null);
    viewBtnDeleteCmt = null;
    viewImageComment.setOnClickListener(null);
    viewImageComment = null;
    viewTextName.setOnClickListener(null);
    viewTextName = null;
    viewRlDetail.setOnClickListener(null);
    viewRlDetail = null;
  }
}
