/*
 * Connects MilestonesRecentLayout's rvMilestonesImpact field to its view, and clears that field
 * again on unbind.
 */
package com.belredex.allysian.ui.user.malestones;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class MilestonesRecentLayout_ViewBinding implements Unbinder {
  private MilestonesRecentLayout target;

  @UiThread
  public MilestonesRecentLayout_ViewBinding(MilestonesRecentLayout target) {
    // Uses the layout itself as the search root, so rvMilestonesImpact must be one of its
    // descendants.
    this(target, target);
  }

  @UiThread
  public MilestonesRecentLayout_ViewBinding(MilestonesRecentLayout target, View source) {
    this.target = target;

    target.rvMilestonesImpact = Utils.findRequiredViewAsType(source, R.id.rvMilestonesImpact, "field 'rvMilestonesImpact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilestonesRecentLayout target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMilestonesImpact = null;
  }
}
