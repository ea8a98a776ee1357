/*
 * Declares the places side of the nearby search. Its search is the only one here that takes a flag
 * marking the first search, and it also has per-location counts and an enabled flag.
 */
package com.belredex.allysian.ui.nearby;

import android.location.Location;

import java.util.List;

public interface INearbyPlacesListener {
    void searchForPlacesNearby(Boolean isInitialSearch, String currentSearchTags, Location myLocation, Double currentSearchRadius, boolean isAnonymous);
    List<INearbyListConnectionsPresenter.NearbyLocationCounts> getNearbyPlacesLocationCounts();
    void setNearmePlacesEnabled(Boolean nearmePlacesEnabled);
    Boolean getNearmePlacesEnabled();
}
