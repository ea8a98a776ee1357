/*
 * Subclasses AltazoSimpleResponse without adding state; construction, copying and parceling all
 * happen in the superclass constructors this class calls.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WaypointResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2910101206582731004L;

    /**
     * Android locates this public static CREATOR by name when unparcelling, so renaming it breaks
     * reading from a Parcel.
     */
    public static final Parcelable.Creator<WaypointResponse> CREATOR = new Parcelable.Creator<WaypointResponse>() {
        @Override
        public WaypointResponse createFromParcel(Parcel in) {
            return new WaypointResponse(in);
        }

        @Override
        public WaypointResponse[] newArray(int size) {
            return new WaypointResponse[size];
        }
    };

    public WaypointResponse() {
        super();
    }

    public WaypointResponse(WaypointResponse from) {
        super(from);
    }

    protected WaypointResponse(Parcel in) {
        super(in);
    }
}
