/*
 * Wires GroupActivityFragment's rbActivity field to the RecyclerView with id rbActivity found
 * under a supplied root view, and unbind sets that field back to null; unbind may run once per
 * binding.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class GroupActivityFragment_ViewBinding implements Unbinder {
  private GroupActivityFragment target;

  @UiThread
  public GroupActivityFragment_ViewBinding(GroupActivityFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a RecyclerView; the quoted
    // field description is what the error message reports.
    target.rbActivity = Utils.findRequiredViewAsType(source, R.id.rbActivity, "field 'rbActivity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbActivity = null;
  }
}
