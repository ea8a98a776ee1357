/*
 * Holds one page of missions: the page's own count and hasMoreResults flag, the list of
 * MissionResponse items, and the inherited paging fields countTotal, limit and start. Getters
 * route values through inherited internalGet helpers. A lookup method picks one mission by index
 * and delegates the rest of a game-data path to it. The object can be copied, compared and sent as
 * a Parcelable, with its own fields written before the inherited ones.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;
import com.altazo.sdk.comparators.DistanceComparator;
import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MissionListResponse extends GameDataListType implements Serializable, Parcelable {
	
	private static final long serialVersionUID = 1875290779524463929L;

	protected Integer count;
	protected Boolean hasMoreResults;
	protected List<MissionResponse> items;

	/**
	 * @return the count
	 */
	public Integer getCount() {
		return internalGetCount(count);
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * @return the items
	 */
	public List<MissionResponse> getItems() {
		return internalGetList(items);
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(List<MissionResponse> items) {
		this.items = items;
	}
	
	/**
	 * Selects a mission by zeroBasedIndexMissionResponse and lets it resolve the address using the
	 * remaining three indices. With three items, index 2 passes the size check (3 >= 3) and
	 * delegates, while index 3 fails it and the method returns null without throwing.
	 */
	public JsonElement getJsonElementFromGameData(String address, int zeroBasedIndexMissionResponse, int zeroBasedIndexMission, int zeroBasedIndexIdea, int zeroBasedIndexMedia)
			throws JsonIOException, JsonSyntaxException, ClassCastException {
		List<MissionResponse> missionResponses = getItems();
		JsonElement element = null;
		if (missionResponses.size() >= zeroBasedIndexMissionResponse + 1) {
			element = missionResponses.get(zeroBasedIndexMissionResponse).getJsonElementFromGameData(address, zeroBasedIndexMission, zeroBasedIndexIdea, zeroBasedIndexMedia);
		}
		return element;
	}
	
	/**
	 * @return the hasMoreResults
	 */
	public Boolean hasMoreResults() {
		return internalGetBoolean(hasMoreResults);
	}

	/**
	 * @param hasMoreResults the hasMoreResults to set
	 */
	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}

	/**
	 * Starts with an empty list, so a freshly built response holds no items rather than a null
	 * list.
	 */
	public MissionListResponse() {
		items = new ArrayList<MissionResponse>();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Does not call super.writeToParcel. Instead, it writes the three inherited paging fields
	 * itself after the list, and the Parcel constructor reads them back in the same order.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeValue(count);
		out.writeValue(hasMoreResults);
		out.writeTypedList(items);
		// inherited fields
		out.writeValue(countTotal);
		out.writeValue(limit);
		out.writeValue(start);
	}
	
	private MissionListResponse(Parcel in){
		count = (Integer) in.readValue(Integer.class.getClassLoader());
		hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// readTypedList fills the list it is given rather than creating one, so a list is created
		// first when the field is still null.
		if(items == null)
			items = new ArrayList<MissionResponse>();
		in.readTypedList(items, MissionResponse.CREATOR);
		// inherited fields
		countTotal =(Long) in.readValue(Long.class.getClassLoader());
		limit =(Integer) in.readValue(Integer.class.getClassLoader());
		start = (Integer) in.readValue(Integer.class.getClassLoader());
	}
	
	//copy constructor
	public MissionListResponse(MissionListResponse other){
		// The items list is shared, not copied, so adding or removing missions through either
		// object affects both.
		super(other);
		this.count = other.count;
		this.hasMoreResults = other.hasMoreResults;
		this.items = other.items;
	}

	/**
	 * Equality requires the superclass check, count, hasMoreResults and the items list to match.
	 * List.equals compares the items element by element and in order.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof MissionListResponse)) return false;
		if (!super.equals(o)) return false;

		MissionListResponse that = (MissionListResponse) o;

		if (count != null ? !count.equals(that.count) : that.count != null) return false;
		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
			return false;
		return items != null ? items.equals(that.items) : that.items == null;

	}

	/**
	 * Folds the superclass hash with the same three fields used by equals, each null field adding
	 * 0, so equal pages hash alike.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		return result;
	}

	/**
	 * Prints hasMoreResults, count and items, then the superclass text, joined by xorDecode
	 * results.
	 */
	@Override
	public String toString() {
		return DistanceComparator.xorDecode("") + hasMoreResults + PortableDataWriter.xorDecode("") + count + DistanceComparator.xorDecode("") + items + PortableDataWriter.xorDecode("") + super.toString();
	}

	/**
	 * Android rebuilds instances through this creator, which calls the private Parcel constructor.
	 */
	public static Parcelable.Creator<MissionListResponse> CREATOR = new Parcelable.Creator<MissionListResponse>() {
		public MissionListResponse createFromParcel(Parcel source) {
			return new MissionListResponse(source);
		}

		public MissionListResponse[] newArray(int size) {
			return new MissionListResponse[size];
		}
	};
	
}
