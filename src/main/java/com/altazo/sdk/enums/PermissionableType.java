/*
 * Defines the constants ALBUM and NULL. getDefaultValue picks ALBUM and getNullValue picks NULL,
 * so the two IAltazoEnum hooks give different answers here. Values cross a Parcel as their
 * ordinal, which writeToParcel writes and CREATOR reads.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum PermissionableType implements IAltazoEnum, Parcelable {
    ALBUM,
    NULL;

    public static String toStringOrNull(PermissionableType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static PermissionableType valueOfOrNull(String value) {
        try {
            return PermissionableType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<PermissionableType> CREATOR = new Parcelable.Creator<PermissionableType>() {
        @Override
        public PermissionableType createFromParcel(Parcel source) {
            // ALBUM is written as 0 and NULL as 1. Adding or reordering constants shifts these
            // numbers, so a Parcel written under one ordering would decode as a different constant
            // under another.
            return PermissionableType.values()[source.readInt()];
        }

        @Override
        public PermissionableType[] newArray(int size) {
            return new PermissionableType[size];
        }
    };

    @Override
    public PermissionableType getDefaultValue() {
        return ALBUM;
    }

    @Override
    public PermissionableType getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
