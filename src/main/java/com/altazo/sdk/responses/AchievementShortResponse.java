/*
 * Holds the summary fields of one achievement record and supports Gson field versioning, Android
 * Parcel round-tripping, Java serialization, value equality and a labelled string form. An
 * instance is built empty, copied field by field from another instance, or rebuilt from a Parcel.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them, after
 * the superclass has handled its own part. Each getter passes its raw field through an inherited
 * internalGet helper matching the field's kind, while each setter stores the given value as is,
 * null included.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.sdk.api.AltazoApiCallV2;

import java.io.Serializable;

public class AchievementShortResponse extends AltazoResponse implements Serializable, Parcelable {

	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -2514130467029101965L;
	protected Long achievementId;
	protected String achievementType;
	@Since(3.13)
	protected Boolean active;
	protected String analyticsTag;
	protected String appName;
	@Since(3.13)
	protected Long created;
	protected String description;
	/**
	 * The 3.15 group (maxIncrement, metaData, minIncrement, incrementRule, limitPerDay) is
	 * likewise dropped by a Gson set to, for example, version 3.14, while unmarked fields are
	 * handled at any version.
	 */
	@Since(3.15)
	protected Integer maxIncrement;
	@Since(3.15)
	protected String metaData;
	@Since(3.15)
	protected Integer minIncrement;
	protected Integer rankIncrement;
	protected String rankType;
	@Since(3.13)
	protected Integer tierCount;
	protected String title;
	@Since(3.13)
	protected Long updated;
	protected Boolean validate;
	@Since(3.15)
	protected String incrementRule;
	@Since(3.15)
	protected Integer limitPerDay;

	/**
	 * Leaves every field null until a setter or deserializer fills it.
	 */
	public AchievementShortResponse() {
	}

	/**
	 * Copies the superclass state first, then each field reference; Long, Integer, Boolean and
	 * String are immutable, so the copy can be changed through its setters without affecting the
	 * source.
	 */
	public AchievementShortResponse(AchievementShortResponse achievementShort) {
		super(achievementShort);
		achievementId = achievementShort.achievementId;
		achievementType = achievementShort.achievementType;
		active = achievementShort.active;
		analyticsTag = achievementShort.analyticsTag;
		appName = achievementShort.appName;
		created = achievementShort.created;
		description = achievementShort.description;
		maxIncrement = achievementShort.maxIncrement;
		metaData = achievementShort.metaData;
		minIncrement = achievementShort.minIncrement;
		rankIncrement = achievementShort.rankIncrement;
		rankType = achievementShort.rankType;
		tierCount = achievementShort.tierCount;
		title = achievementShort.title;
		updated = achievementShort.updated;
		validate = achievementShort.validate;
		incrementRule = achievementShort.incrementRule;
		limitPerDay = achievementShort.limitPerDay;
	}

	/**
	 * Reads in the same sequence writeToParcel writes: superclass data, then the eighteen fields.
	 * readValue restores null for boxed numbers and booleans, and readString returns null for a
	 * null string. A new field must go at the same position in both methods, or every later field
	 * is read from the wrong bytes.
	 */
	protected AchievementShortResponse(Parcel in) {
		super(in);
		this.achievementId = (Long) in.readValue(Long.class.getClassLoader());
		this.achievementType = in.readString();
		this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.analyticsTag = in.readString();
		this.appName = in.readString();
		this.created = (Long) in.readValue(Long.class.getClassLoader());
		this.description = in.readString();
		this.maxIncrement = (Integer) in.readValue(Integer.class.getClassLoader());
		this.metaData = in.readString();
		this.minIncrement = (Integer) in.readValue(Integer.class.getClassLoader());
		this.rankIncrement = (Integer) in.readValue(Integer.class.getClassLoader());
		this.rankType = in.readString();
		this.tierCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.title = in.readString();
		this.updated = (Long) in.readValue(Long.class.getClassLoader());
		this.validate = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.incrementRule = in.readString();
		this.limitPerDay = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes superclass data first because the Parcel constructor calls super(in) before reading
	 * its own fields; writeValue tags each boxed value with its type so that null survives the
	 * round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(this.achievementId);
		dest.writeString(this.achievementType);
		dest.writeValue(this.active);
		dest.writeString(this.analyticsTag);
		dest.writeString(this.appName);
		dest.writeValue(this.created);
		dest.writeString(this.description);
		dest.writeValue(this.maxIncrement);
		dest.writeString(this.metaData);
		dest.writeValue(this.minIncrement);
		dest.writeValue(this.rankIncrement);
		dest.writeString(this.rankType);
		dest.writeValue(this.tierCount);
		dest.writeString(this.title);
		dest.writeValue(this.updated);
		dest.writeValue(this.validate);
		dest.writeString(this.incrementRule);
		dest.writeValue(this.limitPerDay);
	}

	/**
	 * Uses getClass rather than instanceof, so an instance of a subclass never equals an
	 * AchievementShortResponse, even with identical fields. Superclass state must also match, and
	 * each field check treats two nulls as equal and null against a value as unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		AchievementShortResponse that = (AchievementShortResponse) o;

		if (achievementId != null ? !achievementId.equals(that.achievementId) : that.achievementId != null)
			return false;
		if (achievementType != null ? !achievementType.equals(that.achievementType) : that.achievementType != null)
			return false;
		if (active != null ? !active.equals(that.active) : that.active != null) return false;
		if (analyticsTag != null ? !analyticsTag.equals(that.analyticsTag) : that.analyticsTag != null)
			return false;
		if (appName != null ? !appName.equals(that.appName) : that.appName != null) return false;
		if (created != null ? !created.equals(that.created) : that.created != null) return false;
		if (description != null ? !description.equals(that.description) : that.description != null)
			return false;
		if (maxIncrement != null ? !maxIncrement.equals(that.maxIncrement) : that.maxIncrement != null)
			return false;
		if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null) return false;
		if (minIncrement != null ? !minIncrement.equals(that.minIncrement) : that.minIncrement != null)
			return false;
		if (rankIncrement != null ? !rankIncrement.equals(that.rankIncrement) : that.rankIncrement != null)
			return false;
		if (rankType != null ? !rankType.equals(that.rankType) : that.rankType != null) return false;
		if (tierCount != null ? !tierCount.equals(that.tierCount) : that.tierCount != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		if (updated != null ? !updated.equals(that.updated) : that.updated != null) return false;
		if (validate != null ? !validate.equals(that.validate) : that.validate != null) return false;
		if (incrementRule != null ? !incrementRule.equals(that.incrementRule) : that.incrementRule != null)
			return false;
		// The last field returns its comparison result directly instead of doing one more early
		// return.
		return limitPerDay != null ? limitPerDay.equals(that.limitPerDay) : that.limitPerDay == null;
	}


	/**
	 * Appends a label returned by a D call before each value, alternating between PFLogListener
	 * and AltazoApiCallV2. String fields get a single-quote character after the value, and the
	 * superclass text comes last. Null fields print as "null", because StringBuilder.append does
	 * so.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("");
		sb.append(PFLogListener.D("")).append(achievementId);
		sb.append(AltazoApiCallV2.D("")).append(achievementType).append('\'');
		sb.append(PFLogListener.D("")).append(active);
		sb.append(AltazoApiCallV2.D("")).append(analyticsTag).append('\'');
		sb.append(PFLogListener.D("")).append(appName).append('\'');
		sb.append(AltazoApiCallV2.D("")).append(created);
		sb.append(PFLogListener.D("")).append(description).append('\'');
		sb.append(AltazoApiCallV2.D("")).append(maxIncrement);
		sb.append(PFLogListener.D("")).append(metaData).append('\'');
		sb.append(AltazoApiCallV2.D("")).append(minIncrement);
		sb.append(PFLogListener.D("")).append(rankIncrement);
		sb.append(AltazoApiCallV2.D("")).append(rankType).append('\'');
		sb.append(PFLogListener.D("")).append(tierCount);
		sb.append(AltazoApiCallV2.D("")).append(title).append('\'');
		sb.append(PFLogListener.D("")).append(updated);
		sb.append(AltazoApiCallV2.D("")).append(validate);
		sb.append(PFLogListener.D("")).append(incrementRule).append('\'');
		sb.append(AltazoApiCallV2.D("")).append(limitPerDay);
		sb.append(PFLogListener.D("")).append(super.toString());
		return sb.toString();
	}

	/**
	 * Folds the superclass hash and every field, in the same order equals compares them, using the
	 * multiplier 31 and 0 for null, so equal objects get equal hashes. Example: with a superclass
	 * hash of 1 and only achievementId set to 5L, the first step gives 31*1+5=36, then each of the
	 * remaining seventeen null fields multiplies by 31 and adds 0. Int overflow wraps silently.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (achievementId != null ? achievementId.hashCode() : 0);
		result = 31 * result + (achievementType != null ? achievementType.hashCode() : 0);
		result = 31 * result + (active != null ? active.hashCode() : 0);
		result = 31 * result + (analyticsTag != null ? analyticsTag.hashCode() : 0);
		result = 31 * result + (appName != null ? appName.hashCode() : 0);
		result = 31 * result + (created != null ? created.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (maxIncrement != null ? maxIncrement.hashCode() : 0);
		result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
		result = 31 * result + (minIncrement != null ? minIncrement.hashCode() : 0);
		result = 31 * result + (rankIncrement != null ? rankIncrement.hashCode() : 0);
		result = 31 * result + (rankType != null ? rankType.hashCode() : 0);
		result = 31 * result + (tierCount != null ? tierCount.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (updated != null ? updated.hashCode() : 0);
		result = 31 * result + (validate != null ? validate.hashCode() : 0);
		result = 31 * result + (incrementRule != null ? incrementRule.hashCode() : 0);
		result = 31 * result + (limitPerDay != null ? limitPerDay.hashCode() : 0);
		return result;
	}

	/**
	 * Returns the id through the inherited internalGetId rather than directly, and the other
	 * getters follow the same pattern with helpers for strings, counts, integers, timestamps and
	 * booleans.
	 */
	public Long getAchievementId() {
		return internalGetId(achievementId);
	}

	public void setAchievementId(Long achievementId) {
		this.achievementId = achievementId;
	}

	public String getAchievementType() {
		return internalGetString(achievementType);
	}

	public void setAchievementType(String achievementType) {
		this.achievementType = achievementType;
	}

	public String getAnalyticsTag() {
		return internalGetString(analyticsTag);
	}

	public void setAnalyticsTag(String analyticsTag) {
		this.analyticsTag = analyticsTag;
	}

	public String getAppName() {
		return internalGetString(appName);
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public Long getCreated() {
		return internalGetTimestamp(created);
	}

	public void setCreated(Long created) {
		this.created = created;
	}

	public String getDescription() {
		return internalGetString(description);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIncrementRule() {
		return internalGetString(incrementRule);
	}

	public void setIncrementRule(String incrementRule) {
		this.incrementRule = incrementRule;
	}

	/**
	 * tierCount and limitPerDay go through internalGetCount, whereas maxIncrement, minIncrement
	 * and rankIncrement use internalGetInteger, so a change to either helper affects only its own
	 * group.
	 */
	public Integer getLimitPerDay() {
		return internalGetCount(limitPerDay);
	}

	public void setLimitPerDay(Integer limitPerDay) {
		this.limitPerDay = limitPerDay;
	}

	public Integer getMaxIncrement() {
		return internalGetInteger(maxIncrement);
	}

	public void setMaxIncrement(Integer maxIncrement) {
		this.maxIncrement = maxIncrement;
	}

	public String getMetaData() {
		return internalGetString(metaData);
	}

	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	public Integer getMinIncrement() {
		return internalGetInteger(minIncrement);
	}

	public void setMinIncrement(Integer minIncrement) {
		this.minIncrement = minIncrement;
	}

	public Integer getRankIncrement() {
		return internalGetInteger(rankIncrement);
	}

	public void setRankIncrement(Integer rankIncrement) {
		this.rankIncrement = rankIncrement;
	}

	public String getRankType() {
		return internalGetString(rankType);
	}

	public void setRankType(String rankType) {
		this.rankType = rankType;
	}

	public Integer getTierCount() {
		return internalGetCount(tierCount);
	}

	public void setTierCount(Integer tierCount) {
		this.tierCount = tierCount;
	}

	public String getTitle() {
		return internalGetString(title);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getUpdated() {
		return internalGetTimestamp(updated);
	}

	public void setUpdated(Long updated) {
		this.updated = updated;
	}

	/**
	 * Unlike isValidate, this passes Boolean.FALSE as a second argument to internalGetBoolean.
	 */
	public Boolean isActive() {
		return internalGetBoolean(active, Boolean.FALSE);
	}

	public Boolean isValidate() {
		return internalGetBoolean(validate);
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setValidate(Boolean validate) {
		this.validate = validate;
	}

	/**
	 * Android looks up this field by its exact name CREATOR when unparcelling. newArray backs
	 * typed arrays, and createFromParcel is also used by createTypedArrayList in the search
	 * response.
	 */
	public static final Parcelable.Creator<AchievementShortResponse> CREATOR = new Parcelable.Creator<AchievementShortResponse>() {
		@Override
		public AchievementShortResponse createFromParcel(Parcel source) {
			return new AchievementShortResponse(source);
		}

		@Override
		public AchievementShortResponse[] newArray(int size) {
			return new AchievementShortResponse[size];
		}
	};
}
