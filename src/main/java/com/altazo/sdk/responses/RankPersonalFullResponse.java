/*
 * Carries one owner's ranking entries together with paging, sort and mode details, and copies them
 * across processes as an Android Parcel. writeToParcel and the Parcel constructor handle the
 * fields in the same fixed order after the superclass part, so the two must change in step. The
 * copy constructor, equals and hashCode cover the same nine fields. Here start and limit are
 * Integer values, and no field carries a Gson version marker.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.enums.RankMode;

import java.util.List;

public class RankPersonalFullResponse
		extends AltazoResponse
		implements Parcelable
{
	private static final long serialVersionUID = 1674096322694084830L;

	/**
	 * Android uses this creator to rebuild instances from a Parcel; newArray only allocates an
	 * empty array of the given size.
	 */
	public static final Creator<RankPersonalFullResponse> CREATOR = new Creator<RankPersonalFullResponse>()
	{
		@Override
		public RankPersonalFullResponse createFromParcel(Parcel source)
		{
			return new RankPersonalFullResponse(source);
		}

		@Override
		public RankPersonalFullResponse[] newArray(int size)
		{
			return new RankPersonalFullResponse[size];
		}
	};

	/**
	 * Has no initializer, so it stays null until a setter, the copy constructor or the Parcel
	 * constructor assigns it.
	 */
	protected List<RankResponse> rankings;
	protected Boolean hasMoreResults;
	protected AccountShortResponse owner;
	protected Integer count;
	protected String app;
	protected String sortField;
	protected RankMode leaderboardMode;
	protected Integer start;
	protected Integer limit;

	public RankPersonalFullResponse()
	{}

	/**
	 * Shallow copy: the rankings list and the owner object are shared with the source response, so
	 * changes to either one show through both.
	 */
	public RankPersonalFullResponse(RankPersonalFullResponse response)
	{
		super(response);
		this.rankings = response.rankings;
		this.hasMoreResults = response.hasMoreResults;
		this.owner = response.owner;
		this.count = response.count;
		this.app = response.app;
		this.sortField = response.sortField;
		this.leaderboardMode = response.leaderboardMode;
		this.start = response.start;
		this.limit = response.limit;
	}

	/**
	 * The reads mirror writeToParcel one for one. Adding a field means inserting its read and its
	 * write at the same position in both methods.
	 */
	protected RankPersonalFullResponse(Parcel in)
	{
		super(in);
		this.rankings = in.createTypedArrayList(RankResponse.CREATOR);
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.app = in.readString();
		this.sortField = in.readString();
		// A stored -1 stands for a null mode; otherwise the value indexes RankMode.values(), so
		// ordinal 1 becomes the second constant.
		int tmpLeaderboardMode = in.readInt();
		this.leaderboardMode = tmpLeaderboardMode == -1 ? null : RankMode.values()[tmpLeaderboardMode];
		this.start = (Integer) in.readValue(Integer.class.getClassLoader());
		this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The superclass part goes first to match super(in) in the Parcel constructor.
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.rankings);
		dest.writeValue(this.hasMoreResults);
		dest.writeParcelable(this.owner, flags);
		dest.writeValue(this.count);
		dest.writeString(this.app);
		dest.writeString(this.sortField);
		// Stores the ordinal instead of the constant, so the RankMode declaration order has to
		// stay stable between writing and reading.
		dest.writeInt(this.leaderboardMode == null ? -1 : this.leaderboardMode.ordinal());
		dest.writeValue(this.start);
		dest.writeValue(this.limit);
	}

	/**
	 * After the superclass check, compares all nine fields, with null equal only to null; getClass
	 * keeps subclass instances unequal to this type.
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

		RankPersonalFullResponse that = (RankPersonalFullResponse) o;

		if (rankings != null ? !rankings.equals(that.rankings) : that.rankings != null)
		{
			return false;
		}
		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
		{
			return false;
		}
		if (owner != null ? !owner.equals(that.owner) : that.owner != null)
		{
			return false;
		}
		if (count != null ? !count.equals(that.count) : that.count != null)
		{
			return false;
		}
		if (app != null ? !app.equals(that.app) : that.app != null)
		{
			return false;
		}
		if (sortField != null ? !sortField.equals(that.sortField) : that.sortField != null)
		{
			return false;
		}
		// Identity comparison works for enum constants and handles null without a separate branch.
		if (leaderboardMode != that.leaderboardMode)
		{
			return false;
		}
		if (start != null ? !start.equals(that.start) : that.start != null)
		{
			return false;
		}
		return limit != null ? limit.equals(that.limit) : that.limit == null;

	}


	@Override
	public String toString()
	{
		// Alternates separator strings from the two decode helpers with each field. Only app and
		// sortField get a closing apostrophe, and the superclass text is appended last.
		return new StringBuilder().insert(0, TimedObjectHolder.decode(""))
		       .append(rankings).append(StopWatch.decode("")).append(hasMoreResults)
		       .append(TimedObjectHolder.decode("")).append(owner).append(StopWatch.decode(""))
		       .append(count).append(TimedObjectHolder.decode("")).append(app).append('\'')
		       .append(StopWatch.decode("")).append(sortField).append('\'')
		       .append(TimedObjectHolder.decode("")).append(leaderboardMode)
		       .append(StopWatch.decode("")).append(start)
		       .append(TimedObjectHolder.decode("")).append(limit).append(StopWatch.decode(""))
		       .append(super.toString()).toString();
	}

	/**
	 * Mixes in the same fields that equals compares, in the same order, each step multiplying by
	 * 31; null fields contribute 0, so equal objects hash alike.
	 */
	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		result = 31 * result + (rankings != null ? rankings.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (owner != null ? owner.hashCode() : 0);
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (app != null ? app.hashCode() : 0);
		result = 31 * result + (sortField != null ? sortField.hashCode() : 0);
		result = 31 * result + (leaderboardMode != null ? leaderboardMode.hashCode() : 0);
		result = 31 * result + (start != null ? start.hashCode() : 0);
		result = 31 * result + (limit != null ? limit.hashCode() : 0);
		return result;
	}

	// ------------  getter and setter  ------------

	public String getApp()
	{
		// Each getter returns the result of an inherited internalGet helper instead of the raw
		// field, so what callers receive depends on that helper.
		return internalGetString(app);
	}

	public void setApp(String app)
	{
		this.app = app;
	}

	public Integer getCount()
	{
		return internalGetCount(count);
	}

	public void setCount(Integer count)
	{
		this.count = count;
	}

	public RankMode getLeaderboardMode()
	{
		// RankMode.NULL is handed to the helper along with the field, which may be null.
		return internalGetEnum(leaderboardMode, RankMode.NULL);
	}

	public void setLeaderboardMode(RankMode leaderboardMode)
	{
		this.leaderboardMode = leaderboardMode;
	}

	public Integer getLimit()
	{
		return internalGetCount(limit);
	}

	public void setLimit(Integer limit)
	{
		this.limit = limit;
	}

	public AccountShortResponse getOwner()
	{
		return internalGetCustomObj(owner,AccountShortResponse.class);
	}

	public void setOwner(AccountShortResponse owner)
	{
		this.owner = owner;
	}

	public List<RankResponse> getRankings()
	{
		return internalGetList(rankings);
	}

	public void setRankings(List<RankResponse> rankings)
	{
		this.rankings = rankings;
	}

	public String getSortField()
	{
		return internalGetString(sortField);
	}

	public void setSortField(String sortField)
	{
		this.sortField = sortField;
	}

	public Integer getStart()
	{
		return internalGetCount(start);
	}

	public void setStart(Integer start)
	{
		this.start = start;
	}

	public Boolean hasMoreResults()
	{
		return internalGetBoolean(hasMoreResults);
	}

	public void setHasMoreResults(Boolean hasMoreResults)
	{
		this.hasMoreResults = hasMoreResults;
	}
}
