/*
 * Score response that adds account, game, points, status, ticket, timing and game-object fields to
 * PostableType. The copy constructor, the Parcel constructor with writeToParcel, and equals with
 * hashCode each handle the superclass first and then the same nine fields in the same order. In
 * the parcel, status is written as its enum ordinal, with -1 standing for null. Every boxed number
 * goes through writeValue and readValue, so null values survive. Getters return each field through
 * an internalGet helper chosen by role: id, count, integer, string, or enum with a NULL fallback.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.enums.ScoreStatus;
import com.altazo.support.unsigned.UNumber;

import java.io.Serializable;

/**
 * Response object for Score object(s)
 *
 */
public class ScoreResponse extends PostableType implements Serializable, Parcelable
{
	private static final long serialVersionUID = 694336156431603442L;
	
	@Since(3.13)
	protected String accountDisplay;

	@Since(3.13)
	protected Long accountId;

	protected String gameType;

	protected Integer points;

	protected Long scoreId;

	protected ScoreStatus status;

	protected Long ticketsEarned;

	protected Integer timeTaken;

	@Since(3.15)
	protected Long gameObjectId;

		
	public ScoreResponse()
	{
		super();
	}
	
	/**
	 * Every field is a String, a boxed number or an enum, all immutable, so assigning the
	 * references is enough to copy the values.
	 */
	public ScoreResponse(ScoreResponse object)
	{
		super(object);
		
		this.accountDisplay = object.accountDisplay;
		this.accountId = object.accountId;
		this.gameType = object.gameType;
		this.points = object.points;
		this.scoreId = object.scoreId;
		this.status = object.status;
		this.ticketsEarned = object.ticketsEarned;
		this.timeTaken = object.timeTaken;
		this.gameObjectId = object.gameObjectId;
	}

	protected ScoreResponse(Parcel in)
	{
		super(in);

		// Reads mirror writeToParcel field by field. A new field must take the same position in
		// both methods, or every later value shifts.
		this.accountDisplay = in.readString();
		this.accountId = (Long) in.readValue(Long.class.getClassLoader());
		this.gameType = in.readString();
		this.points = (Integer) in.readValue(Integer.class.getClassLoader());
		this.scoreId = (Long) in.readValue(Long.class.getClassLoader());
		// Status travels as an int ordinal: -1 gives null, and any other value indexes
		// ScoreStatus.values(), so a written 2 becomes the third constant. If the enum is
		// reordered between writer and reader, the value maps to a different status; an ordinal
		// out of range throws ArrayIndexOutOfBoundsException.
		int tmpStatus = in.readInt();
		this.status = tmpStatus == -1 ? null : ScoreStatus.values()[tmpStatus];
		this.ticketsEarned = (Long) in.readValue(Long.class.getClassLoader());
		this.timeTaken = (Integer) in.readValue(Integer.class.getClassLoader());
		this.gameObjectId = (Long) in.readValue(Long.class.getClassLoader());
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
	    
	    dest.writeString(this.accountDisplay);
	    dest.writeValue(this.accountId);
	    dest.writeString(this.gameType);
	    dest.writeValue(this.points);
	    dest.writeValue(this.scoreId);
	    // writeInt cannot carry null, so null is written as -1, which the Parcel constructor
	    // checks for.
	    dest.writeInt(this.status == null ? -1 : this.status.ordinal());
	    dest.writeValue(this.ticketsEarned);
	    dest.writeValue(this.timeTaken);
	    dest.writeValue(this.gameObjectId);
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
		
		ScoreResponse that = (ScoreResponse)o;

		if (this.accountDisplay != null ? !this.accountDisplay.equals(that.accountDisplay) : that.accountDisplay != null)
			return false;
		
		if (this.accountId != null ? !this.accountId.equals(that.accountId) : that.accountId != null)
			return false;
		
		if (this.gameType != null ? !this.gameType.equals(that.gameType) : that.gameType != null)
			return false;
		
		if (this.points != null ? !this.points.equals(that.points) : that.points != null)
			return false;
		
		if (this.scoreId != null ? !this.scoreId.equals(that.scoreId) : that.scoreId != null)
			return false;
		
		// Enum constants are singletons, so comparing references is exact and handles null on
		// either side.
		if (this.status != that.status)
			return false;
		
		if (this.ticketsEarned != null ? !this.ticketsEarned.equals(that.ticketsEarned) : that.ticketsEarned != null)
			return false;
		
		if (this.timeTaken != null ? !this.timeTaken.equals(that.timeTaken) : that.timeTaken != null)
			return false;
		
		if (this.gameObjectId != null ? !this.gameObjectId.equals(that.gameObjectId) : that.gameObjectId != null)
			return false;

		return true;
	}
	
	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		
		result = 31 * result + (this.accountDisplay != null ? this.accountDisplay.hashCode() : 0);
		result = 31 * result + (this.accountId != null ? this.accountId.hashCode() : 0);
		result = 31 * result + (this.gameType != null ? this.gameType.hashCode() : 0);
		result = 31 * result + (this.points != null ? this.points.hashCode() : 0);
		result = 31 * result + (this.scoreId != null ? this.scoreId.hashCode() : 0);
		// Enum hashCode is the identity hash from Object, so this part of the result can differ
		// between JVM runs, unlike the other fields.
		result = 31 * result + (this.status != null ? this.status.hashCode() : 0);
		result = 31 * result + (this.ticketsEarned != null ? this.ticketsEarned.hashCode() : 0);
		result = 31 * result + (this.timeTaken != null ? this.timeTaken.hashCode() : 0);
		result = 31 * result + (this.gameObjectId != null ? this.gameObjectId.hashCode() : 0);
		
