package com.belredex.allysian.ui.nearby;

/**
 * Presenter of the connected-people map screen.
 */
interface INearbyMapConnectedPresenter {
}
