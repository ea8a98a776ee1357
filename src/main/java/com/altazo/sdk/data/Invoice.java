/*
 * A field-less AltazoDataObject made parcelable and serializable; its constructors only forward to
 * the superclass, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Invoice extends AltazoDataObject implements Serializable, Parcelable {
    private static final long serialVersionUID = -4453605999645335492L;

    public static final Parcelable.Creator<Invoice> CREATOR = new Parcelable.Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    public Invoice() {
        super();
    }

    public Invoice(Invoice from) {
        super(from);
    }

    /**
     * Reads only what the superclass wrote, since no writeToParcel override adds anything.
     */
    protected Invoice(Parcel in) {
        super(in);
    }
}
