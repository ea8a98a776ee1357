/*
 * Single postal code response that holds nothing beyond AltazoResponse; constructors forward to
 * the base, and CREATOR lets the type travel through Android Parcels.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedPostalCodeResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2058343754631072693L;

    public static final Parcelable.Creator<WrappedPostalCodeResponse> CREATOR = new Parcelable.Creator<WrappedPostalCodeResponse>() {
        @Override
        public WrappedPostalCodeResponse createFromParcel(Parcel in) {
            return new WrappedPostalCodeResponse(in);
        }

        // Allocates a typed array for Parcel array reads.
        @Override
        public WrappedPostalCodeResponse[] newArray(int size) {
            return new WrappedPostalCodeResponse[size];
        }
    };

    public WrappedPostalCodeResponse() {
        super();
    }

    /**
     * Copies only what the base copy constructor copies, since this class declares no fields.
     */
    public WrappedPostalCodeResponse(WrappedPostalCodeResponse from) {
        super(from);
    }

    protected WrappedPostalCodeResponse(Parcel in) {
        super(in);
    }
}
