/*
 * Finds six child views of a WidgetLayout by id and assigns them to its fields, then clears those
 * fields on unbind. The one-argument constructor searches the layout itself, so each id must lie
 * inside its own hierarchy. A missing id or a view of another type throws at bind time, and a
 * second unbind throws because the first one drops the target.
 */
package com.belredex.allysian.ui.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class WidgetLayout_ViewBinding implements Unbinder {
  private WidgetLayout target;

  @UiThread
  public WidgetLayout_ViewBinding(WidgetLayout target) {
    this(target, target);
  }

  @UiThread
  public WidgetLayout_ViewBinding(WidgetLayout target, View source) {
    this.target = target;

    // widget and pnlSummary are taken as plain Views with no type check, while the next four are
    // cast to ProgressBar, TextView and RecyclerView.
    target.widget = Utils.findRequiredView(source, R.id.widget, "field 'widget'");
    target.pnlSummary = Utils.findRequiredView(source, R.id.pnlSummary, "field 'pnlSummary'");
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtValue, "field 'txtValue'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widget = null;
    target.pnlSummary = null;
    target.pbLoading = null;
    target.txtTitle = null;
    target.txtValue = null;
    target.rvList = null;
  }
}
