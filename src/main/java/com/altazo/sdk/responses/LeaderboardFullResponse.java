/*
 * Subclass of LeaderboardResponse that adds no fields, so all leaderboard data and its parceling
 * are inherited.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The inherited equals checks getClass, so a LeaderboardFullResponse never equals a
 * LeaderboardResponse with the same fields.
 */
public class LeaderboardFullResponse extends LeaderboardResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 4558905984484805007L;

    /**
     * Its own CREATOR makes unparceling yield this subclass rather than the parent type.
     */
    public static final Parcelable.Creator<LeaderboardFullResponse> CREATOR = new Parcelable.Creator<LeaderboardFullResponse>() {
        @Override
        public LeaderboardFullResponse createFromParcel(Parcel in) {
            return new LeaderboardFullResponse(in);
        }

        @Override
        public LeaderboardFullResponse[] newArray(int size) {
            return new LeaderboardFullResponse[size];
        }
    };

    public LeaderboardFullResponse() {
        super();
    }

    public LeaderboardFullResponse(LeaderboardFullResponse from) {
        super(from);
    }

    protected LeaderboardFullResponse(Parcel in) {
        super(in);
    }
}
