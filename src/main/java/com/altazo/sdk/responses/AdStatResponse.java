/*
 * Holds ad statistics (a ctRate value and two hit counts) on top of AltazoSimpleResponse state,
 * and passes them through a Parcel or Java serialization. Parcel reading and writing handle the
 * parent first, then ctRate, actionHits and imageHits in that fixed order, and getters route each
 * raw field through an inherited helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.support.unsigned.UNumber;

import java.io.Serializable;

public class AdStatResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{

	private static final long serialVersionUID = 1475385257127426414L;

	public static final Creator<AdStatResponse> CREATOR = new Creator<AdStatResponse>()
	{
		@Override
		public AdStatResponse createFromParcel(Parcel parcel)
		{
			return new AdStatResponse(parcel);
		}

		@Override
		public AdStatResponse[] newArray(int size)
		{
			return new AdStatResponse[size];
		}
	};

	protected Double ctRate;
	protected Long actionHits;
	protected Long imageHits;

	public AdStatResponse() {
		super();
	}

	/**
	 * The parent copies its own state, then the three boxed number fields are assigned by
	 * reference.
	 */
	public AdStatResponse(AdStatResponse copy)
	{
		super(copy);
		this.ctRate = copy.ctRate;
		this.actionHits = copy.actionHits;
		this.imageHits = copy.imageHits;
	}

	/**
	 * Reads ctRate as a boxed Double and both hit counts as boxed Longs, matching writeToParcel's
	 * order so that nulls survive the round trip.
	 */
	protected AdStatResponse(Parcel in)
	{
		//noinspection ConstantConditions
		super(in);
		this.ctRate = (Double) in.readValue(Double.class.getClassLoader());
		this.actionHits = (Long) in.readValue(Long.class.getClassLoader());
		this.imageHits = (Long) in.readValue(Long.class.getClassLoader());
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
		dest.writeValue(this.ctRate);
		dest.writeValue(this.actionHits);
		dest.writeValue(this.imageHits);
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o) return true;
		// instanceof lets an instance of a subclass pass this check, unlike the getClass() test in
		// AchievementTierResponse.
		if(!(o instanceof AdStatResponse)) return false;
		if(!super.equals(o)) return false;

		AdStatResponse that = (AdStatResponse) o;

		if(actionHits != null ? !actionHits.equals(that.actionHits) : that.actionHits != null) return false;
		// Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ, which
		// keeps equals consistent with Double.hashCode.
		if(ctRate != null ? !ctRate.equals(that.ctRate) : that.ctRate != null) return false;
		return imageHits != null ? imageHits.equals(that.imageHits) : that.imageHits == null;

	}

	/**
	 * Places a decoded label before each of the three values and ends with the parent's toString.
	 */
	@Override
	public String toString()
	{
		return new StringBuilder()
			.insert(0, PFPortableData.decode(""))
			.append(ctRate).append(UNumber.decode("")).append(actionHits)
			.append(PFPortableData.decode("")).append(imageHits)
			.append(UNumber.decode("")).append(super.toString()).toString();
	}

	//Getter and Setter methods
	public Long getActionHits()
	{
		// Both hit counts go through the long helper, not the count helper used for counts in the
		// other responses.
		return internalGetLong(this.actionHits);
	}

	public void setActionHits(Long actionHits)
	{
		this.actionHits = actionHits;
	}

	public Double getCtRate()
	{
		return internalGetDouble(this.ctRate);
	}

	public void setCtRate(Double ctRate)
	{
		this.ctRate = ctRate;
	}

	public Long getImageHits()
	{
		return internalGetLong(this.imageHits);
	}

	public void setImageHits(Long imageHits)
	{
		this.imageHits = imageHits;
	}

	@Override
	public int hashCode()
	{
		// Seeds with the parent hash and folds in the same three fields that equals checks, 0 for
		// each null.
		int result = super.hashCode();
		result = 31 * result + (actionHits != null ? actionHits.hashCode() : 0);
		result = 31 * result + (ctRate != null ? ctRate.hashCode() : 0);
		result = 31 * result + (imageHits != null ? imageHits.hashCode() : 0);
		return result;
	}
}
