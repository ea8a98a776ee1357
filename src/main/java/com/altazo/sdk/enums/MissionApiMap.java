/*
 * Holds START_DATE and a NULL placeholder, with exception-free name parsing, name output that
 * tolerates null, and Parcel transport as ordinals 0 and 1.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum MissionApiMap implements IAltazoEnum, Parcelable {
    START_DATE,
    NULL;

    public static String toStringOrNull(MissionApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Returns START_DATE only for exactly "START_DATE". Other text or null gives Java null, and
     * "NULL" gives the placeholder constant.
     */
    public static MissionApiMap valueOfOrNull(String value) {
        try {
            return MissionApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<MissionApiMap> CREATOR = new Parcelable.Creator<MissionApiMap>() {
        @Override
        public MissionApiMap createFromParcel(Parcel source) {
            // Ordinal 0 reads back as START_DATE and 1 as NULL. Any other int throws.
            return MissionApiMap.values()[source.readInt()];
        }

        @Override
        public MissionApiMap[] newArray(int size) {
            return new MissionApiMap[size];
        }
    };

    @Override
    public MissionApiMap getDefaultValue() {
        // The default is the real key START_DATE.
        return START_DATE;
    }

    @Override
    public MissionApiMap getNullValue() {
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
