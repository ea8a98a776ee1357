/*
 * Wraps one RetailerLocationResponse as item on top of the AltazoResponse base state. Parceling
 * writes base state then item and the Parcel constructor reads them in that order; equals and
 * hashCode extend the base versions with the item.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedRetailerLocationResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2130589107073149429L;

    public static final Parcelable.Creator<WrappedRetailerLocationResponse> CREATOR = new Parcelable.Creator<WrappedRetailerLocationResponse>() {
        @Override
        public WrappedRetailerLocationResponse createFromParcel(Parcel in) {
            return new WrappedRetailerLocationResponse(in);
        }

        @Override
        public WrappedRetailerLocationResponse[] newArray(int size) {
            return new WrappedRetailerLocationResponse[size];
        }
    };

    protected RetailerLocationResponse item;

    public WrappedRetailerLocationResponse() {
        super();
    }

    /**
     * The copy shares the same item object with from; only the reference is assigned.
     */
    public WrappedRetailerLocationResponse(WrappedRetailerLocationResponse from) {
        super(from);
        item = from.item;
    }

    protected WrappedRetailerLocationResponse(Parcel in) {
        super(in);
        // Must follow super(in), mirroring writeToParcel's order; the class loader lets the parcel
        // instantiate the item's class, and a null item comes back null.
        item = in.readParcelable(RetailerLocationResponse.class.getClassLoader());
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

        WrappedRetailerLocationResponse that = (WrappedRetailerLocationResponse) o;

        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: base hash 7 and item hash 3 give 31*7+3 = 220; a null item adds 0.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public RetailerLocationResponse getItem() {
        return internalGetCustomObj(item, RetailerLocationResponse.class);
    }
}
