/*
 * Links TopUsersFragment's five view fields under a given root view and sends try-again clicks to
 * onTryAgainButtonClick through a debouncing listener. unbind clears those fields and the
 * listener, and can run only once.
 */
package com.belredex.allysian.ui.top_user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class TopUsersFragment_ViewBinding implements Unbinder {
  private TopUsersFragment target;

  private View view2131362115;

  @UiThread
  public TopUsersFragment_ViewBinding(final TopUsersFragment target, View source) {
    this.target = target;

    View view;
    target.animator = Utils.findRequiredViewAsType(source, R.id.top_users_animator, "field 'animator'", BetterViewAnimator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The try-again button is both a field and a click source, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'onTryAgainButtonClick'");
    target.btnTryAgain = Utils.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
    view2131362115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainButtonClick();
      }
    });
    target.errorUiView = Utils.findRequiredViewAsType(source, R.id.errorUiView, "field 'errorUiView'", LinearLayout.class);
    target.contentUiRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentUiRecyclerView, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUsersFragment target = this.target;
    // A repeated unbind throws instead of touching the already cleared view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animator = null;
    target.refreshLayout = null;
    target.btnTryAgain = null;
    target.errorUiView = null;
    target.contentUiRecyclerView = null;

    // Removing the listener stops the button from keeping a reference to the fragment after its
    // views are cleared.
    view2131362115.setOnClickListener(null);
    view2131362115 = null;
  }
}
