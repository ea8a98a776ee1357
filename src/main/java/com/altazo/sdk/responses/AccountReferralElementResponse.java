/*
 * Describes one entry in a referral list: the inherited short-account data plus ancestor and child
 * counts, a level number, latitude and longitude, and a location timestamp. Instances are copied
 * field by field, written to and rebuilt from an Android Parcel in one fixed order after the
 * parent's state, and compared and hashed over all six fields plus the parent's. Each getter hands
 * its raw field to a typed inherited helper, with latitude and longitude also passing -1.0 to that
 * helper, while setters store values unchanged.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.support.unsigned.Unsigned;

public class AccountReferralElementResponse extends AccountShortResponse implements Parcelable {
    private static final long serialVersionUID = 8181335293101595723L;

    protected Integer ancestorTotalNumber;
    protected Integer childrenTotalNumber;
    protected Double latitude;
    protected Integer levelFromMain;
    protected Double longitude;
    protected Long locationLastUpdated;

    public AccountReferralElementResponse() { }
    /**
     * Copies references only; the boxed Integer, Double and Long values are immutable, so neither
     * object can change a value the other holds.
     */
    public AccountReferralElementResponse(AccountReferralElementResponse from) {
        super(from);

        ancestorTotalNumber = from.ancestorTotalNumber;
        childrenTotalNumber = from.childrenTotalNumber;
        latitude = from.latitude;
        levelFromMain = from.levelFromMain;
        longitude = from.longitude;
        locationLastUpdated = from.locationLastUpdated;
    }

    /**
     * Reads in the write order: ancestorTotalNumber, childrenTotalNumber, latitude, levelFromMain,
     * longitude, locationLastUpdated. Adding or reordering a field on one side only shifts every
     * later read onto the wrong value, and readValue returns null for any field written as null.
     */
    protected AccountReferralElementResponse(Parcel in) {
        super(in);
        ancestorTotalNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        childrenTotalNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        levelFromMain = (Integer) in.readValue(Integer.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        locationLastUpdated = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first because the Parcel constructor calls super(in) before reading
        // these six values.
        super.writeToParcel(dest, flags);
        dest.writeValue(ancestorTotalNumber);
        dest.writeValue(childrenTotalNumber);
        dest.writeValue(latitude);
        dest.writeValue(levelFromMain);
        dest.writeValue(longitude);
        dest.writeValue(locationLastUpdated);
    }

    public static final Creator<AccountReferralElementResponse> CREATOR = new Creator<AccountReferralElementResponse>() {
        @Override
        public AccountReferralElementResponse createFromParcel(Parcel in) {
            return new AccountReferralElementResponse(in);
        }

        @Override
        public AccountReferralElementResponse[] newArray(int size) {
            return new AccountReferralElementResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AccountReferralElementResponse that = (AccountReferralElementResponse) o;

        if (ancestorTotalNumber != null ? !ancestorTotalNumber.equals(that.ancestorTotalNumber) : that.ancestorTotalNumber != null)
            return false;
        if (childrenTotalNumber != null ? !childrenTotalNumber.equals(that.childrenTotalNumber) : that.childrenTotalNumber != null)
            return false;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 are unequal,
        // which differs from the == operator.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (levelFromMain != null ? !levelFromMain.equals(that.levelFromMain) : that.levelFromMain != null)
            return false;
        if (locationLastUpdated != null ? !locationLastUpdated.equals(that.locationLastUpdated) : that.locationLastUpdated != null)
            return false;
        return longitude != null ? longitude.equals(that.longitude) : that.longitude == null;
    }

    @Override
    public int hashCode() {
        // Six fields follow the parent hash; with a parent hash of 1 and all fields null the
        // result is 31^6 = 887503681, still inside int range, and larger inputs wrap on overflow.
        int result = super.hashCode();
        result = 31 * result + (ancestorTotalNumber != null ? ancestorTotalNumber.hashCode() : 0);
        result = 31 * result + (childrenTotalNumber != null ? childrenTotalNumber.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (levelFromMain != null ? levelFromMain.hashCode() : 0);
        result = 31 * result + (locationLastUpdated != null ? locationLastUpdated.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each value is preceded by a separator string from a decode call on Unsigned or
        // AltazoTypeToken, and the parent's text ends the output.
        return new StringBuilder().insert(0, Unsigned.decode(""))
                .append(ancestorTotalNumber)
                .append(AltazoTypeToken.decode("")).append(childrenTotalNumber)
                .append(Unsigned.decode("")).append(latitude)
                .append(AltazoTypeToken.decode("")).append(levelFromMain)
                .append(Unsigned.decode("")).append(locationLastUpdated)
                .append(AltazoTypeToken.decode("")).append(longitude)
                .append(Unsigned.decode("")).append(super.toString()).toString();
    }

    public Integer getAncestorTotalNumber() {
        return internalGetCount(ancestorTotalNumber);
    }

    public void setAncestorTotalNumber(Integer ancestorTotalNumber) {
        this.ancestorTotalNumber = ancestorTotalNumber;
    }

    public Integer getChildrenTotalNumber() {
        return internalGetCount(childrenTotalNumber);
    }

    public void setChildrenTotalNumber(Integer childrenTotalNumber) {
        this.childrenTotalNumber = childrenTotalNumber;
    }

    /**
     * Hands the raw field and -1.0 to the inherited internalGetDouble; the value returned for a
     * null field is decided by that helper.
     */
    public Double getLatitude() {
        return internalGetDouble(latitude, -1.0);
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Unlike the count getters, this one goes through internalGetInteger rather than
     * internalGetCount.
     */
    public Integer getLevelFromMain() {
        return internalGetInteger(levelFromMain);
    }

    public void setLevelFromMain(Integer levelFromMain) {
        this.levelFromMain = levelFromMain;
    }

    /**
     * Returns the result of internalGetTimestamp on the stored Long rather than the field
     * directly; equals and hashCode still use the stored value.
     */
    public Long getLocationLastUpdated() {
        return internalGetTimestamp(locationLastUpdated);
    }

    public void setLocationLastUpdated(Long locationLastUpdated) {
        this.locationLastUpdated = locationLastUpdated;
    }

    public Double getLongitude() {
        return internalGetDouble(longitude, -1.0);
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
