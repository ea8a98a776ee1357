/*
 * Contains just NULL, with null-tolerant name conversion and Parcel support. Writing stores
 * ordinal 0, and reading indexes values() with the stored int.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum GameLevelApiMap implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(GameLevelApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Returns null in place of an exception for unknown or null input. The only string that parses
     * is "NULL".
     */
    public static GameLevelApiMap valueOfOrNull(String value) {
        try {
            return GameLevelApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<GameLevelApiMap> CREATOR = new Parcelable.Creator<GameLevelApiMap>() {
        @Override
        public GameLevelApiMap createFromParcel(Parcel source) {
            return GameLevelApiMap.values()[source.readInt()];
        }

        @Override
        public GameLevelApiMap[] newArray(int size) {
            return new GameLevelApiMap[size];
        }
    };

    @Override
    public GameLevelApiMap getDefaultValue() {
        // No non-placeholder constant exists, so the default is NULL too.
        return NULL;
    }

    @Override
    public GameLevelApiMap getNullValue() {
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
