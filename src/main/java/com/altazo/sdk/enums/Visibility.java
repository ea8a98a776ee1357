/*
 * Lists the visibility values PUBLIC and PRIVATE plus the placeholder NULL. It converts them to
 * and from server text without throwing, and writes them into Parcels by ordinal. PUBLIC is the
 * default, while NULL marks an absent value.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum Visibility implements IAltazoEnum, Parcelable {
    PUBLIC,
    PRIVATE,
    NULL;

    public static String toStringOrNull(Visibility e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Matching is case-sensitive, so null, "" and "public" all give null.
     */
    public static Visibility valueOfOrNull(String value) {
        try {
            return Visibility.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<Visibility> CREATOR = new Parcelable.Creator<Visibility>() {
        @Override
        public Visibility createFromParcel(Parcel source) {
            // Ordinals read back as 0 PUBLIC, 1 PRIVATE and 2 NULL; inserting a constant before
            // NULL would change what a stored 2 means.
            return Visibility.values()[source.readInt()];
        }

        @Override
        public Visibility[] newArray(int size) {
            return new Visibility[size];
        }
    };

    @Override
    public Visibility getDefaultValue() {
        return PUBLIC;
    }

    @Override
    public Visibility getNullValue() {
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
