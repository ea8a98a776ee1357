/*
 * Holds one region result on top of the fields of AltazoSimpleResponse: a name, zip code,
 * latitude, longitude, distance in miles and source, all kept as strings. Instances move between
 * Android components through Parcel, where the parent's fields are written and read first and this
 * class's six fields follow in a fixed order; they also support Java serialization. equals and
 * hashCode both fold in the parent's result and then compare or hash the same six fields, so the
 * two stay consistent. Getters pass each raw field through the inherited internalGetString.
 */
package com.altazo.sdk.responsesJackson;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.responses.AltazoSimpleResponse;

import java.io.Serializable;

public class RegionResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = -380574294674266940L;

    protected String _distance_miles;

    protected String _source;

    protected String latitude;

    protected String longitude;

    protected String name;

    protected String zip;

    public RegionResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the parent consumes its
     * own; reordering either side shifts every later string into the wrong field.
     */
    protected RegionResponse(Parcel in) {
        super(in);
        _distance_miles = in.readString();
        _source = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        name = in.readString();
        zip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(_distance_miles);
        dest.writeString(_source);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(name);
        dest.writeString(zip);
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and the Parcelable contract requires a
     * static field with the name CREATOR.
     */
    public static final Creator<RegionResponse> CREATOR = new Creator<RegionResponse>() {
        @Override
        public RegionResponse createFromParcel(Parcel in) {
            return new RegionResponse(in);
        }

        @Override
        public RegionResponse[] newArray(int size) {
            return new RegionResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegionResponse)) return false;
        // Parent fields must match too, so two regions with identical region data but different
        // base-response state are unequal.
        if (!super.equals(o)) return false;

        RegionResponse that = (RegionResponse) o;

        // Each field test treats two nulls as equal and null versus non-null as different.
        if (_distance_miles != null ? !_distance_miles.equals(that._distance_miles) : that._distance_miles != null)
            return false;
        if (_source != null ? !_source.equals(that._source) : that._source != null) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return !(zip != null ? !zip.equals(that.zip) : that.zip != null);

    }

    /**
     * Shallow copy: the new object shares the same String instances, which cannot change.
     */
    public RegionResponse(RegionResponse other) {
        super(other);
        this._distance_miles = other._distance_miles;
        this._source = other._source;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.name = other.name;
        this.zip = other.zip;
    }

    public String toString() {
        // Each field value comes after a label from the decode helpers and is followed by a single
        // quote, and the parent's toString ends the text.
        return new StringBuilder(AltazoException.decodeString("")).append(this._distance_miles).append('\'')
                .append(AltazoBaseObject.xorDecode("")).append(this._source).append('\'')
                .append(AltazoException.decodeString("")).append(this.latitude).append('\'')
                .append(AltazoBaseObject.xorDecode("")).append(this.longitude).append('\'')
                .append(AltazoException.decodeString("")).append(this.name).append('\'')
                .append(AltazoBaseObject.xorDecode("")).append(this.zip).append('\'')
                .append(AltazoException.decodeString("")).append(super.toString()).toString();
    }

    public String getDistanceMiles() {
        return internalGetString(_distance_miles);
    }

    public String getLatitude() {
        return internalGetString(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return internalGetString(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return internalGetString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return internalGetString(_source);
    }

    public String getZip() {
        return internalGetString(zip);
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public int hashCode() {
        // Starts from the parent hash and mixes in each field with the multiplier 31, with null
        // counting as 0, over the same fields equals compares.
        int result = super.hashCode();
        result = 31 * result + (_distance_miles != null ? _distance_miles.hashCode() : 0);
        result = 31 * result + (_source != null ? _source.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (zip != null ? zip.hashCode() : 0);
        return result;
    }

    /**
     * The setters for distance and source keep the field's underscore name, unlike the other
     * setters.
     */
    @SuppressWarnings("unused")
    public void set_distance_miles(String _distance_miles) {
        this._distance_miles = _distance_miles;
    }

    @SuppressWarnings("unused")
    public void set_source(String _source) {
        this._source = _source;
    }
}
