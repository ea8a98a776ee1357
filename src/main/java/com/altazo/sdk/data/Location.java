/*
 * An AltazoBaseEntity subtype with no fields of its own that can cross process boundaries in a
 * Parcel or be Java-serialized; all state and parcel data belong to the superclass.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Location extends AltazoBaseEntity implements Serializable, Parcelable {
    private static final long serialVersionUID = -1327301919578736722L;

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public Location() {
        super();
    }

    /**
     * The copy is the superclass copy only.
     */
    public Location(Location from) {
        super(from);
    }

    protected Location(Parcel in) {
        super(in);
    }
}
