/*
 * Holds one page of connection-group search results: the page's items, plus count, total count,
 * start, limit and a more-results flag, layered over the AltazoResponse base. Instances come from
 * the no-arg constructor, the copy constructor, or an Android Parcel through CREATOR.
 * writeToParcel must write fields in exactly the order the Parcel constructor reads them. Getters
 * pass each field through a base-class helper instead of returning it raw, while setters store
 * values as given. equals, hashCode and toString all cover the same six fields and then defer to
 * the base class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.support.unsigned.Unsigned;
import com.altazo.utils.ThreadPooler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectionGroupSearchResponse
        extends AltazoResponse
        implements Serializable, Parcelable
{
    /**
     * Changing this value makes instances serialized under the current value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 4351205715951104756L;
    
    protected      Integer count;
    
    @Since(3.03)
    protected      Long    countTotal;
    
    /**
     * Starts empty, but the Parcel constructor, the copy constructor and setItems can replace it,
     * including with null.
     */
    protected List<ConnectionGroupResponse> items = new ArrayList<>();
    
    @Since(3.03)
    protected      Long    limit;
    
    @Since(3.03)
    protected      Long    start;
    
    protected      Boolean hasMoreResults;
    
    
    public ConnectionGroupSearchResponse()
    {
        super();
    }
    
    /**
     * Shallow copy: items is the same list instance as obj's, so adding to or removing from one
     * object's list changes the other's.
     */
    public ConnectionGroupSearchResponse(ConnectionGroupSearchResponse obj)
    {
        super(obj);
        
        this.count = obj.count;
        this.items = obj.items;
        
        this.countTotal = obj.countTotal;
        this.hasMoreResults = obj.hasMoreResults;
        
        this.limit = obj.limit;
        this.start = obj.start;
    }
    
    /**
     * The base class reads its part first through super(in). readValue returns null where null was
     * written, so unset counters stay null across the round trip.
     */
    protected ConnectionGroupSearchResponse(Parcel in)
    {
        super(in);
        
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Rebuilds each element with ConnectionGroupResponse.CREATOR, and returns null if
        // writeTypedList was given a null list.
        this.items = in.createTypedArrayList(ConnectionGroupResponse.CREATOR);
        
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        
        this.limit = (Long) in.readValue(Long.class.getClassLoader());
        this.start = (Long) in.readValue(Long.class.getClassLoader());
    }
    
    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Base fields go first because the Parcel constructor calls super(in) before reading. The
        // six writes below must keep the reader's order, or values land in the wrong fields and
        // the casts there fail.
        super.writeToParcel(dest, flags);
        
        dest.writeValue(count);
        dest.writeTypedList(items);
        
        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        
        dest.writeValue(limit);
        dest.writeValue(start);
    }
    
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain ConnectionGroupSearchResponse, even with identical fields.
        if(o == null || getClass() != o.getClass())
            return false;
        if(!super.equals(o))
            return false;
        
        ConnectionGroupSearchResponse that = (ConnectionGroupSearchResponse) o;
        
        // Each field is compared null-safely: two nulls match, and a null against a value does
        // not. items uses List.equals, so element order and each element's equals both matter.
        if(count != null ? !count.equals(that.count) : that.count != null)
            return false;
        if(items != null ? !items.equals(that.items) : that.items != null)
            return false;
        
        if(countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if(hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        
        if(limit != null ? !limit.equals(that.limit) : that.limit != null)
            return false;
        return start != null ? start.equals(that.start) : that.start == null;
        
    }
    
    @Override
    public int hashCode()
    {
        
        // Folds the same fields equals checks, with null contributing 0, so equal objects hash
        // alike. For example, base hash 7 and count 2 give 31*7+2 = 217 before items is folded in.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        
        return result;
    }
    
    @Override
    public String toString()
    {
        // Interleaves the D helper results with the field values in a fixed order and ends with
        // the base toString. A null field prints as the text null.
        final StringBuilder sb = new StringBuilder();
        sb.append(Unsigned.D(""));
        sb.append(count);
        sb.append(ThreadPooler.D(""));
        sb.append(items);
        sb.append(Unsigned.D(""));
        sb.append(countTotal);
        sb.append(ThreadPooler.D(""));
        sb.append(hasMoreResults);
        sb.append(Unsigned.D(""));
        sb.append(limit);
        sb.append(ThreadPooler.D(""));
        sb.append(start);
        sb.append(Unsigned.D(""));
        sb.append(super.toString());
        return sb.toString();
    }
    
    /**
     * Android finds this public static field by name when unmarshalling. newArray only allocates,
     * so its slots start as null.
     */
    public static final Creator<ConnectionGroupSearchResponse> CREATOR = new Creator<ConnectionGroupSearchResponse>()
    {
        @Override
        public ConnectionGroupSearchResponse createFromParcel(Parcel in)
        {
            return new ConnectionGroupSearchResponse(in);
        }
        
        @Override
        public ConnectionGroupSearchResponse[] newArray(int size)
        {
            return new ConnectionGroupSearchResponse[ size ];
        }
    };
    
    public Integer getCount()
    {
        // The raw field is not returned directly, so what a caller sees for a null count is
        // decided by internalGetCount.
        return super.internalGetCount(count);
    }
    
    public void setCount(Integer count)
    {
        this.count = count;
    }
    
    public Long getCountTotal()
    {
        return super.internalGetCount(countTotal);
    }
    
    public void setCountTotal(Long countTotal)
    {
        this.countTotal = countTotal;
    }
    
    public List<ConnectionGroupResponse> getItems()
    {
        // No copy is made in this class; whether the caller receives the stored list itself
        // depends on internalGetList.
        return super.internalGetList(items);
    }
    
    public void setItems(List<ConnectionGroupResponse> items)
    {
        // Stores the caller's list without copying, so the caller's later changes show through
        // this response.
        this.items = items;
    }
    
    public Long getLimit()
    {
        return super.internalGetCount(limit);
    }
    
    public void setLimit(Long limit)
    {
        this.limit = limit;
    }
    
    public Long getStart()
    {
        return super.internalGetCount(start);
    }
    
    public void setStart(Long start)
    {
        this.start = start;
    }
    
    /**
     * Despite the predicate-style name, this returns a boxed Boolean via internalGetBoolean.
     */
    public Boolean hasMoreResults()
    {
        return super.internalGetBoolean(this.hasMoreResults);
    }
    
    public void setHasMoreResults(Boolean hasMoreResults)
    {
        this.hasMoreResults = hasMoreResults;
    }
}
