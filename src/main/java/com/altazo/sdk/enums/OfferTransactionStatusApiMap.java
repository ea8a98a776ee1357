/*
 * Contains only NULL. Both accessors return it, toStringOrNull gives "NULL" or null, valueOfOrNull
 * accepts only "NULL", and the Parcel carries ordinal 0.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum OfferTransactionStatusApiMap implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(OfferTransactionStatusApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Catches the exceptions from valueOf, so bad or null input returns Java null. The only
     * successful parse is "NULL", which returns the constant.
     */
    public static OfferTransactionStatusApiMap valueOfOrNull(String value) {
        try {
            return OfferTransactionStatusApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<OfferTransactionStatusApiMap> CREATOR = new Parcelable.Creator<OfferTransactionStatusApiMap>() {
        @Override
        public OfferTransactionStatusApiMap createFromParcel(Parcel source) {
            // Only 0 is valid here, because the single constant sits at index 0. Any other int
            // fails the array lookup.
            return OfferTransactionStatusApiMap.values()[source.readInt()];
        }

        @Override
        public OfferTransactionStatusApiMap[] newArray(int size) {
            return new OfferTransactionStatusApiMap[size];
        }
    };

    @Override
    public OfferTransactionStatusApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public OfferTransactionStatusApiMap getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one int, which is always 0 for this enum.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
