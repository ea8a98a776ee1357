/*
 * Holds only NULL, returned for default and null value alike, with null-tolerant naming,
 * exception-free parsing and ordinal-based Parcel transfer.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum CellPhoneCarrierMap implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(CellPhoneCarrierMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Returns null instead of throwing when the text is null or is not exactly "NULL".
     */
    public static CellPhoneCarrierMap valueOfOrNull(String value) {
        try {
            return CellPhoneCarrierMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<CellPhoneCarrierMap> CREATOR = new Parcelable.Creator<CellPhoneCarrierMap>() {
        @Override
        public CellPhoneCarrierMap createFromParcel(Parcel source) {
            return CellPhoneCarrierMap.values()[source.readInt()];
        }

        // Creates an array of the requested size with every slot null, as the Parcelable.Creator
        // contract requires for unpacking typed arrays.
        @Override
        public CellPhoneCarrierMap[] newArray(int size) {
            return new CellPhoneCarrierMap[size];
        }
    };

    @Override
    public CellPhoneCarrierMap getDefaultValue() {
        return NULL;
    }

    @Override
    public CellPhoneCarrierMap getNullValue() {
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
