/*
 * Defines the constants NAME and NULL for IAltazoEnum. NAME is the default and NULL is the null
 * value. The static helpers give name conversion that tolerates null, and the Parcelable members
 * send each constant as its ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum RetailerLocationApiMap implements IAltazoEnum, Parcelable {
    NAME,
    NULL;

    public static String toStringOrNull(RetailerLocationApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    public static RetailerLocationApiMap valueOfOrNull(String value) {
        try {
            return RetailerLocationApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The creator decodes NAME from 0 and NULL from 1. The Parcel holds no name, so adding a
     * constant before NAME would change what an existing int decodes to.
     */
    public static final Parcelable.Creator<RetailerLocationApiMap> CREATOR = new Parcelable.Creator<RetailerLocationApiMap>() {
        @Override
        public RetailerLocationApiMap createFromParcel(Parcel source) {
            return RetailerLocationApiMap.values()[source.readInt()];
        }

        @Override
        public RetailerLocationApiMap[] newArray(int size) {
            return new RetailerLocationApiMap[size];
        }
    };

    @Override
    public RetailerLocationApiMap getDefaultValue() {
        return NAME;
    }

    @Override
    public RetailerLocationApiMap getNullValue() {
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
