/*
 * Provides only NULL as both default and null value, along with name conversion and Parcel
 * transfer that stores the ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum Conduits implements IAltazoEnum, Parcelable {
    NULL;

    /**
     * Turns a null enum into a null string instead of throwing; NULL becomes "NULL".
     */
    public static String toStringOrNull(Conduits e) {
        if (e == null) return null;
        return e.toString();
    }

    public static Conduits valueOfOrNull(String value) {
        try {
            return Conduits.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<Conduits> CREATOR = new Parcelable.Creator<Conduits>() {
        @Override
        public Conduits createFromParcel(Parcel source) {
            // Reads the stored ordinal and indexes values(); only 0 maps to a constant.
            return Conduits.values()[source.readInt()];
        }

        @Override
        public Conduits[] newArray(int size) {
            return new Conduits[size];
        }
    };

    @Override
    public Conduits getDefaultValue() {
        return NULL;
    }

    @Override
    public Conduits getNullValue() {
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
