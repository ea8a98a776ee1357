/*
 * Defines DISTANCE and NULL, with DISTANCE as the default and NULL as the null value. The static
 * helpers map names to constants with null on failure, and Parcel transport uses the ordinal int.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum SortFilter implements IAltazoEnum, Parcelable {
    DISTANCE,
    NULL;

    public static String toStringOrNull(SortFilter e) {
        if (e == null) return null;
        return e.toString();
    }

    public static SortFilter valueOfOrNull(String value) {
        try {
            return SortFilter.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<SortFilter> CREATOR = new Parcelable.Creator<SortFilter>() {
        @Override
        public SortFilter createFromParcel(Parcel source) {
            return SortFilter.values()[source.readInt()];
        }

        @Override
        public SortFilter[] newArray(int size) {
            return new SortFilter[size];
        }
    };

    /**
     * The default is DISTANCE, not NULL, so code that falls back to getDefaultValue ends up with a
     * real sort choice rather than the null marker.
     */
    @Override
    public SortFilter getDefaultValue() {
        return DISTANCE;
    }

    @Override
    public SortFilter getNullValue() {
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
