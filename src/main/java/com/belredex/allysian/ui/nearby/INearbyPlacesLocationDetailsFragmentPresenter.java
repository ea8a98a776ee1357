package com.belredex.allysian.ui.nearby;

/**
 * Gives the details tab the place's fields and opens the map, the dialer and the browser for it.
 */
interface INearbyPlacesLocationDetailsFragmentPresenter {

    void setView(NearbyPlacesLocationDetailsFragmentView view);

    NearbyPlacesAdapterModel getSelectedPlace();

    void setSelectedPlace(NearbyPlacesAdapterModel selectedPlace);

    String getLocationHoursOfOperation();

    String getLocationPhoneNumber();

    String getLocationWebsite();

    String getLocationStreetAddress();

    void showLocationOnMap(String streetAddress);

    void callLocation(String phoneNumber);

    void viewLocationWebsite(String website);
}
