/*
 * Binds LocationsFilterActivity's view fields and its reset and done click handlers to the views
 * of its layout, and undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as the root, so the layout must already be set when it runs.
 */
package com.belredex.allysian.ui.locations;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LocationsFilterActivity_ViewBinding implements Unbinder {
  private LocationsFilterActivity target;

  private View btnResetView;

  /**
   * btnDone has no field on the activity, so this reference is what lets unbind detach its
   * listener.
   */
  private View btnDoneView;

  @UiThread
  public LocationsFilterActivity_ViewBinding(LocationsFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationsFilterActivity_ViewBinding(final LocationsFilterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has the wrong type.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.filtersHolder = Utils.findRequiredViewAsType(source, R.id.filtersHolder, "field 'filtersHolder'", ScrollView.class);
    target.listCategories = Utils.findRequiredViewAsType(source, R.id.listCategories, "field 'listCategories'", RecyclerView.class);
    target.seekDistance = Utils.findRequiredViewAsType(source, R.id.seekDistance, "field 'seekDistance'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onResetClicked'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", TextView.class);
    btnResetView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // runs onResetClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onDoneClicked'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationsFilterActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.filtersHolder = null;
    target.listCategories = null;
    target.seekDistance = null;
    target.btnReset = null;
    target.txtDistance = null;

    // The listeners are removed so the views no longer hold a reference to the activity.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
