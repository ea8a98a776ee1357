/*
 * Declares the events side of the nearby search. It covers building a signed event URL, producing
 * and looking up third-party credentials, fetching and reading a landing page URL, searching
 * events around a location within a radius, reading per-location counts, and an enabled flag.
 */
package com.belredex.allysian.ui.nearby;

import android.location.Location;

import java.util.List;

public interface INearbyEventsListener {

    String getGeneratedEventUrl(String passTimestamp, Long eventTimestamp, String signature);

    String getThirdPartyToken();

    String generateThirdPartyToken();

    String generateThirdPartyName();

    /**
     * Returns nothing, so the URL is read back through getLandingPageUrl. The events fragment
     * calls this when its view is created and on each refresh.
     */
    void fetchLandingPageUrl();

    String getLandingPageUrl();

    List<INearbyListConnectionsPresenter.NearbyLocationCounts> getNearbyEventsLocationCounts();

    void createThirdPartyCredential(String thirdPartyUserName, String thirdPartyToken);

    void searchThirdPartyCredentials(String thirdPartyUserName);

    void searchForEventsNearby(String currentSearchTags, Location myLocation, Double currentSearchRadius, boolean isAnonymous);

    void setNearmeEventsEnabled(Boolean nearmeEventsEnabled);

    Boolean getNearmeEventsEnabled();
}
