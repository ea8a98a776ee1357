/*
 * Postal code list response carrying only the AltazoResponse base state; each constructor forwards
 * to the base, and parceling and serialization reuse the base class's fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedPostalCodeListResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Fixed so Java-serialized instances stay readable across builds; changing it makes earlier
     * serialized forms fail to load.
     */
    private static final long serialVersionUID = 3934890345843977139L;

    public static final Parcelable.Creator<WrappedPostalCodeListResponse> CREATOR = new Parcelable.Creator<WrappedPostalCodeListResponse>() {
        @Override
        public WrappedPostalCodeListResponse createFromParcel(Parcel in) {
            return new WrappedPostalCodeListResponse(in);
        }

        @Override
        public WrappedPostalCodeListResponse[] newArray(int size) {
            return new WrappedPostalCodeListResponse[size];
        }
    };

    public WrappedPostalCodeListResponse() {
        super();
    }

    public WrappedPostalCodeListResponse(WrappedPostalCodeListResponse from) {
        super(from);
    }

    protected WrappedPostalCodeListResponse(Parcel in) {
        super(in);
    }
}
