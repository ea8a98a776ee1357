/*
 * Binds one invite-list row by looking up its name label and checkbox and storing them on the
 * holder. Every checked-state change on the checkbox, including one made in code, is forwarded to
 * the holder's onCheckedUser. unbind clears both fields and the listener and throws if it is
 * called a second time.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class InviteFriendsAdapter$UserHolder_ViewBinding implements Unbinder {
  private InviteFriendsAdapter.UserHolder target;

  /**
   * Kept so unbind can remove the listener after the holder's cbUser field is nulled.
   */
  private View cbUserView;

  public InviteFriendsAdapter$UserHolder_ViewBinding(final InviteFriendsAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
    target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    cbUserView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is passed; the holder decides whether to act on it.
        target.onCheckedUser(p1);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this makes any repeated unbind throw at the check above.
    this.target = null;

    target.tvName = null;
    target.cbUser = null;

    ((CompoundButton) cbUserView).setOnCheckedChangeListener(null);
    cbUserView = null;
  }
}
