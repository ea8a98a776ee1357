/*
 * Carries one page of application search results on top of the fields inherited from
 * AltazoResponse: a paging window (start, limit), a returned count, a grand total, a more-results
 * flag and a list of ApplicationShortResponse items. It travels between Android components as a
 * Parcelable, so writeToParcel and the Parcel constructor must handle the six fields in the same
 * order, after the superclass part. Gson can read and write it, with three fields gated by
 * version. Getters pass each field through inherited internal helpers, while setters, equals,
 * hashCode, toString and parceling work on the raw fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFMessageOutputStream;
import com.altazo.playfield.networkcore.support.wifi.WrappedAddress;

import java.util.ArrayList;
import java.util.List;

public class ApplicationShortSearchResponse extends AltazoResponse
{
	private static final long serialVersionUID = -5831106897688019744L;
	protected Integer count;
	@Since(3.03)
	protected Long countTotal;
	protected Boolean hasMoreResults;
	/**
	 * Starts as an empty list, but setItems and the Parcel constructor can replace it, including
	 * with null.
	 */
	protected List<ApplicationShortResponse> items = new ArrayList<ApplicationShortResponse>();
	@Since(3.03)
	protected Long limit;
	@Since(3.03)
	protected Long start;

	/**
	 * Shallow copy: the items list is shared by reference with the source, so adding to or
	 * removing from one object's list shows in the other.
	 */
	public ApplicationShortSearchResponse(ApplicationShortSearchResponse source) {
		super(source);
		this.count = source.count;
		this.countTotal = source.countTotal;
		this.hasMoreResults = source.hasMoreResults;
		this.items = source.items;
		this.limit = source.limit;
		this.start = source.start;

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The superclass writes its part first, and the Parcel constructor reads it back with
		// super(in) before this class's fields, so the two sequences must stay aligned.
		super.writeToParcel(dest, flags);

		// writeValue stores a type tag before each value, so null Integer, Long and Boolean fields
		// survive the round trip.
		dest.writeValue(count);
		dest.writeValue(countTotal);
		dest.writeValue(hasMoreResults);
		// A null items list is written as a -1 length and comes back as null from
		// createTypedArrayList.
		dest.writeTypedList(items);
		dest.writeValue(limit);
		dest.writeValue(start);

	}

	protected ApplicationShortSearchResponse(Parcel in)
	{
		super(in);
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.countTotal = (Long) in.readValue(Long.class.getClassLoader());

		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.items = in.createTypedArrayList(ApplicationShortResponse.CREATOR);
		this.limit = (Long) in.readValue(Long.class.getClassLoader());
		this.start = (Long) in.readValue(Long.class.getClassLoader());

	}

	public static final Parcelable.Creator<ApplicationShortSearchResponse> CREATOR = new Parcelable.Creator<ApplicationShortSearchResponse>()
	{
		@Override
		public ApplicationShortSearchResponse createFromParcel(Parcel in)
		{
			return new ApplicationShortSearchResponse(in);
		}

		@Override
		public ApplicationShortSearchResponse[] newArray(int size)
		{
			return new ApplicationShortSearchResponse[size];
		}
	};

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// The getClass comparison means an instance of a subclass never equals an
		// ApplicationShortSearchResponse.
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o)) return false;

		ApplicationShortSearchResponse that = (ApplicationShortSearchResponse) o;

		if (count != null ? !count.equals(that.count) : that.count != null) return false;
		if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null) return false;
		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) return false;
		if (items != null ? !items.equals(that.items) : that.items != null) return false;
		if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
		if (start != null ? !start.equals(that.start) : that.start != null) return false;


		return true;
	}

	@Override
	public String toString()
	{
		// Label strings come from decryptString calls that alternate between two classes. Each
		// field value is appended between them, and the superclass text comes last.
		final StringBuilder sb = new StringBuilder();
		sb.insert(0, WrappedAddress.decryptString(""));
		sb.append(count);
		sb.append(PFMessageOutputStream.decryptString(""));
		sb.append(countTotal);
		sb.append(WrappedAddress.decryptString(""));
		sb.append(hasMoreResults);
		sb.append(PFMessageOutputStream.decryptString(""));
		sb.append(items);
		sb.append(WrappedAddress.decryptString(""));
		sb.append(limit);
		sb.append(PFMessageOutputStream.decryptString(""));
		sb.append(start);
		sb.append(WrappedAddress.decryptString(""));
		sb.append(super.toString());

		return sb.toString();
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		// Each field folds in as 31 times the running result plus its hash, with null counting as
		// 0; for example, with a super hash of 1 and count 5 this step gives 31*1+5 = 36.
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (limit != null ? limit.hashCode() : 0);
		result = 31 * result + (start != null ? start.hashCode() : 0);

		return result;
	}

	/**
	 * The result comes from the inherited internalGetCount, which the Long fields countTotal,
	 * limit and start also use, rather than straight from the field.
	 */
	public Integer getCount() {
		return internalGetCount(count);
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Long getCountTotal() {
		return internalGetCount(countTotal);
	}

	public void setCountTotal(Long countTotal) {
		this.countTotal = countTotal;
	}

	public List<ApplicationShortResponse> getItems() {
		return internalGetList(items);
	}

	public void setItems(List<ApplicationShortResponse> items) {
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

	public Boolean hasMoreResults() {
		return internalGetBoolean(hasMoreResults);
	}

	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}

}
