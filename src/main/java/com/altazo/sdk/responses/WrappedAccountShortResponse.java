/*
 * Extends AltazoResponse with no extra fields; the default, copy and Parcel constructors each
 * delegate unchanged, and the superclass handles parceling and equality.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedAccountShortResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3065435137789507424L;

    /**
     * Kept public, static and named CREATOR because Android resolves it by that name when
     * unparcelling.
     */
    public static final Parcelable.Creator<WrappedAccountShortResponse> CREATOR = new Parcelable.Creator<WrappedAccountShortResponse>() {
        @Override
        public WrappedAccountShortResponse createFromParcel(Parcel in) {
            return new WrappedAccountShortResponse(in);
        }

        @Override
        public WrappedAccountShortResponse[] newArray(int size) {
            return new WrappedAccountShortResponse[size];
        }
    };

    public WrappedAccountShortResponse() {
        super();
    }

    public WrappedAccountShortResponse(WrappedAccountShortResponse from) {
        super(from);
    }

    /**
     * Reads back exactly the fields the inherited writeToParcel writes, and nothing more.
     */
    protected WrappedAccountShortResponse(Parcel in) {
        super(in);
    }
}
