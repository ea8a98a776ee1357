/*
 * Holds one page of achievement summaries returned by a search, together with the paging values
 * count, countTotal, limit and start and a more-results flag. Like its item type, it supports Gson
 * versioning, Parcel round-tripping, Java serialization and value equality. The Parcel constructor
 * reads superclass data and then the fields in the order writeToParcel writes them, and it hands
 * each list element to AchievementShortResponse.CREATOR. Getters route every field through
 * inherited internalGet helpers.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.helpers.JsonHelp;
import com.altazo.support.unsigned.UNumber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AchievementShortSearchResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -4126908506597718393L;
	protected Boolean hasMoreResults;
	protected Integer count;
	/**
	 * Starts as an empty ArrayList, so a default-constructed instance has a non-null list until
	 * setItems or the Parcel constructor replaces it.
	 */
	protected List<AchievementShortResponse> items = new ArrayList<AchievementShortResponse>();
	/**
	 * A Gson configured with a version below 3.03 skips the three paging fields countTotal, limit
	 * and start.
	 */
	@Since(3.03)
	protected Long countTotal;
	@Since(3.03)
	protected Long limit;
	@Since(3.03)
	protected Long start;

	public AchievementShortSearchResponse() {
	}

	/**
	 * createTypedArrayList returns null when a null list was written, and in that case it replaces
	 * the initial empty list with null.
	 */
	protected AchievementShortSearchResponse(Parcel in) {
		super(in);
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.items = in.createTypedArrayList(AchievementShortResponse.CREATOR);
		this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
		this.limit = (Long) in.readValue(Long.class.getClassLoader());
		this.start = (Long) in.readValue(Long.class.getClassLoader());
	}

	/**
	 * Copies the scalar fields, but items refers to the same list object, so adding or removing
	 * elements through either instance shows up in the other.
	 */
	public AchievementShortSearchResponse(AchievementShortSearchResponse achievementShortSearch) {
		super(achievementShortSearch);
		hasMoreResults = achievementShortSearch.hasMoreResults;
		count = achievementShortSearch.count;
		items = achievementShortSearch.items;
		countTotal = achievementShortSearch.countTotal;
		limit = achievementShortSearch.limit;
		start = achievementShortSearch.start;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * writeTypedList writes the size and then each element through its own writeToParcel. This
	 * field must stay third to match the constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(this.hasMoreResults);
		dest.writeValue(this.count);
		dest.writeTypedList(this.items);
		dest.writeValue(this.countTotal);
		dest.writeValue(this.limit);
		dest.writeValue(this.start);
	}

	/**
	 * Uses instanceof, unlike the getClass check in the item type, so a subclass instance passes
	 * the type test. items is compared with List.equals, which checks elements in order using
	 * AchievementShortResponse.equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AchievementShortSearchResponse)) return false;
		if (!super.equals(o)) return false;

		AchievementShortSearchResponse that = (AchievementShortSearchResponse) o;

		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
			return false;
		if (count != null ? !count.equals(that.count) : that.count != null) return false;
		if (items != null ? !items.equals(that.items) : that.items != null) return false;
		if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null) return false;
		if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
		return start != null ? start.equals(that.start) : that.start == null;
	}

	/**
	 * Labels come from D calls that alternate between UNumber and JsonHelp. The list prints
	 * through its own toString, which calls each element's toString.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("");
		sb.append(UNumber.D("")).append(hasMoreResults);
		sb.append(JsonHelp.D("")).append(count);
		sb.append(UNumber.D("")).append(items);
		sb.append(JsonHelp.D("")).append(countTotal);
		sb.append(UNumber.D("")).append(limit);
		sb.append(JsonHelp.D("")).append(start);
		sb.append(UNumber.D("")).append(super.toString());
		return sb.toString();
	}

	/**
	 * items.hashCode combines the element hashes in order, so two pages with the same achievements
	 * in a different order usually hash differently and are never equal.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
		result = 31 * result + (limit != null ? limit.hashCode() : 0);
		result = 31 * result + (start != null ? start.hashCode() : 0);
		return result;
	}

	public Integer getCount() {
		return internalGetCount(count);
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * countTotal, limit and start are Long but go through internalGetCount just as the Integer
	 * count does.
	 */
	public Long getCountTotal() {
		return internalGetCount(countTotal);
	}

	public void setCountTotal(Long countTotal) {
		this.countTotal = countTotal;
	}

	/**
	 * Returns the list through internalGetList rather than the field itself.
	 */
	public List<AchievementShortResponse> getItems() {
		return internalGetList(items);
	}

	public void setItems(List<AchievementShortResponse> items) {
		this.items = items;
	}

	public Long getLimit() {
		return internalGetCount(limit);
	}

	public void setLimit(Long limit) {
		this.limit = limit;
	}

	public Long getStart() {
		return internalGetCount(start);
	}

	public void setStart(Long start) {
		this.start = start;
	}

	/**
	 * Unlike isActive in the item type, this passes no second argument to internalGetBoolean.
	 */
	public Boolean hasMoreResults() {
		return internalGetBoolean(hasMoreResults);
	}

	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}

	public static final Parcelable.Creator<AchievementShortSearchResponse> CREATOR = new Parcelable.Creator<AchievementShortSearchResponse>() {
		@Override
		public AchievementShortSearchResponse createFromParcel(Parcel source) {
			return new AchievementShortSearchResponse(source);
		}

		@Override
		public AchievementShortSearchResponse[] newArray(int size) {
			return new AchievementShortSearchResponse[size];
		}
	};
}
