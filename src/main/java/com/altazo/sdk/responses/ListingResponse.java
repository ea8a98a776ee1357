/*
 * Typed listing response over AltazoResponse that keeps no state of its own and forwards each
 * constructor to the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ListingResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3502973411563509511L;

    /**
     * Lets Android unparcel this exact type; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<ListingResponse> CREATOR = new Parcelable.Creator<ListingResponse>() {
        @Override
        public ListingResponse createFromParcel(Parcel in) {
            return new ListingResponse(in);
        }

        @Override
        public ListingResponse[] newArray(int size) {
            return new ListingResponse[size];
        }
    };

    public ListingResponse() {
        super();
    }

    public ListingResponse(ListingResponse from) {
        super(from);
    }

    protected ListingResponse(Parcel in) {
        super(in);
    }
}
