/*
 * Connects the details fragment to its layout: the constructor looks up five required views by id
 * and stores them in the fragment's fields. It also attaches a click listener on the map button
 * that calls showOfferLocationsOnMap. unbind clears those fields and the listener, and may be
 * called only once.
 */
package com.belredex.allysian.ui.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class OfferDetailsFragment_ViewBinding implements Unbinder {
  private OfferDetailsFragment target;

  private View view617;

  @UiThread
  public OfferDetailsFragment_ViewBinding(final OfferDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.offerTitle = Utils.findRequiredViewAsType(source, R.id.tvOfferTitle, "field 'offerTitle'", TextView.class);
    target.offerImage = Utils.findRequiredViewAsType(source, R.id.ivOfferImage, "field 'offerImage'", ImageView.class);
    target.offerFinePrint = Utils.findRequiredViewAsType(source, R.id.tvOfferFinePrint, "field 'offerFinePrint'", TextView.class);
    target.offerQrImage = Utils.findRequiredViewAsType(source, R.id.ivOfferQrImage, "field 'offerQrImage'", ImageView.class);
    target.shopOnlineUrl = Utils.findRequiredViewAsType(source, R.id.tvShopOnlineUrl, "field 'shopOnlineUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_button, "method 'showOfferLocationsOnMap'");
    view617 = view;
    // The debouncing listener ignores repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOfferLocationsOnMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    OfferDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerTitle = null;
    target.offerImage = null;
    target.offerFinePrint = null;
    target.offerQrImage = null;
    target.shopOnlineUrl = null;

    view617.setOnClickListener(null);
    view617 = null;
  }
}
