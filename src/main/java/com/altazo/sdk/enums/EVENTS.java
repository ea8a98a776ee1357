/*
 * Lists fourteen event constants plus a NULL placeholder. Text conversion goes by constant name
 * and tolerates null. Parcel transport goes by ordinal through writeToParcel and CREATOR, which
 * must stay in step.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum EVENTS implements IAltazoEnum, Parcelable {
    ACCOUNT_LIKE,
    ALBUM_LIKE,
    ALBUM_NOTE,
    ALBUM_SHARED,
    ASSET_LIKE,
    ASSET_NOTE,
    COLLECTION_LIKE,
    COLLECTION_NOTE,
    COLLECTION_SHARED,
    COMMENT,
    GAME_LEVEL_LIKE,
    GAME_LEVEL_NOTE,
    LIKE,
    NOTE_LIKE,
    NULL;

    public static String toStringOrNull(EVENTS e) {
        if (e == null) return null;
        return e.toString();
    }

    public static EVENTS valueOfOrNull(String value) {
        try {
            return EVENTS.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<EVENTS> CREATOR = new Parcelable.Creator<EVENTS>() {
        @Override
        public EVENTS createFromParcel(Parcel source) {
            // The parcel carries only the position, so LIKE is written as 12 and read back as
            // values()[12]. Inserting or reordering constants changes what a stored number means.
            // A number outside 0 to 14 throws ArrayIndexOutOfBoundsException.
            return EVENTS.values()[source.readInt()];
        }

        @Override
        public EVENTS[] newArray(int size) {
            return new EVENTS[size];
        }
    };

    @Override
    public EVENTS getDefaultValue() {
        // The default is the first declared constant. It is a real event, unlike the NULL
        // placeholder.
        return ACCOUNT_LIKE;
    }

    @Override
    public EVENTS getNullValue() {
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
