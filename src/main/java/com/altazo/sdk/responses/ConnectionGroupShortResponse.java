/*
 * Carries a compact description of a connection group (id, name, thumbnail URL and group type) on
 * top of the AltazoResponse base fields. It round-trips through Android Parcels and Java
 * serialization and offers a copy constructor. The enum travels in a Parcel as its ordinal, with
 * -1 standing for null. Getters pass each field through a base helper, and the group-type getter
 * supplies ConnectionGroupType.NULL as its fallback. equals, hashCode and toString cover the four
 * fields and then the base class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoEndpoints;
import com.altazo.sdk.enums.ConnectionGroupType;
import com.altazo.sdk.loader.ApacheResourceLoader;

import java.io.Serializable;

public class ConnectionGroupShortResponse extends AltazoResponse implements Serializable, Parcelable {
    
    /**
     * Changing this value makes instances serialized under the current value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 6527844973468089952L;
    
    protected String thumbnailURL;
    
    protected ConnectionGroupType groupType;
    
    protected Long connectionGroupId;
    
    protected String name;
    
    public ConnectionGroupShortResponse() {
        super();
    }
    
    /**
     * All four copied fields are immutable values or an enum constant, so the copy shares no
     * mutable state through them.
     */
    public ConnectionGroupShortResponse(ConnectionGroupShortResponse obj) {
        super(obj);
        
        this.groupType = obj.groupType;
        this.connectionGroupId = obj.connectionGroupId;
        this.name = obj.name;
        this.thumbnailURL = obj.thumbnailURL;
        
    }
    
    protected ConnectionGroupShortResponse(Parcel in) {
        super(in);
        
        // -1 marks a null type. Any other value indexes values(), so 0 yields the first declared
        // constant. Reordering ConnectionGroupType constants changes which constant an ordinal
        // maps to. An ordinal beyond the last constant throws ArrayIndexOutOfBoundsException.
        int tmpConnectionGroupType = in.readInt();
        this.groupType = tmpConnectionGroupType == -1 ? null : ConnectionGroupType.values()[ tmpConnectionGroupType ];
        
        this.connectionGroupId = (Long) in.readValue(Long.class.getClassLoader());
        // readString gives back null where writeString wrote null, so name and thumbnailURL keep
        // null across the round trip.
        this.name = in.readString();
        this.thumbnailURL = in.readString();
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order: base part, type ordinal, id, name, thumbnail
        // URL.
        super.writeToParcel(dest, flags);
        
        dest.writeInt(this.groupType == null ? -1 : this.groupType.ordinal());
        dest.writeValue(this.connectionGroupId);
        dest.writeString(this.name);
        dest.writeString(this.thumbnailURL);
        
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // instanceof lets a subclass instance compare equal when its fields and base state match.
        if (!(o instanceof ConnectionGroupShortResponse))
            return false;
        if (!super.equals(o))
            return false;
        
        ConnectionGroupShortResponse that = (ConnectionGroupShortResponse) o;
        
        if (connectionGroupId != null ? !connectionGroupId.equals(that.connectionGroupId) : that.connectionGroupId != null)
            return false;
        // Enum constants are singletons, so an identity check suffices and also handles null on
        // either side.
        if (groupType != that.groupType)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        return thumbnailURL != null ? thumbnailURL.equals(that.thumbnailURL) : that.thumbnailURL == null;
        
    }
    
    @Override
    public int hashCode() {
        
        // Hashes the four fields equals compares, with null as 0. Enum.hashCode is an identity
        // hash that can differ between JVM runs, so this result must not be persisted.
        int result = super.hashCode();
        result = 31 * result + (connectionGroupId != null ? connectionGroupId.hashCode() : 0);
        result = 31 * result + (groupType != null ? groupType.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (thumbnailURL != null ? thumbnailURL.hashCode() : 0);
        return result;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(ApacheResourceLoader.D(""));
        sb.append(groupType);
        sb.append(AltazoEndpoints.D(""));
        sb.append(connectionGroupId);
        sb.append(ApacheResourceLoader.D(""));
        // StringBuilder.append writes a null name or URL as the text null, still followed by the
        // quote.
        sb.append(name).append('\'');
        sb.append(AltazoEndpoints.D(""));
        sb.append(thumbnailURL).append('\'');
        sb.append(ApacheResourceLoader.D(""));
        sb.append(super.toString());
        return sb.toString();
    }
    
    /**
     * Android finds this public static field by name when unmarshalling. newArray only allocates
     * null slots.
     */
    public static final Creator<ConnectionGroupShortResponse> CREATOR = new Creator<ConnectionGroupShortResponse>() {
        @Override
        public ConnectionGroupShortResponse createFromParcel(Parcel in) {
            return new ConnectionGroupShortResponse(in);
        }
        
        @Override
        public ConnectionGroupShortResponse[] newArray(int size) {
            return new ConnectionGroupShortResponse[ size ];
        }
    };
    
    public Long getConnectionGroupId() {
        // What a caller gets for a null id is decided by the base helper internalGetId.
        return super.internalGetId(connectionGroupId);
    }
    
    /**
     * Takes a primitive long, so the id cannot be cleared to null here. Passing a null Long throws
     * NullPointerException during unboxing.
     */
    public void setConnectionGroupId(long connectionGroupId) {
        this.connectionGroupId = connectionGroupId;
    }
    
    public ConnectionGroupType getGroupType() {
        // ConnectionGroupType.NULL is handed to internalGetEnum as the fallback; that base helper
        // decides when it is used.
        return super.internalGetEnum(groupType, ConnectionGroupType.NULL);
    }
    
    public void setGroupType(ConnectionGroupType groupType) {
        this.groupType = groupType;
    }
    
    public String getName() {
        return super.internalGetString(name);
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getThumbnailURL() {
        return super.internalGetString(thumbnailURL);
    }
    
    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }
}
