package com.belredex.allysian.ui.nearby;

/**
 * View of the connected-people map screen.
 */
interface NearbyMapConnectedView {
}
