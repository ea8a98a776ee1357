/*
 * Links each view field of NearbyPlacesMemberListActivity to its view in the layout, and clears
 * those links again. The one-argument constructor searches the activity's whole window, while the
 * two-argument one searches a given root view. unbind works once: it drops the target first, so a
 * second call throws IllegalStateException.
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

public class NearbyPlacesMemberListActivity_ViewBinding implements Unbinder {
  private NearbyPlacesMemberListActivity target;

  public NearbyPlacesMemberListActivity_ViewBinding(NearbyPlacesMemberListActivity target) {
    // Searching the decor view only finds the views once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public NearbyPlacesMemberListActivity_ViewBinding(NearbyPlacesMemberListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field through the string argument, if the id is missing from
    // the layout or the view has another type, so a layout change shows up at bind time.
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    target.lnSearch = Utils.findRequiredViewAsType(source, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tvUserCount, "field 'tvUserCount'", AppCompatTextView.class);
    target.tvMessageAll = Utils.findRequiredViewAsType(source, R.id.tvMessageAll, "field 'tvMessageAll'", AppCompatTextView.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rvMembers, "field 'rvMembers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearbyPlacesMemberListActivity target = this.target;
    // A stored target of null means unbind already ran, which turns a repeated call into an
    // immediate error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.lnEdiText = null;
    target.edtSearch = null;
    target.txtCancel = null;
    target.lnSearch = null;
    target.txtSearch = null;
    target.tvUserCount = null;
    target.tvMessageAll = null;
    target.rvMembers = null;
  }
}
