package com.belredex.allysian.ui.nearby;

/**
 * Presenter of a place's member list screen.
 */
interface INearbyPlacesMemberListPresenter {
}
