/*
 * Enumerates a single constant, NULL, which both getDefaultValue and getNullValue return, and
 * converts it to and from names and Android Parcels. The Parcel form is the ordinal as an int,
 * decoded by indexing values(), so writer and reader must share the same constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum AccountApiMap implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(AccountApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Enum.valueOf throws on an unknown name and on null; catching Exception turns both into a
     * null result, so "NULL" gives NULL while "null" gives null because matching is exact and
     * case-sensitive.
     */
    public static AccountApiMap valueOfOrNull(String value) {
        try {
            return AccountApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AccountApiMap> CREATOR = new Parcelable.Creator<AccountApiMap>() {
        @Override
        public AccountApiMap createFromParcel(Parcel source) {
            return AccountApiMap.values()[source.readInt()];
        }

        @Override
        public AccountApiMap[] newArray(int size) {
            return new AccountApiMap[size];
        }
    };

    @Override
    public AccountApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public AccountApiMap getNullValue() {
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
