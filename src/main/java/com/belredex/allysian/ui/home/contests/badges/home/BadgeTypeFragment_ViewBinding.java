/*
 * Binds the badge grid, pull-to-refresh layout, empty message and its background of a
 * BadgeTypeFragment, and clears them again on unbind.
 */
package com.belredex.allysian.ui.home.contests.badges.home;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class BadgeTypeFragment_ViewBinding implements Unbinder {
  private BadgeTypeFragment target;

  @UiThread
  public BadgeTypeFragment_ViewBinding(BadgeTypeFragment target, View source) {
    this.target = target;

    // The grid field is looked up under the id rvChannels, so the fragment's layout must carry a
    // RecyclerView with that id; a missing or differently typed view fails with an error naming
    // rvAchievements.
    target.rvAchievements = Utils.findRequiredViewAsType(source, R.id.rvChannels, "field 'rvAchievements'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.item_rewards_empty_message, "field 'emptyTextView'", TextView.class);
    target.backgroundView = Utils.findRequiredView(source, R.id.item_rewards_empty_background, "field 'backgroundView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeTypeFragment target = this.target;
    // Unbinding is allowed once; the cleared target makes a repeat throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAchievements = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.backgroundView = null;
  }
}
