/*
 * An AltazoBaseEntity subtype that adds no state; it only supplies the constructors and CREATOR
 * Android needs to parcel and rebuild it, with all data handled by the superclass.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Shipment extends AltazoBaseEntity implements Serializable, Parcelable {
    private static final long serialVersionUID = -4260686644194078980L;

    public static final Parcelable.Creator<Shipment> CREATOR = new Parcelable.Creator<Shipment>() {
        @Override
        public Shipment createFromParcel(Parcel in) {
            return new Shipment(in);
        }

        @Override
        public Shipment[] newArray(int size) {
            return new Shipment[size];
        }
    };

    public Shipment() {
        super();
    }

    public Shipment(Shipment from) {
        super(from);
    }

    /**
     * Consumes exactly the superclass portion of the parcel.
     */
    protected Shipment(Parcel in) {
        super(in);
    }
}
