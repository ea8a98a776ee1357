/*
 * Carries the results of a third-party credential search: a list of ThirdPartyCredentialResponse
 * items plus count, countTotal, hasMoreResults, limit and start values. It crosses Android
 * component boundaries as a Parcel, writing each item with that item's own writeToParcel and
 * rebuilding the items through ThirdPartyCredentialResponse.CREATOR. equals and hashCode cover
 * every field, including the item list element by element.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.sdk.comparators.DistanceComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThirdPartyCredentialSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Java serialization checks this on read, so changing it makes earlier serialized forms fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -3637757080369934246L;

    protected Integer count;

    @Since(3.03)
    protected Long countTotal;

    protected Boolean hasMoreResults;

    /**
     * Starts as an empty list, so a default-constructed response holds no items rather than null.
     */
    protected List<ThirdPartyCredentialResponse> items = new ArrayList<>();

    @Since(3.03)
    protected Long limit;

    @Since(3.03)
    protected Long start;

    public ThirdPartyCredentialSearchResponse() {
    }

    /**
     * Reads in the same order writeToParcel writes, after the superclass's part.
     * createTypedArrayList returns null when a null list was written, so items can come back null.
     */
    protected ThirdPartyCredentialSearchResponse(Parcel in) {
        super(in);
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.items = in.createTypedArrayList(ThirdPartyCredentialResponse.CREATOR);
        this.limit = (Long) in.readValue(Long.class.getClassLoader());
        this.start = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Shares the source's items list instead of copying it, so adding or removing items through
     * one object changes the other.
     */
    public ThirdPartyCredentialSearchResponse(ThirdPartyCredentialSearchResponse thirdPartyCredentialSearchResponse) {
        super(thirdPartyCredentialSearchResponse);
        this.count = thirdPartyCredentialSearchResponse.count;
        this.countTotal = thirdPartyCredentialSearchResponse.countTotal;
        this.hasMoreResults = thirdPartyCredentialSearchResponse.hasMoreResults;
        this.items = thirdPartyCredentialSearchResponse.items;
        this.limit = thirdPartyCredentialSearchResponse.limit;
        this.start = thirdPartyCredentialSearchResponse.start;
    }

    public static final Creator<ThirdPartyCredentialSearchResponse> CREATOR = new Creator<ThirdPartyCredentialSearchResponse>() {
        @Override
        public ThirdPartyCredentialSearchResponse createFromParcel(Parcel in) {
            return new ThirdPartyCredentialSearchResponse(in);
        }

        @Override
        public ThirdPartyCredentialSearchResponse[] newArray(int size) {
            return new ThirdPartyCredentialSearchResponse[size];
        }
    };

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

    /**
     * Needs the exact same class and superclass equality; items are compared with List.equals,
     * pairwise in order, using ThirdPartyCredentialResponse.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ThirdPartyCredentialSearchResponse that = (ThirdPartyCredentialSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null)
            return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (items != null ? !items.equals(that.items) : that.items != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null)
            return false;
        return start != null ? start.equals(that.start) : that.start == null;

    }

    /**
     * Mirrors equals with the 31-multiplier scheme and 0 for null. An empty items list adds 1, not
     * 0. With super hash h, count = 5 and every other field null, the result is h*31^6 + 5*31^5 =
     * h*887503681 + 143145755, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        return result;
    }

    /**
     * Alternates strings from PFMessageInputStream.D and DistanceComparator.D with the field
     * values; items prints through each element's toString, and super.toString() comes last.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .insert(0, PFMessageInputStream.D(""))
                .append(count).append(DistanceComparator.D("")).append(countTotal)
                .append(PFMessageInputStream.D("")).append(hasMoreResults)
                .append(DistanceComparator.D("")).append(items)
                .append(PFMessageInputStream.D("")).append(limit)
                .append(DistanceComparator.D("")).append(start).append(PFMessageInputStream.D(""))
                .append(super.toString()).toString();
    }

    /**
     * The count, countTotal, limit and start getters all read through the inherited
     * internalGetCount helper, not the raw field that equals and parceling use.
     */
    public Integer getCount() {
        return this.internalGetCount(this.count);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getCountTotal() {
        return this.internalGetCount(this.countTotal);
    }

    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public List<ThirdPartyCredentialResponse> getItems() {
        return this.internalGetList(this.items);
    }

    public void setItems(List<ThirdPartyCredentialResponse> items) {
        this.items = items;
    }

    public Long getLimit() {
        return this.internalGetCount(this.limit);
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Long getStart() {
        return this.internalGetCount(this.start);
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Boolean hasMoreResults() {
        return this.internalGetBoolean(this.hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }
}
