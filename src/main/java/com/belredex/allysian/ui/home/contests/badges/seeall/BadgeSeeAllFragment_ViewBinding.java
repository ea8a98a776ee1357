/*
 * Binds the category list and pull-to-refresh layout of a BadgeSeeAllFragment from its layout, and
 * clears both on unbind.
 */
package com.belredex.allysian.ui.home.contests.badges.seeall;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class BadgeSeeAllFragment_ViewBinding implements Unbinder {
  private BadgeSeeAllFragment target;

  @UiThread
  public BadgeSeeAllFragment_ViewBinding(BadgeSeeAllFragment target, View source) {
    this.target = target;

    // Both lookups require their ids in the fragment's layout with matching types, or binding
    // fails with an error naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.badge_see_all_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.badge_see_all_swipe_refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeSeeAllFragment target = this.target;
    // The target is nulled first, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
