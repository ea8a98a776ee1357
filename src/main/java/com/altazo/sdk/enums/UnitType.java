/*
 * Lists unit types, currently only NULL. Its helpers map to and from the constant's name and
 * return null rather than throwing, and Parcel support is based on the ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum UnitType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(UnitType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static UnitType valueOfOrNull(String value) {
        try {
            // valueOf's NullPointerException for null and IllegalArgumentException for unknown
            // names are both caught here, so any name but "NULL" gives null.
            return UnitType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<UnitType> CREATOR = new Parcelable.Creator<UnitType>() {
        @Override
        public UnitType createFromParcel(Parcel source) {
            return UnitType.values()[source.readInt()];
        }

        @Override
        public UnitType[] newArray(int size) {
            return new UnitType[size];
        }
    };

    @Override
    public UnitType getDefaultValue() {
        // Default and null value coincide because NULL is the only constant.
        return NULL;
    }

    @Override
    public UnitType getNullValue() {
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
