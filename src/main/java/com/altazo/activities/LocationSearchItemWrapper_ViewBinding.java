/*
 * Connects a LocationSearchItemWrapper to its row views. The constructor looks up the location
 * TextView in the source view and stores it in target.mLocation, and unbind clears that field and
 * drops the target.
 */
package com.altazo.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skylab.newage2.R;

/**
 * Looks up the row's location text view; a missing view fails right there.
 */
public class LocationSearchItemWrapper_ViewBinding implements Unbinder {
  private LocationSearchItemWrapper target;

  public LocationSearchItemWrapper_ViewBinding(LocationSearchItemWrapper target, View source) {
    this.target = target;

    target.mLocation = Utils.findRequiredViewAsType(source, R.id.textView_location, "field 'mLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationSearchItemWrapper target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocation = null;
  }
}
