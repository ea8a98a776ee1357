/*
 * Binds a contact row's checkbox, picture, name and location views to UserHolder, and forwards
 * every checked-state change of the checkbox to onCheckedUser. unbind clears those fields and the
 * listener, and throws if it is called twice.
 */
package com.belredex.allysian.ui.tags.edit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EditContactsAdapter$UserHolder_ViewBinding implements Unbinder {
  private EditContactsAdapter.UserHolder target;

  private View view2131362212;

  @UiThread
  public EditContactsAdapter$UserHolder_ViewBinding(final EditContactsAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
    target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    view2131362212 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedUser(p1);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EditContactsAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbUser = null;
    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;

    ((CompoundButton) view2131362212).setOnCheckedChangeListener(null);
    view2131362212 = null;
  }
}
