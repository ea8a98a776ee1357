/*
 * Defines an enum holding only NULL, which is returned from both IAltazoEnum accessors. It offers
 * null-passing name conversion, and the Parcelable code writes the ordinal and reads it back by
 * index.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum SequenceType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(SequenceType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static SequenceType valueOfOrNull(String value) {
        try {
            return SequenceType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<SequenceType> CREATOR = new Parcelable.Creator<SequenceType>() {
        @Override
        public SequenceType createFromParcel(Parcel source) {
            // NULL's ordinal is 0, so 0 is the only int that decodes. Any other int read here
            // throws ArrayIndexOutOfBoundsException.
            return SequenceType.values()[source.readInt()];
        }

        @Override
        public SequenceType[] newArray(int size) {
            return new SequenceType[size];
        }
    };

    @Override
    public SequenceType getDefaultValue() {
        return NULL;
    }

    @Override
    public SequenceType getNullValue() {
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
