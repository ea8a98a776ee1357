/*
 * Carries one page of completable action search results: the item list plus paging data (count,
 * total count, start, limit and a more-results flag) on top of the AltazoResponse base. Getters
 * route each field through the base internalGet helpers, and equals, hashCode and toString combine
 * the base result with all six fields. The class supports both Java serialization and Parcelable;
 * in parcel form the base state goes first, the items travel as a typed list rebuilt with
 * CompletableActionResponse.CREATOR, and both sides use one field order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.helpers.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompletableActionSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    //region fields

    private static final long serialVersionUID = 4351205715951104756L;

    protected Integer count;
    /**
     * Starts as an empty list so a new instance has items to iterate over, though setItems and the
     * parcel read can still leave it null.
     */
    protected List<CompletableActionResponse> items = new ArrayList<CompletableActionResponse>();
    @Since(3.03)
    protected Long countTotal;
    protected Boolean hasMoreResults;
    @Since(3.03)
    protected Long limit;
    @Since(3.03)
    protected Long start;

    //endregion fields

    //region constructors

    /**
     * constructor
     */
    public CompletableActionSearchResponse ()
    {
        super();
    }

    /**
     * The base state and boxed values are copied, but items is assigned by reference, so the copy
     * and the source share one list and a change made through either is visible in both.
     */
    public CompletableActionSearchResponse(CompletableActionSearchResponse pojo) {
        super(pojo);
        this.count = pojo.count;
        this.items = pojo.items;
        this.countTotal = pojo.countTotal;
        this.hasMoreResults = pojo.hasMoreResults;
        this.limit = pojo.limit;
        this.start = pojo.start;
    }

    //endregion constructors

    @Override
    public String toString()
    {
        // Pairs a decoded label with each raw field value and ends with the base toString; items
        // prints through List.toString, which calls toString on every CompletableActionResponse in
        // it.
        return
                StringHelper.decodeString("") + count +
                        AltazoTaskObjects.xorDecodeLogString("") + countTotal +
                        StringHelper.decodeString("") + hasMoreResults +
                        AltazoTaskObjects.xorDecodeLogString("") + items +
                        StringHelper.decodeString("") + limit +
                        AltazoTaskObjects.xorDecodeLogString("") + start +
                        StringHelper.decodeString("") + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a subclass instance never equals a plain instance.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CompletableActionSearchResponse that = (CompletableActionSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null)
            return false;
        // List.equals compares size and then each element in order through
        // CompletableActionResponse.equals, so the same items in a different order make the
        // responses unequal.
        if (items != null ? !items.equals(that.items) : that.items != null)
            return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null)
            return false;
        return start != null ? start.equals(that.start) : that.start == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same six fields as equals in the same order, so equal responses hash alike;
        // the items term is the list hash and depends on item order.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        return result;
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

    public List<CompletableActionResponse> getItems() {
        return internalGetList(items);
    }

    public void setItems(List<CompletableActionResponse> items) {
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

    /**
     * Named without the get prefix, unlike the other getters in this class.
     */
    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }


    //region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.count);
        // writeTypedList writes the size and then each element's own writeToParcel output; a null
        // list is written as a length of -1.
        dest.writeTypedList(this.items);
        dest.writeValue(this.countTotal);
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.limit);
        dest.writeValue(this.start);
    }

    protected CompletableActionSearchResponse(Parcel in) {
        super(in);
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reads the size written by writeTypedList and builds each element with the given CREATOR;
        // a length of -1 yields null, so a null list round-trips as null.
        this.items = in.createTypedArrayList(CompletableActionResponse.CREATOR);
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.limit = (Long) in.readValue(Long.class.getClassLoader());
        this.start = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract to rebuild instances and arrays from a parcel.
     */
    public static final Creator<CompletableActionSearchResponse> CREATOR = new Creator<CompletableActionSearchResponse>() {
        @Override
        public CompletableActionSearchResponse createFromParcel(Parcel source) {
            return new CompletableActionSearchResponse(source);
        }

        @Override
        public CompletableActionSearchResponse[] newArray(int size) {
            return new CompletableActionSearchResponse[size];
        }
    };

    //endregion Parcelable

}
