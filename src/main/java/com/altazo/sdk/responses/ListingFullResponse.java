/*
 * Extends a listing response with a list of filter responses, adding that list to Parcel writing,
 * copying, equality, hashing and printing after the listing's own fields. Each method calls the
 * parent first, so the Parcel holds the listing fields ahead of the filters, and the Parcel
 * constructor must read them in that order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.wifi.WrappedAddress;
import com.altazo.playfield.session.StopWatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ListingFullResponse Response<br>
 * <p/>
 * This is full listing response
 * <p/>
 *
 */
public class ListingFullResponse extends ListingResponse implements Serializable, Parcelable {

    public static final Parcelable.Creator<ListingFullResponse> CREATOR = new Parcelable.Creator<ListingFullResponse>() {
        @Override
        public ListingFullResponse createFromParcel(Parcel source) {
            return new ListingFullResponse(source);
        }

        @Override
        public ListingFullResponse[] newArray(int size) {
            return new ListingFullResponse[size];
        }
    };
    private static final long serialVersionUID = 6811875618262554496L;
    /**
     * Begins empty, but the Parcel constructor or setFilters can leave it null, and both equals
     * and hashCode allow for that.
     */
    protected List<FilterResponse> filters = new ArrayList<>();

    public ListingFullResponse() {
    }

    protected ListingFullResponse(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each FilterResponse with its CREATOR and gives null if a
        // null list was written.
        this.filters = in.createTypedArrayList(FilterResponse.CREATOR);
    }

    public ListingFullResponse(ListingFullResponse listingFullResponse) {
        super(listingFullResponse);
        // The filter list is shared with the source, so changes made to it through either object
        // show in both.
        this.filters = listingFullResponse.filters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.filters);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListingFullResponse)) return false;
        if (!super.equals(o)) return false;

        ListingFullResponse that = (ListingFullResponse) o;

        // True when both filter lists are null, or when they hold equal elements in the same
        // order.
        return !(filters != null ? !filters.equals(that.filters) : that.filters != null);

    }

    @Override
    public String toString() {
        return WrappedAddress.D("") +
                filters +
                StopWatch.D("") + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // An empty filter list adds 1 after the multiply, so a parent hash of 7 gives 31 * 7 + 1 =
        // 218, while a null list gives 217.
        result = 31 * result + (filters != null ? filters.hashCode() : 0);
        return result;
    }

    public List<FilterResponse> getFilters() {
        return internalGetList(filters);
    }

    public void setFilters(List<FilterResponse> filters) {
        this.filters = filters;
    }
}
