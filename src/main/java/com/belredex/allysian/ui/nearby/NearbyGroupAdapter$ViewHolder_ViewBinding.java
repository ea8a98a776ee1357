/*
 * Connects a nearby-group row's views to its ViewHolder: the constructor looks up the image, the
 * two text views and the checkbox in the inflated row by id, casts each to its field's type and
 * stores it in the holder, and unbind sets those fields back to null.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyGroupAdapter.ViewHolder target;

  public NearbyGroupAdapter$ViewHolder_ViewBinding(NearbyGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGroupImage = Utils.findRequiredViewAsType(source, R.id.ivGroupImage, "field 'ivGroupImage'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", AppCompatTextView.class);
    target.tvGroupMembers = Utils.findRequiredViewAsType(source, R.id.tvGroupMembers, "field 'tvGroupMembers'", AppCompatTextView.class);
    target.cbGroup = Utils.findRequiredViewAsType(source, R.id.cbGroup, "field 'cbGroup'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NearbyGroupAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here. The target is nulled
    // before the fields are cleared, which is what makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupImage = null;
    target.tvGroupName = null;
    target.tvGroupMembers = null;
    target.cbGroup = null;
  }
}
