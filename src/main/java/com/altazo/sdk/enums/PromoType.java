/*
 * Holds only NULL and gives it through both IAltazoEnum accessors. The values move through a
 * Parcel as an ordinal int. Name lookups turn bad input into Java null instead of an exception.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum PromoType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(PromoType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static PromoType valueOfOrNull(String value) {
        try {
            return PromoType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<PromoType> CREATOR = new Parcelable.Creator<PromoType>() {
        @Override
        public PromoType createFromParcel(Parcel source) {
            return PromoType.values()[source.readInt()];
        }

        @Override
        public PromoType[] newArray(int size) {
            return new PromoType[size];
        }
    };

    /**
     * getNullValue below returns NULL too, so comparing with the default cannot tell an unset
     * default apart from the null marker.
     */
    @Override
    public PromoType getDefaultValue() {
        return NULL;
    }

    @Override
    public PromoType getNullValue() {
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
