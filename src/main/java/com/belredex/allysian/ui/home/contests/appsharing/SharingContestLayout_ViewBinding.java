/*
 * Assigns SharingContestLayout's fields from views found under a root and clears them on unbind.
 * Each id is resolved and checked against the field's type, so a missing view, or one of another
 * type, makes binding throw with the field named in the message. unbind nulls every field and the
 * target, so a second unbind throws.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class SharingContestLayout_ViewBinding implements Unbinder {
  private SharingContestLayout target;

  @UiThread
  public SharingContestLayout_ViewBinding(SharingContestLayout target) {
    // The layout serves as its own search root.
    this(target, target);
  }

  @UiThread
  public SharingContestLayout_ViewBinding(SharingContestLayout target, View source) {
    this.target = target;

    // The winners block must be an AppSharingTopWinnerView, which is bound by its own binding
    // class.
    target.llTop200Winners = Utils.findRequiredViewAsType(source, R.id.llTop200Winners, "field 'llTop200Winners'", AppSharingTopWinnerView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.app_share_contest_logo_image_view, "field 'logoImageView'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // Several fields do not share their id's name: tv_title comes from txt_title, img_background
    // from sharing_image_view, progressBar from pb_Loading. The message names the field, not the
    // id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.img_background = Utils.findRequiredViewAsType(source, R.id.sharing_image_view, "field 'img_background'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_Loading, "field 'progressBar'", ProgressBar.class);
    target.llCountDownTime = Utils.findRequiredViewAsType(source, R.id.llCountDownTime, "field 'llCountDownTime'", LinearLayout.class);
    target.tv_count_day = Utils.findRequiredViewAsType(source, R.id.tv_count_day, "field 'tv_count_day'", TextView.class);
    target.tv_count_hour = Utils.findRequiredViewAsType(source, R.id.tv_count_hour, "field 'tv_count_hour'", TextView.class);
    target.tv_count_min = Utils.findRequiredViewAsType(source, R.id.tv_count_min, "field 'tv_count_min'", TextView.class);
    target.tv_count_sec = Utils.findRequiredViewAsType(source, R.id.tv_count_sec, "field 'tv_count_sec'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", LinearLayout.class);
    // Taken as plain View, so any view type fits this id.
    target.view = Utils.findRequiredView(source, R.id.app_share_contest_view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SharingContestLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fourteen fields the constructor set; keep the two lists in step.
    target.llTop200Winners = null;
    target.logoImageView = null;
    target.rl_title = null;
    target.tv_title = null;
    target.fl_container = null;
    target.img_background = null;
    target.progressBar = null;
    target.llCountDownTime = null;
    target.tv_count_day = null;
    target.tv_count_hour = null;
    target.tv_count_min = null;
    target.tv_count_sec = null;
    target.rlMain = null;
    target.view = null;
  }
}
