/*
 * Names a filter response that carries no fields beyond AltazoSimpleResponse, so copying,
 * parceling and comparison are all inherited from that class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FilterResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3746544165877926373L;

    /**
     * Android requires this for unmarshalling. newArray only allocates the array, and each slot
     * stays null until it is filled.
     */
    public static final Parcelable.Creator<FilterResponse> CREATOR = new Parcelable.Creator<FilterResponse>() {
        @Override
        public FilterResponse createFromParcel(Parcel in) {
            return new FilterResponse(in);
        }

        @Override
        public FilterResponse[] newArray(int size) {
            return new FilterResponse[size];
        }
    };

    public FilterResponse() {
        super();
    }

    public FilterResponse(FilterResponse from) {
        super(from);
    }

    protected FilterResponse(Parcel in) {
        super(in);
    }
}
