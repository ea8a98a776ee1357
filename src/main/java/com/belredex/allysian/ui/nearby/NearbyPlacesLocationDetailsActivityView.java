package com.belredex.allysian.ui.nearby;

/**
 * View of a place's details screen.
 */
interface NearbyPlacesLocationDetailsActivityView {

    android.content.Context getContext();

    /**
     * The user's current location, sent along when the place is liked.
     */
    android.location.Location geUsertLocation();

    void onLocationLiked();

    void onLocationUnliked();

    /**
     * Shows the presenter's place again, after it was reloaded.
     */
    void refreshView();
}
