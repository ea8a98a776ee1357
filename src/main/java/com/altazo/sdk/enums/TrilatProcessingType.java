/*
 * Defines the processing types FINGERPRINT and NULL. It converts them to and from server text
 * without throwing on null or unknown input, and parcels them by ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum TrilatProcessingType implements IAltazoEnum, Parcelable {
    FINGERPRINT,
    NULL;

    public static String toStringOrNull(TrilatProcessingType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static TrilatProcessingType valueOfOrNull(String value) {
        try {
            return TrilatProcessingType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<TrilatProcessingType> CREATOR = new Parcelable.Creator<TrilatProcessingType>() {
        @Override
        public TrilatProcessingType createFromParcel(Parcel source) {
            // Ordinal 0 reads back as FINGERPRINT and 1 as NULL; any other int fails with
            // ArrayIndexOutOfBoundsException, and reordering the constants would change the
            // meaning of stored parcels.
            return TrilatProcessingType.values()[source.readInt()];
        }

        @Override
        public TrilatProcessingType[] newArray(int size) {
            return new TrilatProcessingType[size];
        }
    };

    @Override
    public TrilatProcessingType getDefaultValue() {
        // Unlike getNullValue, the default here is a real value rather than the NULL marker.
        return FINGERPRINT;
    }

    @Override
    public TrilatProcessingType getNullValue() {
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
