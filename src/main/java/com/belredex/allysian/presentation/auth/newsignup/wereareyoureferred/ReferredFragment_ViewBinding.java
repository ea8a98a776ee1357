/*
 * Connects ReferredFragment to its inflated layout. The constructor looks up the photo, name and
 * arrow views by id and stores them in the fragment's fields. It also attaches a debouncing click
 * listener to the arrow that calls onButtonNextClick. unbind reverses this once, nulling the
 * fields and removing the listener; a second call throws IllegalStateException.
 */
package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ReferredFragment_ViewBinding implements Unbinder {
  private ReferredFragment target;

  private View view7f0a0547;

  @UiThread
  public ReferredFragment_ViewBinding(final ReferredFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the message names the field.
    target.tv_seventh_photo = Utils.findRequiredViewAsType(source, R.id.tv_seventh_photo, "field 'tv_seventh_photo'", ImageView.class);
    target.tv_seventh_name = Utils.findRequiredViewAsType(source, R.id.tv_seventh_name, "field 'tv_seventh_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_seventh_arrow_next, "field 'iv_seventh_arrow_next' and method 'onButtonNextClick'");
    target.iv_seventh_arrow_next = Utils.castView(view, R.id.iv_seventh_arrow_next, "field 'iv_seventh_arrow_next'", ImageView.class);
    // The arrow view is kept so that unbind can detach its click listener.
    view7f0a0547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferredFragment target = this.target;
    // Clearing target right after this check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_seventh_photo = null;
    target.tv_seventh_name = null;
    target.iv_seventh_arrow_next = null;

    view7f0a0547.setOnClickListener(null);
    view7f0a0547 = null;
  }
}
