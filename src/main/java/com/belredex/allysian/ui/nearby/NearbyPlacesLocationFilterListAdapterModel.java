package com.belredex.allysian.ui.nearby;

/**
 * One row of the place filter's location list.
 */
class NearbyPlacesLocationFilterListAdapterModel {
}
