/*
 * Holds one user's progress on a single achievement tier, as returned by the SDK, and carries it
 * across Android process boundaries through Parcelable and across Java serialization through
 * Serializable. It can be built in four ways: empty for a JSON mapper, copied field by field from
 * another instance, seeded from an achievement plus one of its tiers with zero progress, or
 * rebuilt from a Parcel. Fields marked @Since(3.15) are picked up by Gson only when it is
 * configured for that version or later. The Parcel constructor and writeToParcel must read and
 * write the fields in exactly the same order. Reads go through the inherited internalGet helpers,
 * while setters store values unchanged.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.enums.AchievementTierType;
import com.altazo.support.unsigned.UNumber;

import java.io.Serializable;

/**
 * Extends AltazoResponse, so copying, parceling, equality, hashing and toString each call into the
 * superclass first and then handle the fields declared here.
 */
public class AchievementProgressResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes previously serialized
     * instances unreadable by this class.
     */
    private static final long serialVersionUID = -7312473572597629042L;

    /**
     * Factory Android uses to rebuild instances from a Parcel; createFromParcel defers to the
     * protected Parcel constructor, and newArray only allocates an array of nulls of the requested
     * length.
     */
    public static final Creator<AchievementProgressResponse> CREATOR = new Creator<AchievementProgressResponse>
        () {

        @Override
        public AchievementProgressResponse createFromParcel(Parcel source) {
            return new AchievementProgressResponse(source);
        }

        @Override
        public AchievementProgressResponse[] newArray(int size) {
            return new AchievementProgressResponse[size];
        }

    };

    //fields
    @Since(3.15)
    protected Long accumulativeCount;

    /**
     * Identifies the parent achievement, while achievementTierId below identifies the tier within
     * it; the tier-seeding constructor takes these from its two arguments.
     */
    protected Long achievementId;

    @Since(3.15)
    protected String achievementMetaData;

    protected Long achievementTierId;

    @Since(3.15)
    protected String achievementTitle;

    @Since(3.15)
    protected String achievementType;

    @Since(3.15)
    protected Long bestStreakCount;

    /**
     * Boxed so that it can be null; isCompleted routes it through internalGetBoolean rather than
     * returning it directly.
     */
    protected Boolean completed;

    @Since(3.15)
    protected Long currentStreakCount;

    protected Long dateUpdated;
    protected String description;

    @Since(3.15)
    protected Long endDate;

    /**
     * Target count for the tier; the tier-seeding constructor compares progressCount against it to
     * decide whether the tier starts completed.
     */
    protected Long goalCount;
    protected AssetShortResponse icon;

    @Since(3.15)
    protected String incrementRule;

    protected Long progressCount;
    protected String rankType;

    @Since(3.15)
    protected Long startDate;

    @Since(3.15)
    protected String tierMetaData;

    /**
     * Enum value that is parceled by ordinal, so the order of AchievementTierType constants is
     * part of the Parcel layout.
     */
    @Since(3.15)
    protected AchievementTierType tierType;

    protected String title;

    protected Long currentWeeklyStreakCount;
    protected Long bestWeeklyStreakCount;
    protected Long currentMonthlyStreakCount;
    protected Long bestMonthlyStreakCount;



    //constructor
    public AchievementProgressResponse() {}
    /**
     * Copies every field after letting the superclass copy its own state; icon is assigned by
     * reference, so the copy and the source share the same AssetShortResponse object.
     */
    public AchievementProgressResponse(AchievementProgressResponse copy) {
        super(copy);
        this.accumulativeCount = copy.accumulativeCount;
        this.achievementId = copy.achievementId;
        this.achievementMetaData = copy.achievementMetaData;
        this.achievementTierId = copy.achievementTierId;
        this.achievementTitle = copy.achievementTitle;
        this.achievementType = copy.achievementType;
        this.bestStreakCount = copy.bestStreakCount;
        this.completed = copy.completed;
        this.currentStreakCount = copy.currentStreakCount;
        this.dateUpdated = copy.dateUpdated;
        this.description = copy.description;
        this.endDate = copy.endDate;
        this.goalCount = copy.goalCount;
        this.icon = copy.icon;
        this.incrementRule = copy.incrementRule;
        this.progressCount = copy.progressCount;
        this.rankType = copy.rankType;
        this.startDate = copy.startDate;
        this.tierMetaData = copy.tierMetaData;
        this.tierType = copy.tierType;
        this.title = copy.title;
        this.currentWeeklyStreakCount = copy.currentWeeklyStreakCount;
        this.bestWeeklyStreakCount = copy.bestWeeklyStreakCount;
        this.currentMonthlyStreakCount = copy.currentMonthlyStreakCount;
        this.bestMonthlyStreakCount = copy.bestMonthlyStreakCount;
    }

    /**
     * Builds a fresh progress record for a tier that has not been started: identity, titles, type,
     * metadata and increment rule come from achievementResponse, while tier id, description, goal,
     * icon, tier metadata, title and tier type come from ACAT. Both arguments must be non-null,
     * and ACAT.getGoalCount() must return a non-null value because it is unboxed in the comparison
     * below.
     */
    public AchievementProgressResponse(AchievementResponse achievementResponse, AchievementTierResponse ACAT) {
        // Counters and dates that only make sense after actual progress are left null rather than
        // zero.
        this.accumulativeCount = null;
        this.achievementId = achievementResponse.getAchievementId();
        this.achievementMetaData = achievementResponse.getMetaData();
        this.achievementTierId = ACAT.getAchievementTierId();
        this.achievementTitle = achievementResponse.getTitle();
        this.achievementType = achievementResponse.getAchievementType();
        this.bestStreakCount = null;
        // Starts as not completed; the goal check below may flip it.
        this.completed = false;
        this.currentStreakCount = null;
        this.dateUpdated = null;
        this.description = ACAT.getDescription();
        this.endDate = null;
        this.goalCount = ACAT.getGoalCount();
        this.icon = ACAT.getIcon();
        this.incrementRule = achievementResponse.getIncrementRule();
        this.progressCount = 0L;
        // A tier whose goal is already met at zero progress counts as completed immediately, and
        // progress is clamped to the goal. With goalCount 0, completed becomes true and
        // progressCount stays 0; with goalCount 5, the condition 0 >= 5 fails, so completed stays
        // false and progressCount stays 0.
        if(this.progressCount >= this.goalCount) {
            this.completed = true;
            this.progressCount = this.goalCount;
        }
        this.rankType = achievementResponse.getRankType();
        this.startDate = null;
        this.tierMetaData = ACAT.getMetaData();
        this.title = ACAT.getTitle();
        // The weekly and monthly streak fields are not touched here and keep their default null.
        this.tierType = ACAT.getTierType();
    }


    /**
     * Rebuild the object from the Parcel
     * 
     * @param in
     *            The Parcel object to use to build the object
     */
    protected AchievementProgressResponse(Parcel in) {
        // The superclass reads its part of the Parcel first, mirroring super.writeToParcel, so the
        // read position is right for the fields that follow.
        super(in);
        // readValue with a class loader is used for boxed numbers because it restores null as well
        // as values; a plain readLong could not tell an absent value from zero.
        this.accumulativeCount = (Long) in.readValue(Long.class.getClassLoader());
        this.achievementId = (Long) in.readValue(Long.class.getClassLoader());
        this.achievementMetaData = in.readString();
        this.achievementTierId = (Long) in.readValue(Long.class.getClassLoader());
        this.achievementTitle = in.readString();
        this.achievementType = in.readString();
        this.bestStreakCount = (Long) in.readValue(Long.class.getClassLoader());
        this.completed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.currentStreakCount = (Long) in.readValue(Long.class.getClassLoader());
        this.dateUpdated = (Long) in.readValue(Long.class.getClassLoader());
        this.description = in.readString();
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.goalCount = (Long) in.readValue(Long.class.getClassLoader());
        // The icon is nested as its own Parcelable and is resolved with AssetShortResponse's class
        // loader.
        this.icon = in.readParcelable(AssetShortResponse.class.getClassLoader());
        this.incrementRule = in.readString();
        this.progressCount = (Long) in.readValue(Long.class.getClassLoader());
        this.rankType = in.readString();
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.tierMetaData = in.readString();
        // The tier type arrives as an int ordinal, with -1 meaning null. Any other value indexes
        // AchievementTierType.values(), so an ordinal written by a build with a different constant
        // order maps to a different type or falls outside the array.
        int tmpTierType = in.readInt();
        this.tierType = tmpTierType == -1 ? null : AchievementTierType.values()[tmpTierType];
        this.title = in.readString();
        this.currentWeeklyStreakCount = (Long) in.readValue(Long.class.getClassLoader());
        this.bestWeeklyStreakCount = (Long) in.readValue(Long.class.getClassLoader());
        this.currentMonthlyStreakCount = (Long) in.readValue(Long.class.getClassLoader());
        this.bestMonthlyStreakCount = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write below must stay in the same order and use the same kind of call as the
        // matching read in the Parcel constructor; adding a field means adding it at the same
        // position in both.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.accumulativeCount);
        dest.writeValue(this.achievementId);
        dest.writeString(this.achievementMetaData);
        dest.writeValue(this.achievementTierId);
        dest.writeString(this.achievementTitle);
        dest.writeString(this.achievementType);
        dest.writeValue(this.bestStreakCount);
        dest.writeValue(this.completed);
        dest.writeValue(this.currentStreakCount);
        dest.writeValue(this.dateUpdated);
        dest.writeString(this.description);
        dest.writeValue(this.endDate);
        dest.writeValue(this.goalCount);
        dest.writeParcelable(this.icon, flags);
        dest.writeString(this.incrementRule);
        dest.writeValue(this.progressCount);
        dest.writeString(this.rankType);
        dest.writeValue(this.startDate);
        dest.writeString(this.tierMetaData);
        // Encodes null as -1 and otherwise writes the ordinal, matching the decoding in the Parcel
        // constructor.
        dest.writeInt(this.tierType == null ? -1 : this.tierType.ordinal());
        dest.writeString(this.title);
        dest.writeValue(this.currentWeeklyStreakCount);
        dest.writeValue(this.bestWeeklyStreakCount);
        dest.writeValue(this.currentMonthlyStreakCount);
        dest.writeValue(this.bestMonthlyStreakCount);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match rather than instanceof, so an instance of a subclass never
        // equals an instance of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass state must also match before any field here is compared.
        if (!super.equals(o)) return false;

        AchievementProgressResponse that = (AchievementProgressResponse) o;

        // Each check treats two nulls as equal, and a null and a non-null value as different.
        if (accumulativeCount != null ? !accumulativeCount.equals(that.accumulativeCount) : that.accumulativeCount != null)
            return false;
        if (achievementId != null ? !achievementId.equals(that.achievementId) : that.achievementId != null)
            return false;
        if (achievementMetaData != null ? !achievementMetaData.equals(that.achievementMetaData) : that.achievementMetaData != null)
            return false;
        if (achievementTierId != null ? !achievementTierId.equals(that.achievementTierId) : that.achievementTierId != null)
            return false;
        if (achievementTitle != null ? !achievementTitle.equals(that.achievementTitle) : that.achievementTitle != null)
            return false;
        if (achievementType != null ? !achievementType.equals(that.achievementType) : that.achievementType != null)
            return false;
        if (bestStreakCount != null ? !bestStreakCount.equals(that.bestStreakCount) : that.bestStreakCount != null)
            return false;
        if (completed != null ? !completed.equals(that.completed) : that.completed != null)
            return false;
        if (currentStreakCount != null ? !currentStreakCount.equals(that.currentStreakCount) : that.currentStreakCount != null)
            return false;
        if (dateUpdated != null ? !dateUpdated.equals(that.dateUpdated) : that.dateUpdated != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null)
            return false;
        if (goalCount != null ? !goalCount.equals(that.goalCount) : that.goalCount != null)
            return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null)
            return false;
        if (incrementRule != null ? !incrementRule.equals(that.incrementRule) : that.incrementRule != null)
            return false;
        if (progressCount != null ? !progressCount.equals(that.progressCount) : that.progressCount != null)
            return false;
        if (rankType != null ? !rankType.equals(that.rankType) : that.rankType != null)
            return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
            return false;
        if (tierMetaData != null ? !tierMetaData.equals(that.tierMetaData) : that.tierMetaData != null)
            return false;
        // Enum constants are singletons, so comparing references is enough and also covers the
        // case where either side is null.
        if (tierType != that.tierType) return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        if (currentWeeklyStreakCount != null ? !currentWeeklyStreakCount.equals(that.currentWeeklyStreakCount) : that.currentWeeklyStreakCount != null)
            return false;
        if (bestWeeklyStreakCount != null ? !bestWeeklyStreakCount.equals(that.bestWeeklyStreakCount) : that.bestWeeklyStreakCount != null)
            return false;
        if (currentMonthlyStreakCount != null ? !currentMonthlyStreakCount.equals(that.currentMonthlyStreakCount) : that.currentMonthlyStreakCount != null)
            return false;
        // The last comparison is folded into the return: it returns true only when
        // bestMonthlyStreakCount matches, with the same null handling as the checks above.
        return !(bestMonthlyStreakCount != null ? !bestMonthlyStreakCount.equals(that.bestMonthlyStreakCount) : that.bestMonthlyStreakCount != null);

    }

    @Override
    public String toString() {
        // Joins every field with label text produced at runtime, taking turns between UNumber.D
        // and AltazoBaseObject.decode. A closing single quote follows each string-valued field,
        // and the superclass text is appended at the end. Fields are read directly, not through
        // the getters.
        return UNumber.D("") + accumulativeCount +
            AltazoBaseObject.decode("") + achievementId +
            UNumber.D("") + achievementMetaData + '\'' +
            AltazoBaseObject.decode("") + achievementTierId +
            UNumber.D("") + achievementTitle + '\'' +
            AltazoBaseObject.decode("") + achievementType + '\'' +
            UNumber.D("") + bestStreakCount +
            AltazoBaseObject.decode("") + completed +
            UNumber.D("") + currentStreakCount +
            AltazoBaseObject.decode("") + dateUpdated +
            UNumber.D("") + description + '\'' +
            AltazoBaseObject.decode("") + endDate +
            UNumber.D("") + goalCount +
            AltazoBaseObject.decode("") + icon +
            UNumber.D("") + incrementRule + '\'' +
            AltazoBaseObject.decode("") + progressCount +
            UNumber.D("") + rankType + '\'' +
            AltazoBaseObject.decode("") + startDate +
            UNumber.D("") + tierMetaData + '\'' +
            AltazoBaseObject.decode("") + tierType +
            UNumber.D("") + title + '\'' +
            AltazoBaseObject.decode("") + currentWeeklyStreakCount +
            UNumber.D("") + bestWeeklyStreakCount +
            AltazoBaseObject.decode("") + currentMonthlyStreakCount +
            UNumber.D("") + bestMonthlyStreakCount +
            AltazoBaseObject.decode("") + super.toString();
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in the same fields that equals compares, so
        // equal objects always produce equal hashes.
        int result = super.hashCode();
        // Standard 31-multiplier accumulation in which a null field contributes 0. For example, if
        // the superclass hash is 1 and accumulativeCount is null, result becomes 31 * 1 + 0 = 31
        // before the next field is added.
        result = 31 * result + (accumulativeCount != null ? accumulativeCount.hashCode() : 0);
        result = 31 * result + (achievementId != null ? achievementId.hashCode() : 0);
        result = 31 * result + (achievementMetaData != null ? achievementMetaData.hashCode() : 0);
        result = 31 * result + (achievementTierId != null ? achievementTierId.hashCode() : 0);
        result = 31 * result + (achievementTitle != null ? achievementTitle.hashCode() : 0);
        result = 31 * result + (achievementType != null ? achievementType.hashCode() : 0);
        result = 31 * result + (bestStreakCount != null ? bestStreakCount.hashCode() : 0);
        result = 31 * result + (completed != null ? completed.hashCode() : 0);
        result = 31 * result + (currentStreakCount != null ? currentStreakCount.hashCode() : 0);
        result = 31 * result + (dateUpdated != null ? dateUpdated.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (goalCount != null ? goalCount.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (incrementRule != null ? incrementRule.hashCode() : 0);
        result = 31 * result + (progressCount != null ? progressCount.hashCode() : 0);
        result = 31 * result + (rankType != null ? rankType.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (tierMetaData != null ? tierMetaData.hashCode() : 0);
        result = 31 * result + (tierType != null ? tierType.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (currentWeeklyStreakCount != null ? currentWeeklyStreakCount.hashCode() : 0);
        result = 31 * result + (bestWeeklyStreakCount != null ? bestWeeklyStreakCount.hashCode() : 0);
        result = 31 * result + (currentMonthlyStreakCount != null ? currentMonthlyStreakCount.hashCode() : 0);
        result = 31 * result + (bestMonthlyStreakCount != null ? bestMonthlyStreakCount.hashCode() : 0);
        return result;
    }


    /**
     * Passes the stored value through the inherited count helper instead of returning the field as
     * is; the other count getters in this class do the same.
     */
    public Long getAccumulativeCount() {
        return internalGetCount(this.accumulativeCount);
    }

    public void setAccumulativeCount(Long accumulativeCount) {
        this.accumulativeCount = accumulativeCount;
    }

    /**
     * Ids go through internalGetId, while dates such as dateUpdated, startDate and endDate go
     * through internalGetTimestamp, so each kind of value has its own read path.
     */
    public Long getAchievementId() {
        return internalGetId(this.achievementId);
    }

    public void setAchievementId(Long achievementId) {
        this.achievementId = achievementId;
    }

    /**
     * String getters all go through internalGetString rather than returning the field directly.
     */
    public String getAchievementMetaData() {
        return internalGetString(this.achievementMetaData);
    }

    public void setAchievementMetaData(String achievementMetaData) {
        this.achievementMetaData = achievementMetaData;
    }

    public Long getAchievementTierId() {
        return internalGetId(this.achievementTierId);
    }

    public void setAchievementTierId(Long achievementTierId) {
        this.achievementTierId = achievementTierId;
    }

    public String getAchievementTitle() {
        return internalGetString(this.achievementTitle);
    }

    public void setAchievementTitle(String achievementTitle) {
        this.achievementTitle = achievementTitle;
    }

    public String getAchievementType() {
        return internalGetString(this.achievementType);
    }

    public void setAchievementType(String achievementType) {
        this.achievementType = achievementType;
    }

    public Long getBestMonthlyStreakCount() {
        return internalGetCount(this.bestMonthlyStreakCount);
    }

    public void setBestMonthlyStreakCount(Long bestMonthlyStreakCount) {
        this.bestMonthlyStreakCount = bestMonthlyStreakCount;
    }

    public Long getBestStreakCount() {
        return internalGetCount(this.bestStreakCount);
    }

    public void setBestStreakCount(Long bestStreakCount) {
        this.bestStreakCount = bestStreakCount;
    }

    public Long getBestWeeklyStreakCount() {
        return internalGetCount(this.bestWeeklyStreakCount);
    }

    public void setBestWeeklyStreakCount(Long bestWeeklyStreakCount) {
        this.bestWeeklyStreakCount = bestWeeklyStreakCount;
    }

    public Long getCurrentMonthlyStreakCount() {
        return internalGetCount(this.currentMonthlyStreakCount);
    }

    public void setCurrentMonthlyStreakCount(Long currentMonthlyStreakCount) {
        this.currentMonthlyStreakCount = currentMonthlyStreakCount;
    }

    public Long getCurrentStreakCount() {
        return internalGetCount(this.currentStreakCount);
    }

    public void setCurrentStreakCount(Long currentStreakCount) {
        this.currentStreakCount = currentStreakCount;
    }

    public Long getCurrentWeeklyStreakCount() {
        return internalGetCount(this.currentWeeklyStreakCount);
    }

    public void setCurrentWeeklyStreakCount(Long currentWeeklyStreakCount) {
        this.currentWeeklyStreakCount = currentWeeklyStreakCount;
    }

    public Long getDateUpdated() {
        return internalGetTimestamp(this.dateUpdated);
    }

    public void setDateUpdated(Long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public String getDescription() {
        return internalGetString(this.description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getEndDate() {
        return internalGetTimestamp(this.endDate);
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Long getGoalCount() {
        return internalGetCount(this.goalCount);
    }

    public void setGoalCount(Long goalCount) {
        this.goalCount = goalCount;
    }

    /**
     * Passes the class token so the inherited helper knows which type of custom object it is
     * handling.
     */
    public AssetShortResponse getIcon() {
        return internalGetCustomObj(this.icon, AssetShortResponse.class);
    }

    public void setIcon(AssetShortResponse icon) {
        this.icon = icon;
    }

    public String getIncrementRule() {
        return internalGetString(this.incrementRule);
    }

    public void setIncrementRule(String incrementRule) {
        this.incrementRule = incrementRule;
    }

    public Long getProgressCount() {
        return internalGetCount(this.progressCount);
    }

    public void setProgressCount(Long progressCount) {
        this.progressCount = progressCount;
    }

    public String getRankType() {
        return internalGetString(this.rankType);
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public Long getStartDate() {
        return internalGetTimestamp(this.startDate);
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public String getTierMetaData() {
        return internalGetString(this.tierMetaData);
    }

    public void setTierMetaData(String tierMetaData) {
        this.tierMetaData = tierMetaData;
    }

    /**
     * Supplies AchievementTierType.NULL to the enum helper, which is distinct from the null that
     * the Parcel code uses for a missing tier type.
     */
    public AchievementTierType getTierType() {
        return internalGetEnum(this.tierType, AchievementTierType.NULL);
    }

    public void setTierType(AchievementTierType tierType) {
        this.tierType = tierType;
    }

    public String getTitle() {
        return internalGetString(this.title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boolean getter named in the is-style; the raw field may hold null, and the result passes
     * through internalGetBoolean.
     */
    public Boolean isCompleted() {
        return internalGetBoolean(this.completed);
    }

    /**
     * Stores the value as given without checking it against progressCount or goalCount, so a
     * caller can set completed independently of the counts.
     */
    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

}
