/*
 * A pathing response type that adds no fields of its own: every constructor hands off to
 * AltazoResponse, so parceling, copying and equality all come from the base class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedPathingResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3510967098526487971L;

    /**
     * Android finds this public static CREATOR by reflection when unparceling; it rebuilds
     * instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<WrappedPathingResponse> CREATOR = new Parcelable.Creator<WrappedPathingResponse>() {
        @Override
        public WrappedPathingResponse createFromParcel(Parcel in) {
            return new WrappedPathingResponse(in);
        }

        @Override
        public WrappedPathingResponse[] newArray(int size) {
            return new WrappedPathingResponse[size];
        }
    };

    public WrappedPathingResponse() {
        super();
    }

    public WrappedPathingResponse(WrappedPathingResponse from) {
        super(from);
    }

    protected WrappedPathingResponse(Parcel in) {
        super(in);
    }
}
