/*
 * Holds one page of full album search results, together with the page count, an overall total, a
 * more-results flag and a pagination identifier, and carries them through Java serialization and
 * Android Parcels. The Parcel constructor reads the superclass part first and then its own fields
 * in exactly the order writeToParcel writes them, so the two must always change together. Each
 * getter passes its raw field through an inherited internal helper instead of returning it
 * directly. equals and hashCode extend the superclass versions over the same five fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumFullSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2357636595139335065L;

    /**
     * Android finds this static CREATOR by name when it rebuilds an instance from a Parcel, and
     * hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<AlbumFullSearchResponse> CREATOR = new Parcelable.Creator<AlbumFullSearchResponse>() {
        @Override
        public AlbumFullSearchResponse createFromParcel(Parcel in) {
            return new AlbumFullSearchResponse(in);
        }

        @Override
        public AlbumFullSearchResponse[] newArray(int size) {
            return new AlbumFullSearchResponse[size];
        }
    };

    protected Integer count;
    protected Long countTotal;
    protected Boolean hasMoreResults;
    protected String paginationIdentifier;
    /**
     * Starts as an empty list in default-built instances, but the copy and Parcel constructors
     * replace it with another list object.
     */
    protected List<AlbumFullResponse> items = new ArrayList<>();

    public AlbumFullSearchResponse() {
        super();
    }

    /**
     * Assigns the source's list reference rather than copying its elements, so the copy and the
     * source share one items list and a change made through either shows in both.
     */
    public AlbumFullSearchResponse(AlbumFullSearchResponse from) {
        super(from);
        count = from.count;
        countTotal = from.countTotal;
        hasMoreResults = from.hasMoreResults;
        paginationIdentifier = from.paginationIdentifier;
        items = from.items;
    }

    protected AlbumFullSearchResponse(Parcel in) {
        super(in);
        // writeValue records a type tag next to each value, which lets these boxed fields come
        // back as null when they were null; each read must sit in the same position as its
        // matching write below.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        paginationIdentifier = in.readString();
        // Rebuilds each element through the album CREATOR, mirroring writeTypedList at the end of
        // writeToParcel.
        items = in.createTypedArrayList(AlbumFullResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first because the Parcel constructor calls super(in) before
        // reading anything else.
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        dest.writeString(paginationIdentifier);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals an instance of this class,
        // even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AlbumFullSearchResponse that = (AlbumFullSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) return false;
        if (paginationIdentifier != null ? !paginationIdentifier.equals(that.paginationIdentifier) : that.paginationIdentifier != null) return false;
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        // Folds each field in as result = 31 * result + fieldHash, with null counting as 0, over
        // the same fields equals compares, so equal objects hash alike.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (paginationIdentifier != null ? paginationIdentifier.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public Long getCountTotal() {
        return internalGetCount(countTotal);
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public String getPaginationIdentifier() {
        return internalGetString(paginationIdentifier);
    }

    public List<AlbumFullResponse> getItems() {
        return internalGetList(items);
    }
}
