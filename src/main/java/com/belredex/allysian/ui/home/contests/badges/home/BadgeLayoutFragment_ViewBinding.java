/*
 * Binds the list, empty view and view animator of a BadgeLayoutFragment from its inflated layout,
 * and clears them on unbind.
 */
package com.belredex.allysian.ui.home.contests.badges.home;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class BadgeLayoutFragment_ViewBinding implements Unbinder {
  private BadgeLayoutFragment target;

  @UiThread
  public BadgeLayoutFragment_ViewBinding(BadgeLayoutFragment target, View source) {
    this.target = target;

    target.contentUiRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentUiRecyclerView, "field 'contentUiRecyclerView'", RecyclerView.class);
    // The empty view is taken as a plain View, so any view type at that id is accepted; only its
    // presence is required.
    target.emptyView = Utils.findRequiredView(source, R.id.item_rewards_empty, "field 'emptyView'");
    target.animator = Utils.findRequiredViewAsType(source, R.id.top_users_animator, "field 'animator'", BetterViewAnimator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeLayoutFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentUiRecyclerView = null;
    target.emptyView = null;
    target.animator = null;
  }
}
