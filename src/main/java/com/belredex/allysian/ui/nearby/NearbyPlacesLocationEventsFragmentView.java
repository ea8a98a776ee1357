package com.belredex.allysian.ui.nearby;

/**
 * View of a place's events tab.
 */
interface NearbyPlacesLocationEventsFragmentView {
}
