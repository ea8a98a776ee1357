/*
 * Binds the people row's five view fields (image, name, location, connection status and distance)
 * to views found by id under the given root, and unbind releases them again.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyPeopleAdapter.ViewHolder target;

  public NearbyPeopleAdapter$ViewHolder_ViewBinding(NearbyPeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws straight away if the id is absent or names a view of another type, so the
    // row layout must hold all five.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.ivPeopleImage, "field 'profileImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'userName'", TextView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.tvUserLocation, "field 'userLocation'", TextView.class);
    target.userConnectionStatus = Utils.findRequiredViewAsType(source, R.id.tvIsFollower, "field 'userConnectionStatus'", TextView.class);
    target.distanceFromUser = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'distanceFromUser'", TextView.class);

  }

  @Override
  public void unbind() {
    NearbyPeopleAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice: target is nulled after the first call, and the holder's view
    // fields become null as well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.userName = null;
    target.userLocation = null;
    target.userConnectionStatus = null;
    target.distanceFromUser = null;
  }
}
