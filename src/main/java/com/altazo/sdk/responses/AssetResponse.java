/*
 * Holds the full description of one asset: the attached media, counts, timestamps, location, text
 * fields, uploader and application. It builds on the short asset response it extends. The type is
 * both Java-serializable and Android-parcelable, and the parcel constructor reads fields in
 * exactly the order writeToParcel writes them, after the superclass's data. The media type enum is
 * parceled by ordinal, with -1 marking null. The copy constructor, equals and hashCode cover the
 * same fourteen fields after calling the superclass. Each getter passes its field through an
 * inherited internalGet helper, and the enum getter supplies MediaType.NULL as its default
 * argument.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.BuildConfig;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.exceptions.AltazoException;

import java.io.Serializable;

@SuppressWarnings({ "serial", "unused" })
public class AssetResponse extends AssetShortResponse implements Serializable, Parcelable
{
	// Fixed serialization version; changing it stops earlier serialized instances from loading.
	private static final long serialVersionUID = 8432325530920233856L;

	// Gson leaves fields marked @Since(3.13) out when it is configured with a lower version; the
	// same applies to 3.15 below.
	@Since(3.13) protected ApplicationMiniResponse application;
	protected String attachedAssetURL;
	// Parceled as its ordinal, so reordering or inserting MediaType constants changes how existing
	// parcels decode.
	protected MediaType attachedMediaType;
	protected Integer commentsCount;
	@Since(3.13) protected Long created;
	protected String display;
	// Boxed Doubles for latitude and longitude, so a missing coordinate stays null instead of 0.0.
	protected Double latitude;
	protected Long likesCount;
	protected String locationDescription;
	protected Double longitude;
	@Since(3.15) protected String metaData;
	@Since(3.15) protected String searchTags;
	@Since(3.13) protected Long updated;
	// Nested parcelable; it is written and read with writeParcelable and readParcelable near the
	// end of the parcel.
	protected AccountShortResponse uploader;
	
	// Reads fields in the same order that writeToParcel writes them. Reordering either side shifts
	// every later value and corrupts the object.
	protected AssetResponse(Parcel in) {
        super(in);
        // readString gives back null when null was written.
        attachedAssetURL = in.readString();
        int tmpAttachedMediaType = in.readInt();
        // -1 is the null marker from writeToParcel. Any other value is used as an index into
        // values(), so a stored 2 decodes to the third constant.
        this.attachedMediaType = tmpAttachedMediaType == -1 ? null : MediaType.values()[tmpAttachedMediaType];
        // readValue keeps the type tag, so boxed nulls in the counts, timestamps and coordinates
        // survive the round trip.
        commentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        created = (Long) in.readValue(Long.class.getClassLoader());
        display = in.readString();
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        likesCount = (Long) in.readValue(Long.class.getClassLoader());
        locationDescription = in.readString();
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        searchTags = in.readString();
        updated = (Long) in.readValue(Long.class.getClassLoader());
        // Passing the target class's loader lets the nested object be rebuilt, and a null written
        // by writeParcelable reads back as null.
        uploader = in.readParcelable(AccountShortResponse.class.getClassLoader());
        application = in.readParcelable(ApplicationMiniResponse.class.getClassLoader());
        // metaData is read last because it is written last, after application.
        metaData = in.readString();
    }

    public AssetResponse() {
    }

    public static final Creator<AssetResponse> CREATOR = new Creator<AssetResponse>() {
        @Override
        public AssetResponse createFromParcel(Parcel source) {
            return new AssetResponse(source);
        }

        @Override
        public AssetResponse[] newArray(int size) {
            return new AssetResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass writes first because the parcel constructor calls super(in) before
		// reading these fields.
		super.writeToParcel(dest, flags);
		dest.writeString(this.attachedAssetURL);
		// Encodes null as -1 so that the reader can tell it apart from ordinal 0.
		dest.writeInt(this.attachedMediaType == null ? -1 : this.attachedMediaType.ordinal());
		dest.writeValue(this.commentsCount);
		dest.writeValue(this.created);
		dest.writeString(this.display);
		dest.writeValue(this.latitude);
		dest.writeValue(this.likesCount);
		dest.writeString(this.locationDescription);
		dest.writeValue(this.longitude);
		dest.writeString(this.searchTags);
		dest.writeValue(this.updated);
		// Nested objects are written through their own writeToParcel with the same flags.
		dest.writeParcelable(this.uploader, flags);
		dest.writeParcelable(this.application, flags);
		dest.writeString(this.metaData);
	}
	
	/**
	 * Constructor that initializes AssetResponse from another AssetResponse instance
	 * 
	 * @param asset
	 */
	public AssetResponse(AssetResponse asset)
	{
		// Copies field references. The uploader and application objects are shared with the
		// source, not duplicated.
		super(asset);
		
		attachedAssetURL = asset.attachedAssetURL;
		attachedMediaType = asset.attachedMediaType;
		commentsCount = asset.commentsCount;
		created = asset.created;
		display = asset.display;
		latitude = asset.latitude;
		likesCount = asset.likesCount;
		locationDescription = asset.locationDescription;
		longitude = asset.longitude;
		searchTags = asset.searchTags;
		updated = asset.updated;
		uploader = asset.uploader;
		application = asset.application;
		metaData = asset.metaData;
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an AssetResponse never equals one of its subclasses, even
        // when all shared fields match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AssetResponse that = (AssetResponse) o;

        // Compares each field null-safely, in the same set that hashCode mixes, so the equals and
        // hashCode contract holds.
        if (attachedAssetURL != null ? !attachedAssetURL.equals(that.attachedAssetURL) : that.attachedAssetURL != null)
            return false;
        if (attachedMediaType != null ? !attachedMediaType.equals(that.attachedMediaType) : that.attachedMediaType != null)
            return false;
        if (commentsCount != null ? !commentsCount.equals(that.commentsCount) : that.commentsCount != null)
            return false;
        if (created != null ? !created.equals(that.created) : that.created != null) return false;
        if (display != null ? !display.equals(that.display) : that.display != null) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        if (likesCount != null ? !likesCount.equals(that.likesCount) : that.likesCount != null) return false;
        if (locationDescription != null ? !locationDescription.equals(that.locationDescription) : that.locationDescription != null)
            return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
        if (searchTags != null ? !searchTags.equals(that.searchTags) : that.searchTags != null) return false;
        if (updated != null ? !updated.equals(that.updated) : that.updated != null) return false;
        if (uploader != null ? !uploader.equals(that.uploader) : that.uploader != null) return false;
        if (application != null ? !application.equals(that.application) : that.application != null) return false;
        return metaData != null ? metaData.equals(that.metaData) : that.metaData == null;
    }

    @Override
    public String toString() {
        // Each value follows a label produced by decode. String and enum values are followed by a
        // closing quote character, numbers and nested objects are not, and the superclass text is
        // appended last.
        return new StringBuilder()
                .insert(0, BuildConfig.decode(""))
                .append(attachedAssetURL).append('\'')
                .append(AltazoException.decode("")).append(attachedMediaType).append('\'')
                .append(BuildConfig.decode("")).append(commentsCount)
                .append(AltazoException.decode("")).append(created)
                .append(BuildConfig.decode("")).append(display).append('\'')
                .append(AltazoException.decode("")).append(latitude)
                .append(BuildConfig.decode("")).append(likesCount)
                .append(AltazoException.decode("")).append(locationDescription).append('\'')
                .append(BuildConfig.decode("")).append(longitude)
                .append(AltazoException.decode("")).append(searchTags).append('\'')
                .append(BuildConfig.decode("")).append(updated)
                .append(AltazoException.decode("")).append(uploader)
                .append(BuildConfig.decode("")).append(application)
                .append(AltazoException.decode("")).append(metaData).append('\'')
                .append(BuildConfig.decode("")).append(super.toString())
                .toString();
    }

    @Override
    public int hashCode() {
        // Folds the fourteen fields into the superclass hash with multiplier 31, with 0 for null.
        // If every field is null, the result is the super hash times 31 to the 14th power, with
        // int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (attachedAssetURL != null ? attachedAssetURL.hashCode() : 0);
        result = 31 * result + (attachedMediaType != null ? attachedMediaType.hashCode() : 0);
        result = 31 * result + (commentsCount != null ? commentsCount.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (likesCount != null ? likesCount.hashCode() : 0);
        result = 31 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (searchTags != null ? searchTags.hashCode() : 0);
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        result = 31 * result + (uploader != null ? uploader.hashCode() : 0);
        result = 31 * result + (application != null ? application.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        return result;
    }

    /**
     * @return the application
     */
    public ApplicationMiniResponse getApplication()
    {
    	// Passes the class so that internalGetCustomObj knows the expected type of the nested
    	// object.
    	return internalGetCustomObj(application, ApplicationMiniResponse.class);
    }

    /**
     * @param application
     *            the application to set
     */
    public void setApplication(ApplicationMiniResponse application)
    {
    	this.application = application;
    }

    /**
	 * @return the attachedAssetURL
	 */
	public String getAttachedAssetURL()
	{
		// Returns the field through internalGetString rather than directly.
		return internalGetString(this.attachedAssetURL);
	}

	/**
	 * @param attachedAssetURL
	 *            the attachedAssetURL to set
	 */
	public void setAttachedAssetURL(String attachedAssetURL)
	{
		this.attachedAssetURL = attachedAssetURL;
	}

	/**
	 * @return the attachedMediaType
	 */
	public MediaType getAttachedMediaType()
	{
		// MediaType.NULL is given as the default argument for the enum helper.
		return internalGetEnum(this.attachedMediaType, MediaType.NULL);
	}

	/**
	 * @param attachedMediaType
	 *            the attachedMediaType to set
	 */
	public void setAttachedMediaType(MediaType attachedMediaType)
	{
		this.attachedMediaType = attachedMediaType;
	}

	/**
	 * @return the commentsCount
	 */
	public Integer getCommentsCount()
	{
		// Returns the count through internalGetCount rather than the raw field.
		return internalGetCount(commentsCount);
	}

	/**
	 * @param commentsCount
	 *            the commentsCount to set
	 */
	public void setCommentsCount(int commentsCount)
	{
		// Takes a primitive int, so this setter can never store null; the field is null only when
		// it was never set or was received as null.
		this.commentsCount = commentsCount;
	}

	/**
	 * @return the created
	 */
	public Long getCreated()
	{
		// Timestamps go through internalGetTimestamp; updated follows the same path.
		return internalGetTimestamp(this.created);
	}

	/**
	 * @param created
	 *            the created to set
	 */
	public void setCreated(Long created)
	{
		this.created = created;
	}

	/**
	 * @return the display
	 */
	public String getDisplay()
	{
		return internalGetString(this.display);
	}

	/**
	 * @param display
	 *            the display to set
	 */
	public void setDisplay(String display)
	{
		this.display = display;
	}

	/**
	 * @return the latitude
	 */
	public Double getLatitude()
	{
		return internalGetDouble(this.latitude);
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(double latitude)
	{
		// A primitive parameter is autoboxed, so a coordinate cannot be cleared back to null
		// through this setter.
		this.latitude = latitude;
	}

	/**
	 * @return the likesCount
	 */
	public Long getLikesCount()
	{
		// The Long count goes through the same internalGetCount helper as the Integer counts.
		return internalGetCount(this.likesCount);
	}

	/**
	 * @param likesCount
	 *            the likesCount to set
	 */
	public void setLikesCount(long likesCount)
	{
		// Primitive long parameter, so the stored value is never null after this call.
		this.likesCount = likesCount;
	}

	/**
	 * @return the locationDescription
	 */
	public String getLocationDescription()
	{
		return internalGetString(this.locationDescription);
	}

	/**
	 * @param locationDescription
	 *            the locationDescription to set
	 */
	public void setLocationDescription(String locationDescription)
	{
		this.locationDescription = locationDescription;
	}

	/**
	 * @return the longitude
	 */
	public Double getLongitude()
	{
		return internalGetDouble(this.longitude);
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(double longitude)
	{
		// Same as latitude: the primitive argument is boxed, and null cannot be set here.
		this.longitude = longitude;
	}

	/**
	 * @return the metaData
	 */
	public String getMetaData()
	{
		// Returns the field through internalGetString; metaData is one of the fields added at
		// version 3.15.
		return internalGetString(this.metaData);
	}

	/**
	 * @param metaData
	 *            the metaData to set
	 */
	public void setMetaData(String metaData)
	{
		this.metaData = metaData;
	}

	/**
	 * @return the searchTags
	 */
	public String getSearchTags()
	{
		return internalGetString(this.searchTags);
	}

	/**
	 * @param searchTags
	 *            the searchTags to set
	 */
	public void setSearchTags(String searchTags)
	{
		this.searchTags = searchTags;
	}

	/**
	 * @return the updated
	 */
	public Long getUpdated()
	{
		return internalGetTimestamp(this.updated);
	}

	/**
	 * @param updated
	 *            the updated to set
	 */
	public void setUpdated(Long updated)
	{
		// Accepts null, which clears the timestamp.
		this.updated = updated;
	}

	/**
	 * @return the uploader
	 */
	public AccountShortResponse getUploader()
	{
		// Passes the class so that internalGetCustomObj knows the expected type of the uploader
		// object.
		return internalGetCustomObj(uploader, AccountShortResponse.class);
	}

	/**
	 * @param uploader
	 *            the uploader to set
	 */
	public void setUploader(AccountShortResponse uploader)
	{
		this.uploader = uploader;
	}
}
