/*
 * Butter Knife binding for one offers row: it finds the title, location and distance TextViews in
 * the row, and nulls them on unbind, which may run only once. The field tvLocationName is bound to
 * the id tvLocation, not to an id with the same name.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyPlacesLocationOffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyPlacesLocationOffersAdapter.ViewHolder target;

  /**
   * source is the row's inflated item view, so the ids are looked up only inside that row.
   */
  public NearbyPlacesLocationOffersAdapter$ViewHolder_ViewBinding(
      NearbyPlacesLocationOffersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocationName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyPlacesLocationOffersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLocationName = null;
    target.tvDistance = null;
  }
}
