/*
 * Holds three offer counts (all, instant and location) on top of the shared response base. The
 * counts travel through an Android Parcel as nullable Long values in the fixed order all, instant,
 * location, and the Parcel constructor reads them back in that order after the base fields.
 * Equality, hashing and the copy constructor each cover the same three counts, and each getter
 * passes its raw count through the inherited count helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.support.unsigned.Unsigned;

import java.io.Serializable;

/**
 * The ListCountResponse response<br>
 * <p/>
 * This holds the counts of all, instant and location offers.
 *
 */
public class ListCountResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 4044698922206220682L;
    public static final Parcelable.Creator<ListCountResponse> CREATOR = new Parcelable.Creator<ListCountResponse>() {
        @Override
        public ListCountResponse createFromParcel(Parcel source) {
            return new ListCountResponse(source);
        }

        @Override
        public ListCountResponse[] newArray(int size) {
            return new ListCountResponse[size];
        }
    };
    /**
     * Each count is a Long object, so an absent count can stay null instead of defaulting to zero.
     */
    protected Long allOffersCount;
    protected Long instantOffersCount;
    protected Long locationOffersCount;

    public ListCountResponse() {
    }

    /**
     * Long values are immutable, so copying the references gives the copy counts that cannot
     * change along with the source.
     */
    public ListCountResponse(ListCountResponse listCountResponse) {
        super(listCountResponse);
        this.allOffersCount = listCountResponse.allOffersCount;
        this.instantOffersCount = listCountResponse.instantOffersCount;
        this.locationOffersCount = listCountResponse.locationOffersCount;
    }

    protected ListCountResponse(Parcel in) {
        super(in);
        // readValue with the Long class loader undoes writeValue, so a count written as null comes
        // back as null; the three reads must stay in the same order as the three writes.
        this.allOffersCount = (Long) in.readValue(Long.class.getClassLoader());
        this.instantOffersCount = (Long) in.readValue(Long.class.getClassLoader());
        this.locationOffersCount = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.allOffersCount);
        dest.writeValue(this.instantOffersCount);
        dest.writeValue(this.locationOffersCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances through this check, and the inherited equals then
        // also has to agree.
        if (!(o instanceof ListCountResponse)) return false;
        if (!super.equals(o)) return false;

        ListCountResponse that = (ListCountResponse) o;

        if (allOffersCount != null ? !allOffersCount.equals(that.allOffersCount) : that.allOffersCount != null)
            return false;
        if (instantOffersCount != null ? !instantOffersCount.equals(that.instantOffersCount) : that.instantOffersCount != null)
            return false;
        // The outer negation turns the mismatch test into a match test: true when both are null or
        // both are equal.
        return !(locationOffersCount != null ? !locationOffersCount.equals(that.locationOffersCount) : that.locationOffersCount != null);

    }

    @Override
    public String toString() {
        // Joins the three counts in field order, with the D call results between them and the
        // parent's text last.
        return BluetoothLESettings.D("") +
                this.allOffersCount +
                Unsigned.D("") + this.instantOffersCount +
                BluetoothLESettings.D("") + this.locationOffersCount +
                Unsigned.D("") + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With a parent hash of 2 and counts 10, null and 4, the result goes 31 * 2 + 10 = 72,
        // then 31 * 72 + 0 = 2232, then 31 * 2232 + 4 = 69196.
        result = 31 * result + (this.allOffersCount != null ? this.allOffersCount.hashCode() : 0);
        result = 31 * result + (this.instantOffersCount != null ? this.instantOffersCount.hashCode() : 0);
        result = 31 * result + (this.locationOffersCount != null ? this.locationOffersCount.hashCode() : 0);
        return result;
    }

    public Long getAllOffersCount() {
        return internalGetCount(allOffersCount);
    }

    public void setAllOffersCount(Long allOffersCount) {
        this.allOffersCount = allOffersCount;
    }

    public Long getInstantOffersCount() {
        return internalGetCount(instantOffersCount);
    }

    public void setInstantOffersCount(Long instantOffersCount) {
        this.instantOffersCount = instantOffersCount;
    }

    public Long getLocationOffersCount() {
        return internalGetCount(locationOffersCount);
    }

    public void setLocationOffersCount(Long locationOffersCount) {
        this.locationOffersCount = locationOffersCount;
    }
}
