/*
 * Carries one ad level record (points, action, info and type) on top of AltazoSimpleResponse
 * state, and lets it travel through a Parcel or Java serialization. The Parcel constructor and
 * writeToParcel handle the parent first and then these four fields in one fixed order; getters
 * pass each raw field to an inherited helper for its kind.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.sdk.data.AltazoTypeToken;

import java.io.Serializable;

public class AdLevelDataResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
	private static final long serialVersionUID = 5973071315389128250L;

	public static final Creator<AdLevelDataResponse> CREATOR = new Creator<AdLevelDataResponse>()
	{

		@Override
		public AdLevelDataResponse createFromParcel(Parcel parcel)
		{
			return new AdLevelDataResponse(parcel);
		}

		@Override
		public AdLevelDataResponse[] newArray(int size)
		{
			return new AdLevelDataResponse[size];
		}
	};

	protected Long points;
	protected String action;
	protected String info;
	protected String type;

	public AdLevelDataResponse() {
		super();
	}

	/**
	 * The parent copies its own state first; the four fields are Long and String, both immutable,
	 * so sharing references leaves no mutable state in common.
	 */
	public AdLevelDataResponse(AdLevelDataResponse copy)
	{
		super(copy);
		this.points = copy.points;
		this.action = copy.action;
		this.info = copy.info;
		this.type = copy.type;
	}

	/**
	 * Reads in writeToParcel order: points as a nullable boxed value, then action, info and type
	 * as strings.
	 */
	protected AdLevelDataResponse(Parcel in)
	{
		//noinspection ConstantConditions
		super(in);
		this.points = (Long) in.readValue(Long.class.getClassLoader());
		this.action = in.readString();
		this.info = in.readString();
		this.type = in.readString();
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
		dest.writeValue(this.points);
		dest.writeString(this.action);
		dest.writeString(this.info);
		dest.writeString(this.type);
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o) return true;
		// Uses instanceof rather than getClass(), so an instance of a subclass can compare equal
		// from this side when the parent state and these four fields match.
		if(!(o instanceof AdLevelDataResponse)) return false;
		if(!super.equals(o)) return false;

		AdLevelDataResponse that = (AdLevelDataResponse) o;

		if(action != null ? !action.equals(that.action) : that.action != null) return false;
		if(info != null ? !info.equals(that.info) : that.info != null) return false;
		if(points != null ? !points.equals(that.points) : that.points != null) return false;
		return type != null ? type.equals(that.type) : that.type == null;

	}

	/**
	 * Alternates decoded label pieces with field values, quoting the three string fields, then
	 * appends the parent's text.
	 */
	@Override
	public String toString()
	{
		return new StringBuilder()
			.insert(0, AltazoTypeToken.decode(""))
			.append(points).append(PFLog.decode("")).append(action).append('\'')
			.append(AltazoTypeToken.decode("")).append(info).append('\'')
			.append(PFLog.decode("")).append(type).append('\'').append(AltazoTypeToken.decode(""))
			.append(super.toString()).toString();
	}

    //Getter and Setter methods
   	public String getAction()
	{
		return internalGetString(this.action);
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public String getInfo()
	{
		return internalGetString(this.info);
	}

	public void setInfo(String info)
	{
		this.info = info;
	}

	public Long getPoints()
	{
		// points is read through the count helper, not the plain long helper.
		return internalGetCount(this.points);
	}

	public void setPoints(Long points)
	{
		this.points = points;
	}

	public String getType()
	{
		return internalGetString(this.type);
	}

	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Covers the same four fields as equals with 0 for null, seeded with the parent hash, so equal
	 * objects give equal hashes.
	 */
	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		result = 31 * result + (action != null ? action.hashCode() : 0);
		result = 31 * result + (info != null ? info.hashCode() : 0);
		result = 31 * result + (points != null ? points.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		return result;
	}
}
