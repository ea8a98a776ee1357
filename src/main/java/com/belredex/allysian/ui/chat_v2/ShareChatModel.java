package com.belredex.allysian.ui.chat_v2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.enums.MediaType;

public class ShareChatModel implements Parcelable {

    public String attachedMediaUrl = null;
    /**
     * contentId is the item itself; contentId2 and contentId3 are its parents in the paths
     * getComment builds, e.g. channel and post, or level, tier and module.
     */
    public String contentId = null;
    public String contentId2 = null;
    public String contentId3 = null;
    public String contentType = null;
    public Long coverAssetId = null;
    /**
     * Parcelled as its ordinal, with -1 for null, so reordering MediaType changes how existing
     * parcels decode.
     */
    public MediaType coverAttachedMediaType = null;
    public String locationDescription = null;
    public String video_id = null;
    public String inviteUrl = null;

    public ShareChatModel() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ShareChatModel that = (ShareChatModel) o;

        if (attachedMediaUrl != null ? !attachedMediaUrl.equals(that.attachedMediaUrl) : that.attachedMediaUrl != null)
            return false;
        if (contentId != null ? !contentId.equals(that.contentId) : that.contentId != null)
            return false;
        if (contentId2 != null ? !contentId2.equals(that.contentId2) : that.contentId2 != null)
            return false;
        if (contentId3 != null ? !contentId3.equals(that.contentId3) : that.contentId3 != null)
            return false;
        if (contentType != null ? !contentType.equals(that.contentType) : that.contentType != null)
            return false;
        if (coverAssetId != null ? !coverAssetId.equals(that.coverAssetId) : that.coverAssetId != null)
            return false;
        // Enum values compare by identity, which also covers null.
        if (coverAttachedMediaType != that.coverAttachedMediaType) return false;
        if (locationDescription != null ? !locationDescription.equals(that.locationDescription) : that.locationDescription != null)
            return false;
        if (video_id != null ? !video_id.equals(that.video_id) : that.video_id != null)
            return false;
        return inviteUrl != null ? inviteUrl.equals(that.inviteUrl) : that.inviteUrl == null;

    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash over the same ten fields that equals compares, with 0 for
        // null, so equal models hash equally.
        int result = attachedMediaUrl != null ? attachedMediaUrl.hashCode() : 0;
        result = 31 * result + (contentId != null ? contentId.hashCode() : 0);
        result = 31 * result + (contentId2 != null ? contentId2.hashCode() : 0);
        result = 31 * result + (contentId3 != null ? contentId3.hashCode() : 0);
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        result = 31 * result + (coverAssetId != null ? coverAssetId.hashCode() : 0);
        result = 31 * result + (coverAttachedMediaType != null ? coverAttachedMediaType.hashCode() : 0);
        result = 31 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
        result = 31 * result + (video_id != null ? video_id.hashCode() : 0);
        result = 31 * result + (inviteUrl != null ? inviteUrl.hashCode() : 0);
        return result;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one must be
     * mirrored in the other.
     */
    protected ShareChatModel(Parcel in) {

        attachedMediaUrl = in.readString();
        contentId = in.readString();
        contentId2 = in.readString();
        contentId3 = in.readString();
        contentType = in.readString();
        // readValue brings back a null Long as null, which readLong could not do.
        coverAssetId = (Long) in.readValue(Long.class.getClassLoader());
        int tmpCoverAttachedMediaType = in.readInt();
        // -1 marks a missing media type; any other value indexes MediaType.values().
        coverAttachedMediaType = tmpCoverAttachedMediaType == -1 ? null : MediaType.values()[tmpCoverAttachedMediaType];
        locationDescription = in.readString();
        video_id = in.readString();
        inviteUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * contentType must not be null, or this throws NullPointerException; an unmatched type returns
     * null. Matching is case-sensitive, so "GROUP" matches but "group" does not.
     */
    public String getComment() {
        String comment = null;

        if (contentType.equals("activity")) {
            if (coverAttachedMediaType == MediaType.VIDEO) {
                comment = String.format("activity://%s?type=video&videoUrl=%s", contentId, attachedMediaUrl);
            } else if (!TextUtils.isEmpty(video_id)) {
               String mUrl = String.format("https://www.youtube.com/watch?v=%s", video_id);
               comment = String.format("activity://%s?type=video&videoUrl=%s", contentId, mUrl);
            } else {
                comment = String.format("activity://%s", contentId);
            }
        } else if (contentType.equals("GROUP")) {
            comment = String.format("/groups/%s", contentId);
        } else if (contentType.equals("channel_post")) {
            // E.g. contentId2 "c1" and contentId "p9" give /channels/c1/post/p9.
            comment = String.format("/channels/%s/post/%s", contentId2, contentId);
        } else if (contentType.equals("tournaments_post")) {
            comment = String.format("/tournaments/%s/post/%s", contentId2, contentId);
        } else if (contentType.equals("training_post")) {
            // The order runs from outermost to innermost: contentId3 is the level, contentId2 the
            // tier and contentId the module.
            comment = String.format("/levels/%s/tiers/%s/modules/%s", contentId3, contentId2, contentId);
        }else if (contentType.equals("tournament")) {//share url
            // Tournament shares return inviteUrl unchanged, which may be null.
            comment = inviteUrl;
        }

        return comment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(attachedMediaUrl);
        dest.writeString(contentId);
        dest.writeString(contentId2);
        dest.writeString(contentId3);
        dest.writeString(contentType);
        // writeValue keeps the difference between null and a number, matching readValue in the
        // constructor.
        dest.writeValue(coverAssetId);
        dest.writeInt(coverAttachedMediaType == null ? -1 : coverAttachedMediaType.ordinal());
        dest.writeString(locationDescription);
        dest.writeString(video_id);
        dest.writeString(inviteUrl);
    }

    /**
     * Parcelable requires this; the framework uses it to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<ShareChatModel> CREATOR = new Creator<ShareChatModel>() {
        @Override
        public ShareChatModel createFromParcel(Parcel in) {
            return new ShareChatModel(in);
        }

        @Override
        public ShareChatModel[] newArray(int size) {
            return new ShareChatModel[size];
        }
    };

}
