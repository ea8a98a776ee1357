/*
 * Region list response with only the AltazoResponse base state; its constructors forward to the
 * base and CREATOR rebuilds it from a Parcel.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedRegionListResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * A fixed serialVersionUID keeps Java deserialization of stored instances working until the
     * serialized fields change incompatibly.
     */
    private static final long serialVersionUID = -3692812586311336771L;

    public static final Parcelable.Creator<WrappedRegionListResponse> CREATOR = new Parcelable.Creator<WrappedRegionListResponse>() {
        @Override
        public WrappedRegionListResponse createFromParcel(Parcel in) {
            return new WrappedRegionListResponse(in);
        }

        @Override
        public WrappedRegionListResponse[] newArray(int size) {
            return new WrappedRegionListResponse[size];
        }
    };

    public WrappedRegionListResponse() {
        super();
    }

    public WrappedRegionListResponse(WrappedRegionListResponse from) {
        super(from);
    }

    protected WrappedRegionListResponse(Parcel in) {
        super(in);
    }
}
