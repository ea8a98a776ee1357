/*
 * Connects a RedeemRewardFragment's view fields to views found under a root view, and sends clicks
 * on five of those views to the fragment's single onClick method. The constructor runs each lookup
 * in turn. Optional lookups leave a field null when the layout lacks that id. Required lookups
 * throw, so a missing view fails the whole binding. unbind undoes both parts. It nulls every field
 * and removes the five listeners. It may run only once per binding, because a second call throws.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class RedeemRewardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private RedeemRewardFragment target;

  /**
   * This field and the four below keep the clickable views so unbind can remove their listeners
   * without searching the hierarchy again.
   */
  private View view7f0a04b7;

  private View view7f0a0131;

  private View view7f0a0659;

  private View view7f0a0658;

  private View view7f0a0b17;

  public RedeemRewardFragment_ViewBinding(final RedeemRewardFragment target, View source) {
    this.target = target;

    View view;
    // An optional lookup returns null when the id is absent, so the fragment must null-check
    // ivBackground, tvTitle, ivCircle and tvCodeRedeem before use.
    target.ivBackground = Utils.findOptionalViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    // A required lookup throws when the id is missing; the quoted description is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view7f0a04b7 = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same handler, so the fragment must tell them apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivCircle = Utils.findOptionalViewAsType(source, R.id.ivCircle, "field 'ivCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRedeem, "method 'onClick'");
    target.btnRedeem = Utils.castView(view, R.id.btnRedeem, "field 'btnRedeem'", Button.class);
    view7f0a0131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShowMap, "method 'onClick'");
    target.llShowMap = Utils.castView(view, R.id.llShowMap, "field 'llShowMap'", LinearLayout.class);
    view7f0a0659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShowCall, "method 'onClick'");
    target.llShowCall = Utils.castView(view, R.id.llShowCall, "field 'llShowCall'", LinearLayout.class);
    view7f0a0658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermAndConditions, "method 'onClick'");
    target.tvTermAndConditions = Utils.castView(view, R.id.tvTermAndConditions, "field 'tvTermAndConditions'", TextView.class);
    view7f0a0b17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCodeRedeem = Utils.findOptionalViewAsType(source, R.id.tvCodeRedeem, "field 'tvCodeRedeem'", TextView.class);
    // Every lookup from here to the end of the constructor is required, so a layout missing any of
    // these ids makes the constructor throw.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.llReedem = Utils.findRequiredViewAsType(source, R.id.llReedem, "field 'llReedem'", LinearLayout.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tvStreet, "field 'tvStreet'", TextView.class);
    target.ibtnOpenWeb = Utils.findRequiredViewAsType(source, R.id.ibtnOpenWeb, "field 'ibtnOpenWeb'", ImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'ivTick'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.flUsePromo = Utils.findRequiredViewAsType(source, R.id.flUsePromo, "field 'flUsePromo'", FrameLayout.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tvExpirationDate, "field 'tvExpirationDate'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemRewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later call hits the guard above instead of
    // nulling fields twice.
    this.target = null;

    target.ivBackground = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.ivCircle = null;
    target.btnRedeem = null;
    target.llShowMap = null;
    target.llShowCall = null;
    target.tvTermAndConditions = null;
    target.tvCodeRedeem = null;
    target.llInfo = null;
    target.llReedem = null;
    target.tvStreet = null;
    target.ibtnOpenWeb = null;
    target.ivCall = null;
    target.ivMap = null;
    target.ivTick = null;
    target.pbLoading = null;
    target.tvPhone = null;
    target.flUsePromo = null;
    target.blurringView = null;
    target.tvExpirationDate = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so views that
    // outlive it no longer keep it reachable.
    view7f0a04b7.setOnClickListener(null);
    view7f0a04b7 = null;
    view7f0a0131.setOnClickListener(null);
    view7f0a0131 = null;
    view7f0a0659.setOnClickListener(null);
    view7f0a0659 = null;
    view7f0a0658.setOnClickListener(null);
    view7f0a0658 = null;
    view7f0a0b17.setOnClickListener(null);
    view7f0a0b17 = null;
  }
}
