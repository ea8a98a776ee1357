/*
 * Declares a response type that keeps only AltazoResponse state; the default, copy and Parcel
 * constructors each delegate unchanged, so reading, writing and copying happen entirely in the
 * superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedOfferTransactionStatusResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1462683947493132992L;

    /**
     * Kept public, static and named CREATOR because Android looks it up by that name to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<WrappedOfferTransactionStatusResponse> CREATOR = new Parcelable.Creator<WrappedOfferTransactionStatusResponse>() {
        @Override
        public WrappedOfferTransactionStatusResponse createFromParcel(Parcel in) {
            return new WrappedOfferTransactionStatusResponse(in);
        }

        @Override
        public WrappedOfferTransactionStatusResponse[] newArray(int size) {
            // The array comes back with every slot null.
            return new WrappedOfferTransactionStatusResponse[size];
        }
    };

    public WrappedOfferTransactionStatusResponse() {
        super();
    }

    /**
     * No fields are declared here, so only superclass state is copied.
     */
    public WrappedOfferTransactionStatusResponse(WrappedOfferTransactionStatusResponse from) {
        super(from);
    }

    protected WrappedOfferTransactionStatusResponse(Parcel in) {
        super(in);
    }
}
