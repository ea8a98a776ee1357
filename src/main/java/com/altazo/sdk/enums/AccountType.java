/*
 * Lists account kinds MEMBER and EXECUTIVE plus a NULL marker, with null-tolerant string
 * conversion and Parcel transfer by ordinal. getDefaultValue and getNullValue differ here: MEMBER
 * versus NULL.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum AccountType implements IAltazoEnum, Parcelable {
    MEMBER,
    EXECUTIVE,
    NULL;

    public static String toStringOrNull(AccountType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static AccountType valueOfOrNull(String value) {
        try {
            return AccountType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AccountType> CREATOR = new Parcelable.Creator<AccountType>() {
        @Override
        public AccountType createFromParcel(Parcel source) {
            // Ordinals are MEMBER 0, EXECUTIVE 1, NULL 2, so EXECUTIVE written as 1 comes back as
            // values()[1]; inserting a constant before NULL would shift what already-written ints
            // decode to.
            return AccountType.values()[source.readInt()];
        }

        @Override
        public AccountType[] newArray(int size) {
            return new AccountType[size];
        }
    };

    @Override
    public AccountType getDefaultValue() {
        return MEMBER;
    }

    @Override
    public AccountType getNullValue() {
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
