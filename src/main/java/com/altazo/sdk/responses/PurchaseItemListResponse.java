/*
 * Carries one page of purchase items together with paging values: count, countTotal, limit, start
 * and hasMoreResults. It parcels them in a fixed order after the superclass state. The no-arg
 * constructor starts items as an empty ArrayList, while the copy and Parcel constructors take
 * items from their source. Getters route values through inherited internalGet helpers, and equals
 * and hashCode cover the superclass plus all six fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;
import com.altazo.sdk.helpers.AltazoTaskObjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseItemListResponse extends AltazoResponse implements Serializable, Parcelable {

	/**
	 * Fixed serialization id; changing it breaks deserialization of previously serialized
	 * instances.
	 */
	private static final long serialVersionUID = 5009043659905011036L;

	public static final Creator<PurchaseItemListResponse> CREATOR
			= new Creator<PurchaseItemListResponse>() {
		public PurchaseItemListResponse createFromParcel(Parcel in) {
			return new PurchaseItemListResponse(in);
		}

		public PurchaseItemListResponse[] newArray(int size) {
			return new PurchaseItemListResponse[size];
		}
	};

	protected Integer count;
	protected Long countTotal;
	protected Boolean hasMoreResults;
	protected List<PurchaseItemResponse> items;
	protected Integer limit;
	protected Integer start;

	/**
	 * Starts items as an empty mutable list so a fresh instance has a list to add to instead of
	 * null.
	 */
	public PurchaseItemListResponse() {
		this.items = new ArrayList<PurchaseItemResponse>();
	}

	/**
	 * Shallow copy: items refers to the same list as src, so adding or removing items through
	 * either instance affects both.
	 */
	public PurchaseItemListResponse(PurchaseItemListResponse src) {
		super(src);
		this.hasMoreResults = src.hasMoreResults;
		this.count = src.count;
		this.limit = src.limit;
		this.start = src.start;
		this.items = src.items;
		this.countTotal = src.countTotal;
	}

	/**
	 * Reads must match writeToParcel's order: superclass state, hasMoreResults, count, limit,
	 * start, items, countTotal.
	 */
	protected PurchaseItemListResponse(Parcel in) {
		super(in);
		hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		count = (Integer) in.readValue(Integer.class.getClassLoader());
		limit = (Integer) in.readValue(Integer.class.getClassLoader());
		start = (Integer) in.readValue(Integer.class.getClassLoader());
		// Each element is rebuilt through PurchaseItemResponse.CREATOR, so the items come back as
		// new objects. A null list written by writeTypedList comes back as null, not as the empty
		// list the no-arg constructor sets.
		items = in.createTypedArrayList(PurchaseItemResponse.CREATOR);
		countTotal = (Long) in.readValue(Long.class.getClassLoader());
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(hasMoreResults);
		dest.writeValue(count);
		dest.writeValue(limit);
		dest.writeValue(start);
		dest.writeTypedList(items);
		dest.writeValue(countTotal);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses instanceof here, so a subclass instance can compare equal when the superclass state
		// and all six fields here match.
		if (!(o instanceof PurchaseItemListResponse)) return false;
		if (!super.equals(o)) return false;

		PurchaseItemListResponse that = (PurchaseItemListResponse) o;

		if (count != null ? !count.equals(that.count) : that.count != null) return false;
		if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
			return false;
		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
			return false;
		if (items != null ? !items.equals(that.items) : that.items != null) return false;
		if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
		return start != null ? start.equals(that.start) : that.start == null;
	}

	@Override
	public String toString() {
		// Builds a debug string of the paging fields and items, separated by text from the decode
		// helpers, with the superclass toString appended last.
		final StringBuilder sb = new StringBuilder(PortableDataWriter.decodePortableString(""));
		sb.append(hasMoreResults);
		sb.append(AltazoTaskObjects.xorDecodeLogString(""));
		sb.append(count);
		sb.append(PortableDataWriter.decodePortableString(""));
		sb.append(limit);
		sb.append(AltazoTaskObjects.xorDecodeLogString(""));
		sb.append(start);
		sb.append(PortableDataWriter.decodePortableString(""));
		sb.append(items);
		sb.append(AltazoTaskObjects.xorDecodeLogString(""));
		sb.append(countTotal).append(PortableDataWriter.decodePortableString(""));
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public int hashCode() {
		// Starts from the superclass hash, matching the super.equals check in equals.
		int result = super.hashCode();
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (limit != null ? limit.hashCode() : 0);
		result = 31 * result + (start != null ? start.hashCode() : 0);
		return result;
	}

	public Integer getCount() {
		return internalGetCount(count);
	}

	/**
	 * Takes a primitive int, which is autoboxed, so this setter cannot reset count to null;
	 * setHasMoreResults behaves the same way.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public Long getCountTotal() {
		// countTotal is a Long but goes through the same internalGetCount helper name as the
		// Integer fields.
		return internalGetCount(countTotal);
	}

	public void setCountTotal(Long countTotal) {
		this.countTotal = countTotal;
	}

	public List<PurchaseItemResponse> getItems() {
		return internalGetList(items);
	}

	public void setItems(List<PurchaseItemResponse> items) {
		this.items = items;
	}

	public Integer getLimit() {
		return internalGetCount(limit);
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Integer getStart() {
		return internalGetCount(start);
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	public Boolean hasMoreResults() {
		return internalGetBoolean(hasMoreResults);
	}

	public void setHasMoreResults(boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}
}
