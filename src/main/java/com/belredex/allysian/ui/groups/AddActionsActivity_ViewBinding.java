/*
 * Binds rcActions to the rvActions view under the given root, which defaults to the window's decor
 * view, and clears it on unbind. The lookup uses the id, not the field name, and a missing or
 * wrongly typed view fails during construction.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AddActionsActivity_ViewBinding implements Unbinder {
  private AddActionsActivity target;

  public AddActionsActivity_ViewBinding(AddActionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddActionsActivity_ViewBinding(AddActionsActivity target, View source) {
    this.target = target;

    target.rcActions = Utils.findRequiredViewAsType(source, R.id.rvActions, "field 'rcActions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddActionsActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcActions = null;
  }
}
