/*
 * Gives geocoding-by-coordinates replies their own type over AltazoSimpleResponse without adding
 * any state; all three constructors only forward to the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GeocodeLatLngResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Fixed so that previously serialized instances still deserialize; changing it makes them fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 340325954449607964L;

    public static final Parcelable.Creator<GeocodeLatLngResponse> CREATOR = new Parcelable.Creator<GeocodeLatLngResponse>() {
        @Override
        public GeocodeLatLngResponse createFromParcel(Parcel in) {
            return new GeocodeLatLngResponse(in);
        }

        @Override
        public GeocodeLatLngResponse[] newArray(int size) {
            return new GeocodeLatLngResponse[size];
        }
    };

    public GeocodeLatLngResponse() {
        super();
    }

    public GeocodeLatLngResponse(GeocodeLatLngResponse from) {
        super(from);
    }

    protected GeocodeLatLngResponse(Parcel in) {
        super(in);
    }
}
