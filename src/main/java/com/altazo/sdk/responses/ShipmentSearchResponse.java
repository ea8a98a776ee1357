/*
 * Paged search result holding a list of Shipment items and paging figures: count, countTotal,
 * hasMoreResults, limit and start. These sit on top of AltazoResponse. Copying, Parcel read and
 * write, equals, hashCode and toString each handle the same six fields, and the parcel always
 * writes them after the inherited ones. Getters go through the base helpers, with numbers treated
 * as counts and the list returned through internalGetList.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.data.Shipment;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.loader.ApacheResourceLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response object for Shipment object(s)
 *
 */
public class ShipmentSearchResponse extends AltazoResponse implements Serializable, Parcelable
{
	private static final long serialVersionUID = -3637757080369934246L;
	
	protected Integer count;

	/**
	 * Under Gson versioning, these paging fields are written only when the configured version is
	 * 3.03 or higher.
	 */
	@Since(3.03)
	protected Long countTotal;

	protected Boolean hasMoreResults;

	/**
	 * Starts as an empty list for default-constructed instances; the Parcel and copy constructors
	 * replace it.
	 */
	protected List<Shipment> items = new ArrayList<>();

	@Since(3.03)
	protected Long limit;

	@Since(3.03)
	protected Long start;

	
	public ShipmentSearchResponse()
	{
		super();
	}

	protected ShipmentSearchResponse(Parcel in)
	{
		super(in);
		
		// Field reads must match the writeToParcel order: count, countTotal, hasMoreResults,
		// items, limit, start.
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// createTypedArrayList returns null when a null list was written. That replaces the empty
		// default, so items can be null after unparceling.
		this.items = in.createTypedArrayList(Shipment.CREATOR);
		this.limit = (Long) in.readValue(Long.class.getClassLoader());
		this.start = (Long) in.readValue(Long.class.getClassLoader());
	}
	
	/**
	 * Shallow copy: items is the same list object as in the source, so adding a shipment to one
	 * shows in both.
	 */
	public ShipmentSearchResponse(ShipmentSearchResponse object)
	{
		super(object);
		
		this.count = object.count;
		this.countTotal = object.countTotal;
		this.hasMoreResults = object.hasMoreResults;
		this.items = object.items;
		this.limit = object.limit;
		this.start = object.start;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
    public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	    
	    dest.writeValue(this.count);
	    dest.writeValue(this.countTotal);
	    dest.writeValue(this.hasMoreResults);
	    // writeTypedList writes each Shipment through its own writeToParcel, so the Shipment
	    // layout is nested inside this one.
	    dest.writeTypedList(this.items);
	    dest.writeValue(this.limit);
	    dest.writeValue(this.start);
    }
	
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		
		if (o == null || getClass() != o.getClass())
			return false;
		
		if (!super.equals(o))
			return false;
		
		ShipmentSearchResponse that = (ShipmentSearchResponse)o;

		if (this.count != null ? !this.count.equals(that.count) : that.count != null)
			return false;
		
		if (this.countTotal != null ? !this.countTotal.equals(that.countTotal) : that.countTotal != null)
			return false;
		
		if (this.hasMoreResults != null ? !this.hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
			return false;
		
		// List equality compares elements pairwise in order, so it relies on Shipment.equals; the
		// same shipments in a different order are not equal.
		if (this.items != null ? !this.items.equals(that.items) : that.items != null)
			return false;
		
		if (this.limit != null ? !this.limit.equals(that.limit) : that.limit != null)
			return false;
		
		if (this.start != null ? !this.start.equals(that.start) : that.start != null)
			return false;

		return true;
	}
	
	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		
		result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
		result = 31 * result + (this.countTotal != null ? this.countTotal.hashCode() : 0);
		result = 31 * result + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() : 0);
		// List hashCode combines every element hash, so the cost of hashing grows with the number
		// of items.
		result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
		result = 31 * result + (this.limit != null ? this.limit.hashCode() : 0);
		result = 31 * result + (this.start != null ? this.start.hashCode() : 0);
		
		return result;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append(ApacheResourceLoader.decodeString("")).append(this.count);
		builder.append(StringHelper.decodeString("")).append(this.countTotal);
		builder.append(ApacheResourceLoader.decodeString("")).append(this.hasMoreResults);
		builder.append(StringHelper.decodeString("")).append(this.items);
		builder.append(ApacheResourceLoader.decodeString("")).append(this.limit);
		builder.append(StringHelper.decodeString("")).append(this.start);
		
		// The inherited description is appended after all six paging fields.
		builder.append(ApacheResourceLoader.decodeString("")).append(super.toString());
		
		return builder.toString();
	}

	
	/**
	 * Gets the count
	 *
	 * @return a Integer
	 */
	public Integer getCount()
	{
		return internalGetCount(count);
	}
	
	/**
	 * Sets the count
	 *
	 * @param value a Integer
	 */
	public void setCount(Integer value)
	{
		count = value;
	}
	
	
	/**
	 * Gets the count total
	 *
	 * @return a Long
	 */
	public Long getCountTotal()
	{
		return internalGetCount(countTotal);
	}
	
	/**
	 * Sets the count total
	 *
	 * @param value a Long
	 */
	public void setCountTotal(Long value)
	{
		countTotal = value;
	}
	
	
	/**
	 * Gets the items
	 *
	 * @return a List<Shipment>
	 */
	public List<Shipment> getItems()
	{
		return internalGetList(items);
	}
	
	/**
	 * Sets the items
	 *
	 * @param value a List<Shipment>
	 */
	public void setItems(List<Shipment> value)
	{
		items = value;
	}
	
	
	/**
	 * Gets the limit
	 *
	 * @return a Long
	 */
	public Long getLimit()
	{
		return internalGetCount(limit);
	}
	
	/**
	 * Sets the limit
	 *
	 * @param value a Long
	 */
	public void setLimit(Long value)
	{
		limit = value;
	}
	
	
	/**
	 * Gets the start
	 *
	 * @return a Long
	 */
	public Long getStart()
	{
		return internalGetCount(start);
	}
	
	/**
	 * Sets the start
	 *
	 * @param value a Long
	 */
	public void setStart(Long value)
	{
		start = value;
	}


	/**
	 * Unlike the other accessors it has no get prefix; it returns the flag through
	 * internalGetBoolean.
	 */
	public Boolean hasMoreResults()
	{
		return internalGetBoolean(hasMoreResults);
	}

	public void setHasMoreResults(Boolean value)
	{
		hasMoreResults = value;
	}

	/**
	 * Lets unparceling build a ShipmentSearchResponse and read the paging fields and items after
	 * the inherited layout.
	 */
	public final static Parcelable.Creator<ShipmentSearchResponse> CREATOR = new Parcelable.Creator<ShipmentSearchResponse>() {
		
		@Override
		public ShipmentSearchResponse createFromParcel(Parcel source)
		{
			return new ShipmentSearchResponse(source);
		}
		
		@Override
		public ShipmentSearchResponse[] newArray(int size)
		{
			return new ShipmentSearchResponse[size];
		}
	};
}
