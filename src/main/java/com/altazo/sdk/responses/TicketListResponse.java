/*
 * Holds a list of ticket entries together with a has-more flag, the Integer fields start, limit
 * and count and, for Gson versions 1.2 and up, a Long countTotal. Instances are built empty,
 * copied from another instance, or rebuilt from an Android Parcel. The Parcel constructor reads
 * fields in the order writeToParcel writes them: superclass data, the four boxed values, the item
 * list, then countTotal. Getters pass numbers through internalGetCount, the list through
 * internalGetList and the flag through internalGetBoolean, while setters store raw values. equals
 * and hashCode cover all six fields plus the superclass state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.data.AltazoEndpoints;
import com.altazo.sdk.data.AltazoTypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -9160398215539351242L;

    /**
     * Starts as an empty list, so a default-constructed instance has a non-null items field; the
     * Parcel and copy constructors overwrite it.
     */
    protected List<TicketResponse> items = new ArrayList();
    protected Boolean hasMoreResults;
    protected Integer count;
    protected Integer limit;
    protected Integer start;

    /**
     * Gson skips this field when a GsonBuilder version below 1.2 is set; with no version set, the
     * field is included.
     */
    @Since(1.2)
    protected Long countTotal;

    public TicketListResponse () {
    }

    protected TicketListResponse(Parcel in) {
        super(in);
        // The four boxed values go through readValue so a null written by writeValue comes back as
        // null rather than a default number.
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.start = (Integer) in.readValue(Integer.class.getClassLoader());
        // Read after start and before countTotal, matching writeToParcel; reading it at any other
        // point would misread every later value.
        this.items = in.createTypedArrayList(TicketResponse.CREATOR);
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
    }

    public TicketListResponse (TicketListResponse source) {
        super(source);
        this.hasMoreResults = source.hasMoreResults;
        this.count = source.count;
        this.limit = source.limit;
        this.start = source.start;
        // Assigns the same list instance, so the copy and the source share their items.
        this.items = source.items;
        this.countTotal = source.countTotal;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.count);
        dest.writeValue(this.limit);
        dest.writeValue(this.start);
        dest.writeTypedList(this.items);
        dest.writeValue(this.countTotal);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketListResponse> CREATOR = new Creator<TicketListResponse>() {
        public TicketListResponse createFromParcel(Parcel source) {
            return new TicketListResponse(source);
        }

        public TicketListResponse[] newArray(int size) {
            return new TicketListResponse[size];
        }
    };

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses, so a subclass instance can pass this check as long as
        // super.equals and the field comparisons agree.
        if (!(o instanceof TicketListResponse)) return false;
        if (!super.equals(o)) return false;

        TicketListResponse that = (TicketListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        // Null-safe: two null start values count as equal.
        return start != null ? start.equals(that.start) : that.start == null;

    }

    @java.lang.Override
    public java.lang.String toString() {
        final StringBuilder sb = new StringBuilder(AltazoEndpoints.D(""));
        sb.append(hasMoreResults);
        sb.append(AltazoTypeToken.D("")).append(count);
        sb.append(AltazoEndpoints.D("")).append(limit);
        sb.append(AltazoTypeToken.D("")).append(start);
        sb.append(AltazoEndpoints.D("")).append(items);
        sb.append(AltazoTypeToken.D("")).append(countTotal);
        sb.append(AltazoEndpoints.D("")).append(super.toString());
        return sb.toString();
    }

    @java.lang.Override
    public int hashCode() {
        // Integer.hashCode is the value itself, so with count 10 and every other field null the
        // result is (31 * super.hashCode() + 10) * 31^5, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public void setCount(final Integer count) {
        this.count = count;
    }

    public Long getCountTotal() {
        // countTotal is a Long, so this calls internalGetCount with a Long and gets a Long back,
        // unlike the Integer getters.
        return internalGetCount(countTotal);
    }

    public void setCountTotal(final Long countTotal) {
        this.countTotal = countTotal;
    }

    public List<TicketResponse> getItems() {
        // Returns the field through the inherited list helper rather than directly.
        return internalGetList(items);
    }

    public void setItems(final List<TicketResponse> items) {
        this.items = items;
    }

    public Integer getLimit() {
        return internalGetCount(limit);
    }

    public void setLimit(final Integer limit) {
        this.limit = limit;
    }

    public Integer getStart() {
        return internalGetCount(start);
    }

    public void setStart(final Integer start) {
        this.start = start;
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public void setHasMoreResults(final Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }
}
