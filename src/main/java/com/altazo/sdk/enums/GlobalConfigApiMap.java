/*
 * Holds NAME and a NULL placeholder. It turns them into text by name and back without throwing,
 * and passes them through a Parcel as ordinals 0 and 1.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum GlobalConfigApiMap implements IAltazoEnum, Parcelable {
    NAME,
    NULL;

    public static String toStringOrNull(GlobalConfigApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * "NAME" gives NAME and "NULL" gives the NULL constant. Anything else, including lower case or
     * null, gives Java null.
     */
    public static GlobalConfigApiMap valueOfOrNull(String value) {
        try {
            return GlobalConfigApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<GlobalConfigApiMap> CREATOR = new Parcelable.Creator<GlobalConfigApiMap>() {
        @Override
        public GlobalConfigApiMap createFromParcel(Parcel source) {
            // Reads 0 as NAME and 1 as NULL; reordering the two constants would swap them on read.
            // Other numbers throw.
            return GlobalConfigApiMap.values()[source.readInt()];
        }

        @Override
        public GlobalConfigApiMap[] newArray(int size) {
            return new GlobalConfigApiMap[size];
        }
    };

    @Override
    public GlobalConfigApiMap getDefaultValue() {
        // The default is NAME, the one real constant, rather than the placeholder.
        return NAME;
    }

    @Override
    public GlobalConfigApiMap getNullValue() {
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
