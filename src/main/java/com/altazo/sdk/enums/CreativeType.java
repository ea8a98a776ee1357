/*
 * Holds one constant, NULL, used for both default and null value, with helpers to map to and from
 * names and to pass through a Parcel as an int.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum CreativeType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(CreativeType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Only the exact text "NULL" yields a constant; null or any other string returns null since
     * the exception is swallowed.
     */
    public static CreativeType valueOfOrNull(String value) {
        try {
            return CreativeType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<CreativeType> CREATOR = new Parcelable.Creator<CreativeType>() {
        @Override
        public CreativeType createFromParcel(Parcel source) {
            return CreativeType.values()[source.readInt()];
        }

        @Override
        public CreativeType[] newArray(int size) {
            return new CreativeType[size];
        }
    };

    @Override
    public CreativeType getDefaultValue() {
        return NULL;
    }

    @Override
    public CreativeType getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The ordinal written here is what CREATOR reads back, which is 0 for NULL.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
