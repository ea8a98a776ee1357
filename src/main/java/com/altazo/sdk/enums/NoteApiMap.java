/*
 * Provides CREATED and a NULL placeholder, converting each to and from its name and to and from a
 * Parcel as its position in the declaration.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum NoteApiMap implements IAltazoEnum, Parcelable {
    CREATED,
    NULL;

    public static String toStringOrNull(NoteApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Failure yields Java null rather than an exception. "CREATED" and "NULL" are the only strings
     * that parse, and only in upper case.
     */
    public static NoteApiMap valueOfOrNull(String value) {
        try {
            return NoteApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<NoteApiMap> CREATOR = new Parcelable.Creator<NoteApiMap>() {
        @Override
        public NoteApiMap createFromParcel(Parcel source) {
            // Position 0 is CREATED and 1 is NULL, so the constants must keep this order for data
            // already parcelled.
            return NoteApiMap.values()[source.readInt()];
        }

        @Override
        public NoteApiMap[] newArray(int size) {
            return new NoteApiMap[size];
        }
    };

    @Override
    public NoteApiMap getDefaultValue() {
        // The default is the first constant, CREATED.
        return CREATED;
    }

    @Override
    public NoteApiMap getNullValue() {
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
