package com.belredex.allysian.ui.nearby;

/**
 * Holds the place of the offers tab.
 */
interface INearbyPlacesLocationOffersPresenter {

    void setView(NearbyPlacesLocationOffersFragmentView view);

    NearbyPlacesAdapterModel getSelectedPlace();

    void setSelectedPlace(NearbyPlacesAdapterModel selectedPlace);
}
