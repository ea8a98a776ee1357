/*
 * Enumerates MALE and FEMALE plus a NULL marker; getDefaultValue returns MALE and getNullValue
 * returns NULL. Names and Parcel ordinals are the two transfer forms.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum AudienceGender implements IAltazoEnum, Parcelable {
    MALE,
    FEMALE,
    NULL;

    public static String toStringOrNull(AudienceGender e) {
        if (e == null) return null;
        return e.toString();
    }

    public static AudienceGender valueOfOrNull(String value) {
        try {
            return AudienceGender.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AudienceGender> CREATOR = new Parcelable.Creator<AudienceGender>() {
        @Override
        public AudienceGender createFromParcel(Parcel source) {
            // Ordinals are MALE 0, FEMALE 1, NULL 2, so reading 1 yields FEMALE; both sides must
            // be built from the same constant order.
            return AudienceGender.values()[source.readInt()];
        }

        @Override
        public AudienceGender[] newArray(int size) {
            return new AudienceGender[size];
        }
    };

    @Override
    public AudienceGender getDefaultValue() {
        return MALE;
    }

    @Override
    public AudienceGender getNullValue() {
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
