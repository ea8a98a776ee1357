/*
 * Response type for a Wordz word with no fields of its own; every constructor forwards to
 * AltazoResponse, which owns all parceled and copied state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedWordzWordResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -511982072099485181L;

    /**
     * Required public static field for Parcelable; createFromParcel uses the Parcel constructor
     * and newArray gives typed arrays.
     */
    public static final Parcelable.Creator<WrappedWordzWordResponse> CREATOR = new Parcelable.Creator<WrappedWordzWordResponse>() {
        @Override
        public WrappedWordzWordResponse createFromParcel(Parcel in) {
            return new WrappedWordzWordResponse(in);
        }

        @Override
        public WrappedWordzWordResponse[] newArray(int size) {
            return new WrappedWordzWordResponse[size];
        }
    };

    public WrappedWordzWordResponse() {
        super();
    }

    public WrappedWordzWordResponse(WrappedWordzWordResponse from) {
        super(from);
    }

    protected WrappedWordzWordResponse(Parcel in) {
        super(in);
    }
}
