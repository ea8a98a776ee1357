/*
 * Holds one page of analytic entries as a count plus a list of AnalyticShortResponse items, and
 * moves that pair through Android parcels, Java serialization and value equality. The parcel
 * constructor reads fields in the exact order writeToParcel writes them, after the superclass has
 * consumed its own part. The item list is rebuilt through the element type's CREATOR.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnalyticListResponse extends AltazoDataObject implements Serializable, Parcelable {
    private static final long serialVersionUID = -4248005304411724044L;

    public static final Parcelable.Creator<AnalyticListResponse> CREATOR = new Parcelable.Creator<AnalyticListResponse>() {
        @Override
        public AnalyticListResponse createFromParcel(Parcel in) {
            return new AnalyticListResponse(in);
        }

        @Override
        public AnalyticListResponse[] newArray(int size) {
            return new AnalyticListResponse[size];
        }
    };

    protected Integer itemCount;
    protected List<AnalyticShortResponse> items = new ArrayList<>();

    public AnalyticListResponse() {
        super();
    }

    /**
     * Shallow copy: the new object shares the same items list instance, so changes to one list
     * show in both.
     */
    public AnalyticListResponse(AnalyticListResponse from) {
        super(from);
        itemCount = from.itemCount;
        items = from.items;
    }

    protected AnalyticListResponse(Parcel in) {
        super(in);
        itemCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Returns null when a null list was written, so an unparcelled object can hold null items
        // despite the empty-list default.
        items = in.createTypedArrayList(AnalyticShortResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(itemCount);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AnalyticListResponse that = (AnalyticListResponse) o;

        if (itemCount != null ? !itemCount.equals(that.itemCount) : that.itemCount != null) return false;
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each field folds in as 31 * result + hash, with null counting as 0; for example, super
        // hash h, itemCount 2 and an empty list (hash 1) give 961h + 63.
        result = 31 * result + (itemCount != null ? itemCount.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public Integer getItemCount() {
        return internalGetCount(itemCount);
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public List<AnalyticShortResponse> getItems() {
        return internalGetList(items);
    }
}
