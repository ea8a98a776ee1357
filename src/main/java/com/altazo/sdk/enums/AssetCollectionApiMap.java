/*
 * Defines one constant, NULL, as both default and null value, plus helpers to turn it into a name,
 * parse a name without throwing, and pass it through a Parcel as its ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum AssetCollectionApiMap implements IAltazoEnum, Parcelable {
    NULL;

    /**
     * A null argument yields null instead of a NullPointerException; otherwise the result is
     * "NULL".
     */
    public static String toStringOrNull(AssetCollectionApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    public static AssetCollectionApiMap valueOfOrNull(String value) {
        try {
            return AssetCollectionApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AssetCollectionApiMap> CREATOR = new Parcelable.Creator<AssetCollectionApiMap>() {
        @Override
        public AssetCollectionApiMap createFromParcel(Parcel source) {
            // Only index 0 exists, so any other int read here throws
            // ArrayIndexOutOfBoundsException.
            return AssetCollectionApiMap.values()[source.readInt()];
        }

        @Override
        public AssetCollectionApiMap[] newArray(int size) {
            return new AssetCollectionApiMap[size];
        }
    };

    @Override
    public AssetCollectionApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public AssetCollectionApiMap getNullValue() {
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
