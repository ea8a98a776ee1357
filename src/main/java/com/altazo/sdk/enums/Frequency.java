/*
 * Declares NULL as the only constant and converts it by name to and from text and by ordinal
 * through a Parcel. Default and null values are both NULL.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum Frequency implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(Frequency e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Exact, case-sensitive lookup. "NULL" yields the constant, while "null" or any other input
     * yields Java null.
     */
    public static Frequency valueOfOrNull(String value) {
        try {
            return Frequency.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<Frequency> CREATOR = new Parcelable.Creator<Frequency>() {
        @Override
        public Frequency createFromParcel(Parcel source) {
            return Frequency.values()[source.readInt()];
        }

        @Override
        public Frequency[] newArray(int size) {
            // The new array is filled with Java null. The Parcel code populates it with elements
            // read through createFromParcel.
            return new Frequency[size];
        }
    };

    @Override
    public Frequency getDefaultValue() {
        return NULL;
    }

    @Override
    public Frequency getNullValue() {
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
