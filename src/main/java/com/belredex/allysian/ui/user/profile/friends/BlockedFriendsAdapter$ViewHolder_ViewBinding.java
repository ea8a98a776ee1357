/*
 * Fills the five row views of BlockedFriendsAdapter.ViewHolder from a row view and clears them in
 * unbind. Every lookup is required, so the source view must contain all five ids with matching
 * view types, or binding throws. unbind nulls the holder's fields and refuses a second call.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class BlockedFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {

  private BlockedFriendsAdapter.ViewHolder target;

  public BlockedFriendsAdapter$ViewHolder_ViewBinding(BlockedFriendsAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can still reach it later.
    this.target = target;

    target.cbUser = Utils.findRequiredViewAsType(source, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imvAvatar, "field 'imvAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", AppCompatTextView.class);
    target.tvUnblock = Utils.findRequiredViewAsType(source, R.id.tvUnblock, "field 'tvUnblock'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BlockedFriendsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbUser = null;
    target.imvAvatar = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvUnblock = null;
  }
}
