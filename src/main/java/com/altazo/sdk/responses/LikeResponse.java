/*
 * Records whether an object is liked, together with the short account response of its owner, on
 * top of the shared response base. It travels through an Android Parcel as base fields, then
 * owner, then liked, and the Parcel constructor reads them back in that same order. Copying,
 * equality, hashing and printing all cover the same two fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFMessageOutputStream;
import com.altazo.sdk.data.AltazoEndpoints;

import java.io.Serializable;

/**
 * The LikeResponse<br>
 * <p/>
 * This is a like of an object, with its owner.
 *
 */
public class LikeResponse extends AltazoResponse implements Serializable, Parcelable {

    public static final Parcelable.Creator<LikeResponse> CREATOR = new Parcelable.Creator<LikeResponse>() {
        @Override
        public LikeResponse createFromParcel(Parcel source) {
            return new LikeResponse(source);
        }

        @Override
        public LikeResponse[] newArray(int size) {
            return new LikeResponse[size];
        }
    };
    private static final long serialVersionUID = -5994587899315484340L;

    /**
     * A nested response written with writeParcelable; the copy constructor shares this object with
     * its source rather than duplicating it.
     */
    protected AccountShortResponse owner;
    /**
     * A Boolean rather than a boolean, so it can hold null for a missing value; writeValue and
     * readValue keep that null through a Parcel.
     */
    protected Boolean liked;

    public LikeResponse() {
    }

    public LikeResponse(LikeResponse likeResponse) {
        super(likeResponse);
        this.owner = likeResponse.owner;
        this.liked = likeResponse.liked;
    }


    protected LikeResponse(Parcel in) {
        super(in);
        // owner must be read before liked because writeToParcel writes it first.
        this.owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
        this.liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.owner, 0);
        dest.writeValue(this.liked);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikeResponse)) return false;
        if (!super.equals(o)) return false;

        LikeResponse that = (LikeResponse) o;

        if (this.liked != null ? !this.liked.equals(that.liked) : that.liked != null) return false;
        // True only when both owners are null or the owners are equal.
        return !(this.owner != null ? !this.owner.equals(that.owner) : that.owner != null);

    }

    @Override
    public String toString() {
        return AltazoEndpoints.D("") +
                owner +
                PFMessageOutputStream.D("") + liked +
                AltazoEndpoints.D("") + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes liked before owner, the reverse of the Parcel order; changing this order changes
        // the hash but not its agreement with equals.
        result = 31 * result + (liked != null ? liked.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        return result;
    }

    public AccountShortResponse getOwner() {
        return internalGetCustomObj(owner, AccountShortResponse.class);
    }

    public void setOwner(AccountShortResponse owner) {
        this.owner = owner;
    }

    /**
     * Named isLiked, but it returns a Boolean object taken through the inherited helper, not a
     * primitive.
     */
    public Boolean isLiked() {
        return internalGetBoolean(liked);
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }
}
