/*
 * Wraps one OfferResponse and exposes its fields for an offers row, with every getter returning
 * null when the model was built without a response.
 */
package com.belredex.allysian.ui.nearby;

import com.altazo.sdk.responses.OfferResponse;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

class NearbyOffersAdapterModel {

    private OfferResponse altazoData;

    public NearbyOffersAdapterModel(){

    }

    public NearbyOffersAdapterModel(OfferResponse altazoData){
        this.altazoData = altazoData;
    }

    public Long getOfferId(){
        if (altazoData!=null) {
            return altazoData.getOfferId();
        }
        return null;
    }

    public String getOfferImageUrl() {
        if (altazoData!=null) {
            return altazoData.getImage();
        }
        return null;
    }

    public String getOfferName() {
        if (altazoData!=null) {
            return altazoData.getOfferName();
        }
        return null;
    }

    public String getOfferLocation() {
        if (altazoData!=null) {
            return altazoData.getLocationName();
        }
        return null;
    }

    /**
     * Formats the distance in the default locale with grouping and at most two decimals, rounding
     * up toward positive infinity, then appends " mi"; for example 1.231 gives "1.24 mi", and
     * 1234.5 gives "1,234.5 mi" in a locale that groups with commas.
     */
    public String getOfferDistanceFromUser() {
        if (altazoData!=null) {
            Double distance = altazoData.getDistance();
            NumberFormat numberFormat = DecimalFormat.getNumberInstance();
            numberFormat.setGroupingUsed(true);
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setRoundingMode(RoundingMode.CEILING);
            return numberFormat.format(distance) + " mi";
        }
        return null;
    }
}
