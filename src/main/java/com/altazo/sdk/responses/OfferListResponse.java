/*
 * Holds a list of offers and a flag telling whether more results exist. Both fields pass through
 * copying, parcelling, equality and hashing in the same order after the AltazoResponse part, and
 * getters read them through inherited internalGet helpers.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfferListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3705342616027324454L;

    public static final Parcelable.Creator<OfferListResponse> CREATOR = new Parcelable.Creator<OfferListResponse>() {
        @Override
        public OfferListResponse createFromParcel(Parcel in) {
            return new OfferListResponse(in);
        }

        @Override
        public OfferListResponse[] newArray(int size) {
            return new OfferListResponse[size];
        }
    };

    protected Boolean hasMoreResults;
    /**
     * Empty by default, so the no-argument constructor leaves a usable list; unparcelling may
     * later set it to null.
     */
    protected List<OfferResponse> items = new ArrayList<>();

    public OfferListResponse() {
        super();
    }

    public OfferListResponse(OfferListResponse from) {
        super(from);
        hasMoreResults = from.hasMoreResults;
        // Reuses the source's list object, so both responses share it.
        items = from.items;
    }

    protected OfferListResponse(Parcel in) {
        super(in);
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Offers come back through OfferResponse.CREATOR after the flag, matching the write order;
        // a null list written by writeTypedList reads back as null.
        items = in.createTypedArrayList(OfferResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(hasMoreResults);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        OfferListResponse that = (OfferListResponse) o;

        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) return false;
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        // With super hash 1, hasMoreResults true (Boolean hash 1231) and items null: 1*31+1231 =
        // 1262, then 1262*31 = 39122.
        int result = super.hashCode();
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public List<OfferResponse> getItems() {
        return internalGetList(items);
    }
}
