/*
 * Connects the groups-list fragment's layout views to its fields: the constructor finds the
 * refresh layout, segmented tab group, two fixed radio buttons and the list by id, casts each to
 * its field's type and stores it. unbind sets these fields back to null. The broadcast radio
 * button has no binding here, because the fragment inflates it later.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class NearbyGroupsListFragment_ViewBinding implements Unbinder {
  private NearbyGroupsListFragment target;

  public NearbyGroupsListFragment_ViewBinding(NearbyGroupsListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rbMine, "field 'rbMine'", RadioButton.class);
    target.rvNearbyGroups = Utils.findRequiredViewAsType(source, R.id.rvGroupsList, "field 'rvNearbyGroups'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearbyGroupsListFragment target = this.target;
    // Nulling target before the fields are cleared makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.segmentedTabs = null;
    target.rbAll = null;
    target.rbMine = null;
    target.rvNearbyGroups = null;
  }
}
