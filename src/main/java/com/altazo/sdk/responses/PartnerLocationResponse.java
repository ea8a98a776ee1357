/*
 * Holds no fields beyond AltazoSimpleResponse; both constructors forward to it, and the inherited
 * writeToParcel carries the state. Its CREATOR lets a Parcel rebuild the object as this type.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PartnerLocationResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2568022219405318886L;

    public static final Parcelable.Creator<PartnerLocationResponse> CREATOR = new Parcelable.Creator<PartnerLocationResponse>() {
        @Override
        public PartnerLocationResponse createFromParcel(Parcel in) {
            return new PartnerLocationResponse(in);
        }

        @Override
        public PartnerLocationResponse[] newArray(int size) {
            return new PartnerLocationResponse[size];
        }
    };

    public PartnerLocationResponse() {
        super();
    }

    public PartnerLocationResponse(PartnerLocationResponse from) {
        super(from);
    }

    /**
     * Reads only what the superclass wrote, so any field added here must be written and read in
     * the same order in both directions.
     */
    protected PartnerLocationResponse(Parcel in) {
        super(in);
    }
}
