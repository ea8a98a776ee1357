/*
 * Declares a response type carrying only AltazoResponse state, with every constructor handing off
 * to the superclass for reading, writing and copying.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedFilterTreeResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -4387070025060510647L;

    /**
     * Android finds this public static CREATOR by name when reading the type back from a Parcel.
     */
    public static final Parcelable.Creator<WrappedFilterTreeResponse> CREATOR = new Parcelable.Creator<WrappedFilterTreeResponse>() {
        @Override
        public WrappedFilterTreeResponse createFromParcel(Parcel in) {
            return new WrappedFilterTreeResponse(in);
        }

        @Override
        public WrappedFilterTreeResponse[] newArray(int size) {
            return new WrappedFilterTreeResponse[size];
        }
    };

    public WrappedFilterTreeResponse() {
        super();
    }

    public WrappedFilterTreeResponse(WrappedFilterTreeResponse from) {
        super(from);
    }

    /**
     * Reads only the inherited fields, as written by the inherited writeToParcel.
     */
    protected WrappedFilterTreeResponse(Parcel in) {
        super(in);
    }
}
