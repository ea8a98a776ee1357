/*
 * Adds no fields to AltazoResponse; every constructor forwards to the superclass, which handles
 * state, parceling and copying.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedOrderResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3577320453368086787L;

    /**
     * Android finds this public static field by the name CREATOR when reading the type from a
     * Parcel.
     */
    public static final Parcelable.Creator<WrappedOrderResponse> CREATOR = new Parcelable.Creator<WrappedOrderResponse>() {
        @Override
        public WrappedOrderResponse createFromParcel(Parcel in) {
            return new WrappedOrderResponse(in);
        }

        @Override
        public WrappedOrderResponse[] newArray(int size) {
            return new WrappedOrderResponse[size];
        }
    };

    public WrappedOrderResponse() {
        super();
    }

    public WrappedOrderResponse(WrappedOrderResponse from) {
        super(from);
    }

    /**
     * Reads only what the inherited writeToParcel wrote.
     */
    protected WrappedOrderResponse(Parcel in) {
        super(in);
    }
}
