/*
 * Defines the constants GCM and NULL, with GCM as the default and NULL as the null value. A value
 * crosses a Parcel as its ordinal, and the static helpers convert names with null pass-through.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum PushType implements IAltazoEnum, Parcelable {
    GCM,
    NULL;

    public static String toStringOrNull(PushType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static PushType valueOfOrNull(String value) {
        try {
            return PushType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<PushType> CREATOR = new Parcelable.Creator<PushType>() {
        @Override
        public PushType createFromParcel(Parcel source) {
            // GCM reads back from 0 and NULL from 1. Both ends must agree on this constant order.
            return PushType.values()[source.readInt()];
        }

        @Override
        public PushType[] newArray(int size) {
            return new PushType[size];
        }
    };

    @Override
    public PushType getDefaultValue() {
        return GCM;
    }

    @Override
    public PushType getNullValue() {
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
