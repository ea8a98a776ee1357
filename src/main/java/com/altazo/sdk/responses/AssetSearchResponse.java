/*
 * Holds one page of asset search results: the AssetResponse items plus count, total count, whether
 * more results follow, and the limit and start values. Each field has to appear in the copy
 * constructor, the Parcel constructor, writeToParcel, equals and hashCode, and the Parcel read and
 * write sequences must list the fields in the same order. Getters route every field through an
 * inherited internalGet helper rather than returning it raw.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFLog;
import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 4351205715951104756L;

    protected Integer count;
    protected List<AssetResponse> items = new ArrayList<>();
    /**
     * Gson's Since annotation includes this field only when the configured Gson version is at
     * least 3.03, and limit and start work the same way.
     */
    @Since(3.03)
    protected Long countTotal;
    protected Boolean hasMoreResults;
    @Since(3.03)
    protected Long limit;
    @Since(3.03)
    protected Long start;

    public AssetSearchResponse() {
        super();
    }

    /**
     * Field-by-field copy in which items gets the same list reference, so the two objects share
     * one list and a change made through either is seen by both.
     */
    public AssetSearchResponse(AssetSearchResponse response) {
        super(response);
        count = response.count;
        items = response.items;
        countTotal = response.countTotal;
        hasMoreResults = response.hasMoreResults;
        limit = response.limit;
        start = response.start;
    }

    /**
     * Reads in exactly the order writeToParcel writes, after super(in) has consumed the superclass
     * part, so reordering only one side misaligns every later field; readValue keeps nulls in the
     * boxed fields.
     */
    protected AssetSearchResponse(Parcel in) {
        super(in);
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each element is rebuilt through AssetResponse.CREATOR, matching writeTypedList below.
        items = in.createTypedArrayList(AssetResponse.CREATOR);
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
        // Superclass data must come first because the Parcel constructor calls super(in) before
        // reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeTypedList(items);
        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        dest.writeValue(limit);
        dest.writeValue(start);
    }

    public static final Creator<AssetSearchResponse> CREATOR = new Creator<AssetSearchResponse>() {
        public AssetSearchResponse createFromParcel(Parcel in) {
            return new AssetSearchResponse(in);
        }

        public AssetSearchResponse[] newArray(int size) {
            return new AssetSearchResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain AssetSearchResponse.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AssetSearchResponse that = (AssetSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        return start != null ? start.equals(that.start) : that.start == null;
    }

    @Override
    public String toString() {
        // Joins the strings returned by the decode calls with each field value in declaration
        // order and appends the superclass text last.
        return PFLog.decode("") +
                count + PortableDataWriter.decode("") +
                items + PFLog.decode("") +
                countTotal + PortableDataWriter.decode("") +
                hasMoreResults + PFLog.decode("") +
                limit + PortableDataWriter.decode("") +
                start + PFLog.decode("") +
                super.toString();
    }

    @Override
    public int hashCode() {
        // Folds each field that equals compares into the superclass hash, multiplying by 31 at
        // each step and using 0 for null, so equal objects get equal hashes.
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

    /**
     * countTotal is a Long yet uses the same internalGetCount helper as the Integer count, as
     * limit and start do.
     */
    public Long getCountTotal() {
        return internalGetCount(countTotal);
    }

    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public List<AssetResponse> getItems() {
        return internalGetList(items);
    }

    public void setItems(List<AssetResponse> items) {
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
}
