/*
 * Describes one user returned by a location search: the profile data handled by
 * ProfileInfoResponse, plus a distance string, a location timestamp and the connection to the
 * current user. The Parcel format writes the superclass data first, then the distance, timestamp
 * and connection, and the protected Parcel constructor reads them back in that same order.
 * UserLocationListResponse stores these objects in its items list and rebuilds them through this
 * class's CREATOR.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.comparators.DistanceComparator;
import com.altazo.sdk.data.AltazoEndpoints;

import java.io.Serializable;

public class UserLocationResponse extends ProfileInfoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 7560009187516555933L;

    /**
     * Boxed Long so that a missing timestamp stays null through Parcel, equals and hashCode.
     */
    protected Long locationLastUpdated;
    protected ConnectionResponse connectionToMe;
    /**
     * The distance is kept as text, so equality and hashing compare the exact string, not a
     * numeric value.
     */
    protected String distanceFromMe;

    public UserLocationResponse() {
        super();
    }

    /**
     * connectionToMe is shared by reference with the source, so changes to that object show in
     * both instances.
     */
    public UserLocationResponse(UserLocationResponse altazoResponse) {
        super(altazoResponse);
        this.distanceFromMe = altazoResponse.distanceFromMe;
        this.locationLastUpdated = altazoResponse.locationLastUpdated;
        this.connectionToMe = altazoResponse.connectionToMe;
    }

    protected UserLocationResponse(Parcel in) {
        super(in);
        this.distanceFromMe = in.readString();
        // readValue returns null when null was written, which keeps an absent timestamp distinct
        // from 0.
        this.locationLastUpdated = (Long) in.readValue(Long.class.getClassLoader());
        // Uses ConnectionResponse's class loader to resolve the nested Parcelable that
        // writeParcelable stored.
        this.connectionToMe = in.readParcelable(ConnectionResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.distanceFromMe);
        dest.writeValue(this.locationLastUpdated);
        // The caller's flags are passed on to the nested connection so it is written under the
        // same conditions.
        dest.writeParcelable(this.connectionToMe, flags);
    }

    public static final Parcelable.Creator<UserLocationResponse> CREATOR = new Parcelable.Creator<UserLocationResponse>() {
        @Override
        public UserLocationResponse createFromParcel(Parcel source) {
            return new UserLocationResponse(source);
        }

        @Override
        public UserLocationResponse[] newArray(int size) {
            return new UserLocationResponse[size];
        }
    };



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses exact class equality, unlike the instanceof check in the list and search responses,
        // so a subclass instance never equals a plain UserLocationResponse.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        UserLocationResponse that = (UserLocationResponse) o;

        if (distanceFromMe != null ? !distanceFromMe.equals(that.distanceFromMe) : that.distanceFromMe != null)
            return false;
        if (locationLastUpdated != null ? !locationLastUpdated.equals(that.locationLastUpdated) : that.locationLastUpdated != null)
            return false;
        // Null-safe: two null connections count as equal.
        return connectionToMe != null ? connectionToMe.equals(that.connectionToMe) : that.connectionToMe == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (distanceFromMe != null ? distanceFromMe.hashCode() : 0);
        result = 31 * result + (locationLastUpdated != null ? locationLastUpdated.hashCode() : 0);
        result = 31 * result + (connectionToMe != null ? connectionToMe.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Interleaves label strings from two helper classes with the field values, ending with the
        // profile text from the superclass.
        final StringBuilder sb = new StringBuilder().insert(0, DistanceComparator.D(""));
        sb.append(distanceFromMe).append('\'');
        sb.append(AltazoEndpoints.D("")).append(locationLastUpdated);
        sb.append(DistanceComparator.D("")).append(connectionToMe);
        sb.append(AltazoEndpoints.D("")).append(super.toString());
        return sb.toString();
    }


    /**
     * get the connection between the current user and the profile location returned
     * @return connectionToMe
     */
    public ConnectionResponse getConnectionToMe() {
        // Passes ConnectionResponse.class along with the raw field to internalGetCustomObj.
        return internalGetCustomObj(connectionToMe, ConnectionResponse.class);
    }

    /**
     * set the connection between the current user and the profile location returned
     * @param connectionToMe
     */
    public void setConnectionToMe(ConnectionResponse connectionToMe) {
        this.connectionToMe = connectionToMe;
    }

    /**
     * get the distance from user's last location
     * @return distanceFromMe
     */
    public String getDistanceFromMe() {
        return internalGetString(distanceFromMe);
    }

    /**
     * set the distance from the user's last location
     * @param distanceFromMe
     */
    public void setDistanceFromMe(String distanceFromMe) {
        this.distanceFromMe = distanceFromMe;
    }

    /**
     * get the last time this location was updated
     * @return locationLastUpdated
     */
    public Long getLocationLastUpdated() {
        // The raw Long, possibly null, goes through internalGetTimestamp before it is returned.
        return internalGetTimestamp(locationLastUpdated);
    }

    /**
     * set the last time this location was updated
     * @param locationLastUpdated
     */
    public void setLocationLastUpdated(Long locationLastUpdated) {
        // Takes a boxed Long, so unlike setCount elsewhere, callers can clear the value to null.
        this.locationLastUpdated = locationLastUpdated;
    }
}
