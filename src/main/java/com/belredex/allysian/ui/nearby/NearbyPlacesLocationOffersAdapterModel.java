/*
 * Wraps one offer response from the SDK so it can be shown in a list and passed in a Parcel. Each
 * getter returns null when no response is wrapped, and the adapter shows that as empty text.
 * Equality and hashing go by the wrapped response.
 */
package com.belredex.allysian.ui.nearby;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.OfferNoRetailersShortResponse;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

class NearbyPlacesLocationOffersAdapterModel implements Parcelable {

    private OfferNoRetailersShortResponse altazoData;

    public NearbyPlacesLocationOffersAdapterModel() { }

    public NearbyPlacesLocationOffersAdapterModel(OfferNoRetailersShortResponse model) {
        altazoData = model;
    }

    public String getOfferTitle() {
        if (altazoData != null) return altazoData.getOfferName();
        return null;
    }

    public String getOfferLocationName() {
        if (altazoData != null) return altazoData.getLocationName();
        return null;
    }

    /**
     * Formats with the default locale's number format, with grouping, at most two fraction digits,
     * and rounding up. For example, 1234.561 gives "1,234.57 mi" and 2.0 gives "2 mi" in an
     * English locale. The format object is built again on every call.
     */
    public String getOfferLocationDistance() {
        if (altazoData != null) {
            NumberFormat format = DecimalFormat.getNumberInstance();
            format.setGroupingUsed(true);
            format.setMaximumFractionDigits(2);
            format.setRoundingMode(RoundingMode.CEILING);
            return format.format(altazoData.getDistance()) + " mi";
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also handles a null response, which the constructor below reads back as
        // null.
        dest.writeParcelable(altazoData, flags);
    }

    protected NearbyPlacesLocationOffersAdapterModel(Parcel in) {
        // The response class's loader is passed so the Parcel can find that class's Parcelable
        // creator.
        altazoData = in.readParcelable(OfferNoRetailersShortResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<NearbyPlacesLocationOffersAdapterModel> CREATOR
            = new Parcelable.Creator<NearbyPlacesLocationOffersAdapterModel>() {

        @Override
        public NearbyPlacesLocationOffersAdapterModel createFromParcel(Parcel in) {
            return new NearbyPlacesLocationOffersAdapterModel(in);
        }

        @Override
        public NearbyPlacesLocationOffersAdapterModel[] newArray(int size) {
            return new NearbyPlacesLocationOffersAdapterModel[size];
        }
    };

    /**
     * Two empty models share hash 0 and are equal, which matches equals below.
     */
    @Override
    public int hashCode() {
        return altazoData != null? altazoData.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NearbyPlacesLocationOffersAdapterModel model = (NearbyPlacesLocationOffersAdapterModel) o;
        return altazoData != null? altazoData.equals(model.altazoData) : model.altazoData == null;
    }
}
