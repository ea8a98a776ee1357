/*
 * Connects an offers row's view fields to their views and later releases them: the constructor
 * looks up each of the four views by id under the given root and stores it on the holder, and
 * unbind clears those fields again.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyOffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyOffersAdapter.ViewHolder target;

  public NearbyOffersAdapter$ViewHolder_ViewBinding(NearbyOffersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or names a view of another type, so the row
    // layout must hold all four.
    target.offerImage = Utils.findRequiredViewAsType(source, R.id.ivOfferImage, "field 'offerImage'", ImageView.class);
    target.offerTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'offerTitle'", TextView.class);
    target.offerLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'offerLocation'", TextView.class);
    target.distanceFromUser = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'distanceFromUser'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyOffersAdapter.ViewHolder target = this.target;
    // Unbinding a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerImage = null;
    target.offerTitle = null;
    target.offerLocation = null;
    target.distanceFromUser = null;
  }
}
