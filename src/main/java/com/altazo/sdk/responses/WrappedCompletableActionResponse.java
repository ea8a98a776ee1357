/*
 * Wraps one CompletableActionResponse with the AltazoResponse state, carrying it through copying,
 * parceling, equality and hashing. writeToParcel appends the item after the superclass fields, and
 * the Parcel constructor reads it back after super(in), so both sides must keep the same order.
 * equals and hashCode each combine the superclass result with the item, keeping the two
 * consistent.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedCompletableActionResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -70732979651036433L;

    public static final Parcelable.Creator<WrappedCompletableActionResponse> CREATOR = new Parcelable.Creator<WrappedCompletableActionResponse>() {
        @Override
        public WrappedCompletableActionResponse createFromParcel(Parcel in) {
            return new WrappedCompletableActionResponse(in);
        }

        @Override
        public WrappedCompletableActionResponse[] newArray(int size) {
            return new WrappedCompletableActionResponse[size];
        }
    };

    protected CompletableActionResponse item;

    public WrappedCompletableActionResponse() {
        super();
    }

    public WrappedCompletableActionResponse(WrappedCompletableActionResponse from) {
        super(from);
        // Only the reference is copied, so later changes to the item show through both wrappers.
        item = from.item;
    }

    protected WrappedCompletableActionResponse(Parcel in) {
        super(in);
        // Reads the item that writeToParcel placed after the superclass data, using its class
        // loader to resolve the type.
        item = in.readParcelable(CompletableActionResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writing a null item is allowed; it reads back as null.
        dest.writeParcelable(item, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WrappedCompletableActionResponse that = (WrappedCompletableActionResponse) o;

        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For instance, a superclass hash of 2 and an item hash of 4 give 31 * 2 + 4 = 66.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public CompletableActionResponse getItem() {
        return internalGetCustomObj(item, CompletableActionResponse.class);
    }
}
