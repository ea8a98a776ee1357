/*
 * Defines a single-constant enum, NULL, for IAltazoEnum and Parcelable use. Name conversion
 * returns null on bad input. Parceling writes the ordinal, and CREATOR reads it back by index into
 * values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum PurchaseType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(PurchaseType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static PurchaseType valueOfOrNull(String value) {
        try {
            return PurchaseType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<PurchaseType> CREATOR = new Parcelable.Creator<PurchaseType>() {
        @Override
        public PurchaseType createFromParcel(Parcel source) {
            return PurchaseType.values()[source.readInt()];
        }

        @Override
        public PurchaseType[] newArray(int size) {
            return new PurchaseType[size];
        }
    };

    @Override
    public PurchaseType getDefaultValue() {
        return NULL;
    }

    @Override
    public PurchaseType getNullValue() {
        return NULL;
    }

    /**
     * Returning 0 states that no special objects, such as file descriptors, are in the parceled
     * form, which is only an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
