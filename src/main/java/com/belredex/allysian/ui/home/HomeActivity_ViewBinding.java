/*
 * Looks up the home screen's views inside a given root view and stores them into fields of a
 * HomeActivity. It also wires the try-again button to onClickTryAgain through ButterKnife's
 * debouncing click listener. unbind reverses this by nulling those fields and detaching the
 * listener, and it may be called only once.
 */
package com.belredex.allysian.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f0a03a9;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the id is absent from the layout. The two
    // required lookups below and the button lookup throw instead.
    target.animatorView = Utils.findOptionalViewAsType(source, R.id.home_animator, "field 'animatorView'", BetterViewAnimator.class);
    target.rvActions = Utils.findOptionalViewAsType(source, R.id.rvActions, "field 'rvActions'", RecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.errorLoadingLayout = Utils.findRequiredViewAsType(source, R.id.home_error_loading_linear_layout, "field 'errorLoadingLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.home_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.home_try_again_button, "method 'onClickTryAgain'");
    view7f0a03a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTryAgain();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animatorView = null;
    target.rvActions = null;
    target.refreshLayout = null;
    target.errorLoadingLayout = null;
    target.progressBar = null;

    // Detaching the listener drops the anonymous class's hold on the activity, and the button
    // reference is then cleared too.
    view7f0a03a9.setOnClickListener(null);
    view7f0a03a9 = null;
  }
}
