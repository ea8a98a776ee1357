package com.belredex.allysian.ui.nearby;

/**
 * View of a place's about tab.
 */
interface NearbyPlacesLocationAboutFragmentView {
}
