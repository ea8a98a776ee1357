/*
 * Wraps a list of RankListResponse rankings on top of AltazoResponse. The list is parceled after
 * the parent's data as a typed list and read back with RankListResponse.CREATOR. equals and
 * hashCode add the list to the parent's comparison, and getRankings hands it out through the
 * inherited internalGetList.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankFullResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3091167654555142853L;

    public static final Parcelable.Creator<RankFullResponse> CREATOR = new Parcelable.Creator<RankFullResponse>() {
        @Override
        public RankFullResponse createFromParcel(Parcel in) {
            return new RankFullResponse(in);
        }

        @Override
        public RankFullResponse[] newArray(int size) {
            return new RankFullResponse[size];
        }
    };

    /**
     * Starts empty, but the copy and Parcel constructors both replace it; a null list written to
     * the parcel reads back as null.
     */
    protected List<RankListResponse> rankings = new ArrayList<>();

    public RankFullResponse() {
        super();
    }

    public RankFullResponse(RankFullResponse from) {
        super(from);
        // Shares from's list instead of copying it, so a change made through either instance shows
        // in the other.
        rankings = from.rankings;
    }

    protected RankFullResponse(Parcel in) {
        super(in);
        rankings = in.createTypedArrayList(RankListResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(rankings);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        RankFullResponse that = (RankFullResponse) o;

        // List.equals is order-sensitive, so rankings [a, b] and [b, a] make two responses
        // unequal.
        return rankings != null ? rankings.equals(that.rankings) : that.rankings == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (rankings != null ? rankings.hashCode() : 0);
        return result;
    }

    public List<RankListResponse> getRankings() {
        return internalGetList(rankings);
    }
}
