/*
 * Declares NULL as its sole constant, with text conversion by name and Parcel conversion by
 * ordinal. The default and null value are both that constant.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum OfferMediaType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(OfferMediaType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Invalid and null input both return Java null. The exact text "NULL" returns the NULL
     * constant, so the two outcomes differ.
     */
    public static OfferMediaType valueOfOrNull(String value) {
        try {
            return OfferMediaType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<OfferMediaType> CREATOR = new Parcelable.Creator<OfferMediaType>() {
        @Override
        public OfferMediaType createFromParcel(Parcel source) {
            // values() has one element, so only 0 reads successfully. Any other int throws
            // ArrayIndexOutOfBoundsException.
            return OfferMediaType.values()[source.readInt()];
        }

        @Override
        public OfferMediaType[] newArray(int size) {
            return new OfferMediaType[size];
        }
    };

    @Override
    public OfferMediaType getDefaultValue() {
        // No other constant exists to serve as the default.
        return NULL;
    }

    @Override
    public OfferMediaType getNullValue() {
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
