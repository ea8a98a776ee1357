/*
 * Gives a distinct type to an AltazoSimpleResponse without adding fields, so every constructor
 * defers entirely to the superclass for state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserPermissionsListResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -38074133040073396L;

    /**
     * Android reads instances back through this public static CREATOR, which calls the protected
     * Parcel constructor below.
     */
    public static final Parcelable.Creator<UserPermissionsListResponse> CREATOR = new Parcelable.Creator<UserPermissionsListResponse>() {
        @Override
        public UserPermissionsListResponse createFromParcel(Parcel in) {
            return new UserPermissionsListResponse(in);
        }

        @Override
        public UserPermissionsListResponse[] newArray(int size) {
            return new UserPermissionsListResponse[size];
        }
    };

    public UserPermissionsListResponse() {
        super();
    }

    /**
     * Copies exactly what the superclass copy constructor copies, because this class declares no
     * fields of its own.
     */
    public UserPermissionsListResponse(UserPermissionsListResponse from) {
        super(from);
    }

    protected UserPermissionsListResponse(Parcel in) {
        super(in);
    }
}