		return result;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		// Own fields are appended in declaration order, each after a label, and the inherited
		// description comes last.
		builder.append(AltazoBaseObject.decodeString("")).append(this.accountDisplay).append('\'');
		builder.append(UNumber.decodeString("")).append(this.accountId);
		builder.append(AltazoBaseObject.decodeString("")).append(this.gameType).append('\'');
		builder.append(UNumber.decodeString("")).append(this.points);
		builder.append(AltazoBaseObject.decodeString("")).append(this.scoreId);
		builder.append(UNumber.decodeString("")).append(this.status);
		builder.append(AltazoBaseObject.decodeString("")).append(this.ticketsEarned);
		builder.append(UNumber.decodeString("")).append(this.timeTaken);
		builder.append(AltazoBaseObject.decodeString("")).append(this.gameObjectId);
		builder.append(UNumber.decodeString("")).append(super.toString());
		
		return builder.toString();
	}
	
	
	/**
	 * Gets the account display
	 *
	 * @return a String
	 */
	public String getAccountDisplay()
	{
		return internalGetString(accountDisplay);
	}
	
	/**
	 * Sets the account display
	 *
	 * @param value a String
	 */
	public void setAccountDisplay(String value)
	{
		accountDisplay = value;
	}
	
	
	/**
	 * Gets the account id
	 *
	 * @return a Long
	 */
	public Long getAccountId()
	{
		// The account, game object and score ids are all read through internalGetId.
		return internalGetId(accountId);
	}
	
	/**
	 * Sets the account id
	 *
	 * @param value a Long
	 */
	public void setAccountId(Long value)
	{
		accountId = value;
	}
	
	
	/**
	 * Gets the game object id
	 *
	 * @return a Long
	 */
	public Long getGameObjectId()
	{
		return internalGetId(gameObjectId);
	}
	
	/**
	 * Sets the game object id
	 *
	 * @param value a Long
	 */
	public void setGameObjectId(Long value)
	{
		gameObjectId = value;
	}
	
	
	/**
	 * Gets the game type
	 *
	 * @return a String
	 */
	public String getGameType()
	{
		return internalGetString(gameType);
	}
	
	/**
	 * Sets the game type
	 *
	 * @param value a String
	 */
	public void setGameType(String value)
	{
		gameType = value;
	}
	
	
	/**
	 * Gets the points
	 *
	 * @return a Integer
	 */
	public Integer getPoints()
	{
		return internalGetCount(points);
	}
	
	/**
	 * Sets the points
	 *
	 * @param value a Integer
	 */
	public void setPoints(Integer value)
	{
		points = value;
	}
	
	
	/**
	 * Gets the score id
	 *
	 * @return a Long
	 */
	public Long getScoreId()
	{
		return internalGetId(scoreId);
	}
	
	/**
	 * Sets the score id
	 *
	 * @param value a Long
	 */
	public void setScoreId(Long value)
	{
		scoreId = value;
	}
	
	
	/**
	 * Gets the status
	 *
	 * @return a ScoreStatus
	 */
	public ScoreStatus getStatus()
	{
		// ScoreStatus.NULL is passed as the fallback constant for internalGetEnum.
		return internalGetEnum(status, ScoreStatus.NULL);
	}
	
	/**
	 * Sets the status
	 *
	 * @param value a ScoreStatus
	 */
	public void setStatus(ScoreStatus value)
	{
		status = value;
	}
	
	
	/**
	 * Gets the tickets earned
	 *
	 * @return a Long
	 */
	public Long getTicketsEarned()
	{
		return internalGetCount(ticketsEarned);
	}
	
	/**
	 * Sets the tickets earned
	 *
	 * @param value a Long
	 */
	public void setTicketsEarned(Long value)
	{
		ticketsEarned = value;
	}
	
	
	/**
	 * Gets the time taken
	 *
	 * @return a Integer
	 */
	public Integer getTimeTaken()
	{
		return internalGetInteger(timeTaken);
	}
	
	/**
	 * Sets the time taken
	 *
	 * @param value a Integer
	 */
	public void setTimeTaken(Integer value)
	{
		timeTaken = value;
	}
	

	/**
	 * Needed so that unparceling builds a ScoreResponse and reads the nine extra fields, instead
	 * of stopping at the parent layout.
	 */
	public final static Parcelable.Creator<ScoreResponse> CREATOR = new Parcelable.Creator<ScoreResponse>() {
		
		@Override
		public ScoreResponse createFromParcel(Parcel source)
		{
			return new ScoreResponse(source);
		}
		
		@Override
		public ScoreResponse[] newArray(int size)
		{
			return new ScoreResponse[size];
		}
	};
	
}
