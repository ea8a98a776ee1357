/*
 * Declares only NULL, which serves as default and null value, and supports name conversion and
 * Parcel transfer through the ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum DefaultAlbumType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(DefaultAlbumType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Looks up by exact name; a null or unmatched string is caught and returned as null.
     */
    public static DefaultAlbumType valueOfOrNull(String value) {
        try {
            return DefaultAlbumType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<DefaultAlbumType> CREATOR = new Parcelable.Creator<DefaultAlbumType>() {
        @Override
        public DefaultAlbumType createFromParcel(Parcel source) {
            // The parcel int indexes values(); any value except 0 throws
            // ArrayIndexOutOfBoundsException.
            return DefaultAlbumType.values()[source.readInt()];
        }

        @Override
        public DefaultAlbumType[] newArray(int size) {
            return new DefaultAlbumType[size];
        }
    };

    @Override
    public DefaultAlbumType getDefaultValue() {
        return NULL;
    }

    @Override
    public DefaultAlbumType getNullValue() {
        return NULL;
    }

    /**
     * Zero says the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
