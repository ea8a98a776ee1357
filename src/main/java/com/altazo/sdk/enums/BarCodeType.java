/*
 * Keeps NONE and NULL as separate constants: getDefaultValue gives NONE and getNullValue gives
 * NULL, so a default and an absent value stay distinguishable after conversion to names or
 * Parcels.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum BarCodeType implements IAltazoEnum, Parcelable {
    NONE,
    NULL;

    public static String toStringOrNull(BarCodeType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static BarCodeType valueOfOrNull(String value) {
        try {
            return BarCodeType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<BarCodeType> CREATOR = new Parcelable.Creator<BarCodeType>() {
        @Override
        public BarCodeType createFromParcel(Parcel source) {
            // NONE is 0 and NULL is 1; an int outside 0..1 throws ArrayIndexOutOfBoundsException
            // here.
            return BarCodeType.values()[source.readInt()];
        }

        @Override
        public BarCodeType[] newArray(int size) {
            return new BarCodeType[size];
        }
    };

    @Override
    public BarCodeType getDefaultValue() {
        return NONE;
    }

    @Override
    public BarCodeType getNullValue() {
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
