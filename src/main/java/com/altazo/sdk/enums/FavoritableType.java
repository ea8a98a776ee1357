/*
 * Enumerates five favoritable kinds plus a NULL placeholder. Each can become text by name and back
 * without throwing, and can cross a Parcel as its ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum FavoritableType implements IAltazoEnum, Parcelable {
    ALBUM,
    CATEGORY,
    OFFER,
    OFFER_LOCATION,
    RETAILER_LOCATION,
    NULL;

    public static String toStringOrNull(FavoritableType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Unknown or null text does not raise an error. It comes back as Java null, which differs from
     * the NULL constant that "NULL" maps to.
     */
    public static FavoritableType valueOfOrNull(String value) {
        try {
            return FavoritableType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<FavoritableType> CREATOR = new Parcelable.Creator<FavoritableType>() {
        @Override
        public FavoritableType createFromParcel(Parcel source) {
            // RETAILER_LOCATION is written as 4 and read back as values()[4], so this lookup
            // depends on the declaration order.
            return FavoritableType.values()[source.readInt()];
        }

        @Override
        public FavoritableType[] newArray(int size) {
            return new FavoritableType[size];
        }
    };

    @Override
    public FavoritableType getDefaultValue() {
        return ALBUM;
    }

    @Override
    public FavoritableType getNullValue() {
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
