/*
 * Holds one page of offer transaction results: a list of OfferTransactionResponse plus paging
 * values (count, countTotal, limit, start and a more-results flag) over the superclass state. It
 * travels through an Android Parcel via CREATOR. Here items sits between hasMoreResults and limit
 * in the Parcel, unlike OfferShortSearchResponse, so each class's reader must match its own
 * writer. equals and hashCode cover every field, and getters return values through inherited
 * helpers.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.utils.ThreadPooler;

import java.util.ArrayList;
import java.util.List;

public class OfferTransactionSearchResponse extends AltazoResponse {
    private static final long serialVersionUID = 8841105886528973970L;

    /**
     * Android looks up this static field by name; createFromParcel defers to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<OfferTransactionSearchResponse> CREATOR = new Parcelable.Creator<OfferTransactionSearchResponse>() {
        public OfferTransactionSearchResponse createFromParcel(Parcel source) {
            return new OfferTransactionSearchResponse(source);
        }

        public OfferTransactionSearchResponse[] newArray(int size) {
            return new OfferTransactionSearchResponse[size];
        }
    };
    protected Integer count;

    @Since(3.03)
    protected Long countTotal;

    protected Boolean hasMoreResults;

    /**
     * Starts as an empty list, but setItems or the Parcel constructor can replace it with any
     * list, including null.
     */
    protected List<OfferTransactionResponse> items = new ArrayList<OfferTransactionResponse>();

    @Since(3.03)
    protected Long limit;

    @Since(3.03)
    protected Long start;

    public OfferTransactionSearchResponse() {
    }

    /**
     * Order is count, countTotal, hasMoreResults, items, limit, start after the superclass; moving
     * a line here without the same move in writeToParcel shifts every later value.
     */
    protected OfferTransactionSearchResponse(Parcel in) {
        super(in);
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Each element is rebuilt through OfferTransactionResponse.CREATOR, which runs that
        // class's full Parcel constructor, offer part included.
        this.items = in.createTypedArrayList(OfferTransactionResponse.CREATOR);
        this.limit = (Long) in.readValue(Long.class.getClassLoader());
        this.start = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Shallow copy: the items list and its transactions are shared with that.
     */
    public OfferTransactionSearchResponse(OfferTransactionSearchResponse that) {
        super(that);
        this.count = that.count;
        this.countTotal = that.countTotal;
        this.hasMoreResults = that.hasMoreResults;
        this.items = that.items;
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
        dest.writeValue(this.countTotal);
        dest.writeValue(this.hasMoreResults);
        dest.writeTypedList(this.items);
        dest.writeValue(this.limit);
        dest.writeValue(this.start);
    }

    @SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass means an instance of a subclass never equals an instance of this class.
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        OfferTransactionSearchResponse that = (OfferTransactionSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null)
            return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        // List equality compares elements in order using OfferTransactionResponse.equals.
        if (items != null ? !items.equals(that.items) : that.items != null)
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
                .append(AltazoBaseObject.xorDecode("")).append(this.count)
                .append(ThreadPooler.decodeString("")).append(this.countTotal)
                .append(AltazoBaseObject.xorDecode("")).append(this.hasMoreResults)
                .append(ThreadPooler.decodeString("")).append(this.items)
                .append(AltazoBaseObject.xorDecode("")).append(this.limit)
                .append(ThreadPooler.decodeString("")).append(this.start)
                .append(AltazoBaseObject.xorDecode("")).append(super.toString())
                .toString();
    }

    @Override
    public int hashCode() {
        // For example, a superclass hash of 0 with count 2 and every other field null gives 2, 62,
        // 1922, 59582, 1847042 and finally 57258302.
        int result = super.hashCode();
        result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
        result = 31 * result + (this.countTotal != null ? this.countTotal.hashCode() : 0);
        result = 31 * result + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() : 0);
        result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
        result = 31 * result + (this.limit != null ? this.limit.hashCode() : 0);
        result = 31 * result + (this.start != null ? this.start.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        // Like getCountTotal, this goes through internalGetCount, which also takes the Long
        // fields.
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

    public List<OfferTransactionResponse> getItems() {
        // Returns whatever internalGetList gives for the stored list, not necessarily the field
        // itself.
        return this.internalGetList(this.items);
    }

    public void setItems(List<OfferTransactionResponse> value) {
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

    /**
     * The more-results flag is read through internalGetBoolean rather than returned directly.
     */
    public Boolean hasMoreResults() {
        return this.internalGetBoolean(this.hasMoreResults);
    }

    public void setHasMoreResults(Boolean value) {
        this.hasMoreResults = value;
    }

}
