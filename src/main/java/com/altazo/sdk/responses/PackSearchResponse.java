/*
 * Holds a list of PackResponse search results with count, countTotal, limit, start and a
 * more-results flag, on top of AltazoResponse. It can be sent as an Android Parcelable, copied,
 * compared and hashed. Values arrive through the setters, through the Parcel constructor that
 * CREATOR calls, or through the copy constructor. The last two hand inherited state to the
 * superclass first. Parcel data is read by position, so writeToParcel and the Parcel constructor
 * must list the fields in the same order. equals and hashCode cover the same six fields, so equal
 * objects hash alike.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.sdk.comparators.DistanceComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackSearchResponse extends AltazoResponse implements Serializable, Parcelable
{
	private static final long serialVersionUID = 8561413027073025896L;

	/**
	 * The wrapper types let each value be absent, and null is carried through the Parcel, equality
	 * and hashing.
	 */
	protected Boolean hasMoreResults;
	protected Integer count;
	protected List<PackResponse> items;
	/**
	 * With Gson's Since annotation, a Gson instance built with setVersion below 3.03 skips this
	 * field. When no version is set, the field is always included.
	 */
	@com.google.gson.annotations.Since(3.03)
	protected Long countTotal;
	@com.google.gson.annotations.Since(3.03)
	protected Long limit;
	@com.google.gson.annotations.Since(3.03)
	protected Long start;
	
	public PackSearchResponse()
	{
		
		// Starts with an empty list so a new response has a list before any items are set.
		items = new ArrayList<PackResponse>();
		
	}
	
	protected PackSearchResponse(Parcel in) 
	{
		// Superclass data comes first in the Parcel, so it has to be read first.
		super(in);
		
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.items = in.createTypedArrayList(PackResponse.CREATOR);
		// All three paging values are read back as Longs, matching what writeToParcel stores. A
		// null written with writeValue comes back as null.
		this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
		this.limit = (Long) in.readValue(Long.class.getClassLoader());
		this.start = (Long) in.readValue(Long.class.getClassLoader());
	}
	
	@Override
	public int describeContents() 
	{
		
		// Nothing with special handling, such as a file descriptor, is written, so no content
		// flags are reported.
		return 0;
		
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		
		// This order is the one the Parcel constructor reads back: superclass data, then
		// hasMoreResults, count, items, countTotal, limit and start.
		super.writeToParcel(parcel, flags);
		
		parcel.writeValue(hasMoreResults);
		parcel.writeValue(count);
		parcel.writeTypedList(items);
		parcel.writeValue(countTotal);
		parcel.writeValue(limit);
		parcel.writeValue(start);
		
	}

	/**
	 * Android calls createFromParcel to rebuild an instance from a Parcel, and newArray when
	 * reading typed arrays.
	 */
	public static final Parcelable.Creator<PackSearchResponse> CREATOR = new Parcelable.Creator<PackSearchResponse>()
	{
		public PackSearchResponse createFromParcel(Parcel in) 
		{
			return new PackSearchResponse(in);
		}

		public PackSearchResponse[] newArray(int size) 
		{
			return new PackSearchResponse[size];
		}
	};

	public PackSearchResponse(PackSearchResponse packSearchResponse)
	{
		
		super(packSearchResponse);
		
		this.hasMoreResults = packSearchResponse.hasMoreResults;
		this.count = packSearchResponse.count;
		// The copy points at the same list instance as the source, so adding or removing items
		// through either object is seen by both.
		this.items = packSearchResponse.items;
		this.countTotal = packSearchResponse.countTotal;
		this.limit = packSearchResponse.limit;
		this.start = packSearchResponse.start;
		
	}
	
	@Override
	public boolean equals(Object object) 
	{
		
		if (this == object)
		{
			return true;
		}
		// instanceof also accepts subclasses and returns false for null. Inherited state is then
		// compared before these fields.
		if (!(object instanceof PackSearchResponse)) 
		{
			return false;
		}
		if (!super.equals(object)) 
		{
			return false;
		}

		PackSearchResponse psr = (PackSearchResponse) object;

		// Each field test treats two nulls as equal, and a null against a non-null as unequal.
		// Lists are compared pairwise, in order.
		if (hasMoreResults != null ? !hasMoreResults.equals(psr.hasMoreResults) : psr.hasMoreResults != null)
		{
			return false;
		}

		if (count != null ? !count.equals(psr.count) : psr.count != null)
		{
			return false;
		}

		if (items != null ? !items.equals(psr.items) : psr.items != null)
		{
			return false;
		}
		
		if (countTotal != null ? !countTotal.equals(psr.countTotal) : psr.countTotal != null)
		{
			return false;
		}

		if (limit != null ? !limit.equals(psr.limit) : psr.limit != null)
		{
			return false;
		}
		
		if (start != null ? !start.equals(psr.start) : psr.start != null)
		{
			return false;
		}

		return true;
	
	}

	@Override
	public int hashCode() 
	{
		
		// Starts from the inherited hash and folds in each field with multiplier 31, adding 0 for
		// a null. Example: an inherited hash of 1, hasMoreResults set to false (hash 1237) and a
		// null count give 31+1237 = 1268, then 31*1268+0 = 39308.
		int result = super.hashCode();

		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
		result = 31 * result + (limit != null ? limit.hashCode() : 0);
		result = 31 * result + (start != null ? start.hashCode() : 0);

		return result;
		
	}

	@Override
	public String toString() 
	{
		
		// Appends each field value in declaration order, between the results of the decode calls,
		// and ends with the superclass string.
		return DistanceComparator.decode("") + hasMoreResults +
			    PFEvent.decode("")+count+
			    DistanceComparator.decode("")+items+
			    PFEvent.decode("")+countTotal+
			    DistanceComparator.decode("")+limit+
			    PFEvent.decode("")+start+
			    DistanceComparator.decode("") + super.toString();
		
	}
	
	public Integer getCount()
	{
		
		// Getters pass the raw field through the inherited internalGetCount helper, so that helper
		// decides what a caller sees for a null field.
		return internalGetCount(count);
		
	}

	public void setCount(Integer count)
	{
		
		this.count = count;
		
	}

	public Long getCountTotal()
	{
		
		return internalGetCount(countTotal);
		
	}

	public void setCountTotal(Long countTotal)
	{
	
		this.countTotal = countTotal;
	
	}

	public List<PackResponse> getItems()
	{
		
		return internalGetList(items);
		
	}

	public void setItems(List<PackResponse> items)
	{
		
		// Stores the caller's list reference itself, so later changes the caller makes to that
		// list show up here.
		this.items = items;
		
	}

	public Long getLimit()
	{
	
		return internalGetCount(limit);
	
	}

	public void setLimit(Long limit)
	{
	
		this.limit = limit;
	
	}

	public Long getStart()
	{
	
		return internalGetCount(start);
	
	}

	public void setStart(Long start)
	{
	
		this.start = start;
	
	}

	public Boolean hasMoreResults()
	{
		
		// Goes through the inherited internalGetBoolean helper. Java allows the method to share
		// the field's name.
		return internalGetBoolean(hasMoreResults);
		
	}

	public void setHasMoreResults(Boolean hasMoreResults)
	{
		
		this.hasMoreResults = hasMoreResults;
		
	}
	
}
