/*
 * Has only the NULL constant, so every successful conversion, by name or by Parcel ordinal, yields
 * that one constant. Both the default and the null value are NULL as well.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum FavoriteApiMap implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(FavoriteApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Only the exact text "NULL" succeeds here. Every other string, and null itself, gives Java
     * null.
     */
    public static FavoriteApiMap valueOfOrNull(String value) {
        try {
            return FavoriteApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<FavoriteApiMap> CREATOR = new Parcelable.Creator<FavoriteApiMap>() {
        @Override
        public FavoriteApiMap createFromParcel(Parcel source) {
            return FavoriteApiMap.values()[source.readInt()];
        }

        @Override
        public FavoriteApiMap[] newArray(int size) {
            return new FavoriteApiMap[size];
        }
    };

    @Override
    public FavoriteApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public FavoriteApiMap getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With a single constant the written ordinal is always 0, and createFromParcel accepts
        // only 0.
        dest.writeInt(this.ordinal());
    }
}
