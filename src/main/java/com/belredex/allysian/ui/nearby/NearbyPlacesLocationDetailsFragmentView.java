package com.belredex.allysian.ui.nearby;

/**
 * View of a place's details tab.
 */
interface NearbyPlacesLocationDetailsFragmentView {

    android.content.Context getContext();
}
