/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the inflated view by id and stores
 * them in its fields; findRequiredViewAsType fails if a view is missing or of another type. unbind
 * clears both fields and the target, so the views are not held after teardown, and a second unbind
 * throws IllegalStateException.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyPlacesListFragment_ViewBinding implements Unbinder {
  private NearbyPlacesListFragment target;

  public NearbyPlacesListFragment_ViewBinding(NearbyPlacesListFragment target, View source) {
    this.target = target;

    target.rvNearbyPeople = Utils.findRequiredViewAsType(source, R.id.rvNearbyPeople, "field 'rvNearbyPeople'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NearbyPlacesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNearbyPeople = null;
    target.swipeRefreshLayout = null;
  }
}
