/*
 * Carries one recorded analytic event: a tag, custom id, type, message and number slots, an
 * achievement increment, a client time, coordinates with altitude, address parts and two flags.
 * Every field is a nullable boxed or String value. The same twenty-one fields run in one fixed
 * order through the copy constructor, the parcel constructor, writeToParcel, equals and hashCode.
 * Getters pass each raw field through an inherited helper chosen by kind (string, id, long,
 * double, timestamp, boolean), while setters store the argument as is.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AnalyticShortResponse extends AltazoDataObject implements Serializable, Parcelable {
    /**
     * Fixed stream id for Java serialization; altering it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -3460207781512886188L;

    /**
     * Android looks for this public static field named CREATOR to rebuild the object from a
     * parcel; both methods defer to the protected Parcel constructor or to plain array allocation.
     */
    public static final Parcelable.Creator<AnalyticShortResponse> CREATOR = new Parcelable.Creator<AnalyticShortResponse>() {
        @Override
        public AnalyticShortResponse createFromParcel(Parcel in) {
            return new AnalyticShortResponse(in);
        }

        @Override
        public AnalyticShortResponse[] newArray(int size) {
            return new AnalyticShortResponse[size];
        }
    };

    /**
     * Fields are boxed so that null can mean not set; null survives parcelling because writeValue
     * records a type tag and writeString marks null.
     */
    protected String tag;
    protected Long customId;
    protected String customType;
    protected String customMessage;
    protected String customMessage2;
    protected Long customLong;
    protected Long customLong2;
    protected Double customValue;
    protected Double customValue2;
    protected Long achievementIncrement;
    /**
     * Read back through the timestamp helper, not the plain long helper used by customLong and
     * achievementIncrement.
     */
    protected Long clientTime;
    protected Double latitude;
    protected Double longitude;
    protected Double altitude;
    protected String city;
    protected String state;
    protected String zip;
    protected String country;
    protected String locationDescription;
    protected Boolean backgroundEvent;
    protected Boolean updateRanking;

    public AnalyticShortResponse() {
        super();
    }

    /**
     * Copies every field by reference; Strings and boxed numbers are immutable, so setter calls on
     * one object never reach the other.
     */
    public AnalyticShortResponse(AnalyticShortResponse from) {
        super(from);
        tag = from.tag;
        customId = from.customId;
        customType = from.customType;
        customMessage = from.customMessage;
        customMessage2 = from.customMessage2;
        customLong = from.customLong;
        customLong2 = from.customLong2;
        customValue = from.customValue;
        customValue2 = from.customValue2;
        achievementIncrement = from.achievementIncrement;
        clientTime = from.clientTime;
        latitude = from.latitude;
        longitude = from.longitude;
        altitude = from.altitude;
        city = from.city;
        state = from.state;
        zip = from.zip;
        country = from.country;
        locationDescription = from.locationDescription;
        backgroundEvent = from.backgroundEvent;
        updateRanking = from.updateRanking;
    }

    /**
     * Reads must mirror writeToParcel one-to-one after super(in): swapping, say, customLong and
     * customValue would cast a Double to Long and throw ClassCastException, and dropping a read
     * shifts every later field.
     */
    protected AnalyticShortResponse(Parcel in) {
        super(in);
        tag = in.readString();
        // readValue returns the boxed object named by its type tag, so the cast only holds while
        // the matching write is writeValue of a Long or null.
        customId = (Long) in.readValue(Long.class.getClassLoader());
        customType = in.readString();
        customMessage = in.readString();
        customMessage2 = in.readString();
        customLong = (Long) in.readValue(Long.class.getClassLoader());
        customLong2 = (Long) in.readValue(Long.class.getClassLoader());
        customValue = (Double) in.readValue(Double.class.getClassLoader());
        customValue2 = (Double) in.readValue(Double.class.getClassLoader());
        achievementIncrement = (Long) in.readValue(Long.class.getClassLoader());
        clientTime = (Long) in.readValue(Long.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        altitude = (Double) in.readValue(Double.class.getClassLoader());
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        country = in.readString();
        locationDescription = in.readString();
        // Boolean flags also go through readValue, so a flag that was never set comes back as null
        // rather than false.
        backgroundEvent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        updateRanking = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so its fields sit at the front, matching super(in) in the
        // reading constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(tag);
        // writeValue, not writeLong, keeps null distinguishable from zero.
        dest.writeValue(customId);
        dest.writeString(customType);
        dest.writeString(customMessage);
        dest.writeString(customMessage2);
        dest.writeValue(customLong);
        dest.writeValue(customLong2);
        dest.writeValue(customValue);
        dest.writeValue(customValue2);
        dest.writeValue(achievementIncrement);
        dest.writeValue(clientTime);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(altitude);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(country);
        dest.writeString(locationDescription);
        dest.writeValue(backgroundEvent);
        dest.writeValue(updateRanking);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals an
        // AnalyticShortResponse, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // Fields from the superclass must match before any local field is compared.
        if (!super.equals(o)) return false;

        AnalyticShortResponse that = (AnalyticShortResponse) o;

        // Each check treats two nulls as equal and a null against a value as different.
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) return false;
        if (customId != null ? !customId.equals(that.customId) : that.customId != null) return false;
        if (customType != null ? !customType.equals(that.customType) : that.customType != null) return false;
        if (customMessage != null ? !customMessage.equals(that.customMessage) : that.customMessage != null) return false;
        if (customMessage2 != null ? !customMessage2.equals(that.customMessage2) : that.customMessage2 != null) return false;
        if (customLong != null ? !customLong.equals(that.customLong) : that.customLong != null) return false;
        if (customLong2 != null ? !customLong2.equals(that.customLong2) : that.customLong2 != null) return false;
        // Double.equals compares bit patterns, so NaN equals NaN here while 0.0 and -0.0 differ.
        if (customValue != null ? !customValue.equals(that.customValue) : that.customValue != null) return false;
        if (customValue2 != null ? !customValue2.equals(that.customValue2) : that.customValue2 != null) return false;
        if (achievementIncrement != null ? !achievementIncrement.equals(that.achievementIncrement) : that.achievementIncrement != null) return false;
        if (clientTime != null ? !clientTime.equals(that.clientTime) : that.clientTime != null) return false;
        // Coordinates are compared exactly, with no tolerance: 1.0000001 and 1.0 are unequal.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
        if (altitude != null ? !altitude.equals(that.altitude) : that.altitude != null) return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (state != null ? !state.equals(that.state) : that.state != null) return false;
        if (zip != null ? !zip.equals(that.zip) : that.zip != null) return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        if (locationDescription != null ? !locationDescription.equals(that.locationDescription) : that.locationDescription != null) return false;
        if (backgroundEvent != null ? !backgroundEvent.equals(that.backgroundEvent) : that.backgroundEvent != null) return false;
        return updateRanking != null ? updateRanking.equals(that.updateRanking) : that.updateRanking == null;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in fields in the same order as equals, so
        // equal objects always hash alike.
        int result = super.hashCode();
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        // Long hashes as (int)(v ^ (v >>> 32)); for customId 5 this adds 5, giving 31 * result +
        // 5.
        result = 31 * result + (customId != null ? customId.hashCode() : 0);
        result = 31 * result + (customType != null ? customType.hashCode() : 0);
        result = 31 * result + (customMessage != null ? customMessage.hashCode() : 0);
        result = 31 * result + (customMessage2 != null ? customMessage2.hashCode() : 0);
        result = 31 * result + (customLong != null ? customLong.hashCode() : 0);
        result = 31 * result + (customLong2 != null ? customLong2.hashCode() : 0);
        result = 31 * result + (customValue != null ? customValue.hashCode() : 0);
        result = 31 * result + (customValue2 != null ? customValue2.hashCode() : 0);
        result = 31 * result + (achievementIncrement != null ? achievementIncrement.hashCode() : 0);
        result = 31 * result + (clientTime != null ? clientTime.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (altitude != null ? altitude.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (zip != null ? zip.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
        // Boolean hashes as 1231 for true and 1237 for false; null adds 0, so null and false still
        // hash differently.
        result = 31 * result + (backgroundEvent != null ? backgroundEvent.hashCode() : 0);
        result = 31 * result + (updateRanking != null ? updateRanking.hashCode() : 0);
        return result;
    }

    /**
     * Returns the tag as filtered by the inherited string helper; the raw field, not this result,
     * is what equals and the parcel use.
     */
    public String getTag() {
        return internalGetString(tag);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Uses the id helper, unlike customLong and customLong2, which share the long helper even
     * though all three are Long.
     */
    public Long getCustomId() {
        return internalGetId(customId);
    }

    public void setCustomId(Long customId) {
        this.customId = customId;
    }

    public String getCustomType() {
        return internalGetString(customType);
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getCustomMessage() {
        return internalGetString(customMessage);
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public String getCustomMessage2() {
        return internalGetString(customMessage2);
    }

    public void setCustomMessage2(String customMessage2) {
        this.customMessage2 = customMessage2;
    }

    public Long getCustomLong() {
        return internalGetLong(customLong);
    }

    public void setCustomLong(Long customLong) {
        this.customLong = customLong;
    }

    public Long getCustomLong2() {
        return internalGetLong(customLong2);
    }

    public void setCustomLong2(Long customLong2) {
        this.customLong2 = customLong2;
    }

    /**
     * customValue and customValue2 are the two Double slots, both read through the double helper.
     */
    public Double getCustomValue() {
        return internalGetDouble(customValue);
    }

    public void setCustomValue(Double customValue) {
        this.customValue = customValue;
    }

    public Double getCustomValue2() {
        return internalGetDouble(customValue2);
    }

    public void setCustomValue2(Double customValue2) {
        this.customValue2 = customValue2;
    }

    public Long getAchievementIncrement() {
        return internalGetLong(achievementIncrement);
    }

    public void setAchievementIncrement(Long achievementIncrement) {
        this.achievementIncrement = achievementIncrement;
    }

    public Long getClientTime() {
        return internalGetTimestamp(clientTime);
    }

    public void setClientTime(Long clientTime) {
        this.clientTime = clientTime;
    }

    /**
     * Latitude, longitude and altitude carry no range checks here; any Double, including NaN, is
     * stored by the setter and returned through the double helper.
     */
    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    /**
     * Stores the argument unchanged, null included, with no validation.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getAltitude() {
        return internalGetDouble(altitude);
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    /**
     * Address parts are independent strings; nothing here keeps them consistent with the
     * coordinates.
     */
    public String getCity() {
        return internalGetString(city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return internalGetString(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return internalGetString(zip);
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return internalGetString(country);
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLocationDescription() {
        return internalGetString(locationDescription);
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    /**
     * Named with the is prefix, while updateRanking uses get; both return a Boolean through the
     * boolean helper rather than a primitive.
     */
    public Boolean isBackgroundEvent() {
        return internalGetBoolean(backgroundEvent);
    }

    public void setBackgroundEvent(Boolean backgroundEvent) {
        this.backgroundEvent = backgroundEvent;
    }

    public Boolean getUpdateRanking() {
        return internalGetBoolean(updateRanking);
    }

    /**
     * Takes the boxed value so a caller can reset the flag to null.
     */
    public void setUpdateRanking(Boolean updateRanking) {
        this.updateRanking = updateRanking;
    }
}
