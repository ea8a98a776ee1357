/*
 * Looks up the list and refresh layout in the inflated root and assigns them to the fragment's
 * fields, then clears them again on unbind.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TournamentTabsFragment_ViewBinding implements Unbinder {
  private TournamentTabsFragment target;

  public TournamentTabsFragment_ViewBinding(TournamentTabsFragment target, View source) {
    this.target = target;

    // Lookup fails immediately if the layout lacks a view with this id or of this type, naming the
    // field in the message.
    target.rvChannels = Utils.findRequiredViewAsType(source, R.id.rvChannels, "field 'rvChannels'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TournamentTabsFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChannels = null;
    target.refreshLayout = null;
  }
}
