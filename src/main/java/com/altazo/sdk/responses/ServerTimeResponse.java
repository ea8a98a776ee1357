/*
 * Response that carries one server timestamp, currentTime, on top of the AltazoResponse fields.
 * Its parcel is the full AltazoResponse layout followed by one writeValue entry, and the Parcel
 * constructor reads it back in the same order. equals and hashCode extend the parent checks with
 * that one field.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.BuildConfig;
import com.altazo.sdk.api.ApiManager;

public class ServerTimeResponse extends AltazoResponse 
{
	/**
	 * Boxed, so an absent timestamp stays null through parceling, equality and hashing.
	 */
	private Long currentTime;
	
	public ServerTimeResponse()
	{
		super();
	}
	
	public ServerTimeResponse(ServerTimeResponse object)
	{
		super(object);
		this.currentTime = object.currentTime;
	}
	
	protected ServerTimeResponse(Parcel in)
	{
		super(in);
		// Must come after super(in), to match writeToParcel, which writes currentTime only after
		// the inherited fields.
		this.currentTime = (Long) in.readValue(Long.class.getClassLoader());
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		// The timestamp is printed first, then the inherited description.
		builder.append(ApiManager.decodeString("")).append(this.currentTime);
		builder.append(BuildConfig.decodeString("")).append(super.toString());
		
		return builder.toString();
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
		
		ServerTimeResponse that = (ServerTimeResponse)o;
		
		if (this.currentTime != null ? !this.currentTime.equals(that.currentTime) : that.currentTime != null)
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		
		result = 31 * result + (this.currentTime != null ? this.currentTime.hashCode() : 0);
		
		return result;
	}
	
	/**
	 * Gets the current time
	 *
	 * @return a Long
	 */
	public Long getCurrentTime()
	{
		// Returned through internalGetTimestamp, while equals and hashCode compare the raw field.
		return internalGetTimestamp(currentTime);
	}
	
	/**
	 * Sets the current time
	 *
	 * @param value a Long
	 */
	public void setCurrentTime(Long value)
	{
		currentTime = value;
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
		dest.writeValue(this.currentTime);
	}
	
	
	/**
	 * Without this CREATOR, unparceling would use the one from AltazoResponse, build a plain
	 * AltazoResponse and leave currentTime unread.
	 */
	public final static Parcelable.Creator<ServerTimeResponse> CREATOR = new Parcelable.Creator<ServerTimeResponse>() {
		
		@Override
		public ServerTimeResponse createFromParcel(Parcel source)
		{
			return new ServerTimeResponse(source);
		}
		
		@Override
		public ServerTimeResponse[] newArray(int size)
		{
			return new ServerTimeResponse[size];
		}
	};
}
