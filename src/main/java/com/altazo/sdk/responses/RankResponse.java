package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.helpers.JsonHelp;
import com.altazo.sdk.helpers.AltazoTaskObjects;

import java.io.Serializable;

/**
 * @file RankResponse.java
 *
 * The implementation of RankResponse class.
 */
public class RankResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

    /**
     *  This is the serialization number if the object gets serialized.
     */
    private static final long serialVersionUID = -3970548575508209498L;

    /**
     * A long value data member
     */
    @Since(3.16)
    protected Long applicationId;

    /**
     * A string value data member
     */
    @Since(3.16)
    protected String appName;

    /**
     * A leaderboard response custom object data member
     */
    protected LeaderboardResponse associatedLeaderboard;

    /**
     * A long value data member
     */
    @Since(3.13)
    protected Long countValue;

    /**
     * A long value data member
     */
    @Since(3.15)
    protected Long endDate;

    /**
     * An account short response custom object data member
     */
    protected AccountShortResponse owner;

    /**
     * A string value data member
     */
    protected String rank;

    /**
     * A string value data member
     */
    protected String rankType;

    /**
     * A long value data member
     */
    protected Long scoreValue;

    /**
     * A long value data member
     */
    @Since(3.15)
    protected Long startDate;

    /**
     * A long value data member
     */
    protected Long streakBestCount;

    /**
     * A long value data member
     */
    protected Long streakCount;

    /**
     * A long value data member
     */
    @Since(3.13)
    protected Long timeValue;

    /**
     * A long value data member
     */
    protected Long updated;

    /**
     * Parcelable creator implementation for this particular class of RankResponse
     */
    public static final Parcelable.Creator<RankResponse> CREATOR = new Parcelable.Creator<RankResponse>() {
        public RankResponse createFromParcel(Parcel source) {
            return new RankResponse(source);
        }

        public RankResponse[] newArray(int size) {
            return new RankResponse[size];
        }
    };

    /**
     * The default constructor of RankResponse class.
     */
    public RankResponse() {
        super();
    }

    /**
     * Read the data from Parcel for deserialization
     *
     * @param in Parcel type which contains the serialized data
     */
    protected RankResponse(Parcel in) {
        super(in);
        this.associatedLeaderboard = in.readParcelable(LeaderboardResponse.class.getClassLoader());
        this.countValue = (Long) in.readValue(Long.class.getClassLoader());
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
        this.rank = in.readString();
        this.rankType = in.readString();
        this.scoreValue = (Long) in.readValue(Long.class.getClassLoader());
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.streakBestCount = (Long) in.readValue(Long.class.getClassLoader());
        this.streakCount = (Long) in.readValue(Long.class.getClassLoader());
        this.timeValue = (Long) in.readValue(Long.class.getClassLoader());
        this.updated = (Long) in.readValue(Long.class.getClassLoader());
        this.applicationId = (Long) in.readValue(Long.class.getClassLoader());
        this.appName = in.readString();
    }

    /**
     * The constructor of RankResponse class.
     *
     * @param rhs An object of RankResponse class
     */
    public RankResponse(RankResponse rhs) {
        super(rhs);

        associatedLeaderboard = rhs.associatedLeaderboard;
        countValue = rhs.countValue;
        endDate = rhs.endDate;
        owner = rhs.owner;
        rank = rhs.rank;
        rankType = rhs.rankType;
        scoreValue = rhs.scoreValue;
        startDate = rhs.startDate;
        streakBestCount = rhs.streakBestCount;
        streakCount = rhs.streakCount;
        timeValue = rhs.timeValue;
        updated = rhs.updated;
        applicationId = rhs.applicationId;
        appName = rhs.appName;
    }

    /**
     * To-string method for RankResponse class.
     *
     * @return Returns object values in a string form.
     */
    @Override
    public String toString() {
        return JsonHelp.xorDecodeString("")
            + associatedLeaderboard + AltazoTaskObjects.xorDecodeLogString("") +
            countValue + JsonHelp.xorDecodeString("") +
            endDate + AltazoTaskObjects.xorDecodeLogString("") +
            owner + JsonHelp.xorDecodeString("") +
            rank + '\'' + AltazoTaskObjects.xorDecodeLogString("") +
            rankType + '\'' + JsonHelp.xorDecodeString("") +
            scoreValue + AltazoTaskObjects.xorDecodeLogString("") +
            startDate + JsonHelp.xorDecodeString("") +
            streakBestCount + AltazoTaskObjects.xorDecodeLogString("")+
            streakCount + JsonHelp.xorDecodeString("") +
            timeValue + AltazoTaskObjects.xorDecodeLogString("") +
            updated + JsonHelp.xorDecodeString("") +
            applicationId + AltazoTaskObjects.xorDecodeLogString("") +
            appName + '\'' + JsonHelp.xorDecodeString("") +
            super.toString();
    }

    /**
     * Compares this response with another object field by field
     *
     * @param o An object of RankResponse instance
     *
     * @return Success if the object class and this instance class matches and all fields are equal
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        RankResponse that = (RankResponse) o;

        if (associatedLeaderboard != null ? !associatedLeaderboard.equals(that.associatedLeaderboard) : that.associatedLeaderboard != null)
            return false;
        if (countValue != null ? !countValue.equals(that.countValue) : that.countValue != null)
            return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
        if (rank != null ? !rank.equals(that.rank) : that.rank != null) return false;
        if (rankType != null ? !rankType.equals(that.rankType) : that.rankType != null)
            return false;
        if (scoreValue != null ? !scoreValue.equals(that.scoreValue) : that.scoreValue != null)
            return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
            return false;
        if (streakBestCount != null ? !streakBestCount.equals(that.streakBestCount) : that.streakBestCount != null)
            return false;
        if (streakCount != null ? !streakCount.equals(that.streakCount) : that.streakCount != null)
            return false;
        if (timeValue != null ? !timeValue.equals(that.timeValue) : that.timeValue != null)
            return false;
        if (updated != null ? !updated.equals(that.updated) : that.updated != null) return false;
        if (applicationId != null ? !applicationId.equals(that.applicationId) : that.applicationId != null)
            return false;
        return appName != null ? appName.equals(that.appName) : that.appName == null;

    }

    /**
     * A method which is used to get application name
     *
     * @return String
     */
    public String getAppName() {
        return internalGetString(appName);
    }

    /**
     * This is a setter method of appName data member
     *
     * @param appName A string value
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * A method which is used to get application Id
     *
     * @return Long
     */
    public Long getApplicationId() {
        return internalGetId(applicationId);
    }

    /**
     * This is a setter method of applicationId data member
     *
     * @param applicationId A long value
     */
    public void setApplicationId(Long applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * A method which is used to get associated leader board
     *
     * @return LeaderboardResponse
     */
    public LeaderboardResponse getAssociatedLeaderboard() {
        return internalGetCustomObj(associatedLeaderboard, LeaderboardResponse.class);
    }

    /**
     * This is a setter method of associatedLeaderboard data member
     *
     * @param associatedLeaderboard A LeaderboardResponse object
     */
    public void setAssociatedLeaderboard(LeaderboardResponse associatedLeaderboard) {
        this.associatedLeaderboard = associatedLeaderboard;
    }

    /**
     * A method used to get count value
     *
     * @return Long
     */
    public Long getCountValue() {
        return internalGetCount(countValue);
    }

    /**
     * This is a setter method of countValue data member
     *
     * @param countValue A long value
     */
    public void setCountValue(Long countValue) {
        this.countValue = countValue;
    }

    /**
     * A method used to get end date
     *
     * @return Long
     */
    public Long getEndDate() {
        return internalGetTimestamp(endDate);
    }

    /**
     * This is a setter method of endDate data member
     *
     * @param endDate A long value
     */
    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    /**
     * A method used to get owner details
     *
     * @return AccountShortResponse
     */
    public AccountShortResponse getOwner() {
        return internalGetCustomObj(owner, AccountShortResponse.class);
    }

    /**
     * This is a setter method of owner data member
     *
     * @param owner A AccountShortResponse object
     */
    public void setOwner(AccountShortResponse owner) {
        this.owner = owner;
    }

    /**
     * A method used to get rank detail
     *
     * @return String
     */
    public String getRank() {
        return internalGetString(rank);
    }

    /**
     * This is a setter method of rank data member
     *
     * @param rank A string value
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * A method used to get rank type details
     *
     * @return String
     */
    public String getRankType() {
        return internalGetString(rankType);
    }

    /**
     * This is a setter method of rankType data member
     *
     * @param rankType A string value
     */
    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    /**
     * A method used to get score value
     *
     * @return Long
     */
    public Long getScoreValue() {
        return internalGetCount(scoreValue);
    }

    /**
     * This is a setter method of scoreValue data member
     *
     * @param scoreValue A long value
     */
    public void setScoreValue(Long scoreValue) {
        this.scoreValue = scoreValue;
    }

    /**
     * A method used to get start date
     *
     * @return Long
     */
    public Long getStartDate() {
        return internalGetTimestamp(startDate);
    }

    /**
     * This is a setter method of startDate data member
     *
     * @param startDate A long value
     */
    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    /**
     * A method used to get streak best count
     *
     * @return Long
     */
    public Long getStreakBestCount() {
        return internalGetCount(streakBestCount);
    }

    /**
     * This is a setter method of streakBestCount data member
     *
     * @param streakBestCount A long value
     */
    public void setStreakBestCount(Long streakBestCount) {
        this.streakBestCount = streakBestCount;
    }

    /**
     * A method used to get streak count
     *
     * @return Long
     */
    public Long getStreakCount() {
        return internalGetCount(streakCount);
    }

    /**
     * This is a setter method of streakCount data member
     *
     * @param streakCount A long value
     */
    public void setStreakCount(Long streakCount) {
        this.streakCount = streakCount;
    }

    /**
     * A method used to get time value
     *
     * @return Long
     */
    public Long getTimeValue() {
        return internalGetTimestamp(timeValue);
    }

    /**
     * This is a setter method of timeValue data member
     *
     * @param timeValue A long value
     */
    public void setTimeValue(Long timeValue) {
        this.timeValue = timeValue;
    }

    /**
     * A method used to get updated value
     *
     * @return Long
     */
    public Long getUpdated() {
        return internalGetTimestamp(updated);
    }

    /**
     * This is a setter method of updated data member
     *
     * @param updated A long value
     */
    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    /**
     * An implementation of method which is used to get hash code
     *
     * @return int
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (associatedLeaderboard != null ? associatedLeaderboard.hashCode() : 0);
        result = 31 * result + (countValue != null ? countValue.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (rank != null ? rank.hashCode() : 0);
        result = 31 * result + (rankType != null ? rankType.hashCode() : 0);
        result = 31 * result + (scoreValue != null ? scoreValue.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (streakBestCount != null ? streakBestCount.hashCode() : 0);
        result = 31 * result + (streakCount != null ? streakCount.hashCode() : 0);
        result = 31 * result + (timeValue != null ? timeValue.hashCode() : 0);
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        return result;
    }

    /**
     * an implementation of describeContents which is an interface for Parcelable creation.
     *
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * an implementation of writeToParcel which is an interface for Parcelable creation.
     *
     * @param dest An object of parcel
     * @param flags int value
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.associatedLeaderboard, flags);
        dest.writeValue(this.countValue);
        dest.writeValue(this.endDate);
        dest.writeParcelable(this.owner, flags);
        dest.writeString(this.rank);
        dest.writeString(this.rankType);
        dest.writeValue(this.scoreValue);
        dest.writeValue(this.startDate);
        dest.writeValue(this.streakBestCount);
        dest.writeValue(this.streakCount);
        dest.writeValue(this.timeValue);
        dest.writeValue(this.updated);
        dest.writeValue(this.applicationId);
        dest.writeString(this.appName);
    }
}
