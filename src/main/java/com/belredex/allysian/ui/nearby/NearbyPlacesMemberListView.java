package com.belredex.allysian.ui.nearby;

/**
 * View of a place's member list screen.
 */
interface NearbyPlacesMemberListView {
}
