/*
 * Declares a response type with only inherited AltazoResponse state; all three constructors pass
 * straight to the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedPackResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1019207449025817492L;

    /**
     * Must stay public, static and named CREATOR, since Android resolves it by that name when
     * unparcelling.
     */
    public static final Parcelable.Creator<WrappedPackResponse> CREATOR = new Parcelable.Creator<WrappedPackResponse>() {
        @Override
        public WrappedPackResponse createFromParcel(Parcel in) {
            return new WrappedPackResponse(in);
        }

        @Override
        public WrappedPackResponse[] newArray(int size) {
            return new WrappedPackResponse[size];
        }
    };

    public WrappedPackResponse() {
        super();
    }

    public WrappedPackResponse(WrappedPackResponse from) {
        super(from);
    }

    /**
     * Reads back exactly the fields the superclass writes.
     */
    protected WrappedPackResponse(Parcel in) {
        super(in);
    }
}
