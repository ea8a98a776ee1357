/*
 * Enumerates ACCOUNT, ALBUM and NOTE plus a NULL marker, with ACCOUNT as the default, and converts
 * constants to names and Parcel ordinals and back.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ClassNameApiMap implements IAltazoEnum, Parcelable {
    ACCOUNT,
    ALBUM,
    NOTE,
    NULL;

    public static String toStringOrNull(ClassNameApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    public static ClassNameApiMap valueOfOrNull(String value) {
        try {
            return ClassNameApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ClassNameApiMap> CREATOR = new Parcelable.Creator<ClassNameApiMap>() {
        @Override
        public ClassNameApiMap createFromParcel(Parcel source) {
            // Ordinals are ACCOUNT 0, ALBUM 1, NOTE 2, NULL 3; NOTE goes out as 2 and returns as
            // values()[2], so adding a constant anywhere but the end changes what stored ints
            // decode to.
            return ClassNameApiMap.values()[source.readInt()];
        }

        @Override
        public ClassNameApiMap[] newArray(int size) {
            return new ClassNameApiMap[size];
        }
    };

    @Override
    public ClassNameApiMap getDefaultValue() {
        return ACCOUNT;
    }

    @Override
    public ClassNameApiMap getNullValue() {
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
