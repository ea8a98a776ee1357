/*
 * Carries one page of connections with following, friend and item counts and a more-results flag,
 * over the AltazoResponse base. Data comes in through the Parcel constructor, the copy constructor
 * or setters, and goes out through writeToParcel, getters and toString. writeToParcel and the
 * Parcel constructor must use one field order. Getters pass fields through internalGetList,
 * internalGetCount and internalGetBoolean in the base class. equals and hashCode combine the same
 * five fields with the base class's result.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.BuildConfig;
import com.altazo.support.unsigned.Unsigned;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectionListResponse
        extends AltazoResponse
        implements Serializable, Parcelable
{
    /**
     * Changing this value makes instances serialized under the current value fail to deserialize
     * with InvalidClassException.
     */
    private static final long   serialVersionUID = 8184795263976007196L;
    
    /**
     * Starts empty, but the Parcel constructor, the copy constructor and setConnections can
     * replace it, including with null.
     */
    protected List<ConnectionResponse> connections = new ArrayList<>();
    
    protected      Boolean    hasMoreResults;
    
    protected Integer    followingCount;
    
    protected Integer    friendCount;
    
    protected Integer    itemCount;
    
    public ConnectionListResponse()
    {
        super();
    }
    
    /**
     * Shallow copy: connections is the same list instance as obj's, so changes to one object's
     * list show in the other.
     */
    public ConnectionListResponse(ConnectionListResponse obj)
    {
        super(obj);
        
        this.hasMoreResults = obj.hasMoreResults;
        this.followingCount = obj.followingCount;
        this.friendCount = obj.friendCount;
        this.itemCount = obj.itemCount;
        
        this.connections = obj.connections;
    }
    
    /**
     * After super(in), the flag and counters are read before the list, the same order
     * writeToParcel uses. Written nulls come back as null.
     */
    protected ConnectionListResponse(Parcel in)
    {
        super(in);
        
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.followingCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.friendCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.itemCount = (Integer) in.readValue(Integer.class.getClassLoader());
        
        // Each element is rebuilt through ConnectionResponse.CREATOR. A list written as null comes
        // back as null.
        this.connections = in.createTypedArrayList(ConnectionResponse.CREATOR);
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The base part goes first, then the flag, counters and list in the reader's order. Any
        // mismatch misassigns fields or fails a cast.
        super.writeToParcel(dest, flags);
        
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.followingCount);
        dest.writeValue(this.friendCount);
        dest.writeValue(this.itemCount);
        dest.writeTypedList(this.connections);
    }
    
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        // instanceof lets a subclass instance compare equal when its fields and base state match.
        if(!(o instanceof ConnectionListResponse))
            return false;
        if(!super.equals(o))
            return false;
        
        ConnectionListResponse that = (ConnectionListResponse) o;
        
        // List.equals compares in order, so the same connections in a different order make the
        // responses unequal.
        if(connections != null ? !connections.equals(that.connections) : that.connections != null)
            return false;
        if(followingCount != null ? !followingCount.equals(that.followingCount) : that.followingCount != null)
            return false;
        if(friendCount != null ? !friendCount.equals(that.friendCount) : that.friendCount != null)
            return false;
        if(hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        return itemCount != null ? itemCount.equals(that.itemCount) : that.itemCount == null;
    }
    
    @Override
    public int hashCode()
    {
        
        // Uses the same five fields as equals, with null as 0. For example, base hash 1 and an
        // empty connections list (hash 1) give 31*1+1 = 32 before followingCount is folded in.
        int result = super.hashCode();
        result = 31 * result + (connections != null ? connections.hashCode() : 0);
        result = 31 * result + (followingCount != null ? followingCount.hashCode() : 0);
        result = 31 * result + (friendCount != null ? friendCount.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (itemCount != null ? itemCount.hashCode() : 0);
        return result;
    }
    
    @Override
    public String toString()
    {
        // Prints the flag and counters before the connection list, ending with the base toString.
        // A null field prints as the text null.
        final StringBuilder sb = new StringBuilder();
        sb.append(BuildConfig.D(""));
        sb.append(hasMoreResults);
        sb.append(Unsigned.D(""));
        sb.append(followingCount);
        sb.append(BuildConfig.D(""));
        sb.append(friendCount);
        sb.append(Unsigned.D(""));
        sb.append(itemCount);
        sb.append(BuildConfig.D(""));
        sb.append(connections);
        sb.append(Unsigned.D(""));
        sb.append(super.toString());
        return sb.toString();
    }
    
    /**
     * Android finds this public static field by name when unmarshalling. newArray only allocates
     * null slots.
     */
    public static final Creator<ConnectionListResponse> CREATOR = new Creator<ConnectionListResponse>()
    {
        @Override
        public ConnectionListResponse createFromParcel(Parcel in)
        {
            return new ConnectionListResponse(in);
        }
        
        @Override
        public ConnectionListResponse[] newArray(int size)
        {
            return new ConnectionListResponse[ size ];
        }
    };
    
    public List<ConnectionResponse> getConnections()
    {
        // No copy is made here; whether the stored list itself reaches the caller depends on
        // internalGetList.
        return super.internalGetList(connections);
    }
    
    public void setConnections(List<ConnectionResponse> connections)
    {
        // Stores the caller's list without copying, so the caller's later changes show through
        // this response.
        this.connections = connections;
    }
    
    public Integer getFollowingCount()
    {
        return super.internalGetCount(followingCount);
    }
    
    public void setFollowingCount(Integer followingCount)
    {
        this.followingCount = followingCount;
    }
    
    public Integer getFriendCount()
    {
        return super.internalGetCount(friendCount);
    }
    
    /**
     * Takes a boxed Integer, so null can be stored, unlike ConnectionInfoResponse.setFriendCount,
     * which takes a primitive int.
     */
    public void setFriendCount(Integer friendCount)
    {
        this.friendCount = friendCount;
    }
    
    public Integer getItemCount()
    {
        return super.internalGetCount(itemCount);
    }
    
    public void setItemCount(Integer itemCount)
    {
        this.itemCount = itemCount;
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
