/*
 * Defines BLENDED and NULL, with BLENDED as the default and NULL as the null marker. Name helpers
 * convert without throwing, and Parcel transport uses the ordinal int.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ScoreType implements IAltazoEnum, Parcelable {
    BLENDED,
    NULL;

    public static String toStringOrNull(ScoreType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static ScoreType valueOfOrNull(String value) {
        try {
            return ScoreType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ScoreType> CREATOR = new Parcelable.Creator<ScoreType>() {
        @Override
        public ScoreType createFromParcel(Parcel source) {
            // BLENDED is read from 0 and NULL from 1. The int must come from the matching
            // writeToParcel call, or the wrong constant is decoded.
            return ScoreType.values()[source.readInt()];
        }

        @Override
        public ScoreType[] newArray(int size) {
            return new ScoreType[size];
        }
    };

    @Override
    public ScoreType getDefaultValue() {
        return BLENDED;
    }

    @Override
    public ScoreType getNullValue() {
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
