package com.belredex.allysian.ui.nearby;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the place locations list screen; the screen asks it for nothing yet.
 */
class NearbyPlacesLocationListPresenter extends Presenter<NearbyPlacesLocationListActivityView> implements INearbyPlacesLocationListPresenter {
}
