/*
 * A field-less AltazoBaseEntity subtype made parcelable and serializable; its three constructors
 * forward to the superclass, and CREATOR recreates it from a parcel.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Stop extends AltazoBaseEntity implements Serializable, Parcelable {
    /**
     * Fixed serialization id; changing it breaks reading previously serialized Stop objects.
     */
    private static final long serialVersionUID = -2177504875888363934L;

    public static final Parcelable.Creator<Stop> CREATOR = new Parcelable.Creator<Stop>() {
        @Override
        public Stop createFromParcel(Parcel in) {
            return new Stop(in);
        }

        @Override
        public Stop[] newArray(int size) {
            return new Stop[size];
        }
    };

    public Stop() {
        super();
    }

    public Stop(Stop from) {
        super(from);
    }

    protected Stop(Parcel in) {
        super(in);
    }
}
