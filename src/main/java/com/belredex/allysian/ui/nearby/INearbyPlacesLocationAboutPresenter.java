package com.belredex.allysian.ui.nearby;

/**
 * Holds the place of the about tab and gives its long description.
 */
interface INearbyPlacesLocationAboutPresenter {

    NearbyPlacesAdapterModel getSelectedPlace();

    void setSelectedPlace(NearbyPlacesAdapterModel place);

    /**
     * The place's full description, null while no place is set.
     */
    String getLocationAboutDescription();
}
