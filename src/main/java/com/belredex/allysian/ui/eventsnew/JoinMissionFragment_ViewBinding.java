/*
 * Fills and clears JoinMissionFragment's single RecyclerView field. The constructor takes the
 * fragment's root view as its source and requires rvJoinMission to exist there. unbind nulls the
 * field and works only once.
 */
package com.belredex.allysian.ui.eventsnew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class JoinMissionFragment_ViewBinding implements Unbinder {
  private JoinMissionFragment target;

  public JoinMissionFragment_ViewBinding(JoinMissionFragment target, View source) {
    this.target = target;

    target.rvJoinMission = Utils.findRequiredViewAsType(source, R.id.rvJoinMission, "field 'rvJoinMission'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JoinMissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJoinMission = null;
  }
}
