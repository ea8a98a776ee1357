/*
 * A parcelable, serializable AltazoDataObject that declares no fields, so its stored state, parcel
 * contents and equality come entirely from the superclass.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GroupPermissions extends AltazoDataObject implements Serializable, Parcelable {
    private static final long serialVersionUID = -1104881031196575201L;

    public static final Parcelable.Creator<GroupPermissions> CREATOR = new Parcelable.Creator<GroupPermissions>() {
        @Override
        public GroupPermissions createFromParcel(Parcel in) {
            return new GroupPermissions(in);
        }

        @Override
        public GroupPermissions[] newArray(int size) {
            return new GroupPermissions[size];
        }
    };

    public GroupPermissions() {
        super();
    }

    /**
     * Delegates the copy to AltazoDataObject; a field added here would need copying here, a read
     * in the parcel constructor and a writeToParcel override.
     */
    public GroupPermissions(GroupPermissions from) {
        super(from);
    }

    protected GroupPermissions(Parcel in) {
        super(in);
    }
}
