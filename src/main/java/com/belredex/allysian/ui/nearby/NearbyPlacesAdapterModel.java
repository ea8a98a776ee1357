package com.belredex.allysian.ui.nearby;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.AddressResponse;
import com.altazo.sdk.responses.OfferNoRetailersShortResponse;
import com.altazo.sdk.responses.RetailerLocationResponse;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one retailer location (a place near the user). Every getter returns null, or an empty
 * list, while no location is held.
 */
class NearbyPlacesAdapterModel implements Parcelable {

    private RetailerLocationResponse altazoData;

    public NearbyPlacesAdapterModel(RetailerLocationResponse altazoData) {
        this.altazoData = altazoData;
    }

    public RetailerLocationResponse getAltazoData() {
        return altazoData;
    }

    /**
     * The details header names the place; without one the retailer's name is used.
     */
    public String getLocationName() {
        if (altazoData == null) return null;
        if (altazoData.getDetailsHeader() != null && !altazoData.getDetailsHeader().isEmpty()) {
            return altazoData.getDetailsHeader();
        }
        return altazoData.getRetailer() != null ? altazoData.getRetailer().getName() : null;
    }

    public String getLocationImage() {
        if (altazoData == null || altazoData.getLogo() == null) return null;
        return altazoData.getLogo().getFullURL();
    }

    public String getLocationDescription() {
        return altazoData != null ? altazoData.getDetailsBody() : null;
    }

    public String getFullDescription() {
        return altazoData != null ? altazoData.getDetailsBody() : null;
    }

    public String getHoursOfOperation() {
        return altazoData != null ? altazoData.getHours() : null;
    }

    public String getLocationAddress() {
        if (altazoData == null || altazoData.getContact() == null) return null;
        AddressResponse address = altazoData.getContact().getAddress();
        return address != null ? address.getDisplay() : null;
    }

    public String getLocationPhoneNumber() {
        if (altazoData == null || altazoData.getContact() == null) return null;
        return altazoData.getContact().getCellPhone();
    }

    /**
     * The retailer's web page; the location record holds its Facebook page as the only link.
     */
    public String getLocationWebsite() {
        if (altazoData == null || altazoData.getRetailer() == null) return null;
        return altazoData.getRetailer().getFacebookUrl();
    }

    /**
     * Formatted like the offers' distance: default locale, at most two decimals rounded up, and a
     * " mi" suffix, e.g. "1,234.57 mi".
     */
    public String getLocationDistanceFromUser() {
        // The SDK reads a missing distance as Double.MIN_VALUE: the place came without one.
        if (altazoData == null || altazoData.getDistance() == null || altazoData.getDistance() == Double.MIN_VALUE) return null;
        NumberFormat format = DecimalFormat.getNumberInstance();
        format.setGroupingUsed(true);
        format.setMaximumFractionDigits(2);
        format.setRoundingMode(RoundingMode.CEILING);
        return format.format(altazoData.getDistance()) + " mi";
    }

    /**
     * 1 when the user has this place among the favorites, else 0: the location record carries no
     * count of other users' favorites.
     */
    public Long getNumberOfLikes() {
        return isLocationLiked() ? 1L : 0L;
    }

    /**
     * A place is liked when it holds the id of the user's favorite for it.
     */
    public boolean isLocationLiked() {
        return altazoData != null && altazoData.getFavoriteId() != null;
    }

    public List<NearbyPlacesLocationOffersAdapterModel> getOffersAtThisLocation() {
        List<NearbyPlacesLocationOffersAdapterModel> offers = new ArrayList<>();
        for (OfferNoRetailersShortResponse offer : getOffers()) {
            offers.add(new NearbyPlacesLocationOffersAdapterModel(offer));
        }
        return offers;
    }

    public List<NearbyPlacesLocationEventsAdapterModel> getEventsAtThisLocation() {
        List<NearbyPlacesLocationEventsAdapterModel> events = new ArrayList<>();
        for (OfferNoRetailersShortResponse offer : getOffers()) {
            events.add(new NearbyPlacesLocationEventsAdapterModel(offer));
        }
        return events;
    }

    private List<OfferNoRetailersShortResponse> getOffers() {
        if (altazoData == null || altazoData.getOffers() == null || altazoData.getOffers().getItems() == null) {
            return new ArrayList<>();
        }
        return altazoData.getOffers().getItems();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the wrapped response travels; the Parcel constructor reads it back.
        dest.writeParcelable(altazoData, flags);
    }

    protected NearbyPlacesAdapterModel(Parcel in) {
        altazoData = in.readParcelable(RetailerLocationResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<NearbyPlacesAdapterModel> CREATOR = new Parcelable.Creator<NearbyPlacesAdapterModel>() {
        @Override
        public NearbyPlacesAdapterModel createFromParcel(Parcel in) {
            return new NearbyPlacesAdapterModel(in);
        }

        @Override
        public NearbyPlacesAdapterModel[] newArray(int size) {
            return new NearbyPlacesAdapterModel[size];
        }
    };
}
