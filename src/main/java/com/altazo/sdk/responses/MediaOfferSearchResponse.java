package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.BuildConfig;
import com.altazo.sdk.helpers.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Object representing a media search result
 */
public class MediaOfferSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 6719643608443133226L;

    /**
     * Standard Android Parcelable interface CREATOR
     */
    public static final Creator<MediaOfferSearchResponse> CREATOR = new Creator<MediaOfferSearchResponse>() {
        @Override
        public MediaOfferSearchResponse createFromParcel(Parcel in) {
            return new MediaOfferSearchResponse(in);
        }

        @Override
        public MediaOfferSearchResponse[] newArray(int size) {
            return new MediaOfferSearchResponse[size];
        }
    };

    protected Boolean favorited;
    protected Boolean hasMoreResults;
    protected Integer count;
    @Since(3.03)
    protected Long countTotal, limit, start;

    protected List<MediaOfferResponse> items = new ArrayList<MediaOfferResponse>();

    /**
     * Default constructor.
     */
    public MediaOfferSearchResponse() {
    }

    protected MediaOfferSearchResponse(Parcel in) {
        super(in);
        this.favorited = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.hasMoreResults = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.count = (Integer)in.readValue(Integer.class.getClassLoader());
        this.items = in.createTypedArrayList(MediaOfferResponse.CREATOR);
        this.countTotal = (Long)in.readValue(Long.class.getClassLoader());
        this.limit = (Long)in.readValue(Long.class.getClassLoader());
        this.start = (Long)in.readValue(Long.class.getClassLoader());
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
        dest.writeValue(this.favorited);
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.count);
        dest.writeTypedList(this.items);
        dest.writeValue(this.countTotal);
        dest.writeValue(this.limit);
        dest.writeValue(this.start);
    }

    /**
     * Standard Object hashcode implementation
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.favorited != null ? this.favorited.hashCode() : 0);
        result = 31 * result + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() : 0);
        result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
        result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
        result = 31 * result + (this.countTotal != null ? this.countTotal.hashCode() : 0);
        result = 31 * result + (this.limit != null ? this.limit.hashCode() : 0);
        result = 31 * result + (this.start != null ? this.start.hashCode() : 0);
        return result;
    }

    /**
     * Standard Object equals implementation
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaOfferSearchResponse)) return false;
        if (!super.equals(o)) return false;

        MediaOfferSearchResponse that = (MediaOfferSearchResponse)o;

        if (this.favorited != null ? !this.favorited.equals(that.favorited) : that.favorited != null)
            return false;
        if (this.hasMoreResults != null ? !this.hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (this.count != null ? !this.count.equals(that.count) : that.count != null) return false;
        if (this.items != null ? !this.items.equals(that.items) : that.items != null) return false;
        if (this.countTotal != null ? !this.countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (this.limit != null ? !this.limit.equals(that.limit) : that.limit != null) return false;
        return this.start != null ? this.start.equals(that.start) : that.start == null;
    }

    /**
     * Standard Object toString implementation
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(BuildConfig.decodeString("")).append(this.favorited);
        sb.append(StringHelper.decodeString("")).append(this.hasMoreResults);
        sb.append(BuildConfig.decodeString("")).append(this.count);
        sb.append(StringHelper.decodeString("")).append(this.items);
        sb.append(BuildConfig.decodeString("")).append(this.countTotal);
        sb.append(StringHelper.decodeString("")).append(this.limit);
        sb.append(BuildConfig.decodeString("")).append(this.start);
        sb.append(StringHelper.decodeString("")).append(super.toString());
        return sb.toString();
    }

    /**
     * Gets the number of items returned for this specific search request
     *
     * @return The number of items returned
     */
    public Integer getCount() {
        return internalGetCount(this.count);
    }

    /**
     * Sets the number of items returned for this specific search request
     *
     * @param aCount The value to set
     */
    public void setCount(Integer aCount) {
        this.count = aCount;
    }

    /**
     * Gets the total number of items
     *
     * @return The number of items available
     */
    public Long getCountTotal() {
        return internalGetCount(this.countTotal);
    }

    /**
     * Sets the total number of items
     *
     * @param aCountTotal The value to set
     */
    public void setCountTotal(Long aCountTotal) {
        this.countTotal = aCountTotal;
    }

    /**
     * Gets the list of items returned for this search request
     *
     * @return The List of returned item objects
     */
    public List<MediaOfferResponse> getItems() {
        return internalGetList(this.items);
    }

    /**
     * Sets the list of items returned for this search request
     *
     * @param aItems The value to set
     */
    public void setItems(List<MediaOfferResponse> aItems) {
        this.items = aItems;
    }

    /**
     * Gets the limit on the number of returned search results
     *
     * @return The number of requested items
     */
    public Long getLimit() {
        return internalGetCount(this.limit);
    }

    /**
     * Sets the limit on the number of returned search results
     *
     * @param aLimit The value to set
     */
    public void setLimit(Long aLimit) {
        this.limit = aLimit;
    }

    /**
     * Returns the start point of items returned
     *
     * @return The first item returned
     */
    public Long getStart() {
        return internalGetCount(this.start);
    }

    /**
     * Sets the start point of items returned
     *
     * @param aStart The value to set
     */
    public void setStart(Long aStart) {
        this.start = aStart;
    }

    /**
     * Indicates whether or not additional items are available for retrieval.
     *
     * @return True if more results are available for retrieval. False otherwise
     */
    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    /**
     * Gets the favorite status
     *
     * @return True if marked as favorite. False otherwise
     */
    public Boolean isFavorited() {
        return internalGetBoolean(this.favorited);
    }

    /**
     * Set the favorite status
     *
     * @param favorited The value to set
     */
    public void setFavorited(Boolean favorited) {
        this.favorited = favorited;
    }

    /**
     * Set whether additional results are available for retrieval.
     *
     * @param aMore The value to set
     */
    public void setHasMoreResults(Boolean aMore) {
        hasMoreResults = aMore;
    }
}
