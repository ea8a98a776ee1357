/*
 * Binds the fragment's tvLocationAbout field to the view with that id, failing if the view is
 * absent or not a TextView. unbind clears the field and the target, and unbinding twice throws
 * IllegalStateException.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyPlacesLocationAboutFragment_ViewBinding implements Unbinder {
  private NearbyPlacesLocationAboutFragment target;

  public NearbyPlacesLocationAboutFragment_ViewBinding(NearbyPlacesLocationAboutFragment target,
      View source) {
    this.target = target;

    target.tvLocationAbout = Utils.findRequiredViewAsType(source, R.id.tvLocationAbout, "field 'tvLocationAbout'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyPlacesLocationAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocationAbout = null;
  }
}
