/*
 * Holds one location-search result: a latitude/longitude point, an optional postal code and
 * location type, and the user locations found there with their hit count. Instances cross Android
 * component boundaries as a Parcel, through CREATOR and the protected Parcel constructor. That
 * constructor must read the fields in exactly the order writeToParcel writes them, after the
 * superclass data. Getters pass each raw field through an inherited internalGet helper, while
 * setters store values directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.wifi.WrappedAddress;
import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.enums.UserLocationType;

import java.io.Serializable;

public class UserLocationListResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Fixed so that serialized instances stay readable while the field set stays compatible;
     * changing it makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -8349220473951247383L;

    /**
     * Boxed types let each value be absent; readValue/writeValue and the null-aware equals and
     * hashCode keep null distinct from zero.
     */
    protected Double latitude;
    protected Double longitude;
    protected Integer count;
    /**
     * Starts as an empty list, but the Parcel constructor, the copy constructor and setItems
     * replace it, and setItems accepts null.
     */
    protected java.util.List<UserLocationResponse> items = new java.util.ArrayList<UserLocationResponse>();
    protected String postalCode;
    protected UserLocationType userLocationType;

    public UserLocationListResponse() {
        super();
    }

    /**
     * Reads superclass data, then latitude, longitude, count, items, postal code and type ordinal,
     * which mirrors writeToParcel; any reordering on one side only misreads every later field.
     */
    protected UserLocationListResponse(Parcel in) {
        super(in);
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.items = in.createTypedArrayList(UserLocationResponse.CREATOR);
        this.postalCode = in.readString();
        int tmpUserLocationType = in.readInt();
        // -1 marks a null type; any other value indexes values(), so a written ordinal 2 becomes
        // values()[2]. Reordering or removing enum constants changes what older parcels decode to,
        // and an out-of-range ordinal throws ArrayIndexOutOfBoundsException.
        this.userLocationType = tmpUserLocationType == -1 ? null : UserLocationType.values()[tmpUserLocationType];
    }

    /**
     * The items list reference is copied, not the list, so adding to or removing from it through
     * either instance shows in both.
     */
    public UserLocationListResponse(UserLocationListResponse altazoResponse) {
        super(altazoResponse);
        this.latitude = altazoResponse.latitude;
        this.longitude = altazoResponse.longitude;
        this.count = altazoResponse.count;
        this.items = altazoResponse.items;
        this.postalCode = altazoResponse.postalCode;
        this.userLocationType = altazoResponse.userLocationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeValue(this.count);
        dest.writeTypedList(this.items);
        dest.writeString(this.postalCode);
        // -1 can stand for null because an ordinal is never negative.
        dest.writeInt(this.userLocationType == null ? -1 : this.userLocationType.ordinal());
    }

    /**
     * Android locates the Parcelable factory through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<UserLocationListResponse> CREATOR = new Parcelable.Creator<UserLocationListResponse>() {
        @Override
        public UserLocationListResponse createFromParcel(Parcel source) {
            return new UserLocationListResponse(source);
        }

        @Override
        public UserLocationListResponse[] newArray(int size) {
            return new UserLocationListResponse[size];
        }
    };


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance with matching fields can compare equal to this
        // class.
        if (!(o instanceof UserLocationListResponse)) return false;
        if (!super.equals(o)) return false;

        UserLocationListResponse that = (UserLocationListResponse) o;

        // Each field is compared null-safely: two nulls match, while a null and a non-null do not.
        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null)
            return false;
        // Enum constants are singletons, so identity comparison covers both null and non-null.
        return userLocationType == that.userLocationType;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects get equal hashes; the mixing
        // order need not match the order of checks in equals.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (userLocationType != null ? userLocationType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Interleaves label strings from two helper classes with the field values, then appends
        // the superclass text.
        final StringBuilder sb = new StringBuilder().insert(0, AltazoBaseObject.D(""));
        sb.append(latitude);
        sb.append(WrappedAddress.D("")).append(longitude);
        sb.append(AltazoBaseObject.D("")).append(count);
        sb.append(WrappedAddress.D("")).append(items);
        sb.append(AltazoBaseObject.D("")).append(postalCode).append('\'');
        sb.append(WrappedAddress.D("")).append(userLocationType);
        sb.append(AltazoBaseObject.D("")).append(super.toString());
        return sb.toString();
    }

    /**
     * get the number of hits for your current criteria
     * @return count
     */
    public Integer getCount() {
        // Hands the raw, possibly null field to internalGetCount and returns whatever that yields.
        return internalGetCount(count);
    }

    /**
     * set the number of hits for your current criteria
     * @param count
     */
    public void setCount(int count) {
        // The int parameter is autoboxed, so this setter can never store null, although the Parcel
        // constructor can.
        this.count = count;
    }

    /**
     * get the set of user locations
     * @return items
     */
    public java.util.List<UserLocationResponse> getItems() {
        // Returns what internalGetList makes of the field, which may be null after setItems(null).
        return internalGetList(items);
    }

    /**
     * set the set of user locations
     * @param items
     */
    public void setItems(java.util.List<UserLocationResponse> items) {
        this.items = items;
    }

    /**
     * get the latitude of the location
     * @return latitude
     */
    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    /**
     * set the latitude of the location
     * @param latitude
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * find the longitude of a user location
     * @return longitude
     */
    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    /**
     * set the longitude of a user location
     * @param longitude
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * get the Postal Code associated with the location
     * @return postalCode
     */
    public String getPostalCode() {
        return internalGetString(postalCode);
    }

    /**
     * set the postal code associated with the location
     * @param postalCode
     */
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }


    /**
     * get the User Location Type
     * @return userLocationType
     */
    public UserLocationType getUserLocationType() {
        // Passes UserLocationType.NULL along with the possibly null field to internalGetEnum.
        return internalGetEnum(userLocationType, UserLocationType.NULL);
    }

    /**
     * set the User Location Type
     * @param userLocationType
     */
    public void setUserLocationType(UserLocationType userLocationType) {
        this.userLocationType = userLocationType;
    }
}
