/*
 * Binds the fragment's four text fields to its layout and hooks five views to its click handlers.
 * The phone text and the phone icon both call onPhoneNumberClick. The address layout and the
 * location image both call onStreetAddressClick. The website layout calls onWebsiteClick. Each
 * clickable view is kept in its own field so unbind can remove its listener; unbind also nulls the
 * fragment's fields and throws if called a second time.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NearbyPlacesLocationDetailsFragment_ViewBinding implements Unbinder {
  private NearbyPlacesLocationDetailsFragment target;

  /**
   * The same view as target.locationPhoneNumber, kept separately so that its listener can be
   * cleared.
   */
  private View phoneNumberClickView;

  private View streetAddressLayoutView;

  private View locationImageView;

  private View phoneIconView;

  private View websiteLayoutView;

  public NearbyPlacesLocationDetailsFragment_ViewBinding(
      final NearbyPlacesLocationDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.hoursOfOperation = Utils.findRequiredViewAsType(source, R.id.tvLocationHours, "field 'hoursOfOperation'", TextView.class);
    target.locationStreetAddress = Utils.findRequiredViewAsType(source, R.id.tvLocationAddress, "field 'locationStreetAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLocationPhoneNumber, "field 'locationPhoneNumber' and method 'onPhoneNumberClick'");
    target.locationPhoneNumber = Utils.castView(view, R.id.tvLocationPhoneNumber, "field 'locationPhoneNumber'", TextView.class);
    phoneNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneNumberClick();
      }
    });
    target.locationWebAddress = Utils.findRequiredViewAsType(source, R.id.tvLocationWebAddress, "field 'locationWebAddress'", TextView.class);
    // Views bound only for a click use findRequiredView with no cast, so no fragment field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.locationAddressLayout, "method 'onStreetAddressClick'");
    streetAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStreetAddressClick();
      }
    });
    // A second view routed to the same handler, so tapping either the image or the address layout
    // opens the map.
    view = Utils.findRequiredView(source, R.id.ivLocationImage, "method 'onStreetAddressClick'");
    locationImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStreetAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhone, "method 'onPhoneNumberClick'");
    phoneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneNumberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.locationWebsiteLayout, "method 'onWebsiteClick'");
    websiteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebsiteClick();
      }
    });
  }

  @Override
  public void unbind() {
    NearbyPlacesLocationDetailsFragment target = this.target;
    // Nulling the target first makes any repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hoursOfOperation = null;
    target.locationStreetAddress = null;
    target.locationPhoneNumber = null;
    target.locationWebAddress = null;

    // Each listener captures the fragment, so clearing them drops those references along with the
    // view fields.
    phoneNumberClickView.setOnClickListener(null);
    phoneNumberClickView = null;
    streetAddressLayoutView.setOnClickListener(null);
    streetAddressLayoutView = null;
    locationImageView.setOnClickListener(null);
    locationImageView = null;
    phoneIconView.setOnClickListener(null);
    phoneIconView = null;
    websiteLayoutView.setOnClickListener(null);
    websiteLayoutView = null;
  }
}
