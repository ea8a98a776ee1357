/*
 * Holds one page of profile search results, a list of ProfileResponse items plus the paging values
 * count, countTotal, start, limit and hasMoreResults, and moves that page through Android Parcels,
 * a copy constructor, equality and text output. Each of these paths runs the superclass part first
 * and then this class's six fields in one fixed order, so the parcel constructor and writeToParcel
 * must keep the same sequence. Every getter passes its raw field through an inherited internalGet
 * helper instead of returning it directly, so callers see whatever that helper makes of a null
 * field.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFLog;
import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;

import java.util.ArrayList;
import java.util.List;

public class ProfileSearchResponse extends AltazoResponse {
    private static final long serialVersionUID = 9193511117085518751L;

    protected Integer count;

    /**
     * Starts as an empty list so a default-constructed response has no null items, though setItems
     * or a parcel holding a null list can still leave it null.
     */
    protected List<ProfileResponse> items = new ArrayList<>();

    @Since(3.03)
    protected Long countTotal;

    protected Boolean hasMoreResults;

    @Since(3.03)
    protected Long limit;

    @Since(3.03)
    protected Long start;

    public ProfileSearchResponse() {}

    /**
     * Copies the items reference, not the list, so the copy and the source share one list object
     * and a change made through either is seen by both.
     */
    public ProfileSearchResponse(final ProfileSearchResponse detail) {
        super(detail);

        this.count = detail.count;
        this.items = detail.items;

        this.countTotal = detail.countTotal;
        this.hasMoreResults = detail.hasMoreResults;
        this.limit = detail.limit;
        this.start = detail.start;
    }

    /**
     * Must read in exactly the order writeToParcel writes, after the superclass has read its own
     * part; readValue gives back null for any boxed field that was written as null.
     */
    protected ProfileSearchResponse(Parcel in) {
        super(in);
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        items = in.createTypedArrayList(ProfileResponse.CREATOR);

        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        limit = (Long) in.readValue(Long.class.getClassLoader());
        start = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeValue(count);
        // Each item is written with its own writeToParcel, and the reader rebuilds the list
        // through ProfileResponse.CREATOR.
        dest.writeTypedList(items);

        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        dest.writeValue(limit);
        dest.writeValue(start);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so an instance of a subclass is never equal to a plain
        // ProfileSearchResponse, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ProfileSearchResponse that = (ProfileSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;

        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        return start != null ? start.equals(that.start) : that.start == null;

    }

    @Override
    public int hashCode() {
        // Worked example: with a superclass hash of 1, count 2 and an empty items list (hash 1),
        // the steps give 33, then 1024, and the four null fields multiply that by 31 four times
        // for 945685504.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);

        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Joins String.valueOf of each field, so a null field shows as the text null, between
        // separator strings returned by decryptString calls, and appends the superclass text last.
        return String.valueOf(PortableDataWriter.decryptString(""))
                .concat(String.valueOf(count)).concat(String.valueOf(PFLog.decryptString("")))
                .concat(String.valueOf(items)).concat(String.valueOf(PortableDataWriter.decryptString("")))
                .concat(String.valueOf(countTotal)).concat(String.valueOf(PFLog.decryptString("")))
                .concat(String.valueOf(hasMoreResults)).concat(String.valueOf(PortableDataWriter.decryptString("")))
                .concat(String.valueOf(limit)).concat(String.valueOf(PFLog.decryptString("")))
                .concat(String.valueOf(start)).concat(String.valueOf(PortableDataWriter.decryptString("")))
                .concat(String.valueOf(super.toString()));
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getCountTotal() {
        return internalGetCount(countTotal);
    }

    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public List<ProfileResponse> getItems() {
        return internalGetList(items);
    }

    public void setItems(List<ProfileResponse> items) {
        this.items = items;
    }

    public Long getLimit() {
        return internalGetCount(limit);
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Long getStart() {
        return internalGetCount(start);
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Android rebuilds parcelled instances through this public static field; newArray returns an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<ProfileSearchResponse> CREATOR = new Parcelable.Creator<ProfileSearchResponse>() {
        @Override
        public ProfileSearchResponse createFromParcel(Parcel in) {
            return new ProfileSearchResponse(in);
        }

        @Override
        public ProfileSearchResponse[] newArray(int size) {
            return new ProfileSearchResponse[size];
        }
    };

}
