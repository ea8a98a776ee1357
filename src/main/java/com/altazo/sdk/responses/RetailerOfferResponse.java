/*
 * Adds nothing to AltazoResponse beyond its own type and CREATOR. Each constructor only calls the
 * matching parent constructor, so the Parcel constructor reads exactly the inherited writeToParcel
 * output, and copies carry only the parent's state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RetailerOfferResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2950977529186584345L;

    public static final Parcelable.Creator<RetailerOfferResponse> CREATOR = new Parcelable.Creator<RetailerOfferResponse>() {
        @Override
        public RetailerOfferResponse createFromParcel(Parcel in) {
            return new RetailerOfferResponse(in);
        }

        @Override
        public RetailerOfferResponse[] newArray(int size) {
            return new RetailerOfferResponse[size];
        }
    };

    public RetailerOfferResponse() {
        super();
    }

    public RetailerOfferResponse(RetailerOfferResponse from) {
        super(from);
    }

    protected RetailerOfferResponse(Parcel in) {
        super(in);
    }
}
