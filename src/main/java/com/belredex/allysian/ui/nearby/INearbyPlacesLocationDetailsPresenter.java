package com.belredex.allysian.ui.nearby;

/**
 * Holds the place of the details screen, formats its fields and likes or unlikes it.
 */
interface INearbyPlacesLocationDetailsPresenter {

    void setView(NearbyPlacesLocationDetailsActivityView view);

    NearbyPlacesAdapterModel getSelectedPlace();

    void setSelectedPlace(NearbyPlacesAdapterModel selectedPlace);

    String getLocationImage();

    String getLocationName();

    String getNumberOfLikes();

    String getLocationDistanceFromUser();

    String getLocationDescription();

    void likeLocation();

    void shareLocation();

    void addToCalendar();
}
