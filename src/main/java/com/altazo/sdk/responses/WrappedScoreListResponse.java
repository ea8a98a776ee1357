/*
 * Score list response with no state of its own; all constructors forward to AltazoResponse, so
 * parceled, serialized and compared content is the base class's.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedScoreListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -58304597321311750L;

    /**
     * Android looks up this public static CREATOR reflectively; createFromParcel goes through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<WrappedScoreListResponse> CREATOR = new Parcelable.Creator<WrappedScoreListResponse>() {
        @Override
        public WrappedScoreListResponse createFromParcel(Parcel in) {
            return new WrappedScoreListResponse(in);
        }

        @Override
        public WrappedScoreListResponse[] newArray(int size) {
            return new WrappedScoreListResponse[size];
        }
    };

    public WrappedScoreListResponse() {
        super();
    }

    public WrappedScoreListResponse(WrappedScoreListResponse from) {
        super(from);
    }

    protected WrappedScoreListResponse(Parcel in) {
        super(in);
    }
}
