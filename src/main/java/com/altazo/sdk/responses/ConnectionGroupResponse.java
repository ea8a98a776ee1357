/*
 * Describes a connection group: its member connections, nested sub-groups, description,
 * permissions, owner id, active flag, connection count and metadata, extending
 * ConnectionGroupShortResponse. Sub-groups are themselves ConnectionGroupResponse objects, so a
 * group forms a tree, and equals, hashCode, toString and parcel writing each descend into it
 * through the sub-group list. Getters hand each field to the base internalGet helpers, and setters
 * store values as given. The Parcel form writes the superclass state first and then the eight
 * fields in the order the Parcel constructor reads them, with sub-groups rebuilt by this class's
 * own CREATOR.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.playfield.networkcore.support.wifi.WrappedAddress;
import com.altazo.sdk.data.GroupPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectionGroupResponse extends ConnectionGroupShortResponse implements Serializable, Parcelable {

    //region fields

    private static final long serialVersionUID = -3230009726425366773L;

    /**
     * Both lists start empty on a new instance; setters and the parcel read may still replace them
     * with null.
     */
    protected List<ConnectionResponse> connections = new ArrayList<ConnectionResponse>();
    protected String description;
    protected GroupPermissions groupPermissions;
    protected Long ownerId;
    @Since(3.1)
    protected List<ConnectionGroupResponse> subGroups = new ArrayList<ConnectionGroupResponse>();
    @Since(3.14)
    protected Boolean active;
    @Since(3.14)
    protected Integer connectionCount;
    protected String metaData;


    //endregion fields

    //region constructors

    /**
     * constructor
     */
    public ConnectionGroupResponse ()
    {
        super();
    }

    /**
     * Boxed values and Strings are copied, but connections, subGroups and groupPermissions are
     * assigned by reference, so the copy shares those lists and that permissions object with the
     * source.
     */
    public ConnectionGroupResponse(ConnectionGroupResponse pojo) {
        super(pojo);
        this.active = pojo.active;
        this.connectionCount = pojo.connectionCount;
        this.connections = pojo.connections;
        this.description = pojo.description;
        this.groupPermissions = pojo.groupPermissions;
        this.metaData = pojo.metaData;
        this.ownerId = pojo.ownerId;
        this.subGroups = pojo.subGroups;
    }

    //endregion constructors

    @Override
    public String toString()
    {
        // Pairs a decoded label with each raw field and ends with the base toString; the
        // connections and subGroups lists print through List.toString, so each nested sub-group
        // prints its own full text.
        return WrappedAddress.decodeText("") + active +
                PFMessageInputStream.decryptString("") + connectionCount +
                WrappedAddress.decodeText("") + connections +
                PFMessageInputStream.decryptString("") + description + '\'' +
                WrappedAddress.decodeText("") + groupPermissions +
                PFMessageInputStream.decryptString("") + metaData + '\'' +
                WrappedAddress.decodeText("") + ownerId +
                PFMessageInputStream.decryptString("") + subGroups +
                WrappedAddress.decodeText("") + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs an exact class match plus equal superclass fields before any field of this class
        // is compared.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ConnectionGroupResponse that = (ConnectionGroupResponse) o;

        if (active != null ? !active.equals(that.active) : that.active != null)
            return false;
        if (connectionCount != null ? !connectionCount.equals(that.connectionCount) : that.connectionCount != null)
            return false;
        if (connections != null ? !connections.equals(that.connections) : that.connections != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (groupPermissions != null ? !groupPermissions.equals(that.groupPermissions) : that.groupPermissions != null)
            return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null)
            return false;
        if (ownerId != null ? !ownerId.equals(that.ownerId) : that.ownerId != null)
            return false;
        // List.equals calls this equals on each sub-group in order, so two groups are equal only
        // if their whole sub-group trees match element by element.
        return subGroups != null ? subGroups.equals(that.subGroups) : that.subGroups == null;

    }

    @Override
    public int hashCode() {
        // Combines the same eight fields as equals; the subGroups term is a list hash, which calls
        // hashCode on each sub-group and so covers the whole tree.
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (connectionCount != null ? connectionCount.hashCode() : 0);
        result = 31 * result + (connections != null ? connections.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (groupPermissions != null ? groupPermissions.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (ownerId != null ? ownerId.hashCode() : 0);
        result = 31 * result + (subGroups != null ? subGroups.hashCode() : 0);
        return result;
    }


    //region getters/setters

    public List<ConnectionResponse> getConnections() {
        return internalGetList(connections);
    }

    public void setConnections(List<ConnectionResponse> connections) {
        this.connections = connections;
    }

    public String getDescription() {
        return internalGetString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public GroupPermissions getGroupPermissions() {
        // Passes the GroupPermissions class along with the field, so the shared helper is told the
        // type it is handling.
        return internalGetCustomObj(groupPermissions, GroupPermissions.class);
    }

    public void setGroupPermissions(GroupPermissions groupPermissions) {
        this.groupPermissions = groupPermissions;
    }

    public Long getOwnerId() {
        return internalGetId(ownerId);
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public List<ConnectionGroupResponse> getSubGroups() {
        return internalGetList(subGroups);
    }

    public void setSubGroups(List<ConnectionGroupResponse> subGroups) {
        this.subGroups = subGroups;
    }

    public Boolean getActive() {
        // Unlike the other getters here, this one gives the helper an explicit Boolean.FALSE as a
        // second argument.
        return internalGetBoolean(active, Boolean.FALSE);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getConnectionCount() {
        return internalGetCount(connectionCount);
    }

    public void setConnectionCount(Integer connectionCount) {
        this.connectionCount = connectionCount;
    }

    public String getMetaData() {
        return internalGetString(metaData);
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }


    //endregion getters/setters



    //region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        // This order differs from the field declaration order and must stay the same as the reads
        // in the Parcel constructor; moving any single line here without its partner there
        // misaligns every later value.
        dest.writeValue(this.active);
        dest.writeValue(this.connectionCount);
        dest.writeTypedList(this.connections);
        dest.writeString(this.description);
        // writeParcelable stores the object's class name before its contents, so the matching
        // readParcelable needs a class loader that can find GroupPermissions; a null value is
        // written as a null name and reads back as null.
        dest.writeParcelable(this.groupPermissions, flags);
        dest.writeString(this.metaData);
        dest.writeValue(this.ownerId);
        dest.writeTypedList(this.subGroups);
    }

    protected ConnectionGroupResponse(Parcel in) {
        super(in);
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.connectionCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.connections = in.createTypedArrayList(ConnectionResponse.CREATOR);
        this.description = in.readString();
        // Uses the GroupPermissions class loader so the class named in the parcel can be resolved.
        this.groupPermissions = in.readParcelable(GroupPermissions.class.getClassLoader());
        this.metaData = in.readString();
        this.ownerId = (Long) in.readValue(Long.class.getClassLoader());
        // Uses this class's own CREATOR, so each sub-group is rebuilt through this same
        // constructor, one tree level at a time.
        this.subGroups = in.createTypedArrayList(CREATOR);
    }

    /**
     * Required by the Parcelable contract; it is also used to rebuild the sub-group list.
     */
    public static final Creator<ConnectionGroupResponse> CREATOR = new Creator<ConnectionGroupResponse>() {
        @Override
        public ConnectionGroupResponse createFromParcel(Parcel source) {
            return new ConnectionGroupResponse(source);
        }

        @Override
        public ConnectionGroupResponse[] newArray(int size) {
            return new ConnectionGroupResponse[size];
        }
    };

    //endregion Parcelable

}
