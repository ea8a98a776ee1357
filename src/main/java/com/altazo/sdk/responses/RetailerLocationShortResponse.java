/*
 * Holds a retailer location's id, a favorite id, contact details and coordinates on top of
 * AltazoResponse, and moves them through a Parcel or Java serialization. writeToParcel writes the
 * five fields after the parent's data, in the order the Parcel constructor reads them. equals and
 * hashCode cover the same five fields plus the parent's state. All getters except getFavoriteId
 * pass their field through an inherited internalGet helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RetailerLocationShortResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3808572063803208867L;

    public static final Parcelable.Creator<RetailerLocationShortResponse> CREATOR = new Parcelable.Creator<RetailerLocationShortResponse>() {
        @Override
        public RetailerLocationShortResponse createFromParcel(Parcel in) {
            return new RetailerLocationShortResponse(in);
        }

        @Override
        public RetailerLocationShortResponse[] newArray(int size) {
            return new RetailerLocationShortResponse[size];
        }
    };

    protected Long retailerLocationId;
    protected Long favoriteId;
    protected ContactInfoResponse contact;
    protected Double latitude;
    protected Double longitude;

    public RetailerLocationShortResponse() {
        super();
    }

    /**
     * Shallow copy: contact is the same object as in from.
     */
    public RetailerLocationShortResponse(RetailerLocationShortResponse from) {
        super(from);
        retailerLocationId = from.retailerLocationId;
        favoriteId = from.favoriteId;
        contact = from.contact;
        latitude = from.latitude;
        longitude = from.longitude;
    }

    /**
     * Reads in writeToParcel's order, parent first; a mismatch on either side misaligns every
     * later field.
     */
    protected RetailerLocationShortResponse(Parcel in) {
        super(in);
        // readValue restores null ids as null, so a null favoriteId stays null after unparceling
        // rather than becoming 0.
        retailerLocationId = (Long) in.readValue(Long.class.getClassLoader());
        favoriteId = (Long) in.readValue(Long.class.getClassLoader());
        // A contact written as null by writeParcelable reads back null; the ContactInfoResponse
        // class loader is used to find the concrete class named in the parcel.
        contact = in.readParcelable(ContactInfoResponse.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(retailerLocationId);
        dest.writeValue(favoriteId);
        dest.writeParcelable(contact, flags);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        RetailerLocationShortResponse that = (RetailerLocationShortResponse) o;

        if (retailerLocationId != null ? !retailerLocationId.equals(that.retailerLocationId) : that.retailerLocationId != null) return false;
        if (favoriteId != null ? !favoriteId.equals(that.favoriteId) : that.favoriteId != null) return false;

        if (contact != null ? !contact.equals(that.contact) : that.contact != null) return false;
        // Double.equals treats two NaN values as equal, and 0.0 and -0.0 as different.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        return longitude != null ? longitude.equals(that.longitude) : that.longitude == null;
    }

    @Override
    public int hashCode() {
        // Each null field adds 0 before the next multiply by 31. With a parent hash of 1 and only
        // retailerLocationId set, to 7, the result is (31*1+7)*31^4 = 38*923521 = 35093798.
        int result = super.hashCode();
        result = 31 * result + (retailerLocationId != null ? retailerLocationId.hashCode() : 0);
        result = 31 * result + (favoriteId != null ? favoriteId.hashCode() : 0);
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        return result;
    }

    public Long getRetailerLocationId() {
        return internalGetId(retailerLocationId);
    }

    /** The id of the signed-in user's favorite on this location, null when it is not a favorite. */
    public Long getFavoriteId() {
        // Returned as stored, not through an internalGet helper as the other getters are.
        return favoriteId;
    }

    public ContactInfoResponse getContact() {
        return internalGetCustomObj(contact, ContactInfoResponse.class);
    }

    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }
}
