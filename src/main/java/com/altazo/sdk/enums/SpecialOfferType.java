/*
 * Defines GET_THERE_NOW and NULL. GET_THERE_NOW is the default and NULL is the null value. The
 * static helpers convert to and from names without throwing, and the Parcelable members carry the
 * ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum SpecialOfferType implements IAltazoEnum, Parcelable {
    GET_THERE_NOW,
    NULL;

    public static String toStringOrNull(SpecialOfferType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * The name must match exactly, underscores included. For example, "GET_THERE_NOW" gives that
     * constant, while "GetThereNow" or null gives Java null.
     */
    public static SpecialOfferType valueOfOrNull(String value) {
        try {
            return SpecialOfferType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<SpecialOfferType> CREATOR = new Parcelable.Creator<SpecialOfferType>() {
        @Override
        public SpecialOfferType createFromParcel(Parcel source) {
            return SpecialOfferType.values()[source.readInt()];
        }

        @Override
        public SpecialOfferType[] newArray(int size) {
            return new SpecialOfferType[size];
        }
    };

    @Override
    public SpecialOfferType getDefaultValue() {
        return GET_THERE_NOW;
    }

    @Override
    public SpecialOfferType getNullValue() {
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
