/*
 * Holds one page of short offer results: the item list plus paging values (count, countTotal,
 * limit, start and a more-results flag) on top of the superclass state. Instances cross Android
 * component boundaries through a Parcel. CREATOR calls the Parcel constructor, which reads the
 * superclass part first and then the fields in exactly the order writeToParcel writes them. equals
 * and hashCode cover the same fields, so equal pages hash alike. Getters pass each raw field
 * through an inherited helper instead of returning it directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.helpers.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class OfferShortSearchResponse extends AltazoResponse {
    private static final long serialVersionUID = -7311186527452382225L;

    /**
     * Android finds this static field by name when rebuilding instances; createFromParcel hands
     * the Parcel to the protected constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<OfferShortSearchResponse> CREATOR = new Parcelable.Creator<OfferShortSearchResponse>() {
        public OfferShortSearchResponse createFromParcel(Parcel source) {
            return new OfferShortSearchResponse(source);
        }

        public OfferShortSearchResponse[] newArray(int size) {
            return new OfferShortSearchResponse[size];
        }
    };
    protected Integer count;

    @Since(3.03)
    protected Long countTotal;

    protected Boolean hasMoreResults;

    /**
     * Starts as an empty list, but setItems and the Parcel constructor replace it, so later code
     * must not rely on this instance.
     */
    protected List<OfferShortResponse> items = new ArrayList<OfferShortResponse>();

    @Since(3.03)
    protected Long limit;

    @Since(3.03)
    protected Long start;

    public OfferShortSearchResponse() {
    }

    /**
     * Reads count, items, countTotal, hasMoreResults, limit, start after the superclass; this must
     * mirror writeToParcel exactly or later values land in the wrong fields.
     */
    protected OfferShortSearchResponse(Parcel in) {
        super(in);
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.items = in.createTypedArrayList(OfferShortResponse.CREATOR);
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.limit = (Long) in.readValue(Long.class.getClassLoader());
        this.start = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Shallow copy: items is the same list object as in that, so changing either response's list
     * shows in both.
     */
    public OfferShortSearchResponse(OfferShortSearchResponse that) {
        super(that);
        this.count = that.count;
        this.items = that.items;
        this.countTotal = that.countTotal;
        this.hasMoreResults = that.hasMoreResults;
        this.limit = that.limit;
        this.start = that.start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.count);
        // writeTypedList writes the size and then each element's own writeToParcel output; the
        // constructor reads it back with OfferShortResponse.CREATOR.
        dest.writeTypedList(this.items);
        dest.writeValue(this.countTotal);
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.limit);
        dest.writeValue(this.start);
    }

    @SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass instead of instanceof means an instance of a subclass never equals an instance
        // of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        OfferShortSearchResponse that = (OfferShortSearchResponse) o;

        // Each check counts two nulls as equal and a null against a non-null as different.
        if (count != null ? !count.equals(that.count) : that.count != null)
            return false;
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
    public String toString() {
        // Appends each field's value, each preceded by the string returned by a helper call, and
        // ends with the superclass text.
        return new StringBuilder(0)
                .append(AltazoTaskObjects.xorDecodeLogString("")).append(this.count)
                .append(StringHelper.decodeString("")).append(this.items)
                .append(AltazoTaskObjects.xorDecodeLogString("")).append(this.countTotal)
                .append(StringHelper.decodeString("")).append(this.hasMoreResults)
                .append(AltazoTaskObjects.xorDecodeLogString("")).append(this.limit)
                .append(StringHelper.decodeString("")).append(this.start)
                .append(AltazoTaskObjects.xorDecodeLogString("")).append(super.toString())
                .toString();
    }

    @Override
    public int hashCode() {
        // Fields fold in with factor 31 and a null adds 0; for example, a superclass hash of 1
        // with every field null gives 31^6 = 887503681.
        int result = super.hashCode();
        result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
        result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
        result = 31 * result + (this.countTotal != null ? this.countTotal.hashCode() : 0);
        result = 31 * result + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() : 0);
        result = 31 * result + (this.limit != null ? this.limit.hashCode() : 0);
        result = 31 * result + (this.start != null ? this.start.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        // The same helper takes this Integer and the Long fields below; what it returns for null
        // is decided in the superclass.
        return this.internalGetCount(this.count);
    }

    public void setCount(Integer value) {
        this.count = value;
    }

    public Long getCountTotal() {
        return this.internalGetCount(this.countTotal);
    }

    public void setCountTotal(Long value) {
        this.countTotal = value;
    }

    public List<OfferShortResponse> getItems() {
        // Returns the helper's result for the stored list rather than the field itself.
        return this.internalGetList(this.items);
    }

    public void setItems(List<OfferShortResponse> value) {
        this.items = value;
    }

    public Long getLimit() {
        return this.internalGetCount(this.limit);
    }

    public void setLimit(Long value) {
        this.limit = value;
    }

    public Long getStart() {
        return this.internalGetCount(this.start);
    }

    public void setStart(Long value) {
        this.start = value;
    }

    public Boolean hasMoreResults() {
        return this.internalGetBoolean(this.hasMoreResults);
    }

    public void setHasMoreResults(Boolean value) {
        this.hasMoreResults = value;
    }

}
