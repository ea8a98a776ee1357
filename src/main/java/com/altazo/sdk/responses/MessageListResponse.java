/*
 * Holds a list of MessageResponse items, a count and a more-results flag, on top of the fields it
 * inherits from GameDataListType. Android rebuilds it from a Parcel through CREATOR, which calls
 * the Parcel constructor. That constructor reads values in exactly the order writeToParcel writes
 * them, so the two methods must change together. equals and hashCode first apply the superclass's
 * checks and then cover the same three local fields. Getters return each field through an
 * inherited internalGet helper rather than returning the field directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.sdk.data.GameDataListType;
import com.altazo.sdk.helpers.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageListResponse extends GameDataListType implements Serializable, Parcelable {
    /**
     * Fixed serialization version; changing it makes Java deserialization reject instances that
     * were serialized under the old value.
     */
    private static final long serialVersionUID = 2353913403301682845L;
    /**
     * Android calls this to rebuild instances from a Parcel; newArray returns an array whose slots
     * are all null.
     */
    public static final Creator<MessageListResponse> CREATOR =
            new Creator<MessageListResponse>() {
                @Override
                public MessageListResponse createFromParcel(final Parcel in) {
                    return new MessageListResponse(in);
                }
                @Override
                public MessageListResponse[] newArray(final int size) {
                    return new MessageListResponse[size];
                }
            };

    protected Boolean hasMoreResults;
    protected Integer count;
    /**
     * Starts as an empty list, so a newly built object has no null list; the Parcel constructor
     * and setItems replace it, and setItems assigns whatever it is given.
     */
    protected List<MessageResponse> items = new ArrayList<>();

    /** Default Constructor
     */
    public MessageListResponse() {}

    protected MessageListResponse(final Parcel in) {
        super(in);
        // readValue returns a null Boolean written by writeValue as null; this read sequence must
        // mirror writeToParcel step by step.
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        count = (Integer)in.readValue(Integer.class.getClassLoader());
        // Each element is rebuilt by MessageResponse.CREATOR; a null list passed to writeTypedList
        // comes back as null.
        items = in.createTypedArrayList(MessageResponse.CREATOR);
        // countTotal, limit and start are not declared here, so they are inherited fields; they
        // are read after items because writeToParcel writes them last.
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        limit = (Integer) in.readValue(Integer.class.getClassLoader());
        start = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public MessageListResponse(final MessageListResponse source)
    {
        super(source);
        this.hasMoreResults = source.hasMoreResults;
        this.count = source.count;
        // The list is shared by reference, so adding to or removing from one object's items shows
        // in the other.
        this.items = source.items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Superclass data goes first, which matches super(in) running first in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(hasMoreResults);
        dest.writeValue(count);
        dest.writeTypedList(items);
        dest.writeValue(countTotal);
        dest.writeValue(limit);
        dest.writeValue(start);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {return true;}
        // instanceof lets a subclass instance pass this check too.
        if (!(o instanceof MessageListResponse)) {return false;}
        if (!super.equals(o)) {return false;}

        final MessageListResponse that = (MessageListResponse) o;

        // Null-safe comparison: two nulls match, while a null and a non-null value do not.
        if (count != null ?
                !count.equals(that.count) : that
                .count != null) {return false;}
        if (hasMoreResults != null ?
                !hasMoreResults.equals(that
                        .hasMoreResults) : that.hasMoreResults != null) {return false;}
        // List equality compares elements in order using MessageResponse.equals.
        return !(items != null ?
                !items.equals(that.items) : that
                .items != null);

    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Each field value follows a label fetched from a static helper, and the text ends with
        // the superclass's toString.
        sb.append(StringHelper.decodeString(""));
        sb.append(hasMoreResults);
        sb.append(PFLogListener.decryptString(""));
        sb.append(count);
        sb.append(StringHelper.decodeString(""));
        sb.append(items);
        sb.append(PFLogListener.decryptString(""));
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Fold with multiplier 31 in which null fields add 0. For example, a super hash of 1,
        // count 5, hasMoreResults true (1231) and items null give 31*1+5=36, then 31*36+1231=2347,
        // then 31*2347+0=72757.
        result = 31 * result + (count != null ?
                count.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ?
                hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ?
                items.hashCode() : 0);
        return result;
    }

    /**
     * Passes the raw field through the inherited internalGetCount helper instead of returning it
     * directly.
     */
    public Integer getCount() { return internalGetCount(count); }

    public void setCount(final Integer count) { this.count = count; }

    public List<MessageResponse> getItems () { return internalGetList(items); }

    public void setItems(final List<MessageResponse> items) { this.items = items; }

    public Boolean hasMoreResults() {return internalGetBoolean(hasMoreResults);}

    public void setHasMoreResults(final Boolean hasMoreResults) { this.hasMoreResults = hasMoreResults; }

}
