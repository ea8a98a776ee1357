/*
 * Connects LikerActivity's view fields to the views in its layout and routes taps on the back
 * control to onBackButtonClick; unbind reverses all of it and may run only once.
 */
package com.belredex.allysian.ui.common.liker;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LikerActivity_ViewBinding implements Unbinder {
  private LikerActivity target;

  private View view7f0a05c1;

  public LikerActivity_ViewBinding(LikerActivity target) {
    // With no explicit root, the lookups search the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public LikerActivity_ViewBinding(final LikerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the id is missing or the
    // view has another type.
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.liker_rv_users, "field 'rvUsers'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.liker_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.liker_back, "method 'onBackButtonClick'");
    // Kept so that unbind can remove the listener installed below.
    view7f0a05c1 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first has been
    // handled, so rapid taps don't run onBackButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    LikerActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUsers = null;
    target.refreshLayout = null;
    target.pgUser = null;

    view7f0a05c1.setOnClickListener(null);
    view7f0a05c1 = null;
  }
}
