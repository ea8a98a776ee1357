/*
 * Holds just NULL, returned by both getDefaultValue and getNullValue, and converts it to and from
 * names and Parcels, using the ordinal as the Parcel form.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum AudienceApiMap implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(AudienceApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * valueOf matches names exactly; "NULL" returns the constant, while null input or any other
     * text is caught and returned as null.
     */
    public static AudienceApiMap valueOfOrNull(String value) {
        try {
            return AudienceApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AudienceApiMap> CREATOR = new Parcelable.Creator<AudienceApiMap>() {
        @Override
        public AudienceApiMap createFromParcel(Parcel source) {
            return AudienceApiMap.values()[source.readInt()];
        }

        @Override
        public AudienceApiMap[] newArray(int size) {
            return new AudienceApiMap[size];
        }
    };

    @Override
    public AudienceApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public AudienceApiMap getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing only the ordinal keeps the parcel at one int, which CREATOR turns back into the
        // constant via values().
        dest.writeInt(this.ordinal());
    }
}
