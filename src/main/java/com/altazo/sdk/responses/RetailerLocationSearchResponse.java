/*
 * Carries one page of retailer location results on top of AltazoResponse: a count, a more-results
 * flag and the list of RetailerLocationResponse items. writeToParcel appends the three fields
 * after the parent's data, and the Parcel constructor reads them back in that same order. equals
 * and hashCode cover all three fields plus the parent's state, and each getter passes its field
 * through an inherited internalGet helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetailerLocationSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 270309901752807212L;

    public static final Parcelable.Creator<RetailerLocationSearchResponse> CREATOR = new Parcelable.Creator<RetailerLocationSearchResponse>() {
        @Override
        public RetailerLocationSearchResponse createFromParcel(Parcel in) {
            return new RetailerLocationSearchResponse(in);
        }

        @Override
        public RetailerLocationSearchResponse[] newArray(int size) {
            return new RetailerLocationSearchResponse[size];
        }
    };

    protected Integer count;
    protected Boolean hasMoreResults;
    protected List<RetailerLocationResponse> items = new ArrayList<>();

    public RetailerLocationSearchResponse() {
        super();
    }

    public RetailerLocationSearchResponse(RetailerLocationSearchResponse from) {
        super(from);
        count = from.count;
        hasMoreResults = from.hasMoreResults;
        // The items list is shared with from, not copied, so adding to it through one instance
        // changes the other.
        items = from.items;
    }

    protected RetailerLocationSearchResponse(Parcel in) {
        super(in);
        // readValue keeps a null count or flag as null, matching how writeValue handles null.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // A list written as null comes back null, not empty.
        items = in.createTypedArrayList(RetailerLocationResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order count, hasMoreResults, items must match the Parcel constructor's reads.
        dest.writeValue(count);
        dest.writeValue(hasMoreResults);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        RetailerLocationSearchResponse that = (RetailerLocationSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) return false;
        // List.equals compares element by element in order, so the same locations in a different
        // order make two responses unequal.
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

    public List<RetailerLocationResponse> getItems() {
        return internalGetList(items);
    }
}
