/*
 * Carries one page of search results: a list of permission records plus paging data, namely count,
 * total count, limit, start and a more-results flag. Getters read through inherited helpers and
 * setters store values as given. The Parcel constructor and writeToParcel must agree on field
 * order, and equals and hashCode cover the same six fields plus the superclass state. The item
 * list is parcelled as a typed list using the element class's CREATOR, so each element's own
 * parcel layout nests inside this one.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPermissionsSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = -8667117573554531973L;

    protected Boolean hasMoreResults;
    protected Integer count;

    /**
     * Starts as an empty list, so a freshly constructed instance has a list; setItems and the copy
     * and Parcel constructors can still replace it with null.
     */
    protected List<UserPermissionsResponse> items = new ArrayList<UserPermissionsResponse>();

    /**
     * countTotal, limit and start are all gated at 3.03, so a Gson set to an older version leaves
     * all three out together.
     */
    @Since(value = 3.03)
    protected Long countTotal;

    @Since(value = 3.03)
    protected Long limit;

    @Since(value = 3.03)
    protected Long start;


    /**
     * internalGetCount is called here with Integer and below with Long, so the inherited helper
     * must accept both types.
     */
    public Integer getCount() {
        return internalGetCount(count);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getCountTotal() {
        return internalGetCount(countTotal);
    }

    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public List<UserPermissionsResponse> getItems() {
        return internalGetList(items);
    }

    public void setItems(List<UserPermissionsResponse> items) {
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


    public UserPermissionsSearchResponse() {
    }

    /**
     * Shallow copy: the items list object is shared, so adding or removing elements through either
     * instance changes both.
     */
    public UserPermissionsSearchResponse(UserPermissionsSearchResponse userPermissionsSearchResponse) {
        super(userPermissionsSearchResponse);
        hasMoreResults = userPermissionsSearchResponse.hasMoreResults;
        count = userPermissionsSearchResponse.count;
        items = userPermissionsSearchResponse.items;
        countTotal = userPermissionsSearchResponse.countTotal;
        limit = userPermissionsSearchResponse.limit;
        start = userPermissionsSearchResponse.start;
    }

    protected UserPermissionsSearchResponse(Parcel in) {
        super(in);
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Pairs with writeTypedList and builds each element with UserPermissionsResponse.CREATOR;
        // a list written as null comes back null, and an empty one comes back as a new empty list.
        items = in.createTypedArrayList(UserPermissionsResponse.CREATOR);
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        limit = (Long) in.readValue(Long.class.getClassLoader());
        start = (Long) in.readValue(Long.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor exactly: the superclass part, then hasMoreResults, count,
     * items, countTotal, limit and start.
     */
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(hasMoreResults);
        out.writeValue(count);
        out.writeTypedList(items);
        out.writeValue(countTotal);
        out.writeValue(limit);
        out.writeValue(start);
    }

    public static final Parcelable.Creator<UserPermissionsSearchResponse> CREATOR = new Parcelable.Creator<UserPermissionsSearchResponse>() {
        public UserPermissionsSearchResponse createFromParcel(Parcel in) {
            return new UserPermissionsSearchResponse(in);
        }

        public UserPermissionsSearchResponse[] newArray(int size) {
            return new UserPermissionsSearchResponse[size];
        }
    };

    @Override
    public boolean equals(Object object){

        if (this == object) return true;
        // Uses instanceof rather than an exact class check, so a subclass instance passes here and
        // is then judged by super.equals and these fields.
        if (!(object instanceof UserPermissionsSearchResponse)) return false;
        if (!super.equals(object)) return false;

        UserPermissionsSearchResponse that = (UserPermissionsSearchResponse) object;

        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (count != null ? !count.equals(that.count) : that.count != null)
            return false;
        // List.equals compares element by element with UserPermissionsResponse.equals, so the same
        // records in a different order are not equal.
        if (items != null ? !items.equals(that.items) : that.items != null)
            return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null)
            return false;
        return start != null ? start.equals(that.start) : that.start == null;
    }

    @Override
    public String toString(){
        // Joins the field values, in parcel order, between the strings returned by the decode
        // calls, and appends super.toString() last; items prints through the list's own toString.
        return AltazoApiCallV2.decode("") +
                hasMoreResults + AltazoApiCall.decode("") +
                count + AltazoApiCallV2.decode("") +
                items + AltazoApiCall.decode("") +
                countTotal + AltazoApiCallV2.decode("") +
                limit + AltazoApiCall.decode("") +
                start + AltazoApiCallV2.decode("") + super.toString();
    }
    @Override
    public int hashCode(){
        // With a super hash of 0 and only hasMoreResults set to Boolean.TRUE, the first step
        // yields 1231, and each of the five later null fields multiplies it by 31, wrapping on int
        // overflow. items contributes List.hashCode, which is built from each element's hashCode,
        // so it stays consistent with the element-wise equals.
        int result = super.hashCode();
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);

        result = 31 * result + (count != null ? count.hashCode() : 0);

        result = 31 * result + (items != null ? items.hashCode() : 0);

        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);

        result = 31 * result + (limit != null ? limit.hashCode() : 0);

        result = 31 * result + (start != null ? start.hashCode() : 0);

        return result;
    }
}
