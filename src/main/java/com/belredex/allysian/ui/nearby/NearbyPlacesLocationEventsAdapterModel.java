/*
 * Wraps one offer response from the SDK for the events list and exposes its image URL, title and
 * like count. Every getter returns null when the wrapped response is null.
 */
package com.belredex.allysian.ui.nearby;

import com.altazo.sdk.responses.OfferNoRetailersShortResponse;

public class NearbyPlacesLocationEventsAdapterModel {

    OfferNoRetailersShortResponse altazoData;

    public NearbyPlacesLocationEventsAdapterModel(OfferNoRetailersShortResponse altazoData) {
        this.altazoData = altazoData;
    }

    public String getEventImageUrl() {
        if (altazoData != null){
            return altazoData.getImage();
        }

        return null;
    }

    public String getEventTitle() {
        if (altazoData != null){
            return altazoData.getOfferName();

        }
        return null;
    }

    /**
     * Returns a boxed Long so that the no-response case can be null, so callers must check it
     * before unboxing.
     */
    public Long getNumberOfLikes() {
        if (altazoData != null){
            return altazoData.getLikeCount();
        }

        return null;
    }

    public String getEventStartDate() {
        if (altazoData != null){

        }
        return null;
    }

}
