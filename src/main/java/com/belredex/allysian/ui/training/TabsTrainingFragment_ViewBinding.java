/*
 * Binds TabsTrainingFragment's refresh layout, view animator and list to views found under the
 * source view, and sends debounced clicks on the retry button to onRetryButtonClick; unbind clears
 * all of it again.
 */
package com.belredex.allysian.ui.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class TabsTrainingFragment_ViewBinding implements Unbinder {
  private TabsTrainingFragment target;

  /**
   * The retry button is kept so unbind can remove its click listener.
   */
  private View view7f0a0143;

  @UiThread
  public TabsTrainingFragment_ViewBinding(final TabsTrainingFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.animator = Utils.findRequiredViewAsType(source, R.id.training_animator, "field 'animator'", BetterViewAnimator.class);
    target.rvTraining = Utils.findRequiredViewAsType(source, R.id.rvTraining, "field 'rvTraining'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnTryAgain, "method 'onRetryButtonClick'");
    view7f0a0143 = view;
    // The debouncing listener drops repeated clicks that come in too fast, so a double tap does
    // not start two retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabsTrainingFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.animator = null;
    target.rvTraining = null;

    view7f0a0143.setOnClickListener(null);
    view7f0a0143 = null;
  }
}
