/*
 * Has NULL as its only constant, with name conversion that returns null on failure and Parcel
 * support through ordinal 0. Default and null value are identical.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum PackApiMap implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(PackApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * The exact text "NULL" returns the constant. Any other string or a null argument returns Java
     * null.
     */
    public static PackApiMap valueOfOrNull(String value) {
        try {
            return PackApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<PackApiMap> CREATOR = new Parcelable.Creator<PackApiMap>() {
        @Override
        public PackApiMap createFromParcel(Parcel source) {
            // Only 0 reads successfully from the parcel; any other int throws.
            return PackApiMap.values()[source.readInt()];
        }

        @Override
        public PackApiMap[] newArray(int size) {
            return new PackApiMap[size];
        }
    };

    @Override
    public PackApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public PackApiMap getNullValue() {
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
