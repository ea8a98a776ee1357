/*
 * Subtype of AltazoSimpleResponse with no fields of its own. CREATOR and the three constructors
 * only forward to the parent, so parceling and copying move just the inherited state. Any field
 * added here must be written and read in the same order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RetailerCountResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3844016632024201638L;

    public static final Parcelable.Creator<RetailerCountResponse> CREATOR = new Parcelable.Creator<RetailerCountResponse>() {
        @Override
        public RetailerCountResponse createFromParcel(Parcel in) {
            return new RetailerCountResponse(in);
        }

        @Override
        public RetailerCountResponse[] newArray(int size) {
            return new RetailerCountResponse[size];
        }
    };

    public RetailerCountResponse() {
        super();
    }

    public RetailerCountResponse(RetailerCountResponse from) {
        super(from);
    }

    protected RetailerCountResponse(Parcel in) {
        super(in);
    }
}
