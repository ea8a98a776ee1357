/*
 * Attaches one list row's views to its UserHolder. The checkbox is stored in the holder and its
 * checked-state changes are forwarded to onCheckedUser, while the image and the two text views are
 * only assigned. unbind clears the holder's fields and the checkbox listener, and throws if called
 * a second time.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AddContactsAdapter$UserHolder_ViewBinding implements Unbinder {
  private AddContactsAdapter.UserHolder target;

  private View view7f0a01a4;

  public AddContactsAdapter$UserHolder_ViewBinding(final AddContactsAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the view is kept so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
    target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    view7f0a01a4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is passed on; the button argument is ignored.
        target.onCheckedUser(p1);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
  }

  @Override
  public void unbind() {
    AddContactsAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbUser = null;
    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;

    ((CompoundButton) view7f0a01a4).setOnCheckedChangeListener(null);
    view7f0a01a4 = null;
  }
}
