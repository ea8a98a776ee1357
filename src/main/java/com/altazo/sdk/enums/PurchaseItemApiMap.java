/*
 * Defines an enum with the lone constant NULL, which both getDefaultValue and getNullValue return.
 * The static helpers map names to constants with null tolerance, and the Parcelable pair stores
 * the ordinal as an int.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum PurchaseItemApiMap implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(PurchaseItemApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    public static PurchaseItemApiMap valueOfOrNull(String value) {
        try {
            return PurchaseItemApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * createFromParcel reads exactly one int from the current Parcel position. newArray only
     * allocates an empty array of the requested size, as Parcelable.Creator requires.
     */
    public static final Parcelable.Creator<PurchaseItemApiMap> CREATOR = new Parcelable.Creator<PurchaseItemApiMap>() {
        @Override
        public PurchaseItemApiMap createFromParcel(Parcel source) {
            return PurchaseItemApiMap.values()[source.readInt()];
        }

        @Override
        public PurchaseItemApiMap[] newArray(int size) {
            return new PurchaseItemApiMap[size];
        }
    };

    @Override
    public PurchaseItemApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public PurchaseItemApiMap getNullValue() {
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
