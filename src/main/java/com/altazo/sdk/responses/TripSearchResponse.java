/*
 * Holds one page of trip search results: a list of Trip items along with count, countTotal, limit,
 * start and a hasMoreResults flag, on top of the parent response's state. The Parcel constructor
 * and writeToParcel move these fields in one fixed order after the parent's data, with the list
 * sent as a typed list of Trip parcelables. Equality and hashing include every field, the list
 * among them, so two pages are equal only when their item lists are equal element by element.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.data.Trip;
import com.altazo.sdk.helpers.JsonHelp;
import com.altazo.sdk.loader.ApacheResourceLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class TripSearchResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -3637757080369934246L;

	protected Integer count;
	/**
	 * The list starts out empty, so a default instance has a non-null list. A null can still
	 * arrive through setItems or from a parcel, and equals and hashCode both allow for it.
	 */
	protected List<Trip> items = new ArrayList<Trip>();
	protected Boolean hasMoreResults;
	@Since(3.03) protected Long limit;
	@Since(3.03) protected Long countTotal;
	@Since(3.03) protected Long start;


	public TripSearchResponse() {

	}

	protected TripSearchResponse(Parcel in) {
		super(in);
		count = (Integer) in.readValue(Integer.class.getClassLoader());
		countTotal = (Long) in.readValue(Long.class.getClassLoader());
		hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// Each Trip is rebuilt through Trip.CREATOR. If writeTypedList was given a null list,
		// createTypedArrayList returns null instead of an empty list.
		items = in.createTypedArrayList(Trip.CREATOR);
		limit = (Long) in.readValue(Long.class.getClassLoader());
		start = (Long) in.readValue(Long.class.getClassLoader());
	}

	public TripSearchResponse(TripSearchResponse source) {
		super(source);
		this.count = source.count;
		this.countTotal = source.countTotal;
		this.hasMoreResults = source.hasMoreResults;
		// The copy shares the source's list object rather than copying it, so adding or removing
		// trips through either response changes both.
		this.items = source.items;
		this.limit = source.limit;
		this.start = source.start;
	}

	public static final Creator<TripSearchResponse> CREATOR = new Creator<TripSearchResponse>() {
		@Override
		public TripSearchResponse createFromParcel(Parcel in) {
			return new TripSearchResponse(in);
		}

		@Override
		public TripSearchResponse[] newArray(int size) {
			return new TripSearchResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(count);
		dest.writeValue(countTotal);
		dest.writeValue(hasMoreResults);
		// The list sits between hasMoreResults and limit in the stream, and the Parcel constructor
		// reads it back at that same position.
		dest.writeTypedList(items);
		dest.writeValue(limit);
		dest.writeValue(start);
	}

	@Override
    public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		TripSearchResponse that = (TripSearchResponse) o;

		if (count != null ? !count.equals(that.count) : that.count != null)
			return false;
		if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
			return false;
		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
			return false;
		if (items != null ? !items.equals(that.items) : that.items != null)
			return false;
		if (limit != null ? !limit.equals(that.limit) : that.limit != null)
			return false;
		return !(start != null ? !start.equals(that.start) : that.start != null);

	}

	@Override
    public String toString() {
		return new StringBuilder()
				.insert(0, ApacheResourceLoader.D(""))
				.append(count).append(JsonHelp.D(""))
				.append(countTotal).append(ApacheResourceLoader.D(""))
				.append(hasMoreResults).append(JsonHelp.D(""))
				.append(items).append(ApacheResourceLoader.D(""))
				.append(limit).append(JsonHelp.D(""))
				.append(start).append(ApacheResourceLoader.D(""))
				.append(super.toString())
				.toString();
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		// The list's hashCode combines the hashes of its elements, so changing the list's contents
		// after the response has been placed in a hash-based collection changes its hash.
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (limit != null ? limit.hashCode() : 0);
		result = 31 * result + (start != null ? start.hashCode() : 0);
		return result;
	}

	/**
	 * The getters route the fields through the parent's helpers. getCount, getCountTotal, getLimit
	 * and getStart all call internalGetCount, passing it Integer or Long values.
	 */
	public Integer getCount() {
        return internalGetCount(this.count);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

	public Long getCountTotal() {
		return internalGetCount(this.countTotal);
	}
	public void setCountTotal(Long countTotal) {
		this.countTotal = countTotal;
	}

	public List<Trip> getItems() {
        return internalGetList(this.items);
    }
    public void setItems(List<Trip> items) {
        this.items = items;
    }

	public Long getLimit() { return internalGetCount(this.limit); }
	public void setLimit(Long limit) { this.limit = limit; }

	public Long getStart() { return internalGetCount(this.start); }
	public void setStart(Long start) { this.start = start; }

	/**
	 * The flag's getter is named without the get prefix, unlike its setter, and it passes the
	 * field through internalGetBoolean.
	 */
	public Boolean hasMoreResults() {
        return internalGetBoolean(this.hasMoreResults);
    }

	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}
}
