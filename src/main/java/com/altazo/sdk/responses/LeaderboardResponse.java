/*
 * Describes a leaderboard with an id, title, rank type, a metadata string and an icon asset,
 * extending AltazoResponse and serving as the parent of LeaderboardFullResponse. After the
 * superclass part, each of the five fields passes through the copy, Parcel read, Parcel write,
 * equals and hashCode in one fixed order. The getters hand each field to an internalGet helper
 * according to its kind.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LeaderboardResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3357829944116471012L;

    public static final Parcelable.Creator<LeaderboardResponse> CREATOR = new Parcelable.Creator<LeaderboardResponse>() {
        @Override
        public LeaderboardResponse createFromParcel(Parcel in) {
            return new LeaderboardResponse(in);
        }

        @Override
        public LeaderboardResponse[] newArray(int size) {
            return new LeaderboardResponse[size];
        }
    };

    /**
     * Boxed, so it can be null; writeValue and readValue carry that null through parceling.
     */
    protected Long leaderboardId;
    protected String title;
    protected String rankType;
    protected String metaData;
    protected AssetShortResponse iconAsset;

    public LeaderboardResponse() {
        super();
    }

    public LeaderboardResponse(LeaderboardResponse from) {
        super(from);
        leaderboardId = from.leaderboardId;
        title = from.title;
        rankType = from.rankType;
        metaData = from.metaData;
        // The icon asset is shared by reference with the source object.
        iconAsset = from.iconAsset;
    }

    protected LeaderboardResponse(Parcel in) {
        super(in);
        // Must read in write order: id, title, rankType, metaData, then iconAsset.
        // LeaderboardFullResponse reads nothing more, so this is the end of its Parcel data too.
        leaderboardId = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        rankType = in.readString();
        metaData = in.readString();
        iconAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data comes first so that super(in) in the Parcel constructor lines up with
        // it.
        super.writeToParcel(dest, flags);
        dest.writeValue(leaderboardId);
        dest.writeString(title);
        dest.writeString(rankType);
        dest.writeString(metaData);
        dest.writeParcelable(iconAsset, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of getClass, this also keeps LeaderboardResponse and LeaderboardFullResponse
        // instances from ever being equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LeaderboardResponse that = (LeaderboardResponse) o;

        if (leaderboardId != null ? !leaderboardId.equals(that.leaderboardId) : that.leaderboardId != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (rankType != null ? !rankType.equals(that.rankType) : that.rankType != null) return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null) return false;
        return iconAsset != null ? iconAsset.equals(that.iconAsset) : that.iconAsset == null;
    }

    @Override
    public int hashCode() {
        // Example: superHash 0, leaderboardId 7 and every other field null gives 0*31+7 = 7, then
        // 7 * 31^4 = 6464647.
        int result = super.hashCode();
        result = 31 * result + (leaderboardId != null ? leaderboardId.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (rankType != null ? rankType.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (iconAsset != null ? iconAsset.hashCode() : 0);
        return result;
    }

    public Long getLeaderboardId() {
        return internalGetId(leaderboardId);
    }

    public String getTitle() {
        return internalGetString(title);
    }

    public String getRankType() {
        return internalGetString(rankType);
    }

    public String getMetaData() {
        return internalGetString(metaData);
    }

    public AssetShortResponse getIconAsset() {
        return internalGetCustomObj(iconAsset, AssetShortResponse.class);
    }
}
