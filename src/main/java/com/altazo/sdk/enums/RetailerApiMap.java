/*
 * Defines NAME and NULL, with NAME as the default and NULL as the null marker. The static helpers
 * convert to and from names, passing null through. The Parcelable code writes the ordinal int and
 * reads it back through values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum RetailerApiMap implements IAltazoEnum, Parcelable {
    NAME,
    NULL;

    public static String toStringOrNull(RetailerApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Any exception from valueOf, whether from a null or an unmatched name, becomes a null return.
     * Callers therefore cannot tell a missing input from a wrong one.
     */
    public static RetailerApiMap valueOfOrNull(String value) {
        try {
            return RetailerApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<RetailerApiMap> CREATOR = new Parcelable.Creator<RetailerApiMap>() {
        @Override
        public RetailerApiMap createFromParcel(Parcel source) {
            return RetailerApiMap.values()[source.readInt()];
        }

        @Override
        public RetailerApiMap[] newArray(int size) {
            return new RetailerApiMap[size];
        }
    };

    @Override
    public RetailerApiMap getDefaultValue() {
        return NAME;
    }

    @Override
    public RetailerApiMap getNullValue() {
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
