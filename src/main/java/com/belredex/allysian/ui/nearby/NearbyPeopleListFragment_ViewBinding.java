/*
 * Fills the fragment's two @BindView fields from the inflated layout and clears them again on
 * unbind.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyPeopleListFragment_ViewBinding implements Unbinder {
  private NearbyPeopleListFragment target;

  public NearbyPeopleListFragment_ViewBinding(NearbyPeopleListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or of another type; the quoted field
    // name goes into that message.
    target.rvNearbyPeople = Utils.findRequiredViewAsType(source, R.id.rvNearbyPeople, "field 'rvNearbyPeople'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NearbyPeopleListFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so the check above fires on any later call.
    this.target = null;

    target.rvNearbyPeople = null;
    target.swipeRefreshLayout = null;
  }
}
