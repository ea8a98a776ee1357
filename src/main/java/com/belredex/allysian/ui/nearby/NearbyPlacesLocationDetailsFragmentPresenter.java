/*
 * Presenter for the place details fragment. It holds the selected place and exposes its hours,
 * phone, website and address as strings, returning null for each when no place is set. It also
 * starts outside apps for them: the map and dial actions use Android intents started from the
 * bound view's context, and the website goes through Navigator. The view is bound in the
 * constructor, so view() is available from creation.
 */
package com.belredex.allysian.ui.nearby;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.ToastHelp;

import java.net.URLEncoder;
import java.util.Locale;

class NearbyPlacesLocationDetailsFragmentPresenter
    extends Presenter<NearbyPlacesLocationDetailsFragmentView>
    implements INearbyPlacesLocationDetailsFragmentPresenter {

  NearbyPlacesAdapterModel selectedPlace;

  public NearbyPlacesLocationDetailsFragmentPresenter(
      NearbyPlacesLocationDetailsFragmentView viewFragment) {
    setView(viewFragment);
  }

  @Override public void setView(NearbyPlacesLocationDetailsFragmentView viewFragment) {
    bindView(viewFragment);
  }

  @Override public NearbyPlacesAdapterModel getSelectedPlace() {
    return selectedPlace;
  }

  @Override public void setSelectedPlace(NearbyPlacesAdapterModel selectedPlace) {
    this.selectedPlace = selectedPlace;
  }

  @Override public String getLocationHoursOfOperation() {
    return selectedPlace != null ? selectedPlace.getHoursOfOperation() : null;
  }

  @Override public String getLocationPhoneNumber() {
    return selectedPlace != null ? selectedPlace.getLocationPhoneNumber() : null;
  }

  @Override public String getLocationWebsite() {
    return selectedPlace != null ? selectedPlace.getLocationWebsite() : null;
  }

  @Override public String getLocationStreetAddress() {
    return selectedPlace != null ? selectedPlace.getLocationAddress() : null;
  }

  @Override public void showLocationOnMap(String streetAddress) {
    NearbyPlacesLocationDetailsFragmentView view = view();

    try {
      // Encoding makes the address safe as a query value; for example, "12 Main St" becomes
      // "12+Main+St". The 0,0 coordinates leave the search to the q parameter.
      streetAddress = URLEncoder.encode(streetAddress, "utf-8");
      String uri = String.format(Locale.ENGLISH, "geo:0,0?q=%s", streetAddress);
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
      view.getContext().startActivity(intent);
    } catch (Exception e) {
      Log.e(NearbyPlacesLocationDetailsFragmentPresenter.class.getName(),
          "Exception Generated while starting Intent", e);
      ToastHelp.textError(R.string.geopoint_exception);
    }
  }

  @Override public void callLocation(String phoneNumber) {
    // ACTION_DIAL only opens the dialer with the number filled in, so it places no call by itself
    // and needs no call permission.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse("tel:" + phoneNumber));
    view().getContext().startActivity(intent);
  }

  @Override public void viewLocationWebsite(String website) {
    Navigator.openWebExternalURL(view().getContext(), website);
  }
}
