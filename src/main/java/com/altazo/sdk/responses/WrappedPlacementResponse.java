/*
 * Placement response with no state beyond AltazoResponse; its three constructors only forward to
 * the base, so what is parceled, copied or compared is decided there.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedPlacementResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1444945228298579787L;

    public static final Parcelable.Creator<WrappedPlacementResponse> CREATOR = new Parcelable.Creator<WrappedPlacementResponse>() {
        @Override
        public WrappedPlacementResponse createFromParcel(Parcel in) {
            return new WrappedPlacementResponse(in);
        }

        @Override
        public WrappedPlacementResponse[] newArray(int size) {
            return new WrappedPlacementResponse[size];
        }
    };

    public WrappedPlacementResponse() {
        super();
    }

    public WrappedPlacementResponse(WrappedPlacementResponse from) {
        super(from);
    }

    /**
     * Reads back exactly what the inherited writeToParcel wrote, in the base class's order, and
     * nothing else; CREATOR calls this.
     */
    protected WrappedPlacementResponse(Parcel in) {
        super(in);
    }
}
