/*
 * Carries no list or other field of its own; whatever it holds comes from AltazoResponse, whose
 * inherited writeToParcel writes it to a Parcel. Both constructors only forward to the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PreferredLocationListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2095865954717840838L;

    /**
     * Android fetches this static field by name to rebuild instances; newArray supplies arrays of
     * the right element type.
     */
    public static final Parcelable.Creator<PreferredLocationListResponse> CREATOR = new Parcelable.Creator<PreferredLocationListResponse>() {
        @Override
        public PreferredLocationListResponse createFromParcel(Parcel in) {
            return new PreferredLocationListResponse(in);
        }

        @Override
        public PreferredLocationListResponse[] newArray(int size) {
            return new PreferredLocationListResponse[size];
        }
    };

    public PreferredLocationListResponse() {
        super();
    }

    public PreferredLocationListResponse(PreferredLocationListResponse from) {
        super(from);
    }

    protected PreferredLocationListResponse(Parcel in) {
        super(in);
    }
}
