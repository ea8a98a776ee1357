/*
 * Declares only NULL, with name-based text conversion that returns null on bad input and Parcel
 * transport by ordinal. Both interface accessors return NULL.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum MeasurementSystem implements IAltazoEnum, Parcelable {
    NULL;

    /**
     * Passes Java null through unchanged. For NULL it returns the constant name "NULL", since this
     * enum does not override toString.
     */
    public static String toStringOrNull(MeasurementSystem e) {
        if (e == null) return null;
        return e.toString();
    }

    public static MeasurementSystem valueOfOrNull(String value) {
        try {
            return MeasurementSystem.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<MeasurementSystem> CREATOR = new Parcelable.Creator<MeasurementSystem>() {
        @Override
        public MeasurementSystem createFromParcel(Parcel source) {
            // The stored ordinal must be 0. Any other value fails on the values() index.
            return MeasurementSystem.values()[source.readInt()];
        }

        @Override
        public MeasurementSystem[] newArray(int size) {
            return new MeasurementSystem[size];
        }
    };

    @Override
    public MeasurementSystem getDefaultValue() {
        // The default and null value are the same constant here, so they cannot be told apart.
        return NULL;
    }

    @Override
    public MeasurementSystem getNullValue() {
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
