/*
 * Holds one page of note search results: the notes on the page, the page count, a total count and
 * a flag for further pages. Copy, parcel and equality code all handle these four fields in the
 * same order after the AltazoResponse state. Only countTotal has a setter, so it is the one field
 * callers may change after construction.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoteSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2638934774364837725L;

    public static final Parcelable.Creator<NoteSearchResponse> CREATOR = new Parcelable.Creator<NoteSearchResponse>() {
        @Override
        public NoteSearchResponse createFromParcel(Parcel in) {
            return new NoteSearchResponse(in);
        }

        @Override
        public NoteSearchResponse[] newArray(int size) {
            return new NoteSearchResponse[size];
        }
    };

    protected Integer count;
    protected Long countTotal;
    protected Boolean hasMoreResults;
    /**
     * Starts as an empty list so a freshly built response has no null list, though the parcel
     * constructor may replace it with null.
     */
    protected List<NoteFullResponse> items = new ArrayList<>();

    public NoteSearchResponse() {
        super();
    }

    public NoteSearchResponse(NoteSearchResponse from) {
        super(from);
        count = from.count;
        countTotal = from.countTotal;
        hasMoreResults = from.hasMoreResults;
        // Copies the list reference, so both responses share the same list of notes.
        items = from.items;
    }

    protected NoteSearchResponse(Parcel in) {
        super(in);
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Read after the three scalar values because writeToParcel writes them first; each note is
        // rebuilt with NoteFullResponse.CREATOR, so the list holds full notes along with their
        // attached assets.
        items = in.createTypedArrayList(NoteFullResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NoteSearchResponse that = (NoteSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) return false;
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    /**
     * Both count getters go through internalGetCount, one for the Integer page count and one for
     * the Long total.
     */
    public Integer getCount() {
        return internalGetCount(count);
    }

    public Long getCountTotal() {
        return internalGetCount(countTotal);
    }

    /**
     * Stores the value as given, null included; it also changes what equals and hashCode return
     * for this instance.
     */
    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public List<NoteFullResponse> getItems() {
        return internalGetList(items);
    }
}
