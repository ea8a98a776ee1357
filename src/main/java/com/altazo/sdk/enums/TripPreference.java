/*
 * Holds trip preferences, of which only NULL is defined. Its helpers turn a value into its name or
 * null and back without throwing, and Parcel support stores the ordinal. NULL doubles as default
 * and null value.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum TripPreference implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(TripPreference e) {
        if (e == null) return null;
        // Gives "NULL" for the NULL constant and null for a null reference.
        return e.toString();
    }

    public static TripPreference valueOfOrNull(String value) {
        try {
            return TripPreference.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<TripPreference> CREATOR = new Parcelable.Creator<TripPreference>() {
        @Override
        public TripPreference createFromParcel(Parcel source) {
            // With a single constant, 0 is the only ordinal a parcel can validly hold.
            return TripPreference.values()[source.readInt()];
        }

        @Override
        public TripPreference[] newArray(int size) {
            return new TripPreference[size];
        }
    };

    @Override
    public TripPreference getDefaultValue() {
        return NULL;
    }

    @Override
    public TripPreference getNullValue() {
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
