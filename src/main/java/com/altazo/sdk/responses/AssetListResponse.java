/*
 * Holds one page of asset results: the asset list, a count, and a flag telling whether more
 * results exist. It supports both Java serialization and Android Parcel, and writeToParcel and the
 * parcel constructor must keep the same order: superclass data, hasMoreResults, count, then items.
 * Getters pass each field through inherited internalGet helpers. The copy constructor shares the
 * source's item list instead of copying it.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "serial", "unused" })
public class AssetListResponse extends AltazoResponse implements Serializable, Parcelable
{
	// Fixed serialization version; changing it breaks loading of previously serialized instances.
	private static final long serialVersionUID = 2942664453257744942L;

	// Starts empty for the no-arg constructor. The parcel constructor can set it to null when a
	// null list was written.
	protected List<AssetResponse> items = new ArrayList<AssetResponse>();
	// Boxed so a missing value stays null instead of defaulting to false.
	protected Boolean hasMoreResults;
	protected Integer count;

    protected AssetListResponse(Parcel in) {
        super(in);
        // Must match the write order in writeToParcel exactly; readValue keeps nulls as null.
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each element is rebuilt through AssetResponse.CREATOR.
        items = in.createTypedArrayList(AssetResponse.CREATOR);
    }

    public AssetListResponse() {
    }

    public static final Creator<AssetListResponse> CREATOR = new Creator<AssetListResponse>() {
        @Override
        public AssetListResponse createFromParcel(Parcel source) {
            return new AssetListResponse(source);
        }

        @Override
        public AssetListResponse[] newArray(int size) {
            return new AssetListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(this.hasMoreResults);
		dest.writeValue(this.count);
		// Written last so that it matches the parcel constructor, which reads items after count.
		dest.writeTypedList(this.items);
	}

	public AssetListResponse(AssetListResponse assetListResponseData)
	{
		super(assetListResponseData);
		
		hasMoreResults = assetListResponseData.hasMoreResults;
		count = assetListResponseData.count;
		// Assigns the same list object, so later changes to the list show in both responses.
		items = assetListResponseData.items;
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof accepts subclasses too, and it returns false for a null argument, so no
        // separate null check is needed.
        if(!(o instanceof AssetListResponse)) {
            return false;
        }

        if (!super.equals(o)) return false;

        AssetListResponse that = (AssetListResponse) o;

        // Null-safe field comparisons, where two nulls are equal. The fields match the ones that
        // hashCode combines.
        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public String toString() {
        // Field values are placed between labels produced by decode calls, followed by the
        // superclass text.
        return new StringBuilder()
                .insert(0, PFLog.decode(""))
                .append(hasMoreResults)
                .append(BluetoothLESettings.decode("")).append(count)
                .append(PFLog.decode("")).append(items)
                .append(BluetoothLESettings.decode("")).append(super.toString())
                .toString();
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the field hash, or 0 for null. For example, a super
        // hash of 2 with a count of 5 and the other fields null gives ((2*31+5)*31)*31 = 64387.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    /**
	 * The getCount method.<br>
	 * 
	 * <pre>
	 * Allows a getCount method call
	 * </pre>
	 * 
	 * @return Returns Integer.
	 */
	public Integer getCount()
	{
		// Goes through the inherited internalGetCount instead of returning the raw field.
		return internalGetCount(this.count);
	}

	/**
	 * The setCount method.<br>
	 * 
	 * <pre>
	 * Allows a setCount method call
	 * </pre>
	 * 
	 * @param num
	 *            Integer
	 */
	public void setCount(Integer num)
	{
		// Accepts null, which puts the count back into its unset state.
		this.count = num;
	}

	/**
	 * The getItems method.<br>
	 * 
	 * <pre>
	 * Allows a getItems method call
	 * </pre>
	 * 
	 * @return Returns List<AssetResponse>.
	 */
	public List<AssetResponse> getItems()
	{
		// Goes through the inherited internalGetList instead of returning the raw field.
		return internalGetList(this.items);
	}

	/**
	 * The setItems method.<br>
	 * 
	 * <pre>
	 * Allows a setItems method call
	 * </pre>
	 * 
	 * @param lstItems
	 *            List<AssetResponse>
	 */
	public void setItems(List<AssetResponse> lstItems)
	{
		this.items = lstItems;
	}

	public Boolean hasMoreResults()
	{
		// Named like a query but returns the boxed value through internalGetBoolean.
		return internalGetBoolean(hasMoreResults);
	}

	public void setHasMoreResults(Boolean hasMoreResults)
	{
		this.hasMoreResults = hasMoreResults;
	}
}
