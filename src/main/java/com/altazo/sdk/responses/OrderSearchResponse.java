/*
 * Holds a list of OrderResponse items together with count, countTotal, limit, start and a
 * more-results flag, on top of the state inherited from AltazoResponse. It can be sent as an
 * Android Parcelable, copied, compared and hashed. An instance starts from one of three
 * constructors: the no-argument one, the Parcel one that CREATOR calls, or the copy constructor.
 * The Parcel and copy constructors hand inherited state to the superclass before touching these
 * fields. Parcel data is read back by position, so writeToParcel and the Parcel constructor must
 * list the fields in the same order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.sdk.data.AltazoEndpoints;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchResponse extends AltazoResponse
{
	
	////////////////////////////////////
	//
	//  Start Instance Vars 
	//
	//////////////////////////////////////
	
	private static final long serialVersionUID = -7033160176828537971L;

	/**
	 * The wrapper types let each value be absent. equals, hashCode and the Parcel round trip all
	 * treat null as a value of its own.
	 */
	protected Boolean hasMoreResults;
	protected Integer count;
	protected List<OrderResponse> items;
	/**
	 * With Gson's Since annotation, a Gson instance built with setVersion below 3.03 skips this
	 * field when writing and reading JSON. When no version is set, the field is always included.
	 */
	@com.google.gson.annotations.Since(3.03)
	protected Long countTotal;
	@com.google.gson.annotations.Since(3.03)
	protected Long limit;
	@com.google.gson.annotations.Since(3.03)
	protected Long start;
	
	//////////////////////////////////////
	//
	//  Start Constructor(s) 
	//
	//////////////////////////////////////
	
	public OrderSearchResponse()
	{
		// Starts with an empty list so a new response has a list before any items are set. The
		// Parcel and copy constructors replace it.
		items = new ArrayList<OrderResponse>();
	}
	
	////////////////////////////////////
	//
	//  Start Parcelable Code 
	//
	//////////////////////////////////////
	
	protected OrderSearchResponse(Parcel in) 
	{
		// The superclass must consume its part of the Parcel first, because writeToParcel writes
		// the superclass data first. Reading in any other order would shift every following value.
		super(in);
		
		// readValue gives back null where writeValue was passed null, so absent fields survive the
		// round trip. Each cast must match the type written in writeToParcel, or the cast throws
		// ClassCastException.
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		// Each element is rebuilt with OrderResponse.CREATOR. A null list written by
		// writeTypedList comes back as null, not as an empty list.
		this.items = in.createTypedArrayList(OrderResponse.CREATOR);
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
		// hasMoreResults, count, items, countTotal, limit and start. A new field must go at the
		// same position in both methods.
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
	public static final Parcelable.Creator<OrderSearchResponse> CREATOR = new Parcelable.Creator<OrderSearchResponse>()
	{
		public OrderSearchResponse createFromParcel(Parcel in) 
		{
			return new OrderSearchResponse(in);
		}

		public OrderSearchResponse[] newArray(int size) 
		{
			return new OrderSearchResponse[size];
		}
	};

	/////////////////////////////////
	//
	//  Copy
	//
	//////////////////////////////////
	
	public OrderSearchResponse(OrderSearchResponse orderSearchResponse)
	{
		super(orderSearchResponse);
		
		this.hasMoreResults = orderSearchResponse.hasMoreResults;
		this.count = orderSearchResponse.count;
		// The copy points at the same list instance as the source, so adding or removing items
		// through either object is seen by both.
		this.items = orderSearchResponse.items;
		this.countTotal = orderSearchResponse.countTotal;
		this.limit = orderSearchResponse.limit;
		this.start = orderSearchResponse.start;
	}
	
	////////////////////////////////////
	//
	//  Start Equality Code 
	//
	//////////////////////////////////////
	
	@Override
	public boolean equals(Object object) 
	{
		if (this == object)
		{
			return true;
		}
		// instanceof also accepts subclasses and returns false for null, so no separate null check
		// is needed.
		if (!(object instanceof OrderSearchResponse)) 
		{
			return false;
		}
		// Inherited state is compared first. Two responses with equal fields here but different
		// superclass data are unequal.
		if (!super.equals(object)) 
		{
			return false;
		}

		OrderSearchResponse osr = (OrderSearchResponse) object;

		// Each field test treats two nulls as equal, and a null against a non-null as unequal.
		if (hasMoreResults != null ? !hasMoreResults.equals(osr.hasMoreResults) : osr.hasMoreResults != null)
		{
			return false;
		}

		if (count != null ? !count.equals(osr.count) : osr.count != null)
		{
			return false;
		}

		// List equality compares the items pairwise, in order, using OrderResponse.equals.
		if (items != null ? !items.equals(osr.items) : osr.items != null)
		{
			return false;
		}
		
		if (countTotal != null ? !countTotal.equals(osr.countTotal) : osr.countTotal != null)
		{
			return false;
		}

		if (limit != null ? !limit.equals(osr.limit) : osr.limit != null)
		{
			return false;
		}
		
		if (start != null ? !start.equals(osr.start) : osr.start != null)
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() 
	{
		// Starts from the inherited hash and folds in the same six fields that equals compares,
		// multiplying by 31 each time and adding 0 for a null. Example: an inherited hash of 1, a
		// null hasMoreResults and a count of 5 give 31*1+0 = 31, then 31*31+5 = 966, before the
		// remaining fields.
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
		return BluetoothLESettings.decode("")+hasMoreResults+
                AltazoEndpoints.decode("")+count+
                BluetoothLESettings.decode("")+items+
                AltazoEndpoints.decode("")+countTotal+
                BluetoothLESettings.decode("")+limit+
                AltazoEndpoints.decode("")+start+
                BluetoothLESettings.decode("")+super.toString();
	}
	
	////////////////////////////////////
	//
	//  Start Accessors 
	//
	//////////////////////////////////////
	
	public Integer getCount()
	{
		// Getters pass the raw field through the inherited internalGetCount helper instead of
		// returning it directly, so that helper decides what a caller sees for a null field.
		// Setters store their argument as given, null included.
		return internalGetCount(count);
	}

	public void setCount(Integer count)
	{
		this.count = count;
	}

	public Long getCountTotal()
	{
		// The same helper takes the Long fields here and the Integer count above, so it must be
		// overloaded or generic over both types.
		return internalGetCount(countTotal);
	}

	public void setCountTotal(Long countTotal)
	{
		this.countTotal = countTotal;
	}

	/**
	 * Get the items
	 * @return OrderResponses matching the search
	 */
	public List<OrderResponse> getItems()
	{
		return internalGetList(items);
	}
	
	/**
	 * Set the items
	 * @param items The matching OrderResponses
	 */
	public void setItems(List<OrderResponse> items)
	{
		// Stores the caller's list reference itself, so later changes the caller makes to that
		// list show up in this response.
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

	/**
	 * The method shares its name with the field, which Java allows because fields and methods are
	 * looked up separately. The value goes through the inherited internalGetBoolean helper.
	 */
	public Boolean hasMoreResults()
	{
		return internalGetBoolean(hasMoreResults);
	}

	public void setHasMoreResults(Boolean hasMoreResults)
	{
		this.hasMoreResults = hasMoreResults;
	}
	
}
