/*
 * Enumerates CASH and a NULL marker, returning CASH as the default and NULL as the null value,
 * with name and Parcel-ordinal conversion.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum CurrencyType implements IAltazoEnum, Parcelable {
    CASH,
    NULL;

    /**
     * Null in, null out; otherwise the declared name, such as "CASH".
     */
    public static String toStringOrNull(CurrencyType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static CurrencyType valueOfOrNull(String value) {
        try {
            return CurrencyType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<CurrencyType> CREATOR = new Parcelable.Creator<CurrencyType>() {
        @Override
        public CurrencyType createFromParcel(Parcel source) {
            // CASH is 0 and NULL is 1, so the int read selects by declaration order; both ends
            // must share that order.
            return CurrencyType.values()[source.readInt()];
        }

        @Override
        public CurrencyType[] newArray(int size) {
            return new CurrencyType[size];
        }
    };

    @Override
    public CurrencyType getDefaultValue() {
        return CASH;
    }

    @Override
    public CurrencyType getNullValue() {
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
