/*
 * Declares a single NULL constant and gives it null-safe name conversion plus Parcel support by
 * ordinal. The default and the null value are both NULL.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum FieldTypes implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(FieldTypes e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * The text "NULL" yields the NULL constant, not Java null, so callers must tell an unparsable
     * input (Java null) apart from the placeholder.
     */
    public static FieldTypes valueOfOrNull(String value) {
        try {
            return FieldTypes.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<FieldTypes> CREATOR = new Parcelable.Creator<FieldTypes>() {
        @Override
        public FieldTypes createFromParcel(Parcel source) {
            // Any int other than 0 read from the parcel throws ArrayIndexOutOfBoundsException,
            // since values() has length 1.
            return FieldTypes.values()[source.readInt()];
        }

        @Override
        public FieldTypes[] newArray(int size) {
            return new FieldTypes[size];
        }
    };

    @Override
    public FieldTypes getDefaultValue() {
        return NULL;
    }

    @Override
    public FieldTypes getNullValue() {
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
