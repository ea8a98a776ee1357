/*
 * Connects TrainingDetailsActivity's view fields to the views in its layout and clears them later.
 * The one-argument constructor looks the views up under the activity window's decor view. The
 * two-argument constructor fetches each id from the given root and fails when a view is absent or
 * of the wrong type, naming the field in the message. unbind nulls every field and may run only
 * once.
 */
package com.belredex.allysian.ui.training.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;

import ul.ui.ListViewWithPosition;

public class TrainingDetailsActivity_ViewBinding implements Unbinder {
  private TrainingDetailsActivity target;

  public TrainingDetailsActivity_ViewBinding(TrainingDetailsActivity target) {
    // The decor view is the window's top view, so every view placed by setContentView is found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public TrainingDetailsActivity_ViewBinding(TrainingDetailsActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewWithPosition.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layoutImage, "field 'layoutImage'", FrameLayout.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
    target.viewMidLayer = Utils.findRequiredView(source, R.id.viewMidLayer, "field 'viewMidLayer'");
    target.tv_NoLesson = Utils.findRequiredViewAsType(source, R.id.tv_NoLesson, "field 'tv_NoLesson'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    TrainingDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's null checks on progressBar and tv_NoLesson skip their
    // updates.
    target.progressBar = null;
    target.listView = null;
    target.imgCover = null;
    target.btnBack = null;
    target.layoutImage = null;
    target.tvImageTitle = null;
    target.viewMidLayer = null;
    target.tv_NoLesson = null;
    target.appBarLayout = null;
  }
}
