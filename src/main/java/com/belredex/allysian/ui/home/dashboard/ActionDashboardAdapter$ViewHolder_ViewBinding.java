/*
 * Binds the icon and the two text views of one dashboard action row, by id, from the row view, and
 * clears them on unbind. A missing id or a mismatched type throws when the holder is created.
 */
package com.belredex.allysian.ui.home.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class ActionDashboardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; calling unbind again then throws IllegalStateException.
   */
  private ActionDashboardAdapter.ViewHolder target;

  @UiThread
  public ActionDashboardAdapter$ViewHolder_ViewBinding(ActionDashboardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivDashboard = Utils.findRequiredViewAsType(source, R.id.ivDashboard, "field 'ivDashboard'", ImageView.class);
    target.txtDashboard = Utils.findRequiredViewAsType(source, R.id.txtDashboard, "field 'txtDashboard'", TextView.class);
    target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txtSelect, "field 'txtSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionDashboardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDashboard = null;
    target.txtDashboard = null;
    target.txtSelect = null;
  }
}
