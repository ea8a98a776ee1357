package com.belredex.allysian.ui.nearby;

/**
 * View of the place locations list screen.
 */
interface NearbyPlacesLocationListActivityView {
}
