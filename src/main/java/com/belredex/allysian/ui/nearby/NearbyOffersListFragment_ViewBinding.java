/*
 * Binds the list fragment's RecyclerView and SwipeRefreshLayout fields to the views with those ids
 * under the given root, and unbind sets both fields back to null; the RecyclerView field is filled
 * from the rvNearbyOffers id.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyOffersListFragment_ViewBinding implements Unbinder {
  private NearbyOffersListFragment target;

  public NearbyOffersListFragment_ViewBinding(NearbyOffersListFragment target, View source) {
    this.target = target;

    target.rvNearbyPeople = Utils.findRequiredViewAsType(source, R.id.rvNearbyOffers, "field 'rvNearbyPeople'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NearbyOffersListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNearbyPeople = null;
    target.swipeRefreshLayout = null;
  }
}
