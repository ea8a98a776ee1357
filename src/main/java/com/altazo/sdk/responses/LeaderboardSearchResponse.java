/*
 * Response type for leaderboard searches that carries no fields of its own; state, parceling and
 * equality come from AltazoResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LeaderboardSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -4498190029008069918L;

    public static final Parcelable.Creator<LeaderboardSearchResponse> CREATOR = new Parcelable.Creator<LeaderboardSearchResponse>() {
        @Override
        public LeaderboardSearchResponse createFromParcel(Parcel in) {
            return new LeaderboardSearchResponse(in);
        }

        @Override
        public LeaderboardSearchResponse[] newArray(int size) {
            return new LeaderboardSearchResponse[size];
        }
    };

    public LeaderboardSearchResponse() {
        super();
    }

    public LeaderboardSearchResponse(LeaderboardSearchResponse from) {
        super(from);
    }

    /**
     * super(in) consumes the whole record, since no subclass data follows the inherited
     * writeToParcel output.
     */
    protected LeaderboardSearchResponse(Parcel in) {
        super(in);
    }
}
