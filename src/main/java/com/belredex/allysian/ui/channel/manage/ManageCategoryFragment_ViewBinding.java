/*
 * Binds the fragment's list and its Select All view from the fragment's inflated view, and sends
 * taps on Select All to selectAllClick. unbind sets the fields to null and removes that listener.
 */
package com.belredex.allysian.ui.channel.manage;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ManageCategoryFragment_ViewBinding implements Unbinder {
  private ManageCategoryFragment target;

  private View selectAllView;

  /**
   * Takes the inflated view as its source, since a fragment is not itself a view.
   */
  public ManageCategoryFragment_ViewBinding(final ManageCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvCategoryManage, "field 'recyclerView'", RecyclerView.class);
    // Throws when the id is missing; the error message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'selectAllClick'");
    target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", AppCompatTextView.class);
    selectAllView = view;
    // Debounced, so a second tap in quick succession is dropped and the mode toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    ManageCategoryFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.selectAll = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
