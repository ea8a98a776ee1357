/*
 * Region response that adds no fields to AltazoResponse; constructing, copying and unparceling
 * each forward to the base class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedRegionResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 518402050829359865L;

    /**
     * Read by Android through reflection when a Parcel holds this type; without it unparceling
     * fails.
     */
    public static final Parcelable.Creator<WrappedRegionResponse> CREATOR = new Parcelable.Creator<WrappedRegionResponse>() {
        @Override
        public WrappedRegionResponse createFromParcel(Parcel in) {
            return new WrappedRegionResponse(in);
        }

        @Override
        public WrappedRegionResponse[] newArray(int size) {
            return new WrappedRegionResponse[size];
        }
    };

    public WrappedRegionResponse() {
        super();
    }

    /**
     * The copy gets whatever the base copy constructor carries over; this class has nothing more.
     */
    public WrappedRegionResponse(WrappedRegionResponse from) {
        super(from);
    }

    protected WrappedRegionResponse(Parcel in) {
        super(in);
    }
}
