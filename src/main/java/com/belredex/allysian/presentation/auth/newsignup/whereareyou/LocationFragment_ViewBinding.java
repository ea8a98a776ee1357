/*
 * Attaches LocationFragment's fields to its layout. The map icon is looked up, stored and given a
 * debouncing click listener that calls onButtonNextClick, and the explanation text view is stored.
 * unbind undoes this once, clearing the fields and the listener, and throws IllegalStateException
 * if called again.
 */
package com.belredex.allysian.presentation.auth.newsignup.whereareyou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  private View view7f0a03b8;

  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing; the message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.ic_second_map, "field 'ic_second_map' and method 'onButtonNextClick'");
    target.ic_second_map = Utils.castView(view, R.id.ic_second_map, "field 'ic_second_map'", ImageView.class);
    // Kept so that unbind can remove the click listener from this view.
    view7f0a03b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNextClick();
      }
    });
    target.tv_content_where_are_you_03 = Utils.findRequiredViewAsType(source, R.id.tv_content_where_are_you_03, "field 'tv_content_where_are_you_03'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.ic_second_map = null;
    target.tv_content_where_are_you_03 = null;

    view7f0a03b8.setOnClickListener(null);
    view7f0a03b8 = null;
  }
}
