/*
 * Adds no state to AltazoResponse; each constructor calls its superclass counterpart, so parceling
 * and copying involve only inherited fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedGeoPointResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1166251944279389844L;

    /**
     * Android uses this public static field, found by the name CREATOR, to rebuild instances from
     * a Parcel.
     */
    public static final Parcelable.Creator<WrappedGeoPointResponse> CREATOR = new Parcelable.Creator<WrappedGeoPointResponse>() {
        @Override
        public WrappedGeoPointResponse createFromParcel(Parcel in) {
            return new WrappedGeoPointResponse(in);
        }

        @Override
        public WrappedGeoPointResponse[] newArray(int size) {
            return new WrappedGeoPointResponse[size];
        }
    };

    public WrappedGeoPointResponse() {
        super();
    }

    /**
     * There is no state here beyond what the superclass copies.
     */
    public WrappedGeoPointResponse(WrappedGeoPointResponse from) {
        super(from);
    }

    protected WrappedGeoPointResponse(Parcel in) {
        super(in);
    }
}
