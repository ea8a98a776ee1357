/*
 * Declares no fields beyond AltazoResponse. The copy and Parcel constructors hand everything to
 * the parent, and CREATOR makes a Parcel rebuild instances as AlbumContestListResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AlbumContestListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -4268928984538935575L;

    public static final Parcelable.Creator<AlbumContestListResponse> CREATOR = new Parcelable.Creator<AlbumContestListResponse>() {
        @Override
        public AlbumContestListResponse createFromParcel(Parcel in) {
            return new AlbumContestListResponse(in);
        }

        @Override
        public AlbumContestListResponse[] newArray(int size) {
            return new AlbumContestListResponse[size];
        }
    };

    public AlbumContestListResponse() {
        super();
    }

    public AlbumContestListResponse(AlbumContestListResponse from) {
        super(from);
    }

    /**
     * Reads only what the parent reads, because the class adds nothing to the parcel. Any field
     * added here must be written and read in matching order.
     */
    protected AlbumContestListResponse(Parcel in) {
        super(in);
    }
}
