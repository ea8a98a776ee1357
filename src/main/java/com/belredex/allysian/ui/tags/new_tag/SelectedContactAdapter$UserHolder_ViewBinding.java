/*
 * Connects a SelectedContactAdapter.UserHolder to its row views. It finds the checkbox, avatar,
 * name and location views, and forwards checkbox state changes to onCheckedUser. unbind clears
 * those references and detaches the listener, and a second call throws.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SelectedContactAdapter$UserHolder_ViewBinding implements Unbinder {
  private SelectedContactAdapter.UserHolder target;

  private View cbUserView;

  public SelectedContactAdapter$UserHolder_ViewBinding(final SelectedContactAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    // The checkbox lookup is also where its change listener is attached, which is why its
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
    target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    cbUserView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is passed on. It fires on any change, including setChecked
        // calls made from code, not just on taps.
        target.onCheckedUser(p1);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedContactAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbUser = null;
    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;

    ((CompoundButton) cbUserView).setOnCheckedChangeListener(null);
    cbUserView = null;
  }
}
