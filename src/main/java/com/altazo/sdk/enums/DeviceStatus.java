/*
 * Contains one constant, NULL, returned by both getDefaultValue and getNullValue, with null-safe
 * naming, lenient parsing and ordinal-based Parcel transfer.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum DeviceStatus implements IAltazoEnum, Parcelable {
    NULL;

    /**
     * A null argument returns null rather than calling toString on it.
     */
    public static String toStringOrNull(DeviceStatus e) {
        if (e == null) return null;
        return e.toString();
    }

    public static DeviceStatus valueOfOrNull(String value) {
        try {
            return DeviceStatus.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<DeviceStatus> CREATOR = new Parcelable.Creator<DeviceStatus>() {
        @Override
        public DeviceStatus createFromParcel(Parcel source) {
            // Reverses writeToParcel by indexing values() with the read int; index 0 is NULL and
            // no other index is valid.
            return DeviceStatus.values()[source.readInt()];
        }

        @Override
        public DeviceStatus[] newArray(int size) {
            return new DeviceStatus[size];
        }
    };

    @Override
    public DeviceStatus getDefaultValue() {
        return NULL;
    }

    @Override
    public DeviceStatus getNullValue() {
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
