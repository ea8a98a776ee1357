/*
 * Contract for the events tab's presenter: it holds a view and a selected place, and loads events
 * for a place.
 */
package com.belredex.allysian.ui.nearby;

/**
 * Holds the place of the events tab.
 */
interface INearbyPlacesLocationEventsFragmentPresenter {

    void setView(NearbyPlacesLocationEventsFragmentView view);

    NearbyPlacesAdapterModel getSelectedPlace();

    void setSelectedPlace(NearbyPlacesAdapterModel selectedPlace);

    void getEventsAtLocation(NearbyPlacesAdapterModel model);
}
