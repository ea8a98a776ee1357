/*
 * Account declares no fields of its own. Every constructor, including the copy and Parcel ones,
 * delegates to AltazoBaseEntity, so the id, equality and parcel layout come from there.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Account extends AltazoBaseEntity implements Serializable, Parcelable {
    private static final long serialVersionUID = -1885115817627408977L;

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public Account() {
        super();
    }

    public Account(Account from) {
        super(from);
    }

    protected Account(Parcel in) {
        super(in);
    }
}
