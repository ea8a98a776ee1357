/*
 * Holds the place chosen for the events screen and links a view through the base Presenter. The
 * fragment sets the place once in onCreate and reads it back when filling the list.
 */
package com.belredex.allysian.ui.nearby;

import com.belredex.allysian.ui.base.Presenter;

class NearbyPlacesLocationEventsFragmentPresenter extends Presenter<NearbyPlacesLocationEventsFragmentView>
        implements INearbyPlacesLocationEventsFragmentPresenter {

    NearbyPlacesAdapterModel selectedPlace;

    @Override
    public void setView(NearbyPlacesLocationEventsFragmentView view) {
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

    @Override
    public void getEventsAtLocation(NearbyPlacesAdapterModel model) {
    }
}
