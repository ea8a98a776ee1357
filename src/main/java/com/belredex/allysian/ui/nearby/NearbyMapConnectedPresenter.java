package com.belredex.allysian.ui.nearby;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the connected-people map screen; the screen asks it for nothing yet.
 */
class NearbyMapConnectedPresenter extends Presenter<NearbyMapConnectedView> implements INearbyMapConnectedPresenter {
}
