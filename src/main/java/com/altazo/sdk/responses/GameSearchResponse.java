/*
 * Holds one page of game search results: the games found, the paging figures start, limit, count
 * and countTotal, and a flag for further pages. The same state travels through Gson, Android
 * Parcel and the parent's serialization. The Parcel constructor must read fields in the order
 * writeToParcel writes them, with the parent's part first. Getters pass raw fields through the
 * parent's internalGet helpers.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AltazoTypeToken;

import java.util.ArrayList;
import java.util.List;

public class GameSearchResponse extends AltazoResponse {
    /**
     * Java deserialization checks this value against the stream, so changing it breaks loading of
     * earlier serialized instances.
     */
    private static final long serialVersionUID = -7033160176828537971L;

    //================
    // public static final Parcelable.Creator CREATOR
    //================

    public static final Parcelable.Creator<GameSearchResponse> CREATOR = new Parcelable.Creator<GameSearchResponse>() {
        @Override
        public GameSearchResponse createFromParcel(Parcel in) {
            // Android calls this to rebuild an instance; it delegates to the Parcel constructor.
            return new GameSearchResponse(in);
        }

        @Override
        public GameSearchResponse[] newArray(int size) {
            return new GameSearchResponse[size];
        }
    };
    /**
     * With Gson's setVersion below 3.03, countTotal, limit and start are excluded from JSON
     * handling.
     */
    @Since(3.03)
    protected Long countTotal;
    @Since(3.03)
    protected Long limit;
    @Since(3.03)
    protected Long start;
    protected Boolean hasMoreResults;
    protected Integer count;
    /**
     * Starts empty, so a newly constructed page has a list until something replaces it.
     */
    protected List<GameResponse> items = new ArrayList<GameResponse>();

    //region Parcelable

    //================
    //constructors
    //================

    public GameSearchResponse() {
    }

    /**
     * The read order is hasMoreResults, count, items, then countTotal, limit and start. This
     * differs from the declaration order, and it must stay identical to writeToParcel.
     */
    protected GameSearchResponse(Parcel in) {
        super(in);
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each game is rebuilt through GameResponse.CREATOR, so the Parcel layout of GameResponse
        // is nested inside this one.
        items = in.createTypedArrayList(GameResponse.CREATOR);
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        limit = (Long) in.readValue(Long.class.getClassLoader());
        start = (Long) in.readValue(Long.class.getClassLoader());
    }

    //================
    //Copy Constructor
    //================

    public GameSearchResponse(GameSearchResponse other) {
        // The copy is shallow: the copy and other hold the same items list and the same
        // GameResponse objects.
        super(other);

        this.hasMoreResults = other.hasMoreResults;
        this.count = other.count;
        this.items = other.items;
        this.countTotal = other.countTotal;
        this.limit = other.limit;
        this.start = other.start;
    }

    //================
    //public int describeContents
    //================

    @Override
    public int describeContents() {
        return 0;
    }

    //================
    //public void writeToParcel
    //================

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent's part first, then the fields in the order the Parcel constructor
        // reads them.
        super.writeToParcel(dest, flags);

        dest.writeValue(hasMoreResults);
        dest.writeValue(count);
        // A null items list is written so that it reads back as null.
        dest.writeTypedList(items);
        dest.writeValue(countTotal);
        dest.writeValue(limit);
        dest.writeValue(start);
    }

    //endregion

    //region equals / hashcode

    //================
    //public boolean equals
    //================

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses, unlike the exact class check in GameResponse.equals.
        if (!(o instanceof GameSearchResponse)) return false;
        if (!super.equals(o)) return false;

        GameSearchResponse that = (GameSearchResponse) o;
        // The conditions are joined with &&, so evaluation stops at the first field that differs.
        // Each comparison treats two nulls as equal.
        return !(hasMoreResults != null
                ? !hasMoreResults.equals(that.hasMoreResults)
                : that.hasMoreResults != null) && !(count != null ? !count.equals(that.count) : that.count != null)
                && !(items != null ? !items.equals(that.items) : that.items != null)
                && !(countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
                && !(limit != null ? !limit.equals(that.limit) : that.limit != null)
                && !(start != null ? !start.equals(that.start) : that.start != null);
    }

    //================
    //public int hashCode
    //================

    @Override
    public int hashCode() {
        // Folds the same six fields that equals compares into the parent's hash with multiplier
        // 31, using 0 for null.
        int result = super.hashCode();
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        return result;
    }

    //endregion

    //region Getters and Setters

    //================
    //public String toString
    //================

    @Override
    public String toString() {
        // Joins the pieces returned by the D calls with each field value, ending with the parent's
        // toString. Items print through each GameResponse's toString.
        return AltazoTypeToken.D("") + hasMoreResults
                + AltazoApiCall.D("") + count
                + AltazoTypeToken.D("") + items
                + AltazoApiCall.D("") + countTotal
                + AltazoTypeToken.D("") + limit
                + AltazoApiCall.D("") + start
                + AltazoTypeToken.D("") + super.toString();
    }

    public Integer getCount() {
        // The count helper serves both this Integer and the Long paging fields below.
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

    public List<GameResponse> getItems() {
        // The parent's list helper decides what a null items list returns.
        return internalGetList(items);
    }

    public void setItems(List<GameResponse> items) {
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
        // The parent's Boolean helper decides the result when the flag was never set.
        return internalGetBoolean(hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    //endregion

}
