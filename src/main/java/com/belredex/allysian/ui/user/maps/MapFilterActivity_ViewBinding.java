/*
 * Binds MapFilterActivity's tagsHolder and layoutFlow fields and routes clicks on tvCancel and
 * tvApply to onCancelClick and onApplyClick. The clicked views are kept so unbind can detach their
 * listeners and clear every field.
 */
package com.belredex.allysian.ui.user.maps;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class MapFilterActivity_ViewBinding implements Unbinder {
  private MapFilterActivity target;

  private View tvCancelView;
  private View tvApplyView;

  @UiThread
  public MapFilterActivity_ViewBinding(MapFilterActivity target) {
    // For an activity the search root is the window decor view, so the content layout must be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapFilterActivity_ViewBinding(final MapFilterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType and findRequiredView throw when an id is missing or of another type,
    // so the layout must contain all four ids.
    target.tagsHolder = Utils.findRequiredViewAsType(source, R.id.tagsHolder, "field 'tagsHolder'", ScrollView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    tvCancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApply, "method 'onApplyClick'");
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFilterActivity target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagsHolder = null;
    target.layoutFlow = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
