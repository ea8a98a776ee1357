/*
 * Holds the metadata of a tag category as fourteen nullable fields on the AltazoDataObject base:
 * display flags, an order, tab and hash strings, and two id strings. It is copied, compared,
 * hashed, printed and parceled field by field, always handing off to the superclass first. The
 * parcel layout follows the copy constructor's field order, not the declaration order, and
 * writeToParcel and the Parcel constructor must keep that same sequence. Getters read through
 * inherited internalGet helpers, and two extra methods turn the audience and achievement id
 * strings into lists of Long using StringHelper.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.helpers.StringHelper;

import java.util.List;

public class TagsCategoryMetaData extends AltazoDataObject implements
		Parcelable {
	/**
	 * Fixed version id used by Java serialization; changing it stops earlier serialized forms of
	 * this class from being read back.
	 */
	private static final long serialVersionUID = 540304773046700472L;

	/**
	 * Stored as a single string; getAchievementIdsLongs turns it into a list of Long values when
	 * asked.
	 */
	protected String achievement_ids;
	/**
	 * Stored as a single string; getAudienceIdsLongs derives a list of Long from it on each call.
	 */
	protected String audience_ids;
	protected String hashKey;
	protected Boolean is_ecosystem_group;
	protected Boolean is_multiple;
	protected Boolean is_published;
	protected Boolean is_required;
	protected Boolean is_sorted;
	protected Boolean limit_by_language;
	/**
	 * Kept boxed like every flag here, so null means unset rather than false or zero.
	 */
	protected Integer order;
	protected Boolean self_tagging;
	protected Boolean show_on_onboarding;
	protected Boolean show_on_profile;
	protected String shown_in_tab;

	public TagsCategoryMetaData() {
	}

	/**
	 * Copies references field by field in the same order later used for the parcel, so the copy
	 * shares the source's string instances and superclass state handled by super(e).
	 */
	public TagsCategoryMetaData(TagsCategoryMetaData e) {
		super(e);
		this.order = e.order;
		this.hashKey = e.hashKey;
		this.is_multiple = e.is_multiple;
		this.is_required = e.is_required;
		this.is_published = e.is_published;
		this.shown_in_tab = e.shown_in_tab;
		this.self_tagging = e.self_tagging;
		this.show_on_profile = e.show_on_profile;
		this.limit_by_language = e.limit_by_language;
		this.show_on_onboarding = e.show_on_onboarding;
		this.is_ecosystem_group = e.is_ecosystem_group;
		this.is_sorted = e.is_sorted;
		this.audience_ids = e.audience_ids;
		this.achievement_ids = e.achievement_ids;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing exact classes means a subclass instance is never equal to this class, and the
		// check before super.equals rejects mismatched types early.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o))
			return false;

		TagsCategoryMetaData that = (TagsCategoryMetaData) o;

		// Every field check is null-safe: two nulls match, while null against a value does not
		// match.
		if (order != null ? !order.equals(that.order)
				: that.order != null) return false;
		if (hashKey != null ? !hashKey.equals(that.hashKey)
				: that.hashKey != null) return false;
		if (is_multiple != null ? !is_multiple.equals(that.is_multiple)
				: that.is_multiple != null) return false;
		if (is_required != null ? !is_required.equals(that.is_required)
				: that.is_required != null) return false;
		if (is_published != null ? !is_published.equals(that.is_published)
				: that.is_published != null) return false;
		if (shown_in_tab != null ? !shown_in_tab.equals(that.shown_in_tab)
				: that.shown_in_tab != null) return false;
		if (self_tagging != null ? !self_tagging.equals(that.self_tagging)
				: that.self_tagging != null) return false;
		if (show_on_profile != null ? !show_on_profile.equals(that.show_on_profile)
				: that.show_on_profile != null) return false;
		if (limit_by_language != null ? !limit_by_language.equals(that.limit_by_language)
				: that.limit_by_language != null) return false;
		if (show_on_onboarding != null ? !show_on_onboarding.equals(that.show_on_onboarding)
				: that.show_on_onboarding != null) return false;
		if (is_ecosystem_group != null ? !is_ecosystem_group.equals(that.is_ecosystem_group)
				: that.is_ecosystem_group != null) return false;
		if (is_sorted != null ? !is_sorted.equals(that.is_sorted)
				: that.is_sorted != null) return false;
		if (audience_ids != null ? !audience_ids.equals(that.audience_ids)
				: that.audience_ids != null) return false;
		// The final comparison is negated and returned directly rather than ending with return
		// true.
		return !(achievement_ids != null ? !achievement_ids.equals(that.achievement_ids)
				: that.achievement_ids != null);
	}

	@Override
	public String toString() {
		// String fields are quoted and Boolean or Integer fields are not, and the superclass text
		// is appended after the closing brace.
		return "TagsCategoryMetaData{" +
				"order=" + order +
				", hashKey='" + hashKey + '\'' +
				", is_multiple=" + is_multiple +
				", is_required=" + is_required +
				", is_published=" + is_published +
				", shown_in_tab='" + shown_in_tab + '\'' +
				", self_tagging=" + self_tagging +
				", show_on_profile=" + show_on_profile +
				", limit_by_language=" + limit_by_language +
				", show_on_onboarding=" + show_on_onboarding +
				", is_ecosystem_group=" + is_ecosystem_group +
				", is_sorted=" + is_sorted +
				", audience_ids='" + audience_ids + '\'' +
				", achievement_ids='" + achievement_ids + '\'' +
				"} " + super.toString();
	}

	@Override
	public int hashCode() {
		// Folds fields into the superclass hash with a 31 multiplier and 0 for nulls, in the same
		// field set that equals uses; for example, with a base hash h, order null and hashKey
		// null, the first two steps give 31*(31*h + 0) + 0.
		int result = super.hashCode();
		result = 31 * result + (order != null ? order.hashCode() : 0);
		result = 31 * result + (hashKey != null ? hashKey.hashCode() : 0);
		// Boolean hashes are fixed, 1231 for true and 1237 for false, so flipping one flag always
		// changes the result.
		result = 31 * result + (is_multiple != null ? is_multiple.hashCode() : 0);
		result = 31 * result + (is_required != null ? is_required.hashCode() : 0);
		result = 31 * result + (is_published != null ? is_published.hashCode() : 0);
		result = 31 * result + (shown_in_tab != null ? shown_in_tab.hashCode() : 0);
		result = 31 * result + (self_tagging != null ? self_tagging.hashCode() : 0);
		result = 31 * result + (show_on_profile != null ? show_on_profile.hashCode() : 0);
		result = 31 * result + (limit_by_language != null ? limit_by_language.hashCode() : 0);
		result = 31 * result + (show_on_onboarding != null ? show_on_onboarding.hashCode() : 0);
		result = 31 * result + (is_ecosystem_group != null ? is_ecosystem_group.hashCode() : 0);
		result = 31 * result + (is_sorted != null ? is_sorted.hashCode() : 0);
		result = 31 * result + (audience_ids != null ? audience_ids.hashCode() : 0);
		result = 31 * result + (achievement_ids != null ? achievement_ids.hashCode() : 0);
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base object's fields are written ahead of the local ones because the Parcel
		// constructor's super(in) reads them first.
		super.writeToParcel(dest, flags);
		// Boxed numbers and flags go through writeValue, which records a type tag so null can be
		// restored, while the strings use writeString, which handles null on its own.
		dest.writeValue(this.order);
		dest.writeString(this.hashKey);
		dest.writeValue(this.is_multiple);
		dest.writeValue(this.is_required);
		dest.writeValue(this.is_published);
		dest.writeString(this.shown_in_tab);
		dest.writeValue(this.self_tagging);
		dest.writeValue(this.show_on_profile);
		dest.writeValue(this.limit_by_language);
		dest.writeValue(this.show_on_onboarding);
		dest.writeValue(this.is_ecosystem_group);
		dest.writeValue(this.is_sorted);
		dest.writeString(this.audience_ids);
		dest.writeString(this.achievement_ids);
	}

	protected TagsCategoryMetaData(Parcel in) {
		super(in);
		// Reads must follow the write order in writeToParcel one for one; a mismatch misaligns
		// every later field and can raise ClassCastException on the casts.
		this.order = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hashKey = in.readString();
		this.is_multiple = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.is_required = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.is_published = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.shown_in_tab = in.readString();
		this.self_tagging = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.show_on_profile = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.limit_by_language = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.show_on_onboarding = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.is_ecosystem_group = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.is_sorted = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.audience_ids = in.readString();
		this.achievement_ids = in.readString();
	}

	/**
	 * Required static factory that Android calls to rebuild instances from a Parcel and to create
	 * typed arrays of them.
	 */
	public static final Parcelable.Creator<TagsCategoryMetaData> CREATOR = new Parcelable.Creator<TagsCategoryMetaData>() {
		@Override
		public TagsCategoryMetaData createFromParcel(Parcel source) {
			return new TagsCategoryMetaData(source);
		}

		@Override
		public TagsCategoryMetaData[] newArray(int size) {
			return new TagsCategoryMetaData[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero signals that no file descriptors are flagged among the parceled contents.
		return 0;
	}

	/**
	 * @return the achievement_ids
	 */
	public String getAchievement_ids() {
		// Like every getter here, it returns the field through an inherited helper instead of
		// reading the field directly.
		return internalGetString(achievement_ids);
	}

	/**
	 * @param achievement_ids
	 *            the achievement_ids to set
	 */
	public void setAchievement_ids(String achievement_ids) {
		this.achievement_ids = achievement_ids;
	}

	/**
	 * @return the audience_ids
	 */
	public String getAudience_ids() {
		return internalGetString(audience_ids);
	}

	/**
	 * @param audience_ids
	 *            the audience_ids to set
	 */
	public void setAudience_ids(String audience_ids) {
		this.audience_ids = audience_ids;
	}

	/**
	 * @return the hashKey
	 */
	public String getHashKey() {
		// Read through the inherited string helper instead of being returned raw.
		return internalGetString(hashKey);
	}

	/**
	 * @param hashKey
	 *            the hashKey to set
	 */
	public void setHashKey(String hashKey) {
		this.hashKey = hashKey;
	}

	/**
	 * @return the is_ecosystem_group
	 */
	public Boolean getIs_ecosystem_group() {
		// Boolean getters go through the inherited helper, so the result is not always the stored
		// field itself, for example when it is null.
		return internalGetBoolean(is_ecosystem_group);
	}

	/**
	 * @param is_ecosystem_group
	 *            the is_ecosystem_group to set
	 */
	public void setIs_ecosystem_group(Boolean is_ecosystem_group) {
		this.is_ecosystem_group = is_ecosystem_group;
	}

	/**
	 * @return the is_multiple
	 */
	public Boolean getIs_multiple() {
		return internalGetBoolean(is_multiple);
	}

	/**
	 * @param is_multiple
	 *            the is_multiple to set
	 */
	public void setIs_multiple(Boolean is_multiple) {
		this.is_multiple = is_multiple;
	}

	/**
	 * @return the is_published
	 */
	public Boolean getIs_published() {
		return internalGetBoolean(is_published);
	}

	/**
	 * @param is_published
	 *            the is_published to set
	 */
	public void setIs_published(Boolean is_published) {
		this.is_published = is_published;
	}

	/**
	 * @return the is_required
	 */
	public Boolean getIs_required() {
		return internalGetBoolean(is_required);
	}

	/**
	 * @param is_required
	 *            the is_required to set
	 */
	public void setIs_required(Boolean is_required) {
		this.is_required = is_required;
	}

	/**
	 * @return the is_sorted
	 */
	public Boolean getIs_sorted() {
		return internalGetBoolean(is_sorted);
	}

	/**
	 * @param is_sorted
	 *            the is_sorted to set
	 */
	public void setIs_sorted(Boolean is_sorted) {
		this.is_sorted = is_sorted;
	}

	/**
	 * @return the limit_by_language
	 */
	public Boolean getLimit_by_language() {
		return internalGetBoolean(limit_by_language);
	}

	/**
	 * @param limit_by_language
	 *            the limit_by_language to set
	 */
	public void setLimit_by_language(Boolean limit_by_language) {
		this.limit_by_language = limit_by_language;
	}

	/**
	 * @return the order
	 */
	public Integer getOrder() {
		// Order is returned through the inherited count helper rather than the inherited Integer
		// field being returned directly.
		return internalGetCount(order);
	}

	/**
	 * @param order
	 *            the order to set
	 */
	public void setOrder(Integer order) {
		this.order = order;
	}

	/**
	 * @return the self_tagging
	 */
	public Boolean getSelf_tagging() {
		return internalGetBoolean(self_tagging);
	}

	/**
	 * @param self_tagging
	 *            the self_tagging to set
	 */
	public void setSelf_tagging(Boolean self_tagging) {
		this.self_tagging = self_tagging;
	}

	/**
	 * @return the show_on_onboarding
	 */
	public Boolean getShow_on_onboarding() {
		return internalGetBoolean(show_on_onboarding);
	}

	/**
	 * @param show_on_onboarding
	 *            the show_on_onboarding to set
	 */
	public void setShow_on_onboarding(Boolean show_on_onboarding) {
		this.show_on_onboarding = show_on_onboarding;
	}

	/**
	 * @return the show_on_profile
	 */
	public Boolean getShow_on_profile() {
		return internalGetBoolean(show_on_profile);
	}

	/**
	 * @param show_on_profile
	 *            the show_on_profile to set
	 */
	public void setShow_on_profile(Boolean show_on_profile) {
		this.show_on_profile = show_on_profile;
	}

	/**
	 * @return the shown_in_tab
	 */
	public String getShown_in_tab() {
		// Goes through the same inherited string helper as the other string fields.
		return internalGetString(shown_in_tab);
	}

	/**
	 * @param shown_in_tab
	 *            the shown_in_tab to set
	 */
	public void setShown_in_tab(String shown_in_tab) {
		this.shown_in_tab = shown_in_tab;
	}

	/**
	 * Parses the value returned by getAudience_ids, not the raw field, so whatever the string
	 * helper returns for an unset field is what gets parsed; a new list is built on every call.
	 */
	public List<Long> getAudienceIdsLongs() {
		return StringHelper.extractCommaSeparatedLongs(getAudience_ids());
	}

	/**
	 * Works the same way as getAudienceIdsLongs, but on the value of getAchievement_ids.
	 */
	public List<Long> getAchievementIdsLongs() {
		return StringHelper.extractCommaSeparatedLongs(getAchievement_ids());
	}
}
