/*
 * Enumerates only NULL, returned as both default and null value, and converts it to strings and to
 * Parcels as its ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum AdSize implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(AdSize e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Any exception from valueOf, thrown for null or an unrecognised name, becomes a null return
     * rather than propagating.
     */
    public static AdSize valueOfOrNull(String value) {
        try {
            return AdSize.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AdSize> CREATOR = new Parcelable.Creator<AdSize>() {
        @Override
        public AdSize createFromParcel(Parcel source) {
            return AdSize.values()[source.readInt()];
        }

        @Override
        public AdSize[] newArray(int size) {
            return new AdSize[size];
        }
    };

    @Override
    public AdSize getDefaultValue() {
        return NULL;
    }

    @Override
    public AdSize getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; only the ordinal int is written, matching the single readInt
     * in CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
