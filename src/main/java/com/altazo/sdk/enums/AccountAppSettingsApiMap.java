/*
 * Defines a one-constant enum whose only value, NULL, serves as both its default and its null
 * marker, with helpers for string lookup and for Parcel transfer by ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum AccountAppSettingsApiMap implements IAltazoEnum, Parcelable {
    NULL;

    /**
     * Gives the constant's name, since toString is not overridden, or null when handed null, so
     * absent values pass through without a check.
     */
    public static String toStringOrNull(AccountAppSettingsApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    public static AccountAppSettingsApiMap valueOfOrNull(String value) {
        try {
            return AccountAppSettingsApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AccountAppSettingsApiMap> CREATOR = new Parcelable.Creator<AccountAppSettingsApiMap>() {
        @Override
        public AccountAppSettingsApiMap createFromParcel(Parcel source) {
            // Reads back the int that writeToParcel stored; with one constant the only valid index
            // is 0, and any other value throws ArrayIndexOutOfBoundsException.
            return AccountAppSettingsApiMap.values()[source.readInt()];
        }

        @Override
        public AccountAppSettingsApiMap[] newArray(int size) {
            return new AccountAppSettingsApiMap[size];
        }
    };

    @Override
    public AccountAppSettingsApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public AccountAppSettingsApiMap getNullValue() {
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
