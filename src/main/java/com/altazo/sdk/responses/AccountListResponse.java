/*
 * Carries one page of account results: the AccountResponse items plus paging numbers (start,
 * limit, count, the overall countTotal) and a hasMoreResults flag. Instances can be copied, passed
 * through an Android Parcel or Java-serialized. They can also be saved to, loaded from or deleted
 * from a named file in a folder through static helpers that delegate to AltazoResponse with this
 * class as the type. The Parcel constructor must mirror writeToParcel's order after the
 * AltazoResponse part. Each getter passes its field through an inherited internalGet helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoKeys;
import com.altazo.utils.ThreadPooler;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 463586214143835059L;

    public static final Parcelable.Creator<AccountListResponse> CREATOR = new Parcelable.Creator<AccountListResponse>() {
        public AccountListResponse createFromParcel(Parcel in) {
            return new AccountListResponse(in);
        }

        public AccountListResponse[] newArray(int size) {
            return new AccountListResponse[size];
        }
    };

    protected Integer count;
    protected Long countTotal;
    protected Boolean hasMoreResults;

    /**
     * Starts as an empty ArrayList so a fresh instance has a list. setItems, the copy constructor
     * and the Parcel constructor can each replace it.
     */
    protected List<AccountResponse> items = new ArrayList<AccountResponse>();

    protected Integer limit;
    protected Integer start;

    public AccountListResponse() {
        super();
    }

    /**
     * items is assigned by reference, so the copy and the source share one list: adding to either
     * one's items shows in the other. The remaining fields are immutable wrappers.
     */
    public AccountListResponse(final AccountListResponse accountListResponse) {
        super(accountListResponse);
        this.hasMoreResults = accountListResponse.hasMoreResults;
        this.count = accountListResponse.count;
        this.limit = accountListResponse.limit;
        this.start = accountListResponse.start;
        this.items = accountListResponse.items;
        this.countTotal = accountListResponse.countTotal;
    }

    /**
     * Order must match writeToParcel exactly: hasMoreResults, count, limit, start, items,
     * countTotal. createTypedArrayList rebuilds each element with AccountResponse.CREATOR, pairing
     * with writeTypedList on the write side.
     */
    protected AccountListResponse(Parcel in) {
        super(in);
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.start = (Integer) in.readValue(Integer.class.getClassLoader());
        this.items = in.createTypedArrayList(AccountResponse.CREATOR);
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Each static helper passes AccountListResponse.class so the shared AltazoResponse helper
     * works with this type for the given folder and filename.
     */
    public static boolean deleteObject(File folder, String filename) {
        return AltazoResponse.deleteObject(folder, filename, AccountListResponse.class);
    }

    public static AccountListResponse getObject(File folder, String filename) {
        return AltazoResponse.getObject(folder, filename, AccountListResponse.class);
    }

    public static boolean saveObject(AccountListResponse accountListResponse, File folder, String filename) {
        return AltazoResponse.saveObject(accountListResponse, folder, filename, AccountListResponse.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.count);
        dest.writeValue(this.limit);
        dest.writeValue(this.start);
        // writeTypedList writes each AccountResponse through its own writeToParcel. It must stay
        // between start and countTotal to line up with the reader.
        dest.writeTypedList(items);
        dest.writeValue(this.countTotal);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets a subclass instance pass this check, unlike the exact-class test in
        // AbstractBaseResponse.
        if (!(o instanceof AccountListResponse)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        AccountListResponse that = (AccountListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) {
            return false;
        }
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null) {
            return false;
        }
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) {
            return false;
        }
        // List equality compares element by element in order, so the same accounts in a different
        // order make the responses unequal.
        if (items != null ? !items.equals(that.items) : that.items != null) {
            return false;
        }
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) {
            return false;
        }
        return start != null ? start.equals(that.start) : that.start == null;
    }

    @Override
    public String toString() {
        // Appends the six fields in parceling order, separated by decodeString pieces, with the
        // superclass text last; items prints through the list's own toString.
        final StringBuilder sb = new StringBuilder(AltazoKeys.decodeString(""));
        sb.append(hasMoreResults);
        sb.append(ThreadPooler.decodeString(""));
        sb.append(count);
        sb.append(AltazoKeys.decodeString(""));
        sb.append(limit);
        sb.append(ThreadPooler.decodeString(""));
        sb.append(start);
        sb.append(AltazoKeys.decodeString(""));
        sb.append(items);
        sb.append(ThreadPooler.decodeString(""));
        sb.append(countTotal);
        sb.append(AltazoKeys.decodeString(""));
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash h and folds in six fields with factor 31. A fresh
        // instance gives h*31^6 + 31 (overflow wraps), since the empty items list hashes to 1 and
        // every other field contributes 0.
        int result = super.hashCode();
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        return internalGetCount(this.count);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * The Long overload of internalGetCount matches this field's wider type.
     */
    public Long getCountTotal() {
        return internalGetCount(this.countTotal);
    }

    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public List<AccountResponse> getItems() {
        return internalGetList(this.items);
    }

    public void setItems(List<AccountResponse> items) {
        this.items = items;
    }

    public Integer getLimit() {
        return internalGetCount(this.limit);
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getStart() {
        return internalGetCount(this.start);
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    /**
     * Uses the single-argument internalGetBoolean, whereas isValid in AbstractBaseResponse passes
     * an explicit FALSE default.
     */
    public Boolean hasMoreResults() {
        return internalGetBoolean(this.hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }
}
