/*
 * Declares the offers side of the nearby search: a search by tags, location and radius,
 * per-location offer counts, and an enabled flag.
 */
package com.belredex.allysian.ui.nearby;

import android.location.Location;

import java.util.List;

public interface INearbyOffersListener {
    void searchForOffersNearby(String currentSearchTags, Location myLocation, Double currentSearchRadius, boolean isAnonymous);
    List<INearbyListConnectionsPresenter.NearbyLocationCounts> getNearbyOffersLocationCounts();
    void setNearmeOffersEnabled(Boolean nearmeGroupsEnabled);
    Boolean getNearmeOffersEnabled();
}
