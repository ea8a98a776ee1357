/*
 * Defines an AltazoSimpleResponse subtype with no fields; it is a type of its own for Parcel and
 * serialization, and all data handling is inherited.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BillableEntityShortResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -4021861457484239322L;

    /**
     * This CREATOR is tied to this exact class, so a parcel written by this type is rebuilt as
     * this type rather than as the superclass.
     */
    public static final Parcelable.Creator<BillableEntityShortResponse> CREATOR = new Parcelable.Creator<BillableEntityShortResponse>() {
        @Override
        public BillableEntityShortResponse createFromParcel(Parcel in) {
            return new BillableEntityShortResponse(in);
        }

        @Override
        public BillableEntityShortResponse[] newArray(int size) {
            return new BillableEntityShortResponse[size];
        }
    };

    public BillableEntityShortResponse() {
        super();
    }

    public BillableEntityShortResponse(BillableEntityShortResponse from) {
        super(from);
    }

    protected BillableEntityShortResponse(Parcel in) {
        super(in);
    }
}
