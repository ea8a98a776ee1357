/*
 * Binds the recycler view of a SelectedContactsActivity and routes taps on Cancel and Apply to
 * onClickCancel and onClickApply. The one-argument constructor searches the window's decor view,
 * so the layout must already be set. unbind clears the field and both listeners, and throws if it
 * is called again.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SelectedContactsActivity_ViewBinding implements Unbinder {
  private SelectedContactsActivity target;

  private View view7f0a0ba6;

  private View view7f0a0b9d;

  public SelectedContactsActivity_ViewBinding(SelectedContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedContactsActivity_ViewBinding(final SelectedContactsActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    // The Cancel and Apply views are bound for clicks only and kept so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    view7f0a0ba6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtApply, "method 'onClickApply'");
    view7f0a0b9d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickApply();
      }
    });
  }

  @Override
  public void unbind() {
    SelectedContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the guard above.
    this.target = null;

    target.recyclerUsers = null;

    view7f0a0ba6.setOnClickListener(null);
    view7f0a0ba6 = null;
    view7f0a0b9d.setOnClickListener(null);
    view7f0a0b9d = null;
  }
}
