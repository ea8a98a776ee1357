/*
 * Enumerates time filters, with UPCOMING as the one real value and NULL as the placeholder. It
 * maps them to server text and to Parcels by ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum TimeFilter implements IAltazoEnum, Parcelable {
    UPCOMING,
    NULL;

    public static String toStringOrNull(TimeFilter e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Only the exact names "UPCOMING" and "NULL" resolve; null or any other text returns null.
     */
    public static TimeFilter valueOfOrNull(String value) {
        try {
            return TimeFilter.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<TimeFilter> CREATOR = new Parcelable.Creator<TimeFilter>() {
        @Override
        public TimeFilter createFromParcel(Parcel source) {
            // The int is an ordinal from writeToParcel, so 0 reads back as UPCOMING and 1 as NULL;
            // reordering the constants would change what stored parcels mean.
            return TimeFilter.values()[source.readInt()];
        }

        @Override
        public TimeFilter[] newArray(int size) {
            return new TimeFilter[size];
        }
    };

    @Override
    public TimeFilter getDefaultValue() {
        return UPCOMING;
    }

    @Override
    public TimeFilter getNullValue() {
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
