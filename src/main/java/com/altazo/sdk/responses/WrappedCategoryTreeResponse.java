/*
 * Adds one CategoryResponse to the AltazoResponse state and keeps it in step across copying,
 * parceling, equality and hashing. The item is written after the superclass fields and read back
 * in the same order, so a field added here must go at the same position in both writeToParcel and
 * the Parcel constructor.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedCategoryTreeResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2061443629293325251L;

    public static final Parcelable.Creator<WrappedCategoryTreeResponse> CREATOR = new Parcelable.Creator<WrappedCategoryTreeResponse>() {
        @Override
        public WrappedCategoryTreeResponse createFromParcel(Parcel in) {
            return new WrappedCategoryTreeResponse(in);
        }

        @Override
        public WrappedCategoryTreeResponse[] newArray(int size) {
            return new WrappedCategoryTreeResponse[size];
        }
    };

    protected CategoryResponse item;

    public WrappedCategoryTreeResponse() {
        super();
    }

    public WrappedCategoryTreeResponse(WrappedCategoryTreeResponse from) {
        super(from);
        // The new wrapper shares the source's CategoryResponse rather than getting its own copy.
        item = from.item;
    }

    protected WrappedCategoryTreeResponse(Parcel in) {
        super(in);
        item = in.readParcelable(CategoryResponse.class.getClassLoader());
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
        // Comparing exact classes means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WrappedCategoryTreeResponse that = (WrappedCategoryTreeResponse) o;

        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With a superclass hash of 3 and an item hash of 10, this yields 31 * 3 + 10 = 103; a
        // null item adds 0.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public CategoryResponse getItem() {
        // Passes the stored item and its expected class to internalGetCustomObj and returns that
        // result instead of the field itself.
        return internalGetCustomObj(item, CategoryResponse.class);
    }
}
