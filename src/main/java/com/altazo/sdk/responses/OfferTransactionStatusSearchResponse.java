/*
 * Carries no fields of its own; everything it holds and parcels comes from AltazoResponse. The
 * copy constructor and the parcel constructor only forward to the superclass, so parcelling relies
 * on the inherited writeToParcel.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OfferTransactionStatusSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 407449637180874096L;

    /**
     * Android finds this static field by name when rebuilding from a Parcel; without it, reading
     * this type back fails.
     */
    public static final Parcelable.Creator<OfferTransactionStatusSearchResponse> CREATOR = new Parcelable.Creator<OfferTransactionStatusSearchResponse>() {
        @Override
        public OfferTransactionStatusSearchResponse createFromParcel(Parcel in) {
            return new OfferTransactionStatusSearchResponse(in);
        }

        @Override
        public OfferTransactionStatusSearchResponse[] newArray(int size) {
            return new OfferTransactionStatusSearchResponse[size];
        }
    };

    public OfferTransactionStatusSearchResponse() {
        super();
    }

    public OfferTransactionStatusSearchResponse(OfferTransactionStatusSearchResponse from) {
        super(from);
    }

    protected OfferTransactionStatusSearchResponse(Parcel in) {
        super(in);
    }
}
