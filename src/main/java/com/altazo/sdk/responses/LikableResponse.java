/*
 * Carries like and dislike counts for an object on top of the shared response base, so it can be
 * sent through a Parcel, copied, compared, hashed and printed. Both counts carry Gson's Since
 * annotation at version 2.0, so a Gson instance set with setVersion below 2.0 ignores them.
 * writeToParcel and the Parcel constructor both handle likeCount before dislikeCount, even though
 * the fields are declared in the other order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.loader.ApacheResourceLoader;

/**
 * The LikableResponse Response<br>
 * <p/>
 * The <code>LikeableResponse</code> Response. This represents a <code>Likeable</code>, dislikeable object
 *
 */
public class LikableResponse extends AltazoResponse {
    public static final Parcelable.Creator<LikableResponse> CREATOR = new Parcelable.Creator<LikableResponse>() {
        @Override
        public LikableResponse createFromParcel(Parcel source) {
            return new LikableResponse(source);
        }

        @Override
        public LikableResponse[] newArray(int size) {
            return new LikableResponse[size];
        }
    };
    private static final long serialVersionUID = 593196751229824615L;
    @Since(2.0)
    protected Long dislikeCount;
    @Since(2.0)
    protected Long likeCount;

    public LikableResponse() {
    }

    public LikableResponse(LikableResponse likableResponse) {
        super(likableResponse);
        this.dislikeCount = likableResponse.dislikeCount;
        this.likeCount = likableResponse.likeCount;
    }


    protected LikableResponse(Parcel in) {
        super(in);
        // Reads likeCount first to mirror writeToParcel; following the field declaration order
        // here instead would swap the two counts.
        this.likeCount = (Long) in.readValue(Long.class.getClassLoader());
        this.dislikeCount = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(likeCount);
        dest.writeValue(dislikeCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check keeps subclass instances from comparing equal to this type.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LikableResponse that = (LikableResponse) o;

        if (likeCount != null ? !likeCount.equals(that.likeCount) : that.likeCount != null)
            return false;
        return dislikeCount != null ? dislikeCount.equals(that.dislikeCount) : that.dislikeCount == null;

    }

    @Override
    public String toString() {
        // Joins likeCount, dislikeCount and the parent's text, with the D call results placed
        // between them.
        return ApacheResourceLoader.D("") +
                likeCount +
                AltazoApiCall.D("") + dislikeCount +
                ApacheResourceLoader.D("") + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With a parent hash of 0, likeCount 3 and a null dislikeCount, this gives 31 * 0 + 3 = 3,
        // then 31 * 3 + 0 = 93.
        result = 31 * result + (likeCount != null ? likeCount.hashCode() : 0);
        result = 31 * result + (dislikeCount != null ? dislikeCount.hashCode() : 0);
        return result;
    }

    public Long getDislikeCount() {
        // Returns whatever the inherited count helper gives for the raw field, not the field
        // itself.
        return internalGetCount(dislikeCount);
    }

    public void setDislikeCount(Long dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public Long getLikeCount() {
        return internalGetCount(likeCount);
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }
}
