package com.belredex.allysian.ui.nearby;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of a place's member list screen; the screen asks it for nothing yet.
 */
class NearbyPlacesMemberListPresenter extends Presenter<NearbyPlacesMemberListView> implements INearbyPlacesMemberListPresenter {
}
