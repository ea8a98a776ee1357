/*
 * An Android-parcelable and serializable entity that adds no fields of its own, so its state,
 * parcel layout, equality and hashing all come from AltazoBaseEntity.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Connection extends AltazoBaseEntity implements Serializable, Parcelable {
    private static final long serialVersionUID = -3656334648466025340L;

    public static final Parcelable.Creator<Connection> CREATOR = new Parcelable.Creator<Connection>() {
        @Override
        public Connection createFromParcel(Parcel in) {
            return new Connection(in);
        }

        @Override
        public Connection[] newArray(int size) {
            return new Connection[size];
        }
    };

    public Connection() {
        super();
    }

    /**
     * Copying is delegated wholly to the superclass copy constructor.
     */
    public Connection(Connection from) {
        super(from);
    }

    protected Connection(Parcel in) {
        super(in);
    }
}
