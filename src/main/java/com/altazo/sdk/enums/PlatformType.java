/*
 * Defines an enum whose sole constant, NULL, serves as both the default value and the null value.
 * Its static helpers convert to and from names with null pass-through, and the Parcelable code
 * sends the ordinal as one int.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum PlatformType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(PlatformType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * A missing or misspelled name gives Java null, not the NULL constant. Callers that want NULL
     * must substitute it themselves, for example through getNullValue.
     */
    public static PlatformType valueOfOrNull(String value) {
        try {
            return PlatformType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<PlatformType> CREATOR = new Parcelable.Creator<PlatformType>() {
        @Override
        public PlatformType createFromParcel(Parcel source) {
            return PlatformType.values()[source.readInt()];
        }

        @Override
        public PlatformType[] newArray(int size) {
            return new PlatformType[size];
        }
    };

    @Override
    public PlatformType getDefaultValue() {
        return NULL;
    }

    @Override
    public PlatformType getNullValue() {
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
