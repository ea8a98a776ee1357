/*
 * Assigns the challenge list fragment's RecyclerView and SwipeRefreshLayout fields from views
 * found by id under the source view. unbind() sets both fields to null and must not be called
 * twice.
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

public class ChallengesCompletionsFragment_ViewBinding implements Unbinder {
  private ChallengesCompletionsFragment target;

  @UiThread
  public ChallengesCompletionsFragment_ViewBinding(ChallengesCompletionsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has a different type.
    target.rvScavenger = Utils.findRequiredViewAsType(source, R.id.contentUiRecyclerView, "field 'rvScavenger'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengesCompletionsFragment target = this.target;
    // Clearing target first means any later unbind call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScavenger = null;
    target.refreshLayout = null;
  }
}
