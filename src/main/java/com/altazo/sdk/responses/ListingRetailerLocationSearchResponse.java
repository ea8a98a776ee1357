/*
 * Carries no fields of its own: every value, its parcel layout, its copying and its equality come
 * from AltazoResponse, and this class only adds a typed Parcelable creator and constructors that
 * forward to the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ListingRetailerLocationSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 754638193861226961L;

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<ListingRetailerLocationSearchResponse> CREATOR = new Parcelable.Creator<ListingRetailerLocationSearchResponse>() {
        @Override
        public ListingRetailerLocationSearchResponse createFromParcel(Parcel in) {
            return new ListingRetailerLocationSearchResponse(in);
        }

        @Override
        public ListingRetailerLocationSearchResponse[] newArray(int size) {
            return new ListingRetailerLocationSearchResponse[size];
        }
    };

    public ListingRetailerLocationSearchResponse() {
        super();
    }

    public ListingRetailerLocationSearchResponse(ListingRetailerLocationSearchResponse from) {
        super(from);
    }

    protected ListingRetailerLocationSearchResponse(Parcel in) {
        super(in);
    }
}
