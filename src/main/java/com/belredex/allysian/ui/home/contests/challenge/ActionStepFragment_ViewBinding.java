/*
 * Binds an ActionStepFragment's view fields to the views under a given root and routes clicks on
 * four of them to the fragment's onClick; unbind undoes both. The constructor looks up each view
 * by resource ID through Butter Knife's Utils, which throws when a required view is missing or has
 * the wrong type. The four clickable views are also kept in this object's own View fields so that
 * unbind can detach their listeners. The constructor runs once, and unbind may then run exactly
 * once.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class ActionStepFragment_ViewBinding implements Unbinder {
  private ActionStepFragment target;

  private View view2131363054;

  private View view2131363125;

  private View view2131363523;

  private View view2131363537;

  /**
   * source must be the inflated root that holds every listed ID. Lookups run in the order written,
   * so the first missing ID throws and leaves the fields assigned before it already set on the
   * target.
   */
  public ActionStepFragment_ViewBinding(final ActionStepFragment target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.ivBackgroundDialogStep = Utils.findRequiredViewAsType(source, R.id.ivBackgroundDialogStep, "field 'ivBackgroundDialogStep'", ImageView.class);
    // The view is found untyped and then cast, rather than fetched with findRequiredViewAsType,
    // because the untyped reference is also stored so its listener can be cleared later. The
    // description names both the field and the method so that a failure message points at either
    // one.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageButton.class);
    view2131363125 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables dispatch, so
    // a rapid double tap reaches target.onClick once. All four clickable views share that one
    // onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitleContent = Utils.findRequiredViewAsType(source, R.id.txtTitleContent, "field 'txtTitleContent'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tvStreet, "field 'tvStreet'", TextView.class);
    target.ibtnOpenWeb = Utils.findRequiredViewAsType(source, R.id.ibtnOpenWeb, "field 'ibtnOpenWeb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llShowMap, "field 'llShowMap' and method 'onClick'");
    target.llShowMap = Utils.castView(view, R.id.llShowMap, "field 'llShowMap'", LinearLayout.class);
    view2131363537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llShowCall, "field 'llShowCall' and method 'onClick'");
    target.llShowCall = Utils.castView(view, R.id.llShowCall, "field 'llShowCall'", LinearLayout.class);
    view2131363523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermAndConditions, "field 'tvTermAndConditions' and method 'onClick'");
    target.tvTermAndConditions = Utils.castView(view, R.id.tvTermAndConditions, "field 'tvTermAndConditions'", TextView.class);
    view2131363054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lnDashboard = Utils.findRequiredViewAsType(source, R.id.lnDashboard, "field 'lnDashboard'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
  }

  @Override
  public void unbind() {
    ActionStepFragment target = this.target;
    // A second unbind fails here, before it can call setOnClickListener on listener fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked spent before the fields are cleared.
    this.target = null;

    // Nulling the view fields lets the fragment's views be collected while the fragment object
    // itself stays alive. The fragment must not use these fields after unbind.
    target.ivImage = null;
    target.txtTitleDialog = null;
    target.txtContent = null;
    target.ivBackgroundDialogStep = null;
    target.ivClose = null;
    target.txtTitleContent = null;
    target.ivMap = null;
    target.tvStreet = null;
    target.ibtnOpenWeb = null;
    target.llShowMap = null;
    target.ivCall = null;
    target.tvPhone = null;
    target.llShowCall = null;
    target.tvTermAndConditions = null;
    target.lnDashboard = null;
    target.pbLoading = null;
    target.blurringView = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the fragment.
    view2131363125.setOnClickListener(null);
    view2131363125 = null;
    view2131363537.setOnClickListener(null);
    view2131363537 = null;
    view2131363523.setOnClickListener(null);
    view2131363523 = null;
    view2131363054.setOnClickListener(null);
    view2131363054 = null;
  }
}
