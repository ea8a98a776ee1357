/*
 * Wraps one page of a user-location search as a list of UserLocationListResponse groups. It adds
 * hasMoreResults, count and that list to AltazoResponse's Parcel format. Each group is written
 * with its own writeToParcel and rebuilt through UserLocationListResponse.CREATOR, and its items
 * are in turn UserLocationResponse objects. Getters pass raw fields through inherited internalGet
 * helpers, and the setters for count and the flag take primitives.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.sdk.api.AltazoApiCall;

import java.io.Serializable;

/**
 * UserLocation Search Response contains the list of user locations retrieved, the total number available and if there are more results available
 */

public class UserLocationSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Fixed so that serialized instances stay readable while the field set stays compatible.
     */
    private static final long serialVersionUID = 4759881343467301480L;

    protected Boolean hasMoreResults;
    protected Integer count;
    /**
     * Starts as an empty list, but the Parcel constructor, the copy constructor and
     * setUserLocations replace it.
     */
    protected java.util.List<UserLocationListResponse> UserLocations = new java.util.ArrayList<UserLocationListResponse>();

    public UserLocationSearchResponse() {
        super();
    }

    protected UserLocationSearchResponse(Parcel in) {
        super(in);
        // Must stay in writeToParcel's order: flag, count, list, all after the superclass data.
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.UserLocations = in.createTypedArrayList(UserLocationListResponse.CREATOR);
    }

    public UserLocationSearchResponse(UserLocationSearchResponse altazoResponse) {
        super(altazoResponse);
        this.hasMoreResults = altazoResponse.hasMoreResults;
        this.count = altazoResponse.count;
        // Copies only the list reference, so both instances share one list of groups.
        this.UserLocations = altazoResponse.UserLocations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.count);
        // Each group writes its own fields, including its nested items, so the parcel size grows
        // with the total number of user locations.
        dest.writeTypedList(this.UserLocations);
    }

    public static final Parcelable.Creator<UserLocationSearchResponse> CREATOR = new Parcelable.Creator<UserLocationSearchResponse>() {
        @Override
        public UserLocationSearchResponse createFromParcel(Parcel source) {
            return new UserLocationSearchResponse(source);
        }

        @Override
        public UserLocationSearchResponse[] newArray(int size) {
            return new UserLocationSearchResponse[size];
        }
    };


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance with matching fields can compare equal.
        if (!(o instanceof UserLocationSearchResponse)) return false;
        if (!super.equals(o)) return false;

        UserLocationSearchResponse that = (UserLocationSearchResponse) o;

        if (UserLocations != null ? !UserLocations.equals(that.UserLocations) : that.UserLocations != null)
            return false;
        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        // Null-safe: an unset flag equals only another unset flag, not false.
        return hasMoreResults != null ? hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals checks, so equal objects hash alike despite the
        // different order.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (UserLocations != null ? UserLocations.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Alternates label strings from two helper classes with the flag, count and list, then
        // appends the superclass text.
        final StringBuilder sb = new StringBuilder().insert(0, AltazoApiCall.D(""));
        sb.append(hasMoreResults);
        sb.append(PFLogListener.D("")).append(count);
        sb.append(AltazoApiCall.D("")).append(UserLocations);
        sb.append(PFLogListener.D("")).append(super.toString());
        return sb.toString();
    }

    /**
     * Get the number of records returned
     *
     * @return count
     */
    public Integer getCount() {
        return internalGetCount(count);
    }

    /**
     * set the number of records returned
     *
     * @param count
     */
    public void setCount(int count) {
        // The int parameter is autoboxed, so this setter cannot store null.
        this.count = count;
    }

    /**
     * get the list of matching user locations
     *
     * @return UserLocations
     */
    public java.util.List<UserLocationListResponse> getUserLocations() {
        // Returns what internalGetList makes of the field, which may be null after
        // setUserLocations(null).
        return internalGetList(UserLocations);
    }

    /**
     * set the list of matching user locations
     *
     * @param userLocations
     */
    public void setUserLocations(java.util.List<UserLocationListResponse> userLocations) {
        this.UserLocations = userLocations;
    }

    /**
     * find out if there are more results
     *
     * @return hasMoreResults
     */
    public Boolean hasMoreResults() {
        // Named without a get prefix; returns the boxed flag after internalGetBoolean processes
        // it.
        return internalGetBoolean(hasMoreResults);
    }

    /**
     * set if there are more results
     *
     * @param hasMoreResults
     */
    public void setHasMoreResults(boolean hasMoreResults) {
        // The primitive parameter means the flag cannot be reset to null here.
        this.hasMoreResults = hasMoreResults;
    }

}
