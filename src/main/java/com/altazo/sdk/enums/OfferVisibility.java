/*
 * Declares PUBLIC and a NULL placeholder, converting them by name to and from text and by ordinal
 * through a Parcel.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum OfferVisibility implements IAltazoEnum, Parcelable {
    PUBLIC,
    NULL;

    public static String toStringOrNull(OfferVisibility e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Only the exact upper-case names parse. "public", other values and null come back as Java
     * null instead of raising an exception.
     */
    public static OfferVisibility valueOfOrNull(String value) {
        try {
            return OfferVisibility.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<OfferVisibility> CREATOR = new Parcelable.Creator<OfferVisibility>() {
        @Override
        public OfferVisibility createFromParcel(Parcel source) {
            // Ordinal 0 is PUBLIC and 1 is NULL. Other numbers throw
            // ArrayIndexOutOfBoundsException.
            return OfferVisibility.values()[source.readInt()];
        }

        @Override
        public OfferVisibility[] newArray(int size) {
            return new OfferVisibility[size];
        }
    };

    @Override
    public OfferVisibility getDefaultValue() {
        // PUBLIC is the default, so getDefaultValue never returns the placeholder here.
        return PUBLIC;
    }

    @Override
    public OfferVisibility getNullValue() {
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
