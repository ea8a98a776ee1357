/*
 * Butter Knife binding for the offers fragment. It finds rvOffers in the fragment's view, failing
 * with an exception if the view is absent, and nulls the field on unbind, which may run only once.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyPlacesLocationOffersFragment_ViewBinding implements Unbinder {
  private NearbyPlacesLocationOffersFragment target;

  public NearbyPlacesLocationOffersFragment_ViewBinding(NearbyPlacesLocationOffersFragment target,
      View source) {
    this.target = target;

    target.rvOffers = Utils.findRequiredViewAsType(source, R.id.rvOffers, "field 'rvOffers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearbyPlacesLocationOffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOffers = null;
  }
}
