/*
 * Attaches one EmployeeResponse to the AltazoResponse state and carries it through copying,
 * parceling, equality and hashing. Parceling writes the superclass fields and then the item, and
 * the Parcel constructor reads them in that order. Callers reach the item only through getItem,
 * which hands it to internalGetCustomObj.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedEmployeeResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3960928454910138841L;

    public static final Parcelable.Creator<WrappedEmployeeResponse> CREATOR = new Parcelable.Creator<WrappedEmployeeResponse>() {
        @Override
        public WrappedEmployeeResponse createFromParcel(Parcel in) {
            return new WrappedEmployeeResponse(in);
        }

        @Override
        public WrappedEmployeeResponse[] newArray(int size) {
            return new WrappedEmployeeResponse[size];
        }
    };

    protected EmployeeResponse item;

    public WrappedEmployeeResponse() {
        super();
    }

    public WrappedEmployeeResponse(WrappedEmployeeResponse from) {
        super(from);
        // Copies the reference, so both wrappers share one EmployeeResponse.
        item = from.item;
    }

    protected WrappedEmployeeResponse(Parcel in) {
        super(in);
        // Must come after super(in), since the item follows the superclass fields in the Parcel; a
        // null item written earlier reads back as null.
        item = in.readParcelable(EmployeeResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WrappedEmployeeResponse that = (WrappedEmployeeResponse) o;

        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For example, 31 * 6 + 1 = 187 for a superclass hash of 6 and an item hash of 1.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public EmployeeResponse getItem() {
        return internalGetCustomObj(item, EmployeeResponse.class);
    }
}
