/*
 * Declares a response type with no fields of its own; the constructors forward to AltazoResponse,
 * which owns all state and parceling.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedGameResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1489822495429622728L;

    /**
     * Must stay public, static and named CREATOR, since Android looks it up by that name when
     * unparcelling.
     */
    public static final Parcelable.Creator<WrappedGameResponse> CREATOR = new Parcelable.Creator<WrappedGameResponse>() {
        @Override
        public WrappedGameResponse createFromParcel(Parcel in) {
            return new WrappedGameResponse(in);
        }

        @Override
        public WrappedGameResponse[] newArray(int size) {
            return new WrappedGameResponse[size];
        }
    };

    public WrappedGameResponse() {
        super();
    }

    public WrappedGameResponse(WrappedGameResponse from) {
        super(from);
    }

    protected WrappedGameResponse(Parcel in) {
        super(in);
    }
}
