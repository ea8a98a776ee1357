/*
 * Adds no state to AltazoResponse; the constructors forward straight to the superclass, so parcel
 * contents, copies and equality are all inherited.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ListingSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2709172371174598005L;

    public static final Parcelable.Creator<ListingSearchResponse> CREATOR = new Parcelable.Creator<ListingSearchResponse>() {
        @Override
        public ListingSearchResponse createFromParcel(Parcel in) {
            return new ListingSearchResponse(in);
        }

        @Override
        public ListingSearchResponse[] newArray(int size) {
            return new ListingSearchResponse[size];
        }
    };

    public ListingSearchResponse() {
        super();
    }

    public ListingSearchResponse(ListingSearchResponse from) {
        super(from);
    }

    /**
     * Reads exactly what the inherited writeToParcel wrote, since this class appends nothing of
     * its own to the parcel.
     */
    protected ListingSearchResponse(Parcel in) {
        super(in);
    }
}
