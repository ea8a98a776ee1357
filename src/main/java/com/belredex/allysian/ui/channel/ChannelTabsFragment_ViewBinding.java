/*
 * Finds the list and the refresh layout under the given root and stores them in
 * ChannelTabsFragment's fields; unbind nulls both and throws if it is called a second time.
 */
package com.belredex.allysian.ui.channel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChannelTabsFragment_ViewBinding implements Unbinder {
  private ChannelTabsFragment target;

  @UiThread
  public ChannelTabsFragment_ViewBinding(ChannelTabsFragment target, View source) {
    this.target = target;

    // A missing id throws, with the quoted field name in the message.
    target.rvChannels = Utils.findRequiredViewAsType(source, R.id.rvChannels, "field 'rvChannels'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChannels = null;
    target.refreshLayout = null;
  }
}
