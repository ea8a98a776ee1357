/*
 * Butter Knife binding that finds the activity's six views by id, stores them in its fields, and
 * clears them again in unbind.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

public class NearbyPlacesLocationListActivity_ViewBinding implements Unbinder {
  private NearbyPlacesLocationListActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are searched for across the whole window.
   */
  public NearbyPlacesLocationListActivity_ViewBinding(NearbyPlacesLocationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearbyPlacesLocationListActivity_ViewBinding(NearbyPlacesLocationListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has another type. Note that each id must match the layout set in onCreate.
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    target.lnSearch = Utils.findRequiredViewAsType(source, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rvLocation, "field 'rvLocation'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearbyPlacesLocationListActivity target = this.target;
    // unbind may run only once. A second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references to the views, so the views are not held through the
    // activity after unbind.
    target.lnEdiText = null;
    target.edtSearch = null;
    target.txtCancel = null;
    target.lnSearch = null;
    target.txtSearch = null;
    target.rvLocation = null;
  }
}
