package com.belredex.allysian.ui.nearby;

/**
 * View of a place's offers tab.
 */
interface NearbyPlacesLocationOffersFragmentView {
}
