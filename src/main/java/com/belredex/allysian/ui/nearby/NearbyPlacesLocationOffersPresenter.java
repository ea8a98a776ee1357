/*
 * Holds the place whose offers the fragment lists. setView only forwards to bindView, and the
 * selected place is stored exactly as given, null included.
 */
package com.belredex.allysian.ui.nearby;

import com.belredex.allysian.ui.base.Presenter;

public class NearbyPlacesLocationOffersPresenter
        extends Presenter<NearbyPlacesLocationOffersFragmentView>
        implements INearbyPlacesLocationOffersPresenter {

    private NearbyPlacesAdapterModel selectedPlace;

    public NearbyPlacesLocationOffersPresenter() {
    }

    @Override
    public void setView(NearbyPlacesLocationOffersFragmentView view) {
        bindView(view);
    }

    @Override
    public NearbyPlacesAdapterModel getSelectedPlace() {
        return selectedPlace;
    }

    @Override
    public void setSelectedPlace(NearbyPlacesAdapterModel selectedPlace) {
        this.selectedPlace = selectedPlace;
    }
}
