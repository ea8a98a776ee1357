/*
 * Gives AltazoSimpleResponse a separately named subtype with no added state; parcelling, copying
 * and comparison are inherited unchanged.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CohortRegionResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3199051204331457600L;

    /**
     * CREATOR must stay public, static and named exactly this, because Android looks it up by
     * reflection when unmarshalling.
     */
    public static final Parcelable.Creator<CohortRegionResponse> CREATOR = new Parcelable.Creator<CohortRegionResponse>() {
        @Override
        public CohortRegionResponse createFromParcel(Parcel in) {
            return new CohortRegionResponse(in);
        }

        @Override
        public CohortRegionResponse[] newArray(int size) {
            return new CohortRegionResponse[size];
        }
    };

    /**
     * Builds an empty instance; all state is left to the superclass defaults.
     */
    public CohortRegionResponse() {
        super();
    }

    public CohortRegionResponse(CohortRegionResponse from) {
        super(from);
    }

    protected CohortRegionResponse(Parcel in) {
        super(in);
    }
}
