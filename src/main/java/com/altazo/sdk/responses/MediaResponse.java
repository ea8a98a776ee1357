package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.sdk.enums.OfferMediaType;
import com.altazo.sdk.helpers.AltazoTaskObjects;

import java.io.Serializable;

/**
 * Object representing a media item with an {@link com.altazo.sdk.enums.OfferMediaType}.
 */
public class MediaResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = 594212049742401774L;

	/**
	 * Standard Android Parcelable interface CREATOR
	 */
	public static final Creator<MediaResponse> CREATOR = new Creator<MediaResponse>() {
		@Override
		public MediaResponse createFromParcel(Parcel in) {
			return new MediaResponse(in);
		}

		@Override
		public MediaResponse[] newArray(int size) {
			return new MediaResponse[size];
		}
	};

	protected String author;
	protected Integer duration;
	protected OfferMediaType mediaType;
	protected Long releaseDate;

	/**
	 * Default constructor.
	 */
	public MediaResponse() {
	}

	/**
	 * Copy constructor
	 *
	 * @param other MediaResponse to copy from
	 */
	public MediaResponse(MediaResponse other) {
		super(other);
		this.author = other.author;
		this.duration = other.duration;
		this.mediaType = other.mediaType;
		this.releaseDate = other.releaseDate;
	}

	protected MediaResponse(Parcel in) {
		super(in);
		this.author = in.readString();
		this.duration = (Integer)in.readValue(Integer.class.getClassLoader());
		int tmpMediaType = in.readInt();
		this.mediaType = tmpMediaType == -1 ? null : OfferMediaType.values()[tmpMediaType];
		this.releaseDate = (Long)in.readValue(Long.class.getClassLoader());
	}

	/**
	 * Standard Parcelable implementation
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Standard Parcelable implementation
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.author);
		dest.writeValue(this.duration);
		dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
		dest.writeValue(this.releaseDate);
	}

	/**
	 * Standard Object hashcode implementation
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (this.author != null ? this.author.hashCode() : 0);
		result = 31 * result + (this.duration != null ? this.duration.hashCode() : 0);
		result = 31 * result + (this.mediaType != null ? this.mediaType.hashCode() : 0);
		result = 31 * result + (this.releaseDate != null ? this.releaseDate.hashCode() : 0);

		return result;
	}

	/**
	 * Standard Object equals implementation
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o))
			return false;

		MediaResponse mediaResponse = (MediaResponse)o;

		if (this.author != null ? !this.author.equals(mediaResponse.author) : mediaResponse.author != null)
			return false;
		if (this.duration != null ? !this.duration.equals(mediaResponse.duration) : mediaResponse.duration != null)
			return false;
		if (this.mediaType != mediaResponse.mediaType)
			return false;
		if (this.releaseDate != null ? !this.releaseDate.equals(mediaResponse.releaseDate) : mediaResponse.releaseDate != null)
			return false;

		return true;
	}

	/**
	 * Standard Object toString implementation
	 */
	@Override
	public String toString() {
		return AltazoTaskObjects.decodeString("") + author + '\'' + TimedObjectHolder.decodeTimedString("")
			   + duration + AltazoTaskObjects.decodeString("") +
			   mediaType + TimedObjectHolder.decodeTimedString("") + releaseDate + '}';
	}

	/**
	 * Gets the item's author
	 *
	 * @return The item's author
	 */
	public String getAuthor() {
		return this.internalGetString(this.author);
	}

	/**
	 * Sets the item's author
	 *
	 * @param aAuthor The value to set
	 */
	public void setAuthor(String aAuthor) {
		this.author = aAuthor;
	}

	/**
	 * Gets the length of the media item
	 *
	 * @return The amount of time associated with this item
	 */
	public Integer getDuration() {
		return this.internalGetInteger(this.duration);
	}

	/**
	 * Sets the length of the media item
	 *
	 * @param aDuration The value to set
	 */
	public void setDuration(Integer aDuration) {
		this.duration = aDuration;
	}

	/**
	 * Gets the item's media type
	 *
	 * @return The media type
	 */
	public OfferMediaType getMediaType() {
		return this.internalGetEnum(this.mediaType, OfferMediaType.NULL);
	}

	/**
	 * Sets the item's media type
	 *
	 * @param aType The value to set
	 */
	public void setMediaType(OfferMediaType aType) {
		this.mediaType = aType;
	}

	/**
	 * Gets the release date of the item
	 *
	 * @return The release date
	 */
	public Long getReleaseDate() {
		return this.internalGetTimestamp(this.releaseDate);
	}

	/**
	 * Sets the release date of the item
	 *
	 * @param aDate The value to set
	 */
	public void setReleaseDate(Long aDate) {
		this.releaseDate = aDate;
	}
}
