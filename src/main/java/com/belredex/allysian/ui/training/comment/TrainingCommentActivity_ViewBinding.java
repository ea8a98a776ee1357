/*
 * Connects TrainingCommentActivity's annotated fields and click handlers to views in its layout
 * through ButterKnife's Unbinder. The constructor looks up each required view, assigns it to the
 * activity's field, and installs debouncing click listeners that call onAddCommentClick and
 * goBack, keeping references to those two views. unbind reverses this: it nulls every bound field,
 * detaches both listeners, and may run only once.
 */
package com.belredex.allysian.ui.training.comment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TrainingCommentActivity_ViewBinding implements Unbinder {
  private TrainingCommentActivity target;

  /**
   * Holds the add-comment button so unbind can detach its listener.
   */
  private View view2131362067;

  /**
   * Holds the flBack view so unbind can detach its listener.
   */
  private View view2131362586;

  public TrainingCommentActivity_ViewBinding(TrainingCommentActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TrainingCommentActivity_ViewBinding(final TrainingCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing, so every one of these ids must exist
    // in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backBtnTitle = Utils.findRequiredViewAsType(source, R.id.backBtnTitle, "field 'backBtnTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAddComment, "field 'btnAddComment' and method 'onAddCommentClick'");
    target.btnAddComment = Utils.castView(view, R.id.btnAddComment, "field 'btnAddComment'", Button.class);
    view2131362067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick();
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flBack, "method 'goBack'");
    view2131362586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    TrainingCommentActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backBtnTitle = null;
    target.progressBar = null;
    target.imgAvatar = null;
    target.btnAddComment = null;
    target.btnBack = null;

    view2131362067.setOnClickListener(null);
    view2131362067 = null;
    view2131362586.setOnClickListener(null);
    view2131362586 = null;
  }
}
