/*
 * Binds the title, count and icon views of one ActionStatsAdapter row to its holder, and nulls
 * them in unbind so the holder no longer points at the row's views.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ActionStatsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActionStatsAdapter.ViewHolder target;

  public ActionStatsAdapter$ViewHolder_ViewBinding(ActionStatsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The source is the row's item view; an id missing from it throws here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    target.ivActionStats = Utils.findRequiredViewAsType(source, R.id.ivActionStats, "field 'ivActionStats'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActionStatsAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the target is dropped just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtCount = null;
    target.ivActionStats = null;
  }
}
