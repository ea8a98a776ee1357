/*
 * Declares an AltazoSimpleResponse subtype without fields; it relies on the superclass for data,
 * equality and the parcel layout read by its CREATOR.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DirectionResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2840275241656793614L;

    public static final Parcelable.Creator<DirectionResponse> CREATOR = new Parcelable.Creator<DirectionResponse>() {
        @Override
        public DirectionResponse createFromParcel(Parcel in) {
            return new DirectionResponse(in);
        }

        @Override
        public DirectionResponse[] newArray(int size) {
            return new DirectionResponse[size];
        }
    };

    public DirectionResponse() {
        super();
    }

    public DirectionResponse(DirectionResponse from) {
        super(from);
    }

    /**
     * Reads exactly what the inherited writeToParcel produced; a field added here needs a matching
     * writeToParcel override.
     */
    protected DirectionResponse(Parcel in) {
        super(in);
    }
}
