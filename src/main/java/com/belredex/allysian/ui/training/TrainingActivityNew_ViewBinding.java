/*
 * Binds the training screen's views to a TrainingActivityNew through Butter Knife's Unbinder. The
 * constructor looks up each required view by id, stores it in a field of the target, and attaches
 * three debounced click handlers that call the target's methods. unbind reverses all of this. The
 * view references kept in this class let unbind detach the listeners after the target's fields are
 * nulled. unbind can run only once, and only after construction.
 */
package com.belredex.allysian.ui.training;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.ui.view.DisableSwipeViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TrainingActivityNew_ViewBinding implements Unbinder {
  private TrainingActivityNew target;

  /**
   * Held here so that unbind can still remove this view's listener after target.lnSearch has been
   * nulled.
   */
  private View viewLnSearch;

  private View viewTxtCancel;

  /**
   * capsuleBack gets no field on the target, so this is the only reference through which its
   * listener is removed.
   */
  private View viewCapsuleBack;

  @UiThread
  public TrainingActivityNew_ViewBinding(TrainingActivityNew target) {
    // With no root given, views are searched in the whole window's decor view, so the target's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingActivityNew_ViewBinding(final TrainingActivityNew target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // message names the field; a layout that loses one of these ids fails here rather than later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpTraining = Utils.findRequiredViewAsType(source, R.id.vpTraining, "field 'vpTraining'", DisableSwipeViewPager.class);
    // The header field is bound to the flContent id, not to an id of its own name.
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flHeader'", FrameLayout.class);
    target.imageTraining = Utils.findRequiredViewAsType(source, R.id.imageTraining, "field 'imageTraining'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.training_loading, "field 'loading'", ProgressBar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    // The view is found once as a plain View, then cast into the field and given the click
    // handler, which is why the message names both uses.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    viewLnSearch = view;
    // Butter Knife's debouncing listener ignores further clicks until shortly after an accepted
    // one, so a double tap calls onClickLnSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    viewTxtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.capsuleBack, "method 'onCancelClick'");
    viewCapsuleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingActivityNew target = this.target;
    // target is cleared before the fields, so a second call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpTraining = null;
    target.flHeader = null;
    target.imageTraining = null;
    target.appBarLayout = null;
    target.loading = null;
    target.txtTitle = null;
    target.lnSearch = null;
    target.txtSearch = null;
    target.lnEdiText = null;
    target.edtSearch = null;
    target.txtCancel = null;

    // The anonymous listeners capture the target, so removing them stops these views from keeping
    // the activity reachable.
    viewLnSearch.setOnClickListener(null);
    viewLnSearch = null;
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
    viewCapsuleBack.setOnClickListener(null);
    viewCapsuleBack = null;
  }
}
