package com.belredex.allysian.ui.nearby;

/**
 * One row of the place locations list.
 */
class NearbyPlacesLocationListAdapterModel {
}
