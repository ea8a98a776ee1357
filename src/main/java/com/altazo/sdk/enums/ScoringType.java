/*
 * Defines a single-constant enum, NULL, which is both the default and the null value. Its helpers
 * convert to and from names, turning failures into Java null, and its Parcelable members write and
 * read the ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ScoringType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(ScoringType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Returns the NULL constant for "NULL" and Java null for everything else. The two outcomes
     * differ, so callers may need to check for both.
     */
    public static ScoringType valueOfOrNull(String value) {
        try {
            return ScoringType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ScoringType> CREATOR = new Parcelable.Creator<ScoringType>() {
        @Override
        public ScoringType createFromParcel(Parcel source) {
            return ScoringType.values()[source.readInt()];
        }

        @Override
        public ScoringType[] newArray(int size) {
            return new ScoringType[size];
        }
    };

    @Override
    public ScoringType getDefaultValue() {
        return NULL;
    }

    @Override
    public ScoringType getNullValue() {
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
