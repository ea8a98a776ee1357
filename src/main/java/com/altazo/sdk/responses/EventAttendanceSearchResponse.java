/*
 * Carries one page of attendance search results: a list of EventAttendanceResponse items plus
 * paging values (count, countTotal, start, limit, hasMoreResults), attending and checked-in flags,
 * a transaction id and a friend total. Values arrive through setters, the copy constructor, Gson
 * deserialization (three fields are version-gated with @Since) or the Parcel constructor. The
 * Parcel constructor reads ten fields after the parent's, in the same order writeToParcel writes
 * them, and each nested item is parcelled by its own writeToParcel. Each getter passes its field
 * through the parent helper matching its kind: count, id, list or boolean.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.playfield.networkcore.support.MachTimer;

import java.util.ArrayList;
import java.util.List;

public class EventAttendanceSearchResponse extends AltazoResponse {
    /**
     * Fixed serialization identifier; keep it unchanged so previously serialized instances still
     * load.
     */
    private static final long serialVersionUID = 6198253998916210832L;

    public EventAttendanceSearchResponse() {}

    /**
     * Boxed fields are read with readValue so that a null written by writeValue comes back as null
     * rather than as zero or false.
     */
    protected EventAttendanceSearchResponse(Parcel src) {
        super(src);
        count = (Integer) src.readValue(Integer.class.getClassLoader());
        countTotal = (Long) src.readValue(Long.class.getClassLoader());
        hasMoreResults = (Boolean) src.readValue(Boolean.class.getClassLoader());
        // The list has to exist before reading because readList appends into a given list instead
        // of returning one. The class loader lets each item be rebuilt through its own CREATOR.
        items = new ArrayList<EventAttendanceResponse>();
        src.readList(items, EventAttendanceResponse.class.getClassLoader());
        limit = (Long) src.readValue(Long.class.getClassLoader());
        start = (Long) src.readValue(Long.class.getClassLoader());
        isAttending = (Boolean) src.readValue(Boolean.class.getClassLoader());
        isCheckedIn = (Boolean) src.readValue(Boolean.class.getClassLoader());
        transactionId = (Long) src.readValue(Long.class.getClassLoader());
        friendCountTotal = (Long) src.readValue(Long.class.getClassLoader());
    }

    /**
     * This is a shallow copy: items is the same list object as src.items, so adding or removing
     * entries through one instance changes what the other sees.
     */
    public EventAttendanceSearchResponse(EventAttendanceSearchResponse src) {
        super(src);
        count = src.count;
        countTotal = src.countTotal;
        hasMoreResults = src.hasMoreResults;
        items = src.items;
        limit = src.limit;
        start = src.start;
        isAttending = src.isAttending;
        isCheckedIn = src.isCheckedIn;
        transactionId = src.transactionId;
        friendCountTotal = src.friendCountTotal;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        // writeList stores each item with a type tag and class name, which is why the reader
        // passes EventAttendanceResponse's class loader to readList.
        dest.writeList(items);
        dest.writeValue(limit);
        dest.writeValue(start);
        dest.writeValue(isAttending);
        dest.writeValue(isCheckedIn);
        dest.writeValue(transactionId);
        dest.writeValue(friendCountTotal);

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        if (!super.equals(o)) { return false; }

        EventAttendanceSearchResponse that = (EventAttendanceSearchResponse) o;

        // Each field is compared null-safely: two nulls match, and a null never matches a
        // non-null. items compares element by element through EventAttendanceResponse.equals.
        if (count != null ? !count.equals(that.count) : that.count != null) { return false; }
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null) {
            return false;
        }
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) {
            return false;
        }
        if (items != null ? !items.equals(that.items) : that.items != null) { return false; }
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) { return false; }
        if (start != null ? !start.equals(that.start) : that.start != null) { return false; }
        if (isAttending != null ? !isAttending.equals(that.isAttending) : that.isAttending != null) { return false; }
        if (isCheckedIn != null ? !isCheckedIn.equals(that.isCheckedIn) : that.isCheckedIn != null) { return false; }
        if (transactionId != null ? !transactionId.equals(that.transactionId) : that.transactionId != null) { return false; }

        return friendCountTotal != null ? friendCountTotal.equals(that.friendCountTotal) : that.friendCountTotal == null;

    }

    @Override
    public String toString() {
        return MachTimer.D("") + count +
                PFEvent.D("") + countTotal +
                MachTimer.D("") + hasMoreResults +
                PFEvent.D("") + items +
                MachTimer.D("") + limit +
                PFEvent.D("") + start +
                MachTimer.D("") + isAttending +
                PFEvent.D("") + isCheckedIn +
                MachTimer.D("") + transactionId +
                PFEvent.D("") + friendCountTotal +
                MachTimer.D("") + super.toString();
    }

    @Override
    public int hashCode() {
        // Every field that equals compares is folded in, which keeps the hash consistent with
        // equals. For example, with a parent hash of 0, count 2 and all else null, the result is 2
        // after the count step and is then multiplied by 31 eight more times. That overflows int
        // and wraps silently, which is harmless here.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (isAttending != null ? isAttending.hashCode() : 0);
        result = 31 * result + (isCheckedIn != null ? isCheckedIn.hashCode() : 0);
        result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);
        result = 31 * result + (friendCountTotal != null ? friendCountTotal.hashCode() : 0);
        return result;
    }

    public Integer getCount() { return internalGetCount(count); }
    public void setCount(Integer count) { this.count = count; }

    public Long getCountTotal() { return internalGetCount(countTotal); }
    public void setCountTotal(Long countTotal) { this.countTotal = countTotal; }

    public Long getFriendCountTotal() { return internalGetCount(friendCountTotal); }
    public void setFriendCountTotal(Long friendCountTotal) { this.friendCountTotal = friendCountTotal; }

    public List<EventAttendanceResponse> getItems() { return internalGetList(items); }
    public void setItems(List<EventAttendanceResponse> items) { this.items = items; }

    public Long getLimit() { return internalGetCount(limit); }
    public void setLimit(Long limit) { this.limit = limit; }

    public Long getStart() { return internalGetCount(start); }
    public void setStart(Long start) { this.start = start; }

    /**
     * transactionId goes through internalGetId, unlike the neighbouring Long getters, which use
     * the count helper.
     */
    public Long getTransactionId() { return internalGetId(transactionId); }
    public void setTransactionId(Long transactionId) { this.transactionId = transactionId; }

    public Boolean hasMoreResults() { return internalGetBoolean(hasMoreResults); }
    public Boolean isAttending() { return internalGetBoolean(isAttending); }
    public Boolean isCheckedIn() { return internalGetBoolean(isCheckedIn); }
    public void setAttending(Boolean attending) {
        isAttending = attending;
    }
    public void setCheckedIn(Boolean checkedIn) {
        isCheckedIn = checkedIn;
    }
    public void setHasMoreResults(Boolean hasMoreResults) { this.hasMoreResults = hasMoreResults; }

    protected Integer count;
    @Since(3.03) protected Long countTotal;
    protected Boolean hasMoreResults;
    /**
     * Starts as an empty list so a freshly constructed instance has items, but setItems or
     * deserialization can still replace it with null.
     */
    protected List<EventAttendanceResponse> items = new ArrayList<>();
    @Since(3.03) protected Long limit;
    @Since(3.03) protected Long start;
    protected Boolean isAttending;
    protected Boolean isCheckedIn;
    protected Long transactionId;
    protected Long friendCountTotal;

    /**
     * Android uses createFromParcel to rebuild instances written by writeToParcel, including
     * nested search results inside other parcels.
     */
    public static final Parcelable.Creator<EventAttendanceSearchResponse> CREATOR = new Parcelable.Creator<EventAttendanceSearchResponse>() {
        public EventAttendanceSearchResponse createFromParcel(Parcel source) {
            return new EventAttendanceSearchResponse(source);
        }
        public EventAttendanceSearchResponse[] newArray(int size) {
            return new EventAttendanceSearchResponse[size];
        }
    };
}
