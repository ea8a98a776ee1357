/*
 * Holds the place picked for the about screen and supplies its full description.
 */
package com.belredex.allysian.ui.nearby;

import com.belredex.allysian.ui.base.Presenter;

class NearbyPlacesLocationAboutPresenter extends Presenter<NearbyPlacesLocationAboutFragmentView> implements INearbyPlacesLocationAboutPresenter {

    NearbyPlacesAdapterModel selectedPlace;

    @Override
    public NearbyPlacesAdapterModel getSelectedPlace() {
        return selectedPlace;
    }

    @Override
    public void setSelectedPlace(NearbyPlacesAdapterModel place) {
        this.selectedPlace = place;
    }

    /**
     * Returns null when no place has been set instead of throwing, so callers must accept a null
     * description.
     */
    @Override
    public String getLocationAboutDescription() {
        if (getSelectedPlace() != null) {
            return getSelectedPlace().getFullDescription();
        }

        return null;
    }
}
