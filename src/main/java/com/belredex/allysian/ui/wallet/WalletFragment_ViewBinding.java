/*
 * Binds WalletFragment's list and select-all label, and routes clicks on the label to
 * selectAllClick. Unbinding removes that click listener and clears the fields. The view reference
 * is kept so its listener can be detached later.
 */
package com.belredex.allysian.ui.wallet;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  private View selectAllView;

  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvCategoryManage, "field 'recyclerView'", RecyclerView.class);
    View view;
    // A single lookup serves both the field and the click handler, so the id must exist and be an
    // AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'selectAllClick'");
    target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", AppCompatTextView.class);
    selectAllView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst toggles select-all
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.selectAll = null;

    // Clearing the listener stops the view from holding the fragment through the anonymous click
    // class.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
