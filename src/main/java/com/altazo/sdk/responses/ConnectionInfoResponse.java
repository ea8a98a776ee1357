/*
 * Holds a connection summary: follower, following, friend and private-group counts plus a list of
 * connection groups, layered over the AltazoResponse base. It round-trips through Android Parcels,
 * where writeToParcel and the Parcel constructor share one field order, and through Java
 * serialization. Getters pass fields through internalGetCount and internalGetList in the base
 * class, and setters store values unchanged. equals and hashCode use the same five fields plus the
 * base class. toString prints them with the base toString last.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.sdk.BuildConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectionInfoResponse
        extends AltazoResponse
        implements Serializable, Parcelable
{
    /**
     * Changing this value makes instances serialized under the current value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 2006133972305638201L;
    
    protected Integer                        followerCount;
    
    protected Integer                        followingCount;
    
    protected Integer                        friendCount;
    
    /**
     * Starts empty, but the Parcel constructor, the copy constructor and setGroups can replace it,
     * including with null.
     */
    protected List<ConnectionGroupResponse> groups = new ArrayList<>();
    
    protected Integer                        privateGroupCount;
    
    public ConnectionInfoResponse()
    {
        super();
    }
    
    /**
     * Shallow copy: groups is the same list instance as obj's, so changes to one object's list
     * show in the other.
     */
    public ConnectionInfoResponse(ConnectionInfoResponse obj)
    {
        super(obj);
        
        this.followerCount = obj.followerCount;
        this.followingCount = obj.followingCount;
        this.friendCount = obj.friendCount;
        this.privateGroupCount = obj.privateGroupCount;
        
        this.groups = obj.groups;
    }
    
    /**
     * After super(in), the four counters are read before the list, mirroring writeToParcel.
     * readValue restores a written null as null.
     */
    protected ConnectionInfoResponse(Parcel in)
    {
        super(in);
        
        this.followerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.followingCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.friendCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.privateGroupCount = (Integer) in.readValue(Integer.class.getClassLoader());
        
        // Rebuilds each element through ConnectionGroupResponse.CREATOR, and yields null if a null
        // list was written.
        this.groups = in.createTypedArrayList(ConnectionGroupResponse.CREATOR);
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The base part must go first, and the counters and list must keep the reader's order, or
        // fields are misassigned and the casts fail.
        super.writeToParcel(dest, flags);
        
        dest.writeValue(this.followerCount);
        dest.writeValue(this.followingCount);
        dest.writeValue(this.friendCount);
        dest.writeValue(this.privateGroupCount);
        dest.writeTypedList(this.groups);
    }
    
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        // instanceof lets a subclass instance compare equal when its fields and base state match.
        if(!(o instanceof ConnectionInfoResponse))
            return false;
        if(!super.equals(o))
            return false;
        
        ConnectionInfoResponse that = (ConnectionInfoResponse) o;
        
        if(followerCount != null ? !followerCount.equals(that.followerCount) : that.followerCount != null)
            return false;
        if(followingCount != null ? !followingCount.equals(that.followingCount) : that.followingCount != null)
            return false;
        if(friendCount != null ? !friendCount.equals(that.friendCount) : that.friendCount != null)
            return false;
        // List.equals compares element by element in order, so the same groups in a different
        // order are not equal.
        if(groups != null ? !groups.equals(that.groups) : that.groups != null)
            return false;
        if(privateGroupCount != null ? !privateGroupCount.equals(that.privateGroupCount) : that.privateGroupCount != null)
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode()
    {
        
        // Folds the same five fields equals compares, with null as 0. For example, base hash 3 and
        // followerCount 10 give 31*3+10 = 103 before the next field.
        int result = super.hashCode();
        result = 31 * result + (followerCount != null ? followerCount.hashCode() : 0);
        result = 31 * result + (followingCount != null ? followingCount.hashCode() : 0);
        result = 31 * result + (friendCount != null ? friendCount.hashCode() : 0);
        result = 31 * result + (groups != null ? groups.hashCode() : 0);
        result = 31 * result + (privateGroupCount != null ? privateGroupCount.hashCode() : 0);
        
        return result;
    }
    
    @Override
    public String toString()
    {
        // Prints privateGroupCount before groups, unlike the field declaration order. The list
        // prints through List.toString, which calls each element's toString.
        final StringBuilder sb = new StringBuilder();
        sb.append(BuildConfig.D(""));
        sb.append(followerCount);
        sb.append(PFPortableData.D(""));
        sb.append(followingCount);
        sb.append(BuildConfig.D(""));
        sb.append(friendCount);
        sb.append(PFPortableData.D(""));
        sb.append(privateGroupCount);
        sb.append(BuildConfig.D(""));
        sb.append(groups);
        sb.append(PFPortableData.D(""));
        sb.append(super.toString());
        return sb.toString();
    }
    
    /**
     * Android finds this public static field by name when unmarshalling. newArray only allocates
     * null slots.
     */
    public static final Creator<ConnectionInfoResponse> CREATOR = new Creator<ConnectionInfoResponse>()
    {
        @Override
        public ConnectionInfoResponse createFromParcel(Parcel in)
        {
            return new ConnectionInfoResponse(in);
        }
        
        @Override
        public ConnectionInfoResponse[] newArray(int size)
        {
            return new ConnectionInfoResponse[ size ];
        }
    };
    
    public Integer getFollowerCount()
    {
        // What a caller gets for a null count is decided by internalGetCount, not this class.
        return super.internalGetCount(followerCount);
    }
    
    public void setFollowerCount(Integer followerCount)
    {
        this.followerCount = followerCount;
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
     * Takes a primitive int, so friendCount cannot be set to null here. A null Integer argument
     * throws NullPointerException during unboxing.
     */
    public void setFriendCount(int friendCount)
    {
        this.friendCount = friendCount;
    }
    
    public List<ConnectionGroupResponse> getGroups()
    {
        // No copy is made here; whether the stored list itself reaches the caller depends on
        // internalGetList.
        return super.internalGetList(groups);
    }
    
    public void setGroups(List<ConnectionGroupResponse> groups)
    {
        // Stores the caller's list without copying, so the caller's later changes show through
        // this response.
        this.groups = groups;
    }
    
    public Integer getPrivateGroupCount()
    {
        return super.internalGetCount(privateGroupCount);
    }
    
    public void setPrivateGroupCount(int privateGroupCount)
    {
        // The primitive parameter means null cannot be stored through this setter.
        this.privateGroupCount = privateGroupCount;
    }
}
