package com.belredex.allysian.ui.nearby;

/**
 * One member row of a place's member list.
 */
class NearbyPlacesMemberListAdapterModel {
}
