/*
 * A field-less subtype of AltazoResponse. Copying, parceling and unparceling all forward to the
 * parent, so the inherited writeToParcel sets the whole parcel layout; fields added here would
 * need writes and reads in matching order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RetailerSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3023094673858438268L;

    public static final Parcelable.Creator<RetailerSearchResponse> CREATOR = new Parcelable.Creator<RetailerSearchResponse>() {
        @Override
        public RetailerSearchResponse createFromParcel(Parcel in) {
            return new RetailerSearchResponse(in);
        }

        @Override
        public RetailerSearchResponse[] newArray(int size) {
            return new RetailerSearchResponse[size];
        }
    };

    public RetailerSearchResponse() {
        super();
    }

    public RetailerSearchResponse(RetailerSearchResponse from) {
        super(from);
    }

    protected RetailerSearchResponse(Parcel in) {
        super(in);
    }
}
