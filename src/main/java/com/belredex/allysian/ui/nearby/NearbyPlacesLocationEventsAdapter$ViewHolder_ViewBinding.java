/*
 * Wires the four views of an events list row into a NearbyPlacesLocationEventsAdapter.ViewHolder
 * and later releases them. The constructor looks up each view under source by id and assigns it to
 * the holder's field. unbind clears those fields and the stored target, so it can run only once
 * per binding.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyPlacesLocationEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyPlacesLocationEventsAdapter.ViewHolder target;

  public NearbyPlacesLocationEventsAdapter$ViewHolder_ViewBinding(
      NearbyPlacesLocationEventsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // expected type, and the quoted field name appears in that message.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocationName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyPlacesLocationEventsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
    target.tvTitle = null;
    target.tvLocationName = null;
    target.tvDistance = null;
  }
}
