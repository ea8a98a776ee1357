/*
 * Binds the four views of a group list row into a GroupActivityAdapter.ViewHolder by resource id,
 * and clears them again on unbind, using ButterKnife's lookup helpers.
 */
package com.belredex.allysian.ui.groups.grouplist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class GroupActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupActivityAdapter.ViewHolder target;

  /**
   * Every lookup is a required one, so the row layout must contain all four ids with matching view
   * types.
   */
  public GroupActivityAdapter$ViewHolder_ViewBinding(GroupActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGroupImage = Utils.findRequiredViewAsType(source, R.id.ivGroupImage, "field 'ivGroupImage'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", AppCompatTextView.class);
    target.tvGroupMembers = Utils.findRequiredViewAsType(source, R.id.tvGroupMembers, "field 'tvGroupMembers'", AppCompatTextView.class);
    target.cbGroup = Utils.findRequiredViewAsType(source, R.id.cbGroup, "field 'cbGroup'", CheckBox.class);
  }

  @Override
  public void unbind() {
    GroupActivityAdapter.ViewHolder target = this.target;
    // Because target is set to null on the first unbind, a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupImage = null;
    target.tvGroupName = null;
    target.tvGroupMembers = null;
    target.cbGroup = null;
  }
}
