/*
 * Names four media kinds plus a NULL placeholder. It converts them to and from text by constant
 * name and through a Parcel by ordinal, which CREATOR resolves against values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum MediaType implements IAltazoEnum, Parcelable {
    IMAGE,
    VIDEO,
    AUDIO,
    APPLICATION,
    NULL;

    public static String toStringOrNull(MediaType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * The match is exact. "VIDEO" parses, while "video", "image/png" or null return Java null.
     */
    public static MediaType valueOfOrNull(String value) {
        try {
            return MediaType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<MediaType> CREATOR = new Parcelable.Creator<MediaType>() {
        @Override
        public MediaType createFromParcel(Parcel source) {
            // AUDIO is written as 2 and read as values()[2]. Adding a constant before NULL shifts
            // NULL's number.
            return MediaType.values()[source.readInt()];
        }

        @Override
        public MediaType[] newArray(int size) {
            return new MediaType[size];
        }
    };

    @Override
    public MediaType getDefaultValue() {
        // IMAGE, the first declared kind, is the default.
        return IMAGE;
    }

    @Override
    public MediaType getNullValue() {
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
