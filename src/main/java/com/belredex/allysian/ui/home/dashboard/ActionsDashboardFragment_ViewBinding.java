/*
 * Finds ActionsDashboardFragment's list, container, title and apply button by id and assigns them
 * to its fields. It also wires the apply, close and back views to the fragment's handlers through
 * debouncing click listeners. unbind reverses both steps and may run only once.
 */
package com.belredex.allysian.ui.home.dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ActionsDashboardFragment_ViewBinding implements Unbinder {
  private ActionsDashboardFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f0a010a;

  private View view7f0a04b7;

  private View view7f0a0492;

  public ActionsDashboardFragment_ViewBinding(final ActionsDashboardFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the quoted text names the field in that
    // error.
    target.rvActions = Utils.findRequiredViewAsType(source, R.id.recyclerDashboard, "field 'rvActions'", RecyclerView.class);
    target.lnDashboard = Utils.findRequiredViewAsType(source, R.id.lnDashboard, "field 'lnDashboard'", LinearLayout.class);
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btApply, "field 'btApply' and method 'onClickApply'");
    target.btApply = Utils.castView(view, R.id.btApply, "field 'btApply'", Button.class);
    view7f0a010a = view;
    // The debouncing listener drops rapid repeat clicks, so apply cannot fire twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickApply();
      }
    });
    // The close view needs only its click handler, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    view7f0a04b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClick'");
    view7f0a0492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActionsDashboardFragment target = this.target;
    // A second call throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActions = null;
    target.lnDashboard = null;
    target.txtTitleDialog = null;
    target.btApply = null;

    // Removing the listeners stops the views from holding the fragment through the click handlers.
    view7f0a010a.setOnClickListener(null);
    view7f0a010a = null;
    view7f0a04b7.setOnClickListener(null);
    view7f0a04b7 = null;
    view7f0a0492.setOnClickListener(null);
    view7f0a0492 = null;
  }
}
