/*
 * Defines MILES plus a NULL placeholder and converts them both ways: to and from text through the
 * constant name, and through an Android Parcel as one int ordinal that CREATOR maps back to a
 * constant.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum DistanceUnit implements IAltazoEnum, Parcelable {
    MILES,
    NULL;

    public static String toStringOrNull(DistanceUnit e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Matches the name exactly and case-sensitively. "MILES" gives MILES, but "miles", unknown
     * text and null all give Java null, because the exceptions thrown by valueOf are caught.
     */
    public static DistanceUnit valueOfOrNull(String value) {
        try {
            return DistanceUnit.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<DistanceUnit> CREATOR = new Parcelable.Creator<DistanceUnit>() {
        @Override
        public DistanceUnit createFromParcel(Parcel source) {
            return DistanceUnit.values()[source.readInt()];
        }

        @Override
        public DistanceUnit[] newArray(int size) {
            return new DistanceUnit[size];
        }
    };

    @Override
    public DistanceUnit getDefaultValue() {
        // The default is MILES, a real unit. NULL is returned only as the placeholder from
        // getNullValue.
        return MILES;
    }

    @Override
    public DistanceUnit getNullValue() {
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
