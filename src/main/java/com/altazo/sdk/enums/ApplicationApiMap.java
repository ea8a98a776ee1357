/*
 * Enumerates UPDATED and a NULL marker; getDefaultValue answers UPDATED while getNullValue answers
 * NULL, letting callers tell a real default from an absent value. Conversion covers names and
 * Parcel ordinals.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ApplicationApiMap implements IAltazoEnum, Parcelable {
    UPDATED,
    NULL;

    public static String toStringOrNull(ApplicationApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Exact, case-sensitive match: "UPDATED" returns the constant, while "updated" or null returns
     * null.
     */
    public static ApplicationApiMap valueOfOrNull(String value) {
        try {
            return ApplicationApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ApplicationApiMap> CREATOR = new Parcelable.Creator<ApplicationApiMap>() {
        @Override
        public ApplicationApiMap createFromParcel(Parcel source) {
            // UPDATED is ordinal 0 and NULL ordinal 1, so the int read here selects between them
            // by position, not by name.
            return ApplicationApiMap.values()[source.readInt()];
        }

        @Override
        public ApplicationApiMap[] newArray(int size) {
            return new ApplicationApiMap[size];
        }
    };

    @Override
    public ApplicationApiMap getDefaultValue() {
        return UPDATED;
    }

    @Override
    public ApplicationApiMap getNullValue() {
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
