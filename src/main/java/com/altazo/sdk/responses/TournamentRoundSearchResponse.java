/*
 * Adds nothing to AltazoResponse: the default, copy and Parcel constructors all hand straight to
 * the superclass, which holds and parcels every field.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TournamentRoundSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3062541070140356773L;

    /**
     * Must remain a public static field named CREATOR, since Android finds it by that name when
     * reading this type from a Parcel.
     */
    public static final Parcelable.Creator<TournamentRoundSearchResponse> CREATOR = new Parcelable.Creator<TournamentRoundSearchResponse>() {
        @Override
        public TournamentRoundSearchResponse createFromParcel(Parcel in) {
            return new TournamentRoundSearchResponse(in);
        }

        @Override
        public TournamentRoundSearchResponse[] newArray(int size) {
            // The returned array holds only nulls until the caller fills it.
            return new TournamentRoundSearchResponse[size];
        }
    };

    public TournamentRoundSearchResponse() {
        super();
    }

    public TournamentRoundSearchResponse(TournamentRoundSearchResponse from) {
        super(from);
    }

    protected TournamentRoundSearchResponse(Parcel in) {
        super(in);
    }
}
