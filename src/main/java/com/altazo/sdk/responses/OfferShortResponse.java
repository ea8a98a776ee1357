/*
 * Describes one location of an offer: its offer-location and retailer-location ids, coordinates,
 * and a nested RetailerLocationResponse. OfferResponse holds a list of these and parcels them with
 * this CREATOR. Parcel order is superclass part, two tagged Longs, two tagged Doubles, then the
 * nested parcelable, and the reading constructor must match it.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OfferShortResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2491100676941757661L;

    public static final Parcelable.Creator<OfferShortResponse> CREATOR = new Parcelable.Creator<OfferShortResponse>() {
        @Override
        public OfferShortResponse createFromParcel(Parcel in) {
            return new OfferShortResponse(in);
        }

        @Override
        public OfferShortResponse[] newArray(int size) {
            return new OfferShortResponse[size];
        }
    };

    protected Long offerLocationId;
    protected Long retailerLocationId;
    protected Double latitude;
    protected Double longitude;
    /**
     * Nested object written with its class name by writeParcelable, so the reader needs a class
     * loader that can find RetailerLocationResponse.
     */
    protected RetailerLocationResponse location;

    public OfferShortResponse() {
        super();
    }

    public OfferShortResponse(OfferShortResponse from) {
        super(from);
        offerLocationId = from.offerLocationId;
        retailerLocationId = from.retailerLocationId;
        latitude = from.latitude;
        longitude = from.longitude;
        // The nested location is shared with the source, not copied.
        location = from.location;
    }

    protected OfferShortResponse(Parcel in) {
        super(in);
        offerLocationId = (Long) in.readValue(Long.class.getClassLoader());
        retailerLocationId = (Long) in.readValue(Long.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        // Passing RetailerLocationResponse's class loader lets readParcelable resolve the class
        // name stored by writeParcelable; a null location written earlier reads back as null.
        location = in.readParcelable(RetailerLocationResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(offerLocationId);
        dest.writeValue(retailerLocationId);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        // flags are passed on to the nested object so it sees the same write context as this one.
        dest.writeParcelable(location, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        OfferShortResponse that = (OfferShortResponse) o;

        if (offerLocationId != null ? !offerLocationId.equals(that.offerLocationId) : that.offerLocationId != null) return false;
        if (retailerLocationId != null ? !retailerLocationId.equals(that.retailerLocationId) : that.retailerLocationId != null) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
        // The nested location compares through RetailerLocationResponse.equals, so its own field
        // rules decide this result.
        return location != null ? location.equals(that.location) : that.location == null;
    }

    @Override
    public int hashCode() {
        // Same 31-based fold over the fields equals checks; a null location adds 0 while a present
        // one adds its own hashCode.
        int result = super.hashCode();
        result = 31 * result + (offerLocationId != null ? offerLocationId.hashCode() : 0);
        result = 31 * result + (retailerLocationId != null ? retailerLocationId.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        return result;
    }

    public Long getOfferLocationId() {
        return internalGetId(offerLocationId);
    }

    public Long getRetailerLocationId() {
        return internalGetId(retailerLocationId);
    }

    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    public RetailerLocationResponse getLocation() {
        // Hands the nested object and its class to internalGetCustomObj, the same helper
        // PackResponse uses for its levels.
        return internalGetCustomObj(location, RetailerLocationResponse.class);
    }
}
