/*
 * Finds the name text view of a location filter row by the id tvName and stores it in the holder's
 * tvName field. It throws IllegalStateException if that view is absent or is not an
 * AppCompatTextView. unbind clears that field and the target, and throws if called a second time.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyPlacesLocationFilterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyPlacesLocationFilterListAdapter.ViewHolder target;

  public NearbyPlacesLocationFilterListAdapter$ViewHolder_ViewBinding(
      NearbyPlacesLocationFilterListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NearbyPlacesLocationFilterListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
