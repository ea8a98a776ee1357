/*
 * Wraps a list of MissionFormatResponse items with an Integer count, a more-results flag and three
 * Long fields (countTotal, limit, start), extending AltazoResponse. CREATOR rebuilds it from an
 * Android Parcel, and the Parcel constructor reads count, items, countTotal, hasMoreResults, limit
 * and start in the order writeToParcel writes them. Unlike MessageListResponse and
 * MissionFormatResponse, equals requires the exact same runtime class. Getters read the numeric
 * fields through internalGetCount and the list through internalGetList.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.sdk.comparators.CompatibilityComparator;

import java.util.ArrayList;
import java.util.List;

public class MissionFormatSearchResponse extends AltazoResponse {
    /**
     * Fixed serialization version; changing it breaks deserialization of instances stored under
     * the old value.
     */
    private static final long serialVersionUID = -9072112689545033117L;
    public static final Parcelable.Creator<MissionFormatSearchResponse> CREATOR =
            new Parcelable.Creator<MissionFormatSearchResponse>() {
                @Override
                public MissionFormatSearchResponse createFromParcel(final Parcel in) {
                    return new MissionFormatSearchResponse(in);
                }
                @Override
                public MissionFormatSearchResponse[] newArray(final int size) {
                    return new MissionFormatSearchResponse[size];
                }
            };

    protected Integer count;
    protected Boolean hasMoreResults;
    /**
     * Starts as an empty list; the Parcel constructor and setItems can replace it, including with
     * null.
     */
    protected List<MissionFormatResponse> items = new ArrayList<>();
    /**
     * Gson excludes these three fields when its configured version is below 3.03.
     */
    @Since(3.03) protected Long countTotal;
    @Since(3.03) protected Long limit;
    @Since(3.03) protected Long start;

    /* Default Constructor
     */
    public MissionFormatSearchResponse() {

    }

    protected MissionFormatSearchResponse(final Parcel in) {
        super(in);
        count = (Integer)in.readValue(Integer.class.getClassLoader());
        // Each element is rebuilt by MissionFormatResponse.CREATOR; a list written as null comes
        // back as null.
        items = in.createTypedArrayList(MissionFormatResponse.CREATOR);
        countTotal = (Long)in.readValue(Long.class.getClassLoader());
        // hasMoreResults sits between countTotal and limit in both the read and the write order,
        // not where it is declared. Moving it in only one of the two methods would shift every
        // later value.
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        limit = (Long)in.readValue(Long.class.getClassLoader());
        start = (Long)in.readValue(Long.class.getClassLoader());
    }

    /** Copy Constructor
     * @param source data source
     */
    public MissionFormatSearchResponse(final MissionFormatSearchResponse source) {
        super(source);
        this.count = source.count;
        // The list is shared by reference with source, so changes to its contents show in both
        // objects.
        this.items = source.items;
        this.countTotal = source.countTotal;
        this.hasMoreResults = source.hasMoreResults;
        this.limit = source.limit;
        this.start = source.start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Superclass data is written before the local fields, matching super(in) in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeTypedList(items);
        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        dest.writeValue(limit);
        dest.writeValue(start);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {return true;}
        // Comparing getClass rejects null and any subclass instance, so equality holds only
        // between objects of exactly this class.
        if (o == null ||
                getClass() != o
                        .getClass()) {return false;}
        if (!super.equals(o)) {return false;}

        final MissionFormatSearchResponse that = (MissionFormatSearchResponse) o;

        if (count != null ?
                !count.equals(that.count) : that
                .count != null) {return false;}
        if (items != null ?
                !items.equals(that.items) : that
                .items != null) {return false;}
        if (countTotal != null ?
                !countTotal.equals(that
                        .countTotal) : that
                .countTotal != null) {return false;}
        if (hasMoreResults != null ?
                !hasMoreResults.equals(that
                        .hasMoreResults) : that.hasMoreResults != null) {return false;}
        if (limit != null ?
                !limit.equals(that
                        .limit) : that
                .limit != null) {return false;}
        // The last field's comparison becomes the return value directly.
        return !(start != null ?
                !start.equals(that.start) : that
                .start != null);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Labels alternate between helpers on PFPortableData and CompatibilityComparator, and
        // items is printed through the list's own toString.
        sb.append(PFPortableData.decryptString(""));
        sb.append(count);
        sb.append(CompatibilityComparator.decryptString(""));
        sb.append(items);
        sb.append(PFPortableData.decryptString(""));
        sb.append(countTotal);
        sb.append(CompatibilityComparator.decryptString(""));
        sb.append(hasMoreResults);
        sb.append(PFPortableData.decryptString(""));
        sb.append(limit);
        sb.append(CompatibilityComparator.decryptString(""));
        sb.append(start);
        sb.append(PFPortableData.decryptString(""));
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Example: a super hash of 0, count 3, an empty items list (hash 1) and the other fields
        // null give 3, 94, 2914, 90334, 2800354, then 86810974.
        int result = super.hashCode();
        result = 31 * result + (count != null ?
                count.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        return result;
    }

    public Integer getCount() { return internalGetCount(count); }

    public void setCount(final Integer count) { this.count = count; }

    /**
     * Uses the same helper as count, here called with a Long and returning a Long.
     */
    public Long getCountTotal() { return internalGetCount(countTotal); }

    public void setCountTotal(final Long countTotal) { this.countTotal = countTotal; }

    /**
     * Returns the list as passed through internalGetList, not a copy made here.
     */
    public List<MissionFormatResponse> getItems() { return internalGetList(items); }

    public void setItems(final List<MissionFormatResponse> items) { this.items = items; }

    public Long getLimit() { return internalGetCount(limit); }

    public void setLimit(final Long limit) { this.limit = limit; }

    public Long getStart() { return internalGetCount(start); }

    public void setStart(final Long start) { this.start = start; }

    /**
     * Passes the raw flag through internalGetBoolean, the same helper MessageListResponse uses.
     */
    public Boolean hasMoreResults () { return internalGetBoolean(hasMoreResults); }

    public void setHasMoreResults(final Boolean hasMoreResults) { this.hasMoreResults = hasMoreResults; }
}
