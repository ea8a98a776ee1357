/*
 * Fills the activity's view fields from its view tree and later clears them. The one-argument
 * constructor uses the window's decor view as the lookup root and delegates to the two-argument
 * constructor, which finds each id and assigns it to the matching field. unbind nulls the same
 * fields and drops the target, so each binding can be cleared only once; a second call throws.
 */
package com.belredex.allysian.ui.tournament;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belredex.allysian.R;

public class TournamentEntriesListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind treats null as the cleared state.
   */
  private TournamentEntriesListActivity target;

  @UiThread
  public TournamentEntriesListActivity_ViewBinding(TournamentEntriesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TournamentEntriesListActivity_ViewBinding(TournamentEntriesListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the tree or the view is not of the
    // given class, so a layout without any of these nine ids fails at bind time and not at first
    // use.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.rlHeaderTitle = Utils.findRequiredViewAsType(source, R.id.rlHeaderTitle, "field 'rlHeaderTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", AppCompatImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBarTotal = Utils.findRequiredViewAsType(source, R.id.progressBarTotal, "field 'progressBarTotal'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are touched, so
    // a repeated call hits the null check and throws.
    TournamentEntriesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the views.
    target.swipeRefreshLayout = null;
    target.rootLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.rlHeaderTitle = null;
    target.tvTitle = null;
    target.btnClose = null;
    target.recyclerView = null;
    target.progressBarTotal = null;
  }
}
