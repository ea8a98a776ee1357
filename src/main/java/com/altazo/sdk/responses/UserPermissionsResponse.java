/*
 * Carries one record of permission data: the connection or connection group it applies to, the
 * permissionable target's id and type, a nested permission set, and flags for admin, blocked,
 * exclude, pending and friend group. Getters pass each field through inherited helpers, while
 * setters store values as given. The same fields move three ways: Java serialization, an Android
 * Parcel written by writeToParcel and read back through CREATOR and the Parcel constructor, and
 * the field-by-field copy constructor. equals and hashCode cover the same ten fields plus the
 * superclass state, so the two stay consistent.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.playfield.session.StopWatch;

import java.io.Serializable;

public  class UserPermissionsResponse  extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Fixed so that Java-serialized instances stay readable across compatible changes; changing it
     * makes previously serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1867872762952664957L;

    protected ConnectionResponse connection;

    protected ConnectionGroupResponse connectionGroup;

    protected Boolean exclude;
    
    protected Boolean blocked;

    @Since(value = 3.13)
    protected Long permissionableId;

    /**
     * Gated at the same version as permissionableId, so the two are included or dropped by Gson
     * together.
     */
    @Since(value = 3.13)
    protected String permissionableType;

    protected PermissionResponse permissions;

    protected Boolean admin;

    protected Boolean pending;

    /**
     * Gated at 1.2, so only a Gson set to a version below that leaves this flag out.
     */
    @Since(value = 1.2)
    protected Boolean friendGroup;


    /**
     * Like every getter here, this reads through an inherited internalGet* helper instead of
     * returning the field, so whatever handling those helpers apply happens on each read; the
     * setters store the argument unchanged, null included.
     */
    public ConnectionResponse getConnection() {
        return internalGetCustomObj(connection, ConnectionResponse.class);
    }

    public void setConnection(ConnectionResponse connection) {
        this.connection = connection;
    }

    public ConnectionGroupResponse getConnectionGroup() {
        return  internalGetCustomObj(connectionGroup, ConnectionGroupResponse.class);
    }

    public void setConnectionGroup(ConnectionGroupResponse connectionGroup) {
        this.connectionGroup = connectionGroup;
    }

    public Long getPermissionableId() {
        return  internalGetId(permissionableId);
    }

    public void setPermissionableId(Long permissionableId) {
        this.permissionableId = permissionableId;
    }

    public String getPermissionableType() {
        return internalGetString(permissionableType);
    }

    public void setPermissionableType(String permissionableType) {
        this.permissionableType = permissionableType;
    }

    public PermissionResponse getPermissions() {
        return internalGetCustomObj(permissions, PermissionResponse.class);
    }

    public void setPermissions(PermissionResponse permissions) {
        this.permissions = permissions;
    }

    public Boolean isAdmin() {
        return internalGetBoolean(admin);
    }

    public Boolean isBlocked() { return internalGetBoolean(blocked); }

    public Boolean isExclude() {
		return internalGetBoolean(exclude);
	}
    
    public Boolean isFriendGroup() {
        return internalGetBoolean(friendGroup);
    }

    public Boolean isPending() {
        return internalGetBoolean(pending);
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }

    public void setBlocked(Boolean blocked) { this.blocked = blocked; }

    public void setExclude (Boolean exclude) { this.exclude = exclude; }

    public void setFriendGroup(Boolean friendGroup){
        this.friendGroup = friendGroup;
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }


    /**
     * Leaves every field declared in this class null.
     */
    public UserPermissionsResponse() {
    }

    /**
     * Copies references, not contents: the nested connection, connection group and permissions
     * objects are shared with the source, so mutating them through one instance shows in the
     * other. A null source cannot be copied, since reading its fields throws NullPointerException
     * if super does not fail first.
     */
    public UserPermissionsResponse(UserPermissionsResponse userPermissionsResponse) {
        super(userPermissionsResponse);
        blocked = userPermissionsResponse.blocked;
        connection = userPermissionsResponse.connection;
        connectionGroup = userPermissionsResponse.connectionGroup;
        exclude = userPermissionsResponse.exclude;
        friendGroup = userPermissionsResponse.friendGroup;
        pending = userPermissionsResponse.pending;
        permissionableId = userPermissionsResponse.permissionableId;
        permissionableType = userPermissionsResponse.permissionableType;
        permissions = userPermissionsResponse.permissions;
        admin = userPermissionsResponse.admin;
    }

    /**
     * Reads the superclass part first, then the fields in exactly the order writeToParcel writes
     * them. Parcel data carries no field names, so reordering, adding or removing a read without
     * the matching write shifts every later value and breaks the casts. readValue and
     * readParcelable give back null where null was written.
     */
    protected UserPermissionsResponse(Parcel in) {
        super(in);
        blocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        connection = (ConnectionResponse) in.readParcelable(ConnectionResponse.class.getClassLoader());
        connectionGroup = (ConnectionGroupResponse) in.readParcelable(ConnectionGroupResponse.class.getClassLoader());
        exclude = (Boolean) in.readValue(Boolean.class.getClassLoader());
        friendGroup = (Boolean) in.readValue(Boolean.class.getClassLoader());
        pending = (Boolean) in.readValue(Boolean.class.getClassLoader());
        permissionableId = (Long) in.readValue(Long.class.getClassLoader());
        // Pairs with writeString, and yields null for a field that was written as null.
        permissionableType = in.readString();
        permissions = (PermissionResponse) in.readParcelable(PermissionResponse.class.getClassLoader());
        admin = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass part first, then the ten fields in the order the Parcel constructor
     * reads them. writeValue tags each Boolean or Long with its type and accepts null, and
     * writeParcelable records the nested object's class so readParcelable can find its CREATOR,
     * also allowing null.
     */
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(blocked);
        out.writeParcelable(connection, flags);
        out.writeParcelable(connectionGroup, flags);
        out.writeValue(exclude);
        out.writeValue(friendGroup);
        out.writeValue(pending);
        out.writeValue(permissionableId);
        out.writeString(permissionableType);
        out.writeParcelable(permissions, flags);
        out.writeValue(admin);

    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; createFromParcel
     * delegates to the protected constructor and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<UserPermissionsResponse> CREATOR = new Parcelable.Creator<UserPermissionsResponse>() {
        public UserPermissionsResponse createFromParcel(Parcel in) {
            return new UserPermissionsResponse(in);
        }

        public UserPermissionsResponse[] newArray(int size) {
            return new UserPermissionsResponse[size];
        }
    };

    @Override
    public boolean equals(Object object){
        if (this == object) return true;
        // Requires the exact same runtime class, so a subclass instance never equals a plain one;
        // then the superclass state must match, then each field, where two nulls count as equal
        // and null against non-null as different.
        if (object == null || getClass() != object.getClass()) return false;
        if (!super.equals(object)) return false;

        UserPermissionsResponse userPermissionsResponse = (UserPermissionsResponse) object;

        if (blocked != null ? !blocked.equals(userPermissionsResponse.blocked) : userPermissionsResponse.blocked != null)
            return false;
        if (connection != null ? !connection.equals(userPermissionsResponse.connection) : userPermissionsResponse.connection != null)
            return false;
        if (connectionGroup != null ? !connectionGroup.equals(userPermissionsResponse.connectionGroup) : userPermissionsResponse.connectionGroup != null)
            return false;
        if (exclude != null ? !exclude.equals(userPermissionsResponse.exclude) : userPermissionsResponse.exclude != null)
            return false;
        if (friendGroup != null ? !friendGroup.equals(userPermissionsResponse.friendGroup) : userPermissionsResponse.friendGroup != null)
            return false;
        if (pending != null ? !pending.equals(userPermissionsResponse.pending) : userPermissionsResponse.pending != null)
            return false;
        if (permissionableId != null ? !permissionableId.equals(userPermissionsResponse.permissionableId) : userPermissionsResponse.permissionableId != null)
            return false;
        if (permissionableType != null ? !permissionableType.equals(userPermissionsResponse.permissionableType) : userPermissionsResponse.permissionableType != null)
            return false;
        if (permissions != null ? !permissions.equals(userPermissionsResponse.permissions) : userPermissionsResponse.permissions != null)
            return false;
        return admin != null ? admin.equals(userPermissionsResponse.admin) : userPermissionsResponse.admin == null;
    }

    @Override
    public String toString(){
        // Joins each field's value, in the same order as the parcel layout, between the strings
        // returned by the decode calls, puts a single quote after permissionableType, and appends
        // super.toString() last; a null field prints as null.
        return StopWatch.decode("") +
                blocked + PFEvent.decode("") +
                connection + StopWatch.decode("") +
                connectionGroup + PFEvent.decode("") +
                exclude + StopWatch.decode("") +
                friendGroup + PFEvent.decode("") +
                pending + StopWatch.decode("") +
                permissionableId + PFEvent.decode("") +
                permissionableType + '\'' + StopWatch.decode("") +
                permissions + PFEvent.decode("") +
                admin + StopWatch.decode("") + super.toString();
    }

    @Override
    public int hashCode(){
        // Folds the superclass hash and each field with the 31 multiplier, a null field counting
        // as 0, over the same fields equals compares, so equal objects hash alike. Example: with a
        // super hash of 0 and only admin set to Boolean.TRUE, the result is 1231; with only
        // blocked set to TRUE, 1231 is multiplied by 31 nine more times, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (blocked != null ? blocked.hashCode() : 0);
        result = 31 * result + (connection != null ? connection.hashCode() : 0);
        result = 31 * result + (connectionGroup != null ? connectionGroup.hashCode() : 0);
        result = 31 * result + (exclude != null ? exclude.hashCode() : 0);
        result = 31 * result + (friendGroup != null ? friendGroup.hashCode() : 0);
        result = 31 * result + (pending != null ? pending.hashCode() : 0);
        result = 31 * result + (permissionableId != null ? permissionableId.hashCode() : 0);
        result = 31 * result + (permissionableType != null ? permissionableType.hashCode() : 0);
        result = 31 * result + (permissions != null ? permissions.hashCode() : 0);
        result = 31 * result + (admin != null ? admin.hashCode() : 0);
        return result;
    }
}
