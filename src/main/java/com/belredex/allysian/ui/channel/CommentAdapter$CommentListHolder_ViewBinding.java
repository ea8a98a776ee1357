/*
 * Binds one comment row by finding ten views into CommentListHolder fields. Six views get
 * debouncing click listeners: the report, edit and delete buttons, the avatar and the name (both
 * calling onAuthorClick), and the rlDetail container, which has no holder field. unbind nulls the
 * ten fields and detaches all six listeners. A second call to unbind throws.
 */
package com.belredex.allysian.ui.channel;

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

public class CommentAdapter$CommentListHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentListHolder target;

  /**
   * Each of the six view fields keeps one clickable view so unbind can remove its listener after
   * the holder fields are nulled; rlDetail's view is held only here.
   */
  private View view7f0a05c3;

  private View view7f0a05c1;

  private View view7f0a05c2;

  private View view7f0a05c4;

  private View view7f0a05c5;

  private View view7f0a05c7;

  @UiThread
  public CommentAdapter$CommentListHolder_ViewBinding(final CommentAdapter.CommentListHolder target,
      View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.item_comment_swipe, "field 'swipeLayout'", SwipeLayout.class);
    target.layoutCommentOpts = Utils.findRequiredViewAsType(source, R.id.layout_comment_opts, "field 'layoutCommentOpts'", LinearLayout.class);
    // The view is fetched first as a plain View so the same reference becomes the cast field, the
    // kept field and the listener's owner.
    view = Utils.findRequiredView(source, R.id.btn_report_cmt, "field 'btnReport' and method 'onReportClick'");
    target.btnReport = Utils.castView(view, R.id.btn_report_cmt, "field 'btnReport'", ImageButton.class);
    view7f0a05c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_cmt, "field 'btnEdit' and method 'onEditClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit_cmt, "field 'btnEdit'", ImageButton.class);
    view7f0a05c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_cmt, "field 'btnDelete' and method 'onDeleteClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete_cmt, "field 'btnDelete'", ImageButton.class);
    view7f0a05c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageComment, "field 'imageComment' and method 'onAuthorClick'");
    target.imageComment = Utils.castView(view, R.id.imageComment, "field 'imageComment'", ImageView.class);
    // The avatar and the name each get their own listener, and both end in onAuthorClick.
    view7f0a05c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthorClick();
      }
    });
    // Bound without a listener; it only serves the avatar loading state.
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.textName, "field 'textName' and method 'onAuthorClick'");
    target.textName = Utils.castView(view, R.id.textName, "field 'textName'", TextView.class);
    view7f0a05c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthorClick();
      }
    });
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.textCommentTime = Utils.findRequiredViewAsType(source, R.id.textCommentTime, "field 'textCommentTime'", TextView.class);
    // The description names only the method, because rlDetail has no field in the holder.
    view = Utils.findRequiredView(source, R.id.rlDetail, "method 'onDetailClick'");
    view7f0a05c4 = view;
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
    CommentAdapter.CommentListHolder target = this.target;
    // A second unbind throws instead of clearing again.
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

    // Detaching the listeners stops the views from keeping the holder reachable through them.
    view7f0a05c3.setOnClickListener(null);
    view7f0a05c3 = null;
    view7f0a05c1.setOnClickListener(null);
    view7f0a05c1 = null;
    view7f0a05c2.setOnClickListener(null);
    view7f0a05c2 = null;
    view7f0a05c5.setOnClickListener(null);
    view7f0a05c5 = null;
    view7f0a05c7.setOnClickListener(null);
    view7f0a05c7 = null;
    view7f0a05c4.setOnClickListener(null);
    view7f0a05c4 = null;
  }
}
