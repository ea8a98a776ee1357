/*
 * Supplies an AltazoSimpleResponse subtype with no fields of its own, so Java serialization,
 * Parcel transfer and copying are all handled by the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AudienceDeviceResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1938965004276654491L;

    /**
     * newArray only allocates a null-filled array of the requested size; it creates no elements.
     */
    public static final Parcelable.Creator<AudienceDeviceResponse> CREATOR = new Parcelable.Creator<AudienceDeviceResponse>() {
        @Override
        public AudienceDeviceResponse createFromParcel(Parcel in) {
            return new AudienceDeviceResponse(in);
        }

        @Override
        public AudienceDeviceResponse[] newArray(int size) {
            return new AudienceDeviceResponse[size];
        }
    };

    public AudienceDeviceResponse() {
        super();
    }

    public AudienceDeviceResponse(AudienceDeviceResponse from) {
        super(from);
    }

    protected AudienceDeviceResponse(Parcel in) {
        super(in);
    }
}
