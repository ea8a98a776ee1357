/*
 * Adds no state to AltazoResponse: the copy and parcel constructors delegate, and the inherited
 * writeToParcel writes what is there. The CREATOR exists so a Parcel yields a PaymentTypesResponse
 * rather than the base type.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PaymentTypesResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Must stay fixed while serialized copies of this class need to load.
     */
    private static final long serialVersionUID = -2909555458466895846L;

    public static final Parcelable.Creator<PaymentTypesResponse> CREATOR = new Parcelable.Creator<PaymentTypesResponse>() {
        @Override
        public PaymentTypesResponse createFromParcel(Parcel in) {
            return new PaymentTypesResponse(in);
        }

        @Override
        public PaymentTypesResponse[] newArray(int size) {
            return new PaymentTypesResponse[size];
        }
    };

    public PaymentTypesResponse() {
        super();
    }

    public PaymentTypesResponse(PaymentTypesResponse from) {
        super(from);
    }

    protected PaymentTypesResponse(Parcel in) {
        super(in);
    }
}
