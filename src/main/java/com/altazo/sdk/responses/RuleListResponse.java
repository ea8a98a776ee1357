/*
 * Holds one page of rule results (a count, a more-results flag and a list of RuleResponse items)
 * on top of the paging data of GameDataListType, and carries it through Android Parcel and Java
 * serialization. After the parent's data, the Parcel constructor reads and writeToParcel writes
 * the same sequence: flag, count, items, then the inherited countTotal, limit and start. Items are
 * flattened with RuleResponse.CREATOR, so RuleResponse's parcel layout is part of this one's.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.sdk.data.GameDataListType;
import com.altazo.sdk.loader.ApacheResourceLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a rule list object in a response
 */
public class RuleListResponse extends GameDataListType implements Serializable, Parcelable {
    private static final long serialVersionUID = -8054197773566369607L;

    protected Integer count;
    protected Boolean hasMoreResults;
    /**
     * Starts as an empty list, so a no-arg instance holds an empty list rather than null until
     * setItems or unparceling replaces it.
     */
    protected List<RuleResponse> items = new ArrayList<>();

    public RuleListResponse() {
        super();
    }

    protected RuleListResponse(Parcel in) {
        super(in);
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList rebuilds each element with RuleResponse.CREATOR; a list written as
        // null comes back as null instead of the empty default.
        this.items = in.createTypedArrayList(RuleResponse.CREATOR);
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.start = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Shares the same list instance with o, so adding or removing items through either object
     * changes both.
     */
    public RuleListResponse(RuleListResponse o) {
        super(o);
        this.hasMoreResults = o.hasMoreResults;
        this.count = o.count;
        this.items = o.items;
    }

    /**
     * The order here must match the Parcel constructor step for step, or every later value is read
     * into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.count);
        dest.writeTypedList(this.items);
        dest.writeValue(this.countTotal);
        dest.writeValue(this.limit);
        dest.writeValue(this.start);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RuleListResponse> CREATOR = new Parcelable.Creator<RuleListResponse>() {
        @Override
        public RuleListResponse createFromParcel(Parcel source) {
            return new RuleListResponse(source);
        }

        @Override
        public RuleListResponse[] newArray(int size) {
            return new RuleListResponse[size];
        }
    };

    /**
     * Uses instanceof rather than a class check, so a subclass instance can compare equal; the
     * items comparison goes through List.equals and therefore through RuleResponse.equals for each
     * element.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RuleListResponse)) return false;
        if (!super.equals(o)) return false;

        RuleListResponse that = (RuleListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        return !(items != null ? !items.equals(that.items) : that.items != null);

    }

    /**
     * Starts from super.hashCode() before folding in count, the flag and items, each contributing
     * 0 when null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<RuleResponse> getItems() {
        return internalGetList(this.items);
    }

    public void setItems(List<RuleResponse> items) {
        this.items = items;
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(this.hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Alternates label strings from PFLogListener and ApacheResourceLoader decryptString calls
     * with the flag, the count and the list's own toString, then appends the parent's text.
     */
    @Override
    public String toString() {
        return PFLogListener.decryptString("") +
                hasMoreResults +
                ApacheResourceLoader.decryptString("") +
                count +
                PFLogListener.decryptString("") +
                items +
                ApacheResourceLoader.decryptString("") +
                super.toString();
    }
}
