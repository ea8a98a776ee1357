/*
 * Looks up the events RecyclerView under source by the id rvEventsList and stores it in the
 * fragment's rvEvents field, throwing IllegalStateException if it is missing or of another type.
 * unbind clears the field and the stored target, and a second call throws because the target is
 * already null.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyPlacesLocationEventsFragment_ViewBinding implements Unbinder {
  private NearbyPlacesLocationEventsFragment target;

  public NearbyPlacesLocationEventsFragment_ViewBinding(NearbyPlacesLocationEventsFragment target,
      View source) {
    this.target = target;

    target.rvEvents =
        Utils.findRequiredViewAsType(source, R.id.rvEventsList, "field 'rvEvents'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearbyPlacesLocationEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvents = null;
  }
}
