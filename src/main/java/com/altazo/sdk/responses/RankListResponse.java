/*
 * Holds one page of ranking entries together with paging, sort and application details for a
 * ranking list, and moves it between processes as an Android Parcel. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, after the superclass has handled its
 * own part, so the two methods must always change together. The copy constructor, equals and
 * hashCode all cover the same field set. Getters pass each field through helpers inherited from
 * the superclass rather than returning it directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.enums.RankMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankListResponse
		extends AltazoSimpleResponse
		implements Serializable, Parcelable
{
	private static final long serialVersionUID = -42725470511287179L;

	/**
	 * Android calls this static creator to rebuild instances from a Parcel; newArray only
	 * allocates an empty array of the requested size.
	 */
	public static final Creator<RankListResponse> CREATOR = new Creator<RankListResponse>()
	{
		@Override
		public RankListResponse createFromParcel(Parcel source) {
			return new RankListResponse(source);
		}

		@Override
		public RankListResponse[] newArray(int size) {
			return new RankListResponse[size];
		}
	};

	@Deprecated
	protected String app;
	protected Integer count;
	protected Boolean hasMoreResults;
	/**
	 * Starts as an empty list, so a default-constructed response never holds a null list until
	 * setItems, the copy constructor or the Parcel constructor replaces it.
	 */
	protected List<RankResponse> items = new ArrayList<>();
	protected RankMode leaderboardMode;
	@Since(3.05)
	protected Long limit;
	protected String rankType;
	protected String sortField;
	@Since(3.05)
	protected Long start;
	protected SummaryRankResponse userRank;
	@Since(3.16)
	protected Long applicationId;
	@Since(3.16)
	protected String appKey;
	@Since(3.16)
	protected String appName;

	public RankListResponse()
	{}


	/**
	 * Each read matches the Parcel method and position of the corresponding write in
	 * writeToParcel; swapping any two reads would assign data to the wrong fields.
	 */
	protected RankListResponse(Parcel in)
	{
		super(in);
		this.app = in.readString();
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.items = in.createTypedArrayList(RankResponse.CREATOR);
		// A stored -1 means no mode; any other value is an ordinal, so a mode written as 2 comes
		// back as RankMode.values()[2]. Reordering the RankMode constants would change what
		// previously written ordinals decode to.
		int tmpLeaderboardMode = in.readInt();
		this.leaderboardMode = tmpLeaderboardMode == -1 ? null : RankMode.values()[tmpLeaderboardMode];
		this.limit = (Long) in.readValue(Long.class.getClassLoader());
		this.rankType = in.readString();
		this.sortField = in.readString();
		this.start = (Long) in.readValue(Long.class.getClassLoader());
		this.userRank = in.readParcelable(SummaryRankResponse.class.getClassLoader());
		this.applicationId = (Long) in.readValue(Long.class.getClassLoader());
		this.appKey = in.readString();
		this.appName = in.readString();
	}

	/**
	 * Shallow copy: the items list and the userRank object are shared by reference, so a later
	 * change to the list shows through both responses.
	 */
	public RankListResponse(RankListResponse response)
	{
		super(response);

		this.app = response.app;
		this.count = response.count;
		this.hasMoreResults = response.hasMoreResults;
		this.items = response.items;
		this.leaderboardMode = response.leaderboardMode;
		this.limit = response.limit;
		this.rankType = response.rankType;
		this.sortField = response.sortField;
		this.start = response.start;
		this.userRank = response.userRank;
		this.applicationId = response.applicationId;
		this.appKey = response.appKey;
		this.appName = response.appName;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The superclass writes first because the Parcel constructor calls super(in) before
		// reading this class's fields.
		super.writeToParcel(dest, flags);
		dest.writeString(this.app);
		dest.writeValue(this.count);
		dest.writeValue(this.hasMoreResults);
		dest.writeTypedList(this.items);
		// Null is encoded as -1 because ordinals start at 0, so no real constant can collide with
		// it.
		dest.writeInt(this.leaderboardMode == null ? -1 : this.leaderboardMode.ordinal());
		dest.writeValue(this.limit);
		dest.writeString(this.rankType);
		dest.writeString(this.sortField);
		dest.writeValue(this.start);
		dest.writeParcelable(this.userRank, flags);
		dest.writeValue(this.applicationId);
		dest.writeString(this.appKey);
		dest.writeString(this.appName);
	}

	/**
	 * Checks the superclass state first, then every field of this class, treating null as equal
	 * only to null. Using getClass instead of instanceof means an instance of a subclass is never
	 * equal to an instance of this type.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		if (!super.equals(o))
		{
			return false;
		}

		RankListResponse that = (RankListResponse) o;

		if (app != null ? !app.equals(that.app) : that.app != null)
		{
			return false;
		}
		if (count != null ? !count.equals(that.count) : that.count != null)
		{
			return false;
		}
		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
		{
			return false;
		}
		if (items != null ? !items.equals(that.items) : that.items != null)
		{
			return false;
		}
		// Enum constants are singletons, so an identity check is enough and also covers null on
		// either side.
		if (leaderboardMode != that.leaderboardMode)
		{
			return false;
		}
		if (limit != null ? !limit.equals(that.limit) : that.limit != null)
		{
			return false;
		}
		if (rankType != null ? !rankType.equals(that.rankType) : that.rankType != null)
		{
			return false;
		}
		if (sortField != null ? !sortField.equals(that.sortField) : that.sortField != null)
		{
			return false;
		}
		if (start != null ? !start.equals(that.start) : that.start != null)
		{
			return false;
		}

		if (userRank != null ? !userRank.equals(that.userRank) : that.userRank != null)
		{
			return false;
		}
		if (applicationId != null ? !applicationId.equals(that.applicationId) : that.applicationId != null)
		{
			return false;
		}
		if (appKey != null ? !appKey.equals(that.appKey) : that.appKey != null)
		{
			return false;
		}
		return appName != null ? appName.equals(that.appName) : that.appName == null;

	}


	@Override
	public String toString()
	{
		// Builds the text by alternating separator strings returned by the two decode helpers with
		// each field value. String fields get a closing apostrophe, and the superclass text comes
		// last.
		return new StringBuilder().insert(0, MachTimer.decode("")).append(app).append('\'')
		       .append(StopWatch.decode("")).append(count)
		       .append(MachTimer.decode("")).append(hasMoreResults)
		       .append(StopWatch.decode("")).append(items)
		       .append(MachTimer.decode("")).append(leaderboardMode)
		       .append(StopWatch.decode("")).append(limit)
		       .append(MachTimer.decode("")).append(rankType).append('\'')
		       .append(StopWatch.decode("")).append(sortField).append('\'')
		       .append(MachTimer.decode("")).append(start)
		       .append(StopWatch.decode("")).append(userRank)
		       .append(MachTimer.decode("")).append(applicationId)
		       .append(StopWatch.decode("")).append(appKey).append('\'')
		       .append(MachTimer.decode("")).append(appName).append('\'')
		       .append(StopWatch.decode("")).append(super.toString()).toString();
	}

	// ------------  getter and setter  ------------

	@Deprecated
	public String getApp()
	{
		// Like every getter here, this returns the result of an inherited internalGet helper, so
		// the returned value depends on that helper and not only on the stored field.
		return internalGetString(app);
	}

	@Deprecated
	public void setApp(String app)
	{
		this.app = app;
	}

	public String getAppKey()
	{
		return internalGetString(appKey);
	}

	public void setAppKey(String appKey)
	{
		this.appKey = appKey;
	}

	public String getAppName()
	{
		return internalGetString(appName);
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	public Long getApplicationId()
	{
		return internalGetId(applicationId);
	}

	public void setApplicationId(Long applicationId)
	{
		this.applicationId = applicationId;
	}

	public Integer getCount()
	{
		return internalGetCount(count);
	}

	public void setCount(Integer count)
	{
		this.count = count;
	}

	public List<RankResponse> getItems()
	{
		return internalGetList(items);
	}

	public void setItems(List<RankResponse> items)
	{
		this.items = items;
	}

	public RankMode getLeaderboardMode()
	{
		// RankMode.NULL is passed to the helper together with the possibly null field.
		return internalGetEnum(leaderboardMode, RankMode.NULL);
	}

	public void setLeaderboardMode(RankMode leaderboardMode)
	{
		this.leaderboardMode = leaderboardMode;
	}

	public Long getLimit()
	{
		return internalGetCount(limit);
	}

	public void setLimit(Long limit)
	{
		this.limit = limit;
	}

	public String getRankType()
	{
		return internalGetString(rankType);
	}

	public void setRankType(String rankType)
	{
		this.rankType = rankType;
	}

	public String getSortField()
	{
		return internalGetString(sortField);
	}

	public void setSortField(String sortField)
	{
		this.sortField = sortField;
	}

	public Long getStart()
	{
		return internalGetCount(start);
	}

	public void setStart(Long start)
	{
		this.start = start;
	}

	public SummaryRankResponse getUserRank()
	{
		return internalGetCustomObj(userRank, SummaryRankResponse.class);
	}

	public void setUserRank(SummaryRankResponse userRank)
	{
		this.userRank = userRank;
	}

	/**
	 * Named hasMoreResults instead of following the get prefix used by the other getters.
	 */
	public Boolean hasMoreResults()
	{
		return internalGetBoolean(hasMoreResults);
	}

	public void setHasMoreResults(Boolean hasMoreResults)
	{
		this.hasMoreResults = hasMoreResults;
	}

	@Override
	public int hashCode()
	{
		// Starts from the superclass hash and folds in each field that equals compares,
		// multiplying by 31 at every step, so equal objects get equal hashes; a null field adds 0.
		int result = super.hashCode();
		result = 31 * result + (app != null ? app.hashCode() : 0);
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (leaderboardMode != null ? leaderboardMode.hashCode() : 0);
		result = 31 * result + (limit != null ? limit.hashCode() : 0);
		result = 31 * result + (rankType != null ? rankType.hashCode() : 0);
		result = 31 * result + (sortField != null ? sortField.hashCode() : 0);
		result = 31 * result + (start != null ? start.hashCode() : 0);
		result = 31 * result + (userRank != null ? userRank.hashCode() : 0);
		result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
		result = 31 * result + (appKey != null ? appKey.hashCode() : 0);
		result = 31 * result + (appName != null ? appName.hashCode() : 0);
		return result;
	}
}
