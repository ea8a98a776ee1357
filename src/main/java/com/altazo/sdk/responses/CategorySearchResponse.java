/*
 * Wraps a page of CategoryResponse items with a count and a flag for further results, on top of
 * AltazoResponse. The list is parcelled with writeTypedList and rebuilt through
 * CategoryResponse.CREATOR, so each element's own parcel format nests inside this one. Equality
 * and hashing include the list, comparing elements in order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategorySearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 29550545970955246L;

    public static final Parcelable.Creator<CategorySearchResponse> CREATOR = new Parcelable.Creator<CategorySearchResponse>() {
        @Override
        public CategorySearchResponse createFromParcel(Parcel in) {
            return new CategorySearchResponse(in);
        }

        @Override
        public CategorySearchResponse[] newArray(int size) {
            return new CategorySearchResponse[size];
        }
    };

    protected Integer count;
    protected Boolean hasMoreResults;
    /**
     * Starts as an empty list for instances built with the no-argument constructor; the Parcel and
     * copy constructors replace it.
     */
    protected List<CategoryResponse> items = new ArrayList<>();

    public CategorySearchResponse() {
        super();
    }

    public CategorySearchResponse(CategorySearchResponse from) {
        super(from);
        count = from.count;
        hasMoreResults = from.hasMoreResults;
        // The list reference is shared, not copied, so a change made to the list through either
        // object's field is seen by the other.
        items = from.items;
    }

    protected CategorySearchResponse(Parcel in) {
        super(in);
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, so items can be
        // null after unmarshalling even though it starts non-null.
        items = in.createTypedArrayList(CategoryResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeValue(hasMoreResults);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CategorySearchResponse that = (CategorySearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) return false;
        // List equality is element by element in order, so the same categories in a different
        // order are not equal.
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public List<CategoryResponse> getItems() {
        return internalGetList(items);
    }
}
