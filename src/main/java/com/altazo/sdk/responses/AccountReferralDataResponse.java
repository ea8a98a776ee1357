/*
 * Holds a list of AccountReferralElementResponse items together with three Integer counters,
 * totalNumber, start and limit, and lets the whole group be copied, sent through an Android
 * Parcel, compared by value and printed. A Parcel round trip writes the inherited state first and
 * then the four fields, and the Parcel constructor reads them back in that same order. Getters
 * pass each raw field through inherited internal helpers, while setters, equals and hashCode work
 * on the raw fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.utils.ThreadPooler;

import java.util.List;

public class AccountReferralDataResponse extends AltazoResponse implements Parcelable {
    private static final long serialVersionUID = 5190220098411148332L;

    protected List<AccountReferralElementResponse> list;
    protected Integer totalNumber;
    protected Integer start;
    protected Integer limit;

    public AccountReferralDataResponse() { }
    /**
     * Shallow copy: the new object shares the same list instance as from, so adding to or removing
     * from one list is seen through the other.
     */
    public AccountReferralDataResponse(AccountReferralDataResponse from) {
        super(from);

        list = from.list;
        totalNumber = from.totalNumber;
        start = from.start;
        limit = from.limit;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A null list comes back as null, because
     * writeTypedList marks null with -1 and createTypedArrayList returns null for it, and
     * readValue restores null Integers as null.
     */
    protected AccountReferralDataResponse(Parcel in) {
        super(in);
        list = in.createTypedArrayList(AccountReferralElementResponse.CREATOR);
        totalNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        start = (Integer) in.readValue(Integer.class.getClassLoader());
        limit = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(list);
        dest.writeValue(totalNumber);
        dest.writeValue(start);
        dest.writeValue(limit);
    }

    public static final Creator<AccountReferralDataResponse> CREATOR = new Creator<AccountReferralDataResponse>() {
        @Override
        public AccountReferralDataResponse createFromParcel(Parcel in) {
            return new AccountReferralDataResponse(in);
        }

        @Override
        public AccountReferralDataResponse[] newArray(int size) {
            return new AccountReferralDataResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AccountReferralDataResponse that = (AccountReferralDataResponse) o;

        if (list != null ? !list.equals(that.list) : that.list != null) return false;
        if (totalNumber != null ? !totalNumber.equals(that.totalNumber) : that.totalNumber != null) return false;
        if (start != null ? !start.equals(that.start) : that.start != null) return false;
        return limit != null ? limit.equals(that.limit) : that.limit == null;
    }

    @Override
    public int hashCode() {
        // Example: if super.hashCode() is 1 and all four fields are null, each step multiplies by
        // 31 and adds 0, giving 31^4 = 923521; larger values wrap silently on int overflow.
        int result = super.hashCode();
        result = 31 * result + (list != null ? list.hashCode() : 0);
        result = 31 * result + (totalNumber != null ? totalNumber.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Fields are joined with separator strings obtained from decode calls, and the inherited
        // toString comes last.
        return new StringBuilder().insert(0, TimedObjectHolder.decode(""))
                .append(list)
                .append(ThreadPooler.decode("")).append(totalNumber)
                .append(TimedObjectHolder.decode("")).append(start)
                .append(ThreadPooler.decode("")).append(limit)
                .append(TimedObjectHolder.decode("")).append(super.toString()).toString();
    }

    /**
     * Returns whatever the inherited internalGetList produces from the raw field rather than the
     * field itself; setList stores its argument as is.
     */
    public List<AccountReferralElementResponse> getList() {
        return internalGetList(list);
    }

    public void setList(List<AccountReferralElementResponse> list) {
        this.list = list;
    }

    public Integer getTotalNumber() {
        return internalGetCount(totalNumber);
    }

    public void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }

    public Integer getStart() {
        return internalGetCount(start);
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getLimit() {
        return internalGetCount(limit);
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
