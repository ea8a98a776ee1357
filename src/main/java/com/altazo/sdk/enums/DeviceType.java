/*
 * Enumerates HANDHELD and a NULL marker, with HANDHELD as the default and NULL as the null value,
 * and converts between constants, names and Parcel ordinals.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum DeviceType implements IAltazoEnum, Parcelable {
    HANDHELD,
    NULL;

    public static String toStringOrNull(DeviceType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * "HANDHELD" parses to the constant; null or differently cased text returns null because the
     * exception from valueOf is caught.
     */
    public static DeviceType valueOfOrNull(String value) {
        try {
            return DeviceType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<DeviceType> CREATOR = new Parcelable.Creator<DeviceType>() {
        @Override
        public DeviceType createFromParcel(Parcel source) {
            // HANDHELD is 0 and NULL is 1; the written ordinal decodes back by position.
            return DeviceType.values()[source.readInt()];
        }

        @Override
        public DeviceType[] newArray(int size) {
            return new DeviceType[size];
        }
    };

    @Override
    public DeviceType getDefaultValue() {
        return HANDHELD;
    }

    @Override
    public DeviceType getNullValue() {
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
