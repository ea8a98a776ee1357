/*
 * Holds a list of PackResponse items with a count and a more-results flag, extending
 * GameDataListType. It can be sent as an Android Parcelable, copied, compared and hashed. It also
 * answers game-data lookups by picking one PackResponse by index and handing the rest of the
 * lookup to it. The Parcel constructor and writeToParcel also carry countTotal, limit and start,
 * which this class does not declare, so those fields come from GameDataListType. Both methods must
 * keep the same field order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.sdk.data.GameDataListType;
import com.altazo.utils.ThreadPooler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackListResponse extends GameDataListType implements Serializable, Parcelable
{

	////////////////////////////////////
	//
	//  Start Instance Vars 
	//
	//////////////////////////////////////

	private static final long serialVersionUID = 2315068431933518733L;

	/**
	 * The wrapper types let each value be null. equals, hashCode and the Parcel round trip all
	 * treat null as a value of its own.
	 */
	protected Boolean hasMoreResults;
	protected Integer count;
	protected List<PackResponse> items;

	//////////////////////////////////////
	//
	//  Start Constructor(s) 
	//
	//////////////////////////////////////

	public PackListResponse()
	{
		// Starts with an empty list so a new instance has a list before any items are set.
		items = new ArrayList<PackResponse>();
	}

	////////////////////////////////////
	//
	//  Start Parcelable Code 
	//
	//////////////////////////////////////

	protected PackListResponse(Parcel in)
	{
		// Superclass data is written first, so it must be read first. Any other order shifts every
		// following value.
		super(in);

		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		// Each element is rebuilt with PackResponse.CREATOR. A null list written by writeTypedList
		// comes back as null.
		this.items = in.createTypedArrayList(PackResponse.CREATOR);
		this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
		// These casts must match the values written in writeToParcel: countTotal as a Long, limit
		// and start as Integers. A mismatch throws ClassCastException when the Parcel is read.
		this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
		this.start = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// This order is the one the Parcel constructor reads back. A new field must go at the same
		// position in both methods.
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
	public static final Parcelable.Creator<PackListResponse> CREATOR = new Parcelable.Creator<PackListResponse>()
	{
		public PackListResponse createFromParcel(Parcel in)
		{
			return new PackListResponse(in);
		}

		public PackListResponse[] newArray(int size)
		{
			return new PackListResponse[size];
		}
	};

	/////////////////////////////////
	//
	//  Copy
	//
	//////////////////////////////////

	public PackListResponse(PackListResponse packListResponse)
	{
		super(packListResponse);

		this.hasMoreResults = packListResponse.hasMoreResults;
		this.count = packListResponse.count;
		// The copy points at the same list instance as the source, so adding or removing items
		// through either object is seen by both.
		this.items = packListResponse.items;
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
		// instanceof also accepts subclasses and returns false for null.
		if (!(object instanceof PackListResponse))
		{
			return false;
		}
		if (!super.equals(object))
		{
			return false;
		}

		PackListResponse plr = (PackListResponse) object;

		// After the superclass check, count, hasMoreResults and items are compared null-safely:
		// two nulls are equal, and a null against a non-null is not.
		if (count != null ? !count.equals(plr.count) : plr.count != null)
		{
			return false;
		}
		if (hasMoreResults != null ? !hasMoreResults.equals(plr.hasMoreResults) : plr.hasMoreResults != null)
		{
			return false;
		}
		if (items != null ? !items.equals(plr.items) : plr.items != null)
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		// Folds count, hasMoreResults and items onto the inherited hash with multiplier 31, adding
		// 0 for a null. Example: an inherited hash of 2 and a count of 3 give 31*2+3 = 65 before
		// the next field.
		int result = super.hashCode();

		result = (31 * result) + (count !=null? count.hashCode() : 0);
		result = (31 * result) + (hasMoreResults !=null? hasMoreResults.hashCode() : 0);
		result = (31 * result) + (items !=null? items.hashCode() : 0);

		return result;
	}

	@Override
	public String toString()
	{
		// Appends hasMoreResults, count and items between the results of the decode calls, and
		// ends with the superclass string.
		return ThreadPooler.decode("")+hasMoreResults+
                PFPortableData.decode("")+count+
                ThreadPooler.decode("")+items+
                PFPortableData.decode("")+super.toString();
	}

	////////////////////////////////////
	//
	//  Start Accessors 
	//
	//////////////////////////////////////

	public Integer getCount()
	{
		// Goes through the inherited internalGetCount helper, so that helper decides what a caller
		// sees for a null field.
		return internalGetCount(count);
	}

	public void setCount(Integer count)
	{
		this.count = count;
	}

	public List<PackResponse> getItems()
	{
		return internalGetList(items);
	}

	public void setItems(List<PackResponse> items)
	{
		this.items = items;
	}

    public JsonElement getJsonElementFromGameData(String gameTypeKey, int subGameTypeIndex, int gameDataIndex) throws JsonSyntaxException
    {

        // Reads through getItems rather than the field. This local variable hides the field inside
        // the method.
        List<PackResponse> items = getItems();

        // size() >= index+1 means the same as index < size(). With 3 packs, index 2 passes (3 >=
        // 3), and index 3 returns null instead of throwing. The index must be non-negative: -1
        // passes the test, and items.get(-1) then throws IndexOutOfBoundsException.
        if (items.size()>=subGameTypeIndex+1)
        {

                // The chosen pack resolves gameTypeKey and gameDataIndex itself. Any
                // JsonSyntaxException it throws passes straight through to the caller.
                return items.get(subGameTypeIndex).getJsonElementFromGameData(gameTypeKey, gameDataIndex);

        }

        // Null tells the caller the index had no matching pack.
        return null;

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
