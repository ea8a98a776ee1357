/*
 * Binds a contact row's name text and checkbox into a SelectedContactAdapter.UserHolder and
 * forwards checkbox changes to onCheckedUser. unbind clears both fields and the listener, and
 * throws if it is called a second time.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SelectedContactAdapter$UserHolder_ViewBinding implements Unbinder {
  private SelectedContactAdapter.UserHolder target;

  private View view7f0a01a4;

  public SelectedContactAdapter$UserHolder_ViewBinding(final SelectedContactAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
    target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    view7f0a01a4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // This fires for every state change, including setChecked calls made from code such as
        // bindData, not only for taps.
        target.onCheckedUser(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectedContactAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the guard above.
    this.target = null;

    target.tvName = null;
    target.cbUser = null;

    ((CompoundButton) view7f0a01a4).setOnCheckedChangeListener(null);
    view7f0a01a4 = null;
  }
}
