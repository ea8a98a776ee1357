/*
 * Declares a response type whose state is entirely inherited from AltazoResponse; each constructor
 * forwards, and parceling is left to the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedListingFullResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1490655940082212865L;

    /**
     * Must stay public, static and named CREATOR because Android resolves it by that name when
     * unparcelling this type.
     */
    public static final Parcelable.Creator<WrappedListingFullResponse> CREATOR = new Parcelable.Creator<WrappedListingFullResponse>() {
        @Override
        public WrappedListingFullResponse createFromParcel(Parcel in) {
            return new WrappedListingFullResponse(in);
        }

        @Override
        public WrappedListingFullResponse[] newArray(int size) {
            return new WrappedListingFullResponse[size];
        }
    };

    public WrappedListingFullResponse() {
        super();
    }

    /**
     * Copies only the superclass state.
     */
    public WrappedListingFullResponse(WrappedListingFullResponse from) {
        super(from);
    }

    protected WrappedListingFullResponse(Parcel in) {
        super(in);
    }
}
