/*
 * Binds the activity's annotated view fields and click handlers to views found under a root view,
 * and undoes that in unbind. The one-argument constructor uses the window's decor view as the
 * root, so it can only find the views after setContentView has run. Each required lookup throws if
 * the id is absent, and each typed lookup throws if the view has another type. Clicks go through
 * DebouncingOnClickListener, which drops a click that arrives before it has re-enabled itself
 * after the previous one.
 */
package com.belredex.allysian.ui.locations;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LocationsFavoritesActivity_ViewBinding implements Unbinder {
  private LocationsFavoritesActivity target;

  /**
   * These fields keep the clickable views so unbind can detach their listeners.
   */
  private View view7f0a03e3;

  private View view7f0a06a5;

  private View view7f0a06a3;

  public LocationsFavoritesActivity_ViewBinding(LocationsFavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationsFavoritesActivity_ViewBinding(final LocationsFavoritesActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLocations = Utils.findRequiredViewAsType(source, R.id.refreshLocations, "field 'refreshLocations'", SwipeRefreshLayout.class);
    target.listLocations = Utils.findRequiredViewAsType(source, R.id.listLocations, "field 'listLocations'", RecyclerView.class);
    target.txtNoItems = Utils.findRequiredViewAsType(source, R.id.txtNoItems, "field 'txtNoItems'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.txtCurrentLocation = Utils.findRequiredViewAsType(source, R.id.txtCurrentLocation, "field 'txtCurrentLocation'", TextView.class);
    // locationsFilter is both a bound field and a click target, so a single lookup serves both;
    // the cast checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.locationsFilter, "field 'locationsFilter' and method 'onLocationsFilterClicked'");
    target.locationsFilter = Utils.castView(view, R.id.locationsFilter, "field 'locationsFilter'", ImageView.class);
    view7f0a06a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationsFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClicked'");
    view7f0a03e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.locationsSearch, "method 'onSearchClicked'");
    view7f0a06a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LocationsFavoritesActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding references to its views after unbinding.
    target.refreshLocations = null;
    target.listLocations = null;
    target.txtNoItems = null;
    target.pbLoading = null;
    target.txtCurrentLocation = null;
    target.locationsFilter = null;

    // Listeners are removed before the views are dropped, so later clicks no longer reach the
    // activity.
    view7f0a06a3.setOnClickListener(null);
    view7f0a06a3 = null;
    view7f0a03e3.setOnClickListener(null);
    view7f0a03e3 = null;
    view7f0a06a5.setOnClickListener(null);
    view7f0a06a5 = null;
  }
}
