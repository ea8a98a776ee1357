/*
 * Defines user location types with the single constant NULL. It gives string conversion that
 * tolerates null and unknown names, and Parcel support that writes the ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum UserLocationType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(UserLocationType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static UserLocationType valueOfOrNull(String value) {
        try {
            return UserLocationType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<UserLocationType> CREATOR = new Parcelable.Creator<UserLocationType>() {
        @Override
        public UserLocationType createFromParcel(Parcel source) {
            // Reads the int written by writeToParcel as an index into values(); only 0 is in range
            // here.
            return UserLocationType.values()[source.readInt()];
        }

        @Override
        public UserLocationType[] newArray(int size) {
            return new UserLocationType[size];
        }
    };

    @Override
    public UserLocationType getDefaultValue() {
        // Both getDefaultValue and getNullValue yield NULL, the only constant available.
        return NULL;
    }

    @Override
    public UserLocationType getNullValue() {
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
