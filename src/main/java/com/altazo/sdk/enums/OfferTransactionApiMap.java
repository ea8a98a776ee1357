/*
 * Offers CREATED and a NULL placeholder. Text conversion goes by constant name and returns null on
 * null or unknown input. Parcel conversion goes by ordinal, written as one int and read back
 * through values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum OfferTransactionApiMap implements IAltazoEnum, Parcelable {
    CREATED,
    NULL;

    public static String toStringOrNull(OfferTransactionApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * "CREATED" returns CREATED and "NULL" returns the NULL constant. "created", other text or a
     * null argument return Java null.
     */
    public static OfferTransactionApiMap valueOfOrNull(String value) {
        try {
            return OfferTransactionApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<OfferTransactionApiMap> CREATOR = new Parcelable.Creator<OfferTransactionApiMap>() {
        @Override
        public OfferTransactionApiMap createFromParcel(Parcel source) {
            // 0 reads as CREATED and 1 as NULL. Any other value throws, and the mapping holds only
            // while the declaration order stays fixed.
            return OfferTransactionApiMap.values()[source.readInt()];
        }

        @Override
        public OfferTransactionApiMap[] newArray(int size) {
            return new OfferTransactionApiMap[size];
        }
    };

    @Override
    public OfferTransactionApiMap getDefaultValue() {
        // CREATED is the default rather than NULL.
        return CREATED;
    }

    @Override
    public OfferTransactionApiMap getNullValue() {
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
