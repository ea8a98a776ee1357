/*
 * Subclasses AltazoResponse without declaring fields, so the default, copy and Parcel constructors
 * only forward and the superclass handles all state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedGlobalConfigResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2027648039260380916L;

    /**
     * Rebuilds instances through the protected Parcel constructor; Android finds this field by the
     * name CREATOR.
     */
    public static final Parcelable.Creator<WrappedGlobalConfigResponse> CREATOR = new Parcelable.Creator<WrappedGlobalConfigResponse>() {
        @Override
        public WrappedGlobalConfigResponse createFromParcel(Parcel in) {
            return new WrappedGlobalConfigResponse(in);
        }

        @Override
        public WrappedGlobalConfigResponse[] newArray(int size) {
            return new WrappedGlobalConfigResponse[size];
        }
    };

    public WrappedGlobalConfigResponse() {
        super();
    }

    public WrappedGlobalConfigResponse(WrappedGlobalConfigResponse from) {
        super(from);
    }

    /**
     * Reads back exactly what the inherited writeToParcel wrote.
     */
    protected WrappedGlobalConfigResponse(Parcel in) {
        super(in);
    }
}
