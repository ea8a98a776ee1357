/*
 * Carries nothing beyond AltazoResponse state; its constructors pass straight through, so copying
 * and parceling follow the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedMediaOfferResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3562710562078909344L;

    /**
     * Android reads instances back through this public static CREATOR, which calls the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<WrappedMediaOfferResponse> CREATOR = new Parcelable.Creator<WrappedMediaOfferResponse>() {
        @Override
        public WrappedMediaOfferResponse createFromParcel(Parcel in) {
            return new WrappedMediaOfferResponse(in);
        }

        @Override
        public WrappedMediaOfferResponse[] newArray(int size) {
            return new WrappedMediaOfferResponse[size];
        }
    };

    public WrappedMediaOfferResponse() {
        super();
    }

    public WrappedMediaOfferResponse(WrappedMediaOfferResponse from) {
        super(from);
    }

    /**
     * Reads only the inherited fields, in the order the superclass writes them.
     */
    protected WrappedMediaOfferResponse(Parcel in) {
        super(in);
    }
}
