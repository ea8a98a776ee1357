/*
 * Connects a BadgeBottomSheet to its child views: the constructor finds each required view by id,
 * stores it in the sheet's field, and adds debounced click listeners that all forward to the
 * sheet's single onClick. The four clickable views are also kept here so unbind can remove their
 * listeners. unbind nulls the sheet's fields and this object's target, so a second call fails.
 */
package com.belredex.allysian.ui.home.contests.badges.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class BadgeBottomSheet_ViewBinding implements Unbinder {
  private BadgeBottomSheet target;

  private View view2131361974;

  private View view2131361975;

  private View view2131361973;

  private View view2131361976;

  @UiThread
  public BadgeBottomSheet_ViewBinding(BadgeBottomSheet target) {
    // Looks up the child views inside the sheet's own hierarchy.
    this(target, target);
  }

  @UiThread
  public BadgeBottomSheet_ViewBinding(final BadgeBottomSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view has a
    // different type, so layout mismatches surface at bind time rather than later.
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.badge_bottom_sheet_location_text_view, "field 'locationTextView'", TextView.class);
    target.callTextView = Utils.findRequiredViewAsType(source, R.id.badge_bottom_sheet_call_text_view, "field 'callTextView'", TextView.class);
    target.webTextView = Utils.findRequiredViewAsType(source, R.id.badge_bottom_sheet_web_text_view, "field 'webTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.badges_bottom_sheet_title_info_instruction, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.badges_bottom_sheet_description_info_instruction, "field 'descriptionTextView'", TextView.class);
    // The location container both fills a field and gets a listener, and is kept here so unbind
    // can detach that listener.
    view = Utils.findRequiredView(source, R.id.badge_bottom_sheet_container_location, "field 'locationView' and method 'onClick'");
    target.locationView = view;
    view2131361974 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so rapid
    // taps on a row don't open duplicate dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.badge_bottom_sheet_container_web, "field 'webView' and method 'onClick'");
    target.webView = view;
    view2131361975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.badge_bottom_sheet_container_call, "field 'callView' and method 'onClick'");
    target.callView = view;
    view2131361973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blurImageView = Utils.findRequiredViewAsType(source, R.id.badges_bottom_sheet_blur_background, "field 'blurImageView'", ImageView.class);
    // The terms container only gets click forwarding; the sheet has no field for it.
    view = Utils.findRequiredView(source, R.id.badge_bottom_sheet_container_termn_and_condition, "method 'onClick'");
    view2131361976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeBottomSheet target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTextView = null;
    target.callTextView = null;
    target.webTextView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.locationView = null;
    target.webView = null;
    target.callView = null;
    target.blurImageView = null;

    // The sheet's fields are already cleared by this point, but the clickable views can still be
    // reached through this object's own fields, which is why they were kept.
    view2131361974.setOnClickListener(null);
    view2131361974 = null;
    view2131361975.setOnClickListener(null);
    view2131361975 = null;
    view2131361973.setOnClickListener(null);
    view2131361973 = null;
    view2131361976.setOnClickListener(null);
    view2131361976 = null;
  }
}
