/*
 * Defines an enum whose only constant is NULL. It converts to and from its name and passes through
 * an Android Parcel as one int holding its ordinal. writeToParcel writes that ordinal and CREATOR
 * reads it back, so the sending side and the receiving side need the same list of constants.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum PackType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(PackType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Catches every exception, so a null name (NullPointerException) or an unknown one
     * (IllegalArgumentException) gives Java null. Matching is case-sensitive: "NULL" gives the
     * constant NULL, but "null" gives Java null.
     */
    public static PackType valueOfOrNull(String value) {
        try {
            return PackType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<PackType> CREATOR = new Parcelable.Creator<PackType>() {
        @Override
        public PackType createFromParcel(Parcel source) {
            return PackType.values()[source.readInt()];
        }

        @Override
        public PackType[] newArray(int size) {
            return new PackType[size];
        }
    };

    @Override
    public PackType getDefaultValue() {
        return NULL;
    }

    @Override
    public PackType getNullValue() {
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
