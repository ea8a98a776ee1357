package com.belredex.allysian.ui.nearby;

/**
 * Presenter of the place locations list screen.
 */
interface INearbyPlacesLocationListPresenter {
}
