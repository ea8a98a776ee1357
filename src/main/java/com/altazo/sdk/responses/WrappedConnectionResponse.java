/*
 * Carries one ConnectionResponse on top of AltazoResponse state through copying, parceling,
 * equality and hashing. The superclass fields are parceled first and the item last, and the Parcel
 * constructor mirrors that order. Equality requires the exact same class, equal superclass state
 * and equal items.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedConnectionResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1881514249594772515L;

    public static final Parcelable.Creator<WrappedConnectionResponse> CREATOR = new Parcelable.Creator<WrappedConnectionResponse>() {
        @Override
        public WrappedConnectionResponse createFromParcel(Parcel in) {
            return new WrappedConnectionResponse(in);
        }

        @Override
        public WrappedConnectionResponse[] newArray(int size) {
            return new WrappedConnectionResponse[size];
        }
    };

    protected ConnectionResponse item;

    public WrappedConnectionResponse() {
        super();
    }

    public WrappedConnectionResponse(WrappedConnectionResponse from) {
        super(from);
        // Shares the same ConnectionResponse object as the source.
        item = from.item;
    }

    protected WrappedConnectionResponse(Parcel in) {
        super(in);
        item = in.readParcelable(ConnectionResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel so the Parcel constructor finds the item where it
        // reads it.
        dest.writeParcelable(item, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WrappedConnectionResponse that = (WrappedConnectionResponse) o;

        // Two null items count as equal; a null on one side only does not.
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A superclass hash of 5 and an item hash of 9 give 31 * 5 + 9 = 164; a null item gives
        // 155.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public ConnectionResponse getItem() {
        // Returns whatever internalGetCustomObj gives for the stored item and ConnectionResponse
        // class, not the field directly.
        return internalGetCustomObj(item, ConnectionResponse.class);
    }
}
