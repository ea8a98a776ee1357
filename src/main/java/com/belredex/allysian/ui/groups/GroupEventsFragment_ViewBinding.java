/*
 * Binds GroupEventsFragment's CalendarLayout and RecyclerView from a root view the caller
 * supplies, and nulls both on unbind; a second unbind throws.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.CalendarLayout;

public class GroupEventsFragment_ViewBinding implements Unbinder {
  private GroupEventsFragment target;

  /**
   * There is no decor-view constructor, so the caller must pass the fragment's own root view; a
   * missing or mistyped id throws and names the quoted field.
   */
  @UiThread
  public GroupEventsFragment_ViewBinding(GroupEventsFragment target, View source) {
    this.target = target;

    target.clEventsDate = Utils.findRequiredViewAsType(source, R.id.clEventsDate, "field 'clEventsDate'", CalendarLayout.class);
    target.rvGroupEventList = Utils.findRequiredViewAsType(source, R.id.rvGroupEventList, "field 'rvGroupEventList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the fragment that touches rvGroupEventList sees null, so unbind belongs
    // after the view's last use.
    target.clEventsDate = null;
    target.rvGroupEventList = null;
  }
}
