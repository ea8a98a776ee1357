/*
 * Defines GLOBAL and NULL, with GLOBAL as the default and NULL as the null marker. The static
 * helpers map names without throwing, and a Parcel carries the ordinal int.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum RankMode implements IAltazoEnum, Parcelable {
    GLOBAL,
    NULL;

    public static String toStringOrNull(RankMode e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * For example, "GLOBAL" gives GLOBAL, while "global" or null gives Java null, because valueOf
     * matches exact names and every exception is caught.
     */
    public static RankMode valueOfOrNull(String value) {
        try {
            return RankMode.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<RankMode> CREATOR = new Parcelable.Creator<RankMode>() {
        @Override
        public RankMode createFromParcel(Parcel source) {
            return RankMode.values()[source.readInt()];
        }

        @Override
        public RankMode[] newArray(int size) {
            return new RankMode[size];
        }
    };

    @Override
    public RankMode getDefaultValue() {
        return GLOBAL;
    }

    @Override
    public RankMode getNullValue() {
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
