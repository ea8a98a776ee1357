/*
 * Adds no fields or behaviour beyond AltazoResponse: its copy and parcel constructors only
 * delegate to the superclass, and parcelling relies on the inherited writeToParcel. The CREATOR is
 * still needed so a Parcel rebuilds an OfferSearchResponse and not the base type.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OfferSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1621108496469683291L;

    public static final Parcelable.Creator<OfferSearchResponse> CREATOR = new Parcelable.Creator<OfferSearchResponse>() {
        @Override
        public OfferSearchResponse createFromParcel(Parcel in) {
            return new OfferSearchResponse(in);
        }

        @Override
        public OfferSearchResponse[] newArray(int size) {
            return new OfferSearchResponse[size];
        }
    };

    public OfferSearchResponse() {
        super();
    }

    public OfferSearchResponse(OfferSearchResponse from) {
        super(from);
    }

    protected OfferSearchResponse(Parcel in) {
        super(in);
    }
}
