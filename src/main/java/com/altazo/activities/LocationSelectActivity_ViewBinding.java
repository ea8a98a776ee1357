/*
 * Wires LocationSelectActivity's view fields and back-button click to views found in a source
 * view, and clears them again on unbind. The one-argument constructor searches the activity's
 * whole window decor view. Each lookup is required, so a missing or wrongly typed view fails
 * during construction. Clicks go through a debouncing listener that calls onBackClicked.
 */
package com.altazo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skylab.newage2.R;

public class LocationSelectActivity_ViewBinding implements Unbinder {
  private LocationSelectActivity target;

  private View view7f0a0149;

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectActivity_ViewBinding(final LocationSelectActivity target, View source) {
    this.target = target;

    View view;
    target.editText_search = Utils.findRequiredViewAsType(source, R.id.editText_search, "field 'editText_search'", EditText.class);
    target.layout_currentLocation = Utils.findRequiredViewAsType(source, R.id.layout_currentLocation, "field 'layout_currentLocation'", RelativeLayout.class);
    target.listView_locationSearch = Utils.findRequiredViewAsType(source, R.id.listView_locationSearch, "field 'listView_locationSearch'", ListView.class);
    target.textView_results = Utils.findRequiredViewAsType(source, R.id.textView_results, "field 'textView_results'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    // The back button is kept so unbind can detach its click listener.
    view7f0a0149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSelectActivity target = this.target;
    // Nulling the target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText_search = null;
    target.layout_currentLocation = null;
    target.listView_locationSearch = null;
    target.textView_results = null;

    view7f0a0149.setOnClickListener(null);
    view7f0a0149 = null;
  }
}
