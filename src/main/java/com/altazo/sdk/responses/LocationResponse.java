/*
 * Holds a named, typed location with optional coordinates on top of AltazoSimpleResponse state.
 * Instances can be copied, sent through an Android Parcel or compared, and each of these paths
 * handles the four fields in the same order after the superclass has done its part. Getters pass
 * the raw field values through inherited internalGet helpers rather than returning them directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LocationResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1328160672272481993L;

    public static final Parcelable.Creator<LocationResponse> CREATOR = new Parcelable.Creator<LocationResponse>() {
        @Override
        public LocationResponse createFromParcel(Parcel in) {
            return new LocationResponse(in);
        }

        @Override
        public LocationResponse[] newArray(int size) {
            return new LocationResponse[size];
        }
    };

    protected String name;
    protected String type;
    /**
     * Boxed so an absent coordinate stays null instead of becoming 0.0.
     */
    protected Double latitude;
    protected Double longitude;

    public LocationResponse() {
        super();
    }

    public LocationResponse(LocationResponse from) {
        super(from);
        name = from.name;
        type = from.type;
        latitude = from.latitude;
        longitude = from.longitude;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super; swapping any two
     * would hand one field's bytes to another. readValue returns null where a null Double was
     * written.
     */
    protected LocationResponse(Parcel in) {
        super(in);
        name = in.readString();
        type = in.readString();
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
        dest.writeString(name);
        dest.writeString(type);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // LocationResponse even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LocationResponse that = (LocationResponse) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        return longitude != null ? longitude.equals(that.longitude) : that.longitude == null;
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 31, using 0 for null; with a superclass hash of 1
        // and all four fields null the result is 31^4 = 923521.
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        return result;
    }

    public String getName() {
        return internalGetString(name);
    }

    public String getType() {
        return internalGetString(type);
    }

    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }
}
