/*
 * Defines six constants, ASSETS through RETAILER, plus NULL. getDefaultValue returns ASSETS and
 * getNullValue returns NULL. Values cross a Parcel as their ordinal, and the static helpers
 * convert names with null on failure.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ResponseIncludes implements IAltazoEnum, Parcelable {
    ASSETS,
    CATEGORIES,
    FILTERS,
    OFFERS,
    QRCODE,
    RETAILER,
    NULL;

    public static String toStringOrNull(ResponseIncludes e) {
        if (e == null) return null;
        return e.toString();
    }

    public static ResponseIncludes valueOfOrNull(String value) {
        try {
            return ResponseIncludes.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ResponseIncludes> CREATOR = new Parcelable.Creator<ResponseIncludes>() {
        @Override
        public ResponseIncludes createFromParcel(Parcel source) {
            // The ordinals follow declaration order: ASSETS 0, CATEGORIES 1, FILTERS 2, OFFERS 3,
            // QRCODE 4, RETAILER 5, NULL 6. For example, reading 4 gives QRCODE, and reading 7 or
            // more throws ArrayIndexOutOfBoundsException.
            return ResponseIncludes.values()[source.readInt()];
        }

        @Override
        public ResponseIncludes[] newArray(int size) {
            return new ResponseIncludes[size];
        }
    };

    @Override
    public ResponseIncludes getDefaultValue() {
        return ASSETS;
    }

    @Override
    public ResponseIncludes getNullValue() {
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
