/*
 * Provides an AltazoSimpleResponse subtype with no state of its own, so its instances parcel, copy
 * and compare exactly as the superclass defines.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DirectionRouteResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1462931612816862266L;

    /**
     * Android finds this public static field by name when unmarshalling; removing or renaming it
     * makes the class unreadable from a Parcel.
     */
    public static final Parcelable.Creator<DirectionRouteResponse> CREATOR = new Parcelable.Creator<DirectionRouteResponse>() {
        @Override
        public DirectionRouteResponse createFromParcel(Parcel in) {
            return new DirectionRouteResponse(in);
        }

        @Override
        public DirectionRouteResponse[] newArray(int size) {
            return new DirectionRouteResponse[size];
        }
    };

    public DirectionRouteResponse() {
        super();
    }

    public DirectionRouteResponse(DirectionRouteResponse from) {
        super(from);
    }

    protected DirectionRouteResponse(Parcel in) {
        super(in);
    }
}
