/*
 * Enumerates four offer kinds plus a NULL placeholder. They convert to and from text by name
 * without throwing and travel through a Parcel as ordinals.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum OfferType implements IAltazoEnum, Parcelable {
    COUPON,
    EVENT,
    PRODUCT,
    VOUCHER,
    NULL;

    public static String toStringOrNull(OfferType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Parsing is case-sensitive: "EVENT" gives EVENT, but "Event", unknown names and null give
     * Java null.
     */
    public static OfferType valueOfOrNull(String value) {
        try {
            return OfferType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<OfferType> CREATOR = new Parcelable.Creator<OfferType>() {
        @Override
        public OfferType createFromParcel(Parcel source) {
            // VOUCHER travels as 3 and NULL as 4. Inserting a kind between them would make old
            // values read back as a different constant.
            return OfferType.values()[source.readInt()];
        }

        @Override
        public OfferType[] newArray(int size) {
            return new OfferType[size];
        }
    };

    @Override
    public OfferType getDefaultValue() {
        // The default is COUPON, the first declared kind.
        return COUPON;
    }

    @Override
    public OfferType getNullValue() {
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
