/*
 * Declares no fields of its own; its constructors delegate to AltazoResponse, and its CREATOR lets
 * Parcel restore the exact AlbumContestResponse class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AlbumContestResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2378418123628862579L;

    /**
     * newArray supplies correctly typed arrays when Parcel reads arrays of this type.
     */
    public static final Parcelable.Creator<AlbumContestResponse> CREATOR = new Parcelable.Creator<AlbumContestResponse>() {
        @Override
        public AlbumContestResponse createFromParcel(Parcel in) {
            return new AlbumContestResponse(in);
        }

        @Override
        public AlbumContestResponse[] newArray(int size) {
            return new AlbumContestResponse[size];
        }
    };

    public AlbumContestResponse() {
        super();
    }

    public AlbumContestResponse(AlbumContestResponse from) {
        super(from);
    }

    protected AlbumContestResponse(Parcel in) {
        super(in);
    }
}
