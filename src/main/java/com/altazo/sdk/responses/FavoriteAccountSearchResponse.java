/*
 * Gives favorite-account searches their own response type with no fields of its own, so all state,
 * parceling, equality and hashing come from AltazoResponse through its three constructors.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FavoriteAccountSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1588480775132307600L;

    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel. It routes to
     * the Parcel constructor, so the superclass reads its own fields.
     */
    public static final Parcelable.Creator<FavoriteAccountSearchResponse> CREATOR = new Parcelable.Creator<FavoriteAccountSearchResponse>() {
        @Override
        public FavoriteAccountSearchResponse createFromParcel(Parcel in) {
            return new FavoriteAccountSearchResponse(in);
        }

        @Override
        public FavoriteAccountSearchResponse[] newArray(int size) {
            return new FavoriteAccountSearchResponse[size];
        }
    };

    public FavoriteAccountSearchResponse() {
        super();
    }

    public FavoriteAccountSearchResponse(FavoriteAccountSearchResponse from) {
        super(from);
    }

    protected FavoriteAccountSearchResponse(Parcel in) {
        super(in);
    }
}
