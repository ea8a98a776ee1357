/*
 * Holds one tag category audience entry as nullable boxed fields layered on the AltazoDataObject
 * base, and carries it between Android components as a Parcelable. The copy constructor, equals,
 * hashCode, toString, writeToParcel and the Parcel constructor each hand off to the superclass
 * first and then deal with the seven local fields. The Parcel constructor has to read the fields
 * in exactly the order writeToParcel writes them, after the superclass part. Getters return values
 * through inherited internalGet helpers instead of the raw fields, while setters store the
 * argument as given.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.database.homedata.Tags;
import com.altazo.sdk.data.AltazoDataObject;

public class TagsCategoryAudienceMetaData extends AltazoDataObject implements Parcelable {

	/**
	 * Kept boxed so that an absent value stays null through equals, hashCode and the parcel round
	 * trip.
	 */
	protected Integer order;
	/**
	 * Written and read as a nested Parcelable, so its own class has to be parcelable for the round
	 * trip to work.
	 */
	protected Tags.TagCategory tag_category;
	protected String tag_group_collection_id;
	protected String tag_path;
	protected String type;
	protected String verification_code;
	protected Boolean verification_required;

	public TagsCategoryAudienceMetaData() {
	}

	/**
	 * Assigns references only, so the copy and the source share the same Tags.TagCategory
	 * instance, and changes made to it through one are visible through the other.
	 */
	public TagsCategoryAudienceMetaData(TagsCategoryAudienceMetaData e) {
		super(e);
		this.order = e.order;
		this.tag_category = e.tag_category;
		this.tag_group_collection_id = e.tag_group_collection_id;
		this.tag_path = e.tag_path;
		this.type = e.type;
		this.verification_code = e.verification_code;
		this.verification_required = e.verification_required;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass test, rather than instanceof, means an instance of a subclass never equals
		// an instance of this class, even when every field matches.
		if (o == null ||
				getClass() != o.getClass()) return false;
		if (!super.equals(o))
			return false;

		TagsCategoryAudienceMetaData that = (TagsCategoryAudienceMetaData) o;

		// Each field test treats two nulls as equal and a null against a non-null as unequal, so
		// unset fields never throw here.
		if (order != null ? !order.equals(that.order)
				: that.order != null) return false;
		if (tag_category != null ? !tag_category.equals(that.tag_category)
				: that.tag_category != null) return false;
		if (tag_group_collection_id != null ? !tag_group_collection_id.equals(that.tag_group_collection_id)
				: that.tag_group_collection_id != null) return false;
		if (tag_path != null ? !tag_path.equals(that.tag_path)
				: that.tag_path != null) return false;
		if (type != null ? !type.equals(that.type)
				: that.type != null) return false;
		if (verification_code != null ? !verification_code.equals(that.verification_code)
				: that.verification_code != null) return false;
		// The last field's test is negated so that it yields the result directly instead of
		// returning false early.
		return !(verification_required != null ? !verification_required.equals(that.verification_required)
				: that.verification_required != null);
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and the rest are not, so a null string prints
		// as 'null' and a null Boolean prints as null.
		return "TagsCategoryAudienceMetaData{" +
				"order=" + order +
				", tag_category=" + tag_category +
				", tag_group_collection_id='" + tag_group_collection_id + '\'' +
				", tag_path='" + tag_path + '\'' +
				", type='" + type + '\'' +
				", verification_code='" + verification_code + '\'' +
				", verification_required=" + verification_required +
				"} " + super.toString();
	}

	@Override
	public int hashCode() {
		// Starts from the superclass hash and folds in each field with the 31 multiplier, using 0
		// for null; for example, a base hash h and order 5 give 31*h + 5 after the first step,
		// since Integer hashes to its value.
		int result = super.hashCode();
		result = 31 * result + (order != null ? order.hashCode() : 0);
		result = 31 * result + (tag_category != null ? tag_category.hashCode() : 0);
		result = 31 * result + (tag_group_collection_id != null ? tag_group_collection_id.hashCode() : 0);
		result = 31 * result + (tag_path != null ? tag_path.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		result = 31 * result + (verification_code != null ? verification_code.hashCode() : 0);
		result = 31 * result + (verification_required != null ? verification_required.hashCode() : 0);
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass data has to come first because the Parcel constructor reads it first
		// through super(in).
		super.writeToParcel(dest, flags);
		// writeValue stores a type tag ahead of the value, which lets a null Integer or Boolean
		// survive the trip instead of failing on unboxing.
		dest.writeValue(this.order);
		dest.writeParcelable(this.tag_category, flags);
		dest.writeString(this.tag_group_collection_id);
		dest.writeString(this.tag_path);
		dest.writeString(this.type);
		dest.writeString(this.verification_code);
		dest.writeValue(this.verification_required);
	}

	protected TagsCategoryAudienceMetaData(Parcel in) {
		super(in);
		// Each read has to mirror the write sequence in writeToParcel exactly; reordering either
		// side shifts every later field and breaks the casts.
		this.order = (Integer) in.readValue(Integer.class.getClassLoader());
		this.tag_category = in.readParcelable(Tags.TagCategory.class.getClassLoader());
		this.tag_group_collection_id = in.readString();
		this.tag_path = in.readString();
		this.type = in.readString();
		this.verification_code = in.readString();
		this.verification_required = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate typed
	 * arrays of them.
	 */
	public static final Parcelable.Creator<TagsCategoryAudienceMetaData> CREATOR = new Parcelable.Creator<TagsCategoryAudienceMetaData>() {
		@Override
		public TagsCategoryAudienceMetaData createFromParcel(Parcel source) {
			return new TagsCategoryAudienceMetaData(source);
		}

		@Override
		public TagsCategoryAudienceMetaData[] newArray(int size) {
			return new TagsCategoryAudienceMetaData[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are marked as part of the parceled contents.
		return 0;
	}

	/**
	 * @return the order
	 */
	public Integer getOrder() {
		// Order is returned through the inherited count helper rather than as the raw field.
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
	 * @return the tag_category
	 */
	public Tags.TagCategory getTag_category() {
		// Passes the class token so the inherited helper can handle the value as a
		// Tags.TagCategory.
		return internalGetCustomObj(tag_category, Tags.TagCategory.class);
	}

	/**
	 * @param tag_category
	 *            the tag_category to set
	 */
	public void setTag_category(Tags.TagCategory tag_category) {
		this.tag_category = tag_category;
	}

	/**
	 * @return the tag_group_collection_id
	 */
	public String getTag_group_collection_id() {
		return internalGetString(tag_group_collection_id);
	}

	/**
	 * @param tag_group_collection_id
	 *            the tag_group_collection_id to set
	 */
	public void setTag_group_collection_id(String tag_group_collection_id) {
		this.tag_group_collection_id = tag_group_collection_id;
	}

	/**
	 * @return the tag_path
	 */
	public String getTag_path() {
		return internalGetString(tag_path);
	}

	/**
	 * @param tag_path
	 *            the tag_path to set
	 */
	public void setTag_path(String tag_path) {
		this.tag_path = tag_path;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return internalGetString(type);
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the verification_code
	 */
	public String getVerification_code() {
		return internalGetString(verification_code);
	}

	/**
	 * @param verification_code
	 *            the verification_code to set
	 */
	public void setVerification_code(String verification_code) {
		this.verification_code = verification_code;
	}

	/**
	 * @return the verification_required
	 */
	public Boolean getVerification_required() {
		// Goes through the inherited Boolean helper, so the result may differ from the stored
		// field, for example when it is null.
		return internalGetBoolean(verification_required);
	}

	/**
	 * @param verification_required
	 *            the verification_required to set
	 */
	public void setVerification_required(Boolean verification_required) {
		this.verification_required = verification_required;
	}

}
