/*
 * Defines an enum with only the NULL constant, which serves as the default and the null value. Its
 * static helpers convert names and map failures to Java null. Its Parcelable members write the
 * ordinal, and CREATOR reads it back through values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum StatusRoleType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(StatusRoleType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static StatusRoleType valueOfOrNull(String value) {
        try {
            return StatusRoleType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<StatusRoleType> CREATOR = new Parcelable.Creator<StatusRoleType>() {
        @Override
        public StatusRoleType createFromParcel(Parcel source) {
            // Reads the int that writeToParcel stored. The lone constant has ordinal 0, so any
            // other value throws ArrayIndexOutOfBoundsException.
            return StatusRoleType.values()[source.readInt()];
        }

        @Override
        public StatusRoleType[] newArray(int size) {
            return new StatusRoleType[size];
        }
    };

    @Override
    public StatusRoleType getDefaultValue() {
        return NULL;
    }

    @Override
    public StatusRoleType getNullValue() {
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
