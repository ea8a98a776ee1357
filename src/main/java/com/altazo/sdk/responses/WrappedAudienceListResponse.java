/*
 * Declares a response type that keeps only AltazoResponse state; every constructor passes through
 * to the superclass, which does all parceling and copying.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedAudienceListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1420197850801049270L;

    /**
     * Android looks up this public static field by the name CREATOR when reading the type from a
     * Parcel.
     */
    public static final Parcelable.Creator<WrappedAudienceListResponse> CREATOR = new Parcelable.Creator<WrappedAudienceListResponse>() {
        @Override
        public WrappedAudienceListResponse createFromParcel(Parcel in) {
            return new WrappedAudienceListResponse(in);
        }

        @Override
        public WrappedAudienceListResponse[] newArray(int size) {
            return new WrappedAudienceListResponse[size];
        }
    };

    public WrappedAudienceListResponse() {
        super();
    }

    /**
     * Copies only the inherited state, since no fields are declared here.
     */
    public WrappedAudienceListResponse(WrappedAudienceListResponse from) {
        super(from);
    }

    protected WrappedAudienceListResponse(Parcel in) {
        super(in);
    }
}
