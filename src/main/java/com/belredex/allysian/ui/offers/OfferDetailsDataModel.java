/*
 * Wraps a fetched offer response so the details screen can read its fields without null checks:
 * every getter returns null when no response was given. Offer locations come back as a list of
 * small wrappers that expose the address and coordinates.
 */
package com.belredex.allysian.ui.offers;

import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.OfferShortResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class OfferDetailsDataModel {

    OfferResponse altazoData = null;

    public OfferDetailsDataModel(OfferResponse fetchedOfferDetails) {
        this.altazoData = fetchedOfferDetails;
    }

    public String getOfferDetailsTitle() {
        return altazoData != null ? altazoData.getOfferName() : null;
    }

    public String getOfferDetailsImageUrl() {
        return altazoData != null ? altazoData.getImage() : null;
    }

    public String getOfferDetailsMainDetails() {
        return altazoData != null ? altazoData.getDetails() : null;
    }

    public String getOfferDetailsSubDetails() {
        return altazoData != null ? altazoData.getSubDetails() : null;
    }

    public String getOfferDetailsFinePrint() {
        return altazoData != null ? altazoData.getFinePrint() : null;
    }

    public String getOfferDetailsQrCodeUrl() {
        return altazoData != null ? altazoData.getQrCodeUrl() : null;
    }

    public String getOfferDetailsRedemptionCode() {
        return altazoData != null ? altazoData.getRedemptionCode() : null;
    }

    public String getOfferDetailsWebStoreLink() {
        // No web store link is provided yet
        return altazoData != null ? null : null;
    }

    /**
     * Returns an empty list rather than null, both when there is no response and when it has no
     * locations, so callers can iterate directly; each location is wrapped in input order.
     */
    public List<OfferDetailsLocation> getOfferLocations() {
        if (altazoData != null) {
            List<OfferDetailsLocation> offerDetailsLocationList = new LinkedList<>();
            if (altazoData.getOfferLocations() != null) {
                for (OfferShortResponse sl : altazoData.getOfferLocations()) {
                    offerDetailsLocationList.add(new OfferDetailsLocation(sl));
                }
            }
            return offerDetailsLocationList;
        } else return new ArrayList<>();
    }

    /**
     * Non-static inner class, so each location keeps a reference to its enclosing model.
     */
    public class OfferDetailsLocation {

        private OfferShortResponse altazoData;

        public OfferDetailsLocation(OfferShortResponse location) {
            this.altazoData = location;
        }

        /**
         * Only the wrapped response is checked; the address is the display text reached through
         * its location, contact and address objects.
         */
        public String getLocationAddress() {
            return altazoData != null ? altazoData.getLocation().getContact().getAddress().getDisplay() : null;
        }

        /**
         * Boxed Double, so a missing coordinate can be null; the presenter checks both coordinates
         * before building a coordinate query.
         */
        public Double getLocationLatitude() {
            return altazoData != null ? altazoData.getLatitude() : null;
        }

        public Double getLocationLongitude() {
            return altazoData != null ? altazoData.getLongitude() : null;
        }

    }

}
