/*
 * Typed wrapper for filter search results that holds no state of its own; every constructor
 * forwards straight to AltazoResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FilterSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3066707252547313577L;

    public static final Parcelable.Creator<FilterSearchResponse> CREATOR = new Parcelable.Creator<FilterSearchResponse>() {
        @Override
        public FilterSearchResponse createFromParcel(Parcel in) {
            return new FilterSearchResponse(in);
        }

        @Override
        public FilterSearchResponse[] newArray(int size) {
            return new FilterSearchResponse[size];
        }
    };

    public FilterSearchResponse() {
        super();
    }

    public FilterSearchResponse(FilterSearchResponse from) {
        super(from);
    }

    /**
     * No fields are added, so super(in) alone reads back everything the inherited writeToParcel
     * wrote. Adding a field here means overriding writeToParcel and reading the field after
     * super(in).
     */
    protected FilterSearchResponse(Parcel in) {
        super(in);
    }
}
