package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.helpers.StringHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Object representing a media offer and associated meta-data.
 */
public class MediaOfferResponse extends BaseOfferResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = -562405660243950021L;

    /**
     * Standard Android Parcelable interface CREATOR
     */
    public static final Creator<MediaOfferResponse> CREATOR = new Creator<MediaOfferResponse>() {
        @Override
        public MediaOfferResponse createFromParcel(Parcel in) {
            return new MediaOfferResponse(in);
        }

        @Override
        public MediaOfferResponse[] newArray(int size) {
            return new MediaOfferResponse[size];
        }
    };

    protected Long mediaId;
    protected MediaType mediaType;
    protected Integer duration;
    protected String author;
    protected Long releaseDate;
    protected String asin;
    protected String isbn;
    protected Long availabilityDate;
    protected String parentalRating;
    protected List<AlbumResponse> collections;
    protected Integer collectionCount;
    protected List<CategoryResponse> categories;
    protected List<FilterResponse> filters;

    /**
     * Default constructor.
     */
    public MediaOfferResponse() {
    }

    /**
     * Copy constructor
     *
     * @param other MediaOfferResponse to copy from
     */
    public MediaOfferResponse(MediaOfferResponse other) {
        super(other);
        this.mediaId = other.mediaId;
        this.mediaType = other.mediaType;
        this.duration = other.duration;
        this.author = other.author;
        this.releaseDate = other.releaseDate;
        this.asin = other.asin;
        this.isbn = other.isbn;
        this.availabilityDate = other.availabilityDate;
        this.parentalRating = other.parentalRating;
        this.collections = other.collections;
        this.collectionCount = other.collectionCount;
        this.categories = other.categories;
        this.filters = other.filters;
    }

    protected MediaOfferResponse(Parcel in) {
        super(in);
        this.mediaId = (Long)in.readValue(Long.class.getClassLoader());
        int tmpMediaType = in.readInt();
        this.mediaType = tmpMediaType == -1 ? null : MediaType.values()[tmpMediaType];
        this.duration = (Integer)in.readValue(Integer.class.getClassLoader());
        this.author = in.readString();
        this.releaseDate = (Long)in.readValue(Long.class.getClassLoader());
        this.asin = in.readString();
        this.isbn = in.readString();
        this.availabilityDate = (Long)in.readValue(Long.class.getClassLoader());
        this.parentalRating = in.readString();
        this.collections = in.createTypedArrayList(AlbumResponse.CREATOR);
        this.collectionCount = (Integer)in.readValue(Integer.class.getClassLoader());
        this.categories = in.createTypedArrayList(CategoryResponse.CREATOR);
        this.filters = in.createTypedArrayList(FilterResponse.CREATOR);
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
        dest.writeValue(this.mediaId);
        dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
        dest.writeValue(this.duration);
        dest.writeString(this.author);
        dest.writeValue(this.releaseDate);
        dest.writeString(this.asin);
        dest.writeString(this.isbn);
        dest.writeValue(this.availabilityDate);
        dest.writeString(this.parentalRating);
        dest.writeTypedList(collections);
        dest.writeValue(this.collectionCount);
        dest.writeTypedList(categories);
        dest.writeTypedList(filters);
    }

    /**
     * Standard Object hashcode implementation
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.mediaId != null ? this.mediaId.hashCode() : 0);
        result = 31 * result + (this.mediaType != null ? this.mediaType.hashCode() : 0);
        result = 31 * result + (this.duration != null ? this.duration.hashCode() : 0);
        result = 31 * result + (this.author != null ? this.author.hashCode() : 0);
        result = 31 * result + (this.releaseDate != null ? this.releaseDate.hashCode() : 0);
        result = 31 * result + (this.asin != null ? this.asin.hashCode() : 0);
        result = 31 * result + (this.isbn != null ? this.isbn.hashCode() : 0);
        result = 31 * result + (this.availabilityDate != null ? this.availabilityDate.hashCode() : 0);
        result = 31 * result + (this.parentalRating != null ? this.parentalRating.hashCode() : 0);
        result = 31 * result + (this.collections != null ? this.collections.hashCode() : 0);
        result = 31 * result + (this.collectionCount != null ? this.collectionCount.hashCode() : 0);
        result = 31 * result + (this.categories != null ? this.categories.hashCode() : 0);
        result = 31 * result + (this.filters != null ? this.filters.hashCode() : 0);
        return result;
    }

    /**
     * Standard Object equals implementation
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MediaOfferResponse that = (MediaOfferResponse)o;

        if (this.mediaId != null ? !this.mediaId.equals(that.mediaId) : that.mediaId != null) return false;
        if (this.mediaType != that.mediaType) return false;
        if (this.duration != null ? !this.duration.equals(that.duration) : that.duration != null) return false;
        if (this.author != null ? !this.author.equals(that.author) : that.author != null) return false;
        if (this.releaseDate != null ? !this.releaseDate.equals(that.releaseDate) : that.releaseDate != null)
            return false;
        if (this.asin != null ? !this.asin.equals(that.asin) : that.asin != null) return false;
        if (this.isbn != null ? !this.isbn.equals(that.isbn) : that.isbn != null) return false;
        if (this.availabilityDate != null ? !this.availabilityDate.equals(that.availabilityDate) : that.availabilityDate != null)
            return false;
        if (this.parentalRating != null ? !this.parentalRating.equals(that.parentalRating) : that.parentalRating != null)
            return false;
        if (this.collections != null ? !this.collections.equals(that.collections) : that.collections != null)
            return false;
        if (this.collectionCount != null ? !this.collectionCount.equals(that.collectionCount) : that.collectionCount != null)
            return false;
        if (this.categories != null ? !this.categories.equals(that.categories) : that.categories != null)
            return false;
        return this.filters != null ? this.filters.equals(that.filters) : that.filters == null;
    }

    /**
     * Standard Object toString implementation
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(PFMessageInputStream.decodeString("")).append(this.mediaId);
        sb.append(StringHelper.decodeString("")).append(this.mediaType);
        sb.append(PFMessageInputStream.decodeString("")).append(this.duration);
        sb.append(StringHelper.decodeString("")).append(this.author).append('\'');
        sb.append(PFMessageInputStream.decodeString("")).append(this.releaseDate);
        sb.append(StringHelper.decodeString("")).append(this.asin).append('\'');
        sb.append(PFMessageInputStream.decodeString("")).append(this.isbn).append('\'');
        sb.append(StringHelper.decodeString("")).append(this.availabilityDate);
        sb.append(PFMessageInputStream.decodeString("")).append(this.parentalRating).append('\'');
        sb.append(StringHelper.decodeString("")).append(this.collections);
        sb.append(PFMessageInputStream.decodeString("")).append(this.collectionCount);
        sb.append(StringHelper.decodeString("")).append(this.categories);
        sb.append(PFMessageInputStream.decodeString("")).append(this.filters);
        sb.append(StringHelper.decodeString("")).append(super.toString());
        return sb.toString();
    }

    /**
     * Gets the ASIN value associated with this media item
     *
     * @return The ASIN value
     */
    public String getAsin() {
        return this.internalGetString(this.asin);
    }

    /**
     * Sets the ASIN value associated with this media item
     *
     * @param aAsin The value to set
     */
    public void setAsin(String aAsin) {
        this.asin = aAsin;
    }

    /**
     * Gets the item author
     *
     * @return The item author
     */
    public String getAuthor() {
        return this.internalGetString(this.author);
    }

    /**
     * Sets the item author
     *
     * @param aAuthor The value to set
     */
    public void setAuthor(String aAuthor) {
        this.author = aAuthor;
    }

    /**
     * Gets the date the item became available
     *
     * @return The item availability date
     */
    public Long getAvailabilityDate() {
        return internalGetTimestamp(this.availabilityDate);
    }

    /**
     * Sets the date the item became available
     *
     * @param aAvailDate The value to set
     */
    public void setAvailabilityDate(Long aAvailDate) {
        this.availabilityDate = aAvailDate;
    }

    /**
     * Gets the list of categories this item belongs to
     *
     * @return The category list
     */
    public List<CategoryResponse> getCategories() {
        return internalGetList(this.categories);
    }

    /**
     * Sets the list of categories this item belongs to
     *
     * @param aCats The value to set
     */
    public void setCategories(List<CategoryResponse> aCats) {
        this.categories = aCats;
    }

    /**
     * Gets the number of collections this item belongs to
     *
     * @return The collection count
     */
    public Integer getCollectionCount() {
        return internalGetCount(this.collectionCount);
    }

    /**
     * Sets the number of collections this item belongs to
     *
     * @param aCollCount The value to set
     */
    public void setCollectionCount(Integer aCollCount) {
        this.collectionCount = aCollCount;
    }

    /**
     * Gets the list of collections (albums) this item belongs to
     *
     * @return The collection list
     */
    public List<AlbumResponse> getCollections() {
        return internalGetList(this.collections);
    }

    /**
     * Sets the list of collections (albums) this item belongs to
     *
     * @param aCollItems The value to set
     */
    public void setCollections(List<AlbumResponse> aCollItems) {
        this.collections = aCollItems;
    }

    /**
     * Gets the item time length
     *
     * @return The length of the item
     */
    public Integer getDuration() {
        return internalGetTimeLength(this.duration);
    }

    /**
     * Sets the item time length
     *
     * @param aDuration The value to set
     */
    public void setDuration(Integer aDuration) {
        this.duration = aDuration;
    }

    /**
     * The list of filters associated with this item
     *
     * @return The list of filters
     */
    public List<FilterResponse> getFilters() {
        return internalGetList(this.filters);
    }

    /**
     * Sets the list of filters associated with this item
     *
     * @param aFilters The value to set
     */
    public void setFilters(List<FilterResponse> aFilters) {
        this.filters = aFilters;
    }

    /**
     * Gets the media item ISBN (International Standard Book Number)
     *
     * @return The ISBN number
     */
    public String getIsbn() {
        return internalGetString(this.isbn);
    }

    /**
     * Sets the media item ISBN (International Standard Book Number)
     *
     * @param aIsbn The value to set
     */
    public void setIsbn(String aIsbn) {
        this.isbn = aIsbn;
    }

    /**
     * Gets the unique media item ID
     *
     * @return A unique identifier for the specific {@link MediaType}
     */
    public Long getMediaId() {
        return internalGetId(this.mediaId);
    }

    /**
     * Sets the unique media item ID
     *
     * @param aId The value to set
     */
    public void setMediaId(Long aId) {
        this.mediaId = aId;
    }

    /**
     * Gets the media item type
     *
     * @return The type of media
     */
    public MediaType getMediaType() {
        return internalGetEnum(this.mediaType, MediaType.NULL);
    }

    /**
     * Sets the media item type
     *
     * @param aMediaType The value to set
     */
    public void setMediaType(MediaType aMediaType) {
        this.mediaType = aMediaType;
    }

    /**
     * Gets the item's parental rating
     *
     * @return The item rating
     */
    public String getParentalRating() {
        return internalGetString(this.parentalRating);
    }

    /**
     * Sets the item's parental rating
     *
     * @param aRating The value to set
     */
    public void setParentalRating(String aRating) {
        this.parentalRating = aRating;
    }

    /**
     * Gets the item's release date
     *
     * @return The item's release date
     */
    public Long getReleaseDate() {
        return internalGetTimestamp(this.releaseDate);
    }

    /**
     * Sets the item's release date
     *
     * @param aReleaseDate The value to set
     */
    public void setReleaseDate(Long aReleaseDate) {
        this.releaseDate = aReleaseDate;
    }
}
