/*
 * Connects CommentsActivity's annotated view fields to the views found under a root view and sends
 * clicks on the back view to onBackButtonClick. unbind undoes all of this and can run only once.
 */
package com.belredex.allysian.ui.common.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  private View backView;

  public CommentsActivity_ViewBinding(CommentsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.comments_parent, "field 'parentView'", LinearLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.comments_rv_comments, "field 'rvComments'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comments_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.edtNewComment = Utils.findRequiredViewAsType(source, R.id.comments_new_comment, "field 'edtNewComment'", AppCompatEditText.class);
    target.btnPostComment = Utils.findRequiredViewAsType(source, R.id.btnPostComment, "field 'btnPostComment'", AppCompatTextView.class);
    target.pbPostComment = Utils.findRequiredViewAsType(source, R.id.comments_pb_post_comment, "field 'pbPostComment'", ProgressBar.class);
    target.txtEmptyMessage = Utils.findRequiredViewAsType(source, R.id.comments_empty_message, "field 'txtEmptyMessage'", AppCompatTextView.class);
    target.commentsAnimator = Utils.findRequiredViewAsType(source, R.id.comments_animator, "field 'commentsAnimator'", BetterViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.comments_back, "method 'onBackButtonClick'");
    // The back view is kept only so unbind can remove its click listener.
    backView = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommentsActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.rvComments = null;
    target.refreshLayout = null;
    target.edtNewComment = null;
    target.btnPostComment = null;
    target.pbPostComment = null;
    target.txtEmptyMessage = null;
    target.commentsAnimator = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
