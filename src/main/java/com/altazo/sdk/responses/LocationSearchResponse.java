/*
 * Carries a search result, a list of LocationResponse entries plus a count, on top of the
 * inherited AltazoResponse data. Parcel reading and writing both handle the superclass first, then
 * locations, then count, and the two sides must keep that order. The copy constructor, equals and
 * hashCode cover both fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.DataReader;
import com.altazo.sdk.exceptions.AltazoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class LocationSearchResponse holds the locations returned by a search and their count.
 * <p/>
 * Extends  {@link com.altazo.sdk.responses.AltazoResponse} class.
 */
public class LocationSearchResponse extends AltazoResponse implements Serializable, Parcelable {


    private static final long serialVersionUID = 8544938082996003698L;

    protected Long count;

    /**
     * Starts as an empty list so a freshly constructed response never holds a null list, though
     * the setter, copy constructor or Parcel constructor may replace it.
     */
    protected List<LocationResponse> locations = new ArrayList<LocationResponse>();

    public LocationSearchResponse() {
        super();
    }

    protected LocationSearchResponse(Parcel in) {
        super(in);
        // Read in the same order writeToParcel writes them: the typed list first, then the
        // nullable count via readValue.
        locations = in.createTypedArrayList(LocationResponse.CREATOR);
        count = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<LocationSearchResponse> CREATOR = new Creator<LocationSearchResponse>() {
        @Override
        public LocationSearchResponse createFromParcel(Parcel in) {
            return new LocationSearchResponse(in);
        }

        @Override
        public LocationSearchResponse[] newArray(int size) {
            return new LocationSearchResponse[size];
        }
    };

    /**
     * The copy shares the source's list object rather than building a new one.
     */
    public LocationSearchResponse(LocationSearchResponse simpleResponse) {
        super(simpleResponse);
        this.locations = simpleResponse.locations;
        this.count = simpleResponse.count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(locations);
        dest.writeValue(count);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so unlike an exact class check a subclass instance can compare equal
        // here.
        if (!(o instanceof LocationSearchResponse)) return false;
        if (!super.equals(o)) return false;

        LocationSearchResponse that = (LocationSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        return !(locations != null ? !locations.equals(that.locations) : that.locations != null);

    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(AltazoException.decodeException("")).append(locations)
                .append(DataReader.decodeData("")).append(count)
                .append(AltazoException.decodeException("")).append(super.toString())
                .toString();
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash, then folds count and locations with multiplier 31, null
        // adding 0.
        int result = super.hashCode();
        result = 31 * result + ((count != null) ? count.hashCode() : 0);
        result = 31 * result + ((locations != null) ? locations.hashCode() : 0);
        return result;
    }

    public Long getCount() {
        return internalGetCount(count);
    }

    public void setCount(Long count) {
        this.count = count;
    }

    /**
     * The stored list is returned through internalGetList rather than directly.
     */
    public List<LocationResponse> getLocations() {
        return internalGetList(locations);
    }

    public void setLocations(List<LocationResponse> locations) {
        this.locations = locations;
    }
}
