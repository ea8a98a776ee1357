/*
 * Fills the challenge steps fragment's refresh layout and RecyclerView fields with views looked up
 * by id in the given source view. unbind() clears those fields again and may run only once per
 * binding.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class ChallengeStepsFragment_ViewBinding implements Unbinder {
  private ChallengeStepsFragment target;

  @UiThread
  public ChallengeStepsFragment_ViewBinding(ChallengeStepsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvScavenger = Utils.findRequiredViewAsType(source, R.id.contentUiRecyclerView, "field 'rvScavenger'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeStepsFragment target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvScavenger = null;
  }
}
