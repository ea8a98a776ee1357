/*
 * Extends the asset response with the current caller's reaction state (liked, disliked, flag
 * threshold) and the full lists of likes and comments. Instances travel either by Java
 * serialization or by Android Parcel. For the Parcel route, the parcel constructor must read the
 * five fields in exactly the order writeToParcel writes them, after the superclass has read its
 * own part. The copy constructor, equals and hashCode each call the superclass first and then
 * handle these same five fields, and the getters pass each field through an inherited internalGet
 * helper instead of returning it raw.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.TimedObjectHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "serial", "unused" })
public class AssetFullResponse extends AssetResponse implements Serializable, Parcelable
{
	// Fixed so that serialized instances still load after the class is recompiled; changing it
	// makes older serialized data fail to deserialize.
	private static final long serialVersionUID = -5005827020029956661L;

	// Gson skips this field when the Gson instance is built with a version below 3.0.
	@Since(3.0) protected Boolean hasDisliked;
	// Boxed Booleans give three states: true, false, and null when the value was never set or
	// received.
	protected Boolean hasLiked, metFlagThreshold;
	
	// Start as empty lists for the no-arg constructor; the parcel and copy constructors replace
	// them, and the parcel route can leave them null.
	protected List<LikeResponse> likes = new ArrayList<LikeResponse>();
	protected List<NoteFullResponse> comments = new ArrayList<NoteFullResponse>();
	
    // Reads must mirror writeToParcel field for field: comments, hasDisliked, hasLiked, likes,
    // metFlagThreshold. Any mismatch shifts every later read.
    protected AssetFullResponse(Parcel in) {
        super(in);
        // Gives back null when a null list was written, so comments can be null after unparceling.
        comments = in.createTypedArrayList(NoteFullResponse.CREATOR);
        // readValue restores the type tag that writeValue stored, so a null Boolean round-trips as
        // null instead of false.
        hasDisliked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hasLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        likes = in.createTypedArrayList(LikeResponse.CREATOR);
        metFlagThreshold = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public AssetFullResponse() {
    }

    // Android finds this static field by name to rebuild instances and arrays from a Parcel.
    public static final Parcelable.Creator<AssetFullResponse> CREATOR = new Parcelable.Creator<AssetFullResponse>() {
        @Override
        public AssetFullResponse createFromParcel(Parcel source) {
            return new AssetFullResponse(source);
        }

        @Override
        public AssetFullResponse[] newArray(int size) {
            return new AssetFullResponse[size];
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
		dest.writeTypedList(this.comments);
		dest.writeValue(this.hasDisliked);
		dest.writeValue(this.hasLiked);
		dest.writeTypedList(this.likes);
		dest.writeValue(this.metFlagThreshold);
	}
	
	/**
	 * Constructor that initializes AssetFullResponse from another AssetFullResponse instance
	 * 
	 * @param asset
	 */
	public AssetFullResponse(AssetFullResponse asset)
	{
		super(asset);
		
		// Takes the same list objects as the source, so adding to the comments or likes of one
		// instance changes the other.
		comments = asset.comments;
		this.hasDisliked = asset.hasDisliked;
		this.hasLiked = asset.hasLiked;

		likes = asset.likes;
		this.metFlagThreshold = asset.metFlagThreshold;
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class check means a subclass instance never equals a plain AssetFullResponse, and
        // the reverse holds too.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AssetFullResponse that = (AssetFullResponse) o;

        // Each field is compared null-safely: two nulls count as equal, and null against a value
        // counts as different.
        if (comments != null ? !comments.equals(that.comments) : that.comments != null) return false;
        if (hasDisliked != null ? !hasDisliked.equals(that.hasDisliked) : that.hasDisliked != null) return false;
        if (hasLiked != null ? !hasLiked.equals(that.hasLiked) : that.hasLiked != null) return false;
        if (likes != null ? !likes.equals(that.likes) : that.likes != null) return false;
        return metFlagThreshold != null ? metFlagThreshold.equals(that.metFlagThreshold) : that.metFlagThreshold == null;
    }

    @Override
    public String toString() {
        // The label text comes from decode calls between the field values. insert at 0 on an empty
        // builder has the same effect as append, and the superclass text comes last.
        return new StringBuilder()
                .insert(0, PFPortableData.decode(""))
                .append(comments)
                .append(TimedObjectHolder.decode("")).append(hasDisliked)
                .append(PFPortableData.decode("")).append(hasLiked)
                .append(TimedObjectHolder.decode("")).append(likes)
                .append(PFPortableData.decode("")).append(metFlagThreshold)
                .append(TimedObjectHolder.decode("")).append(super.toString())
                .toString();
    }

    @Override
    public int hashCode() {
        // Mixes in the same five fields that equals compares, so equal objects get equal hashes. A
        // null field adds 0. For example, a super hash of 1 with null comments gives 31.
        int result = super.hashCode();
        result = 31 * result + (comments != null ? comments.hashCode() : 0);
        result = 31 * result + (hasDisliked != null ? hasDisliked.hashCode() : 0);
        result = 31 * result + (hasLiked != null ? hasLiked.hashCode() : 0);
        result = 31 * result + (likes != null ? likes.hashCode() : 0);
        result = 31 * result + (metFlagThreshold != null ? metFlagThreshold.hashCode() : 0);
        return result;
    }

    /**
	 * 
	 * @return The comments
	 */
	public List<NoteFullResponse> getComments()
	{
		return internalGetList(this.comments);
	}

	/**
	 * 
	 * @param comments
	 *            The comments
	 */
	public void setComments(List<NoteFullResponse> comments)
	{
		this.comments = comments;
	}
	
	

	@Override
	public Long getFlagCount()
	{
		// Reads the flagCount field inherited from the superclass and overrides the superclass
		// getter so it goes through internalGetCount.
		return internalGetCount(super.flagCount);
	}

	/**
	 * 
	 * @return The likes
	 */
	public List<LikeResponse> getLikes()
	{
	    return internalGetList(this.likes);
	}

	/**
	 * 
	 * @param likes
	 *            The likes
	 */
	public void setLikes(List<LikeResponse> likes)
	{
		this.likes = likes;
	}
	
	/**
	 * 
	 * @return hasDisliked
	 */
	public Boolean hasDisliked()
	{
		return internalGetBoolean(this.hasDisliked);
	}
	
	/**
	 * 
	 * @return hasLiked
	 */
	public Boolean hasLiked()
	{
		return internalGetBoolean(this.hasLiked);
	}
	
	/**
	 * 
	 * @return metFlagThreshold
	 */
	public Boolean hasMetFlagThreshold()
	{
		return internalGetBoolean(this.metFlagThreshold);
	}
	
	public void setHasDisliked(Boolean hasDisliked)
	{
		this.hasDisliked = hasDisliked;
	}
	
	public void setHasLiked(Boolean hasLiked)
	{
		this.hasLiked = hasLiked;
	}
	
	public void setMetFlagThreshold(Boolean metFlagThreshold)
	{
		this.metFlagThreshold = metFlagThreshold;
	}
}
