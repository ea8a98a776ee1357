/*
 * Holds one activity entry filled from JSON by Gson, where @SerializedName maps JSON keys such as
 * activity_id onto fields. It turns raw fields into display values: an image or avatar URL, icon
 * colors taken from the task category, and flags such as whether the entry is stacked. ObjectID
 * and LinkTo classify a target by their type or value string, and resolve their url and headers
 * through AltazoManager on each call while keeping the stored templates. The outer class and its
 * nested classes carry @Parcel for the Parceler helpers.
 */
package com.belredex.allysian.data.entities;

import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.utils.AWSUtils;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.responses.ConnectionResponse;

import java.util.List;
import java.util.Map;

import org.parceler.Parcel;

/**
 * Its public fields are read and written directly by ActivityItem$$Parcelable, whose read creates
 * the instance through the implicit no-argument constructor. A new field is carried across a
 * parcel only once both write and read handle it at the same position.
 */
@Parcel
public class ActivityItem {
    public String rankType;
    @SerializedName("activity_id")
    public String activityId;
    public Long task_type_id;
    @SerializedName("users")
    public List<UserEntity> users;

    public String highlight;

    public Long tournamentAlbumId;
    public Long albumTypeId;


    public Long totalAlbumsInStack;
    public Long firstAlbumIdInStack;
    public Long lastAlbumIdInStack;

    @SerializedName("activity_type")
    public String activityType;
    public String user;

    public List<Long> tag_ids;


    public Long totalFriendsCount;
    public Long totalPeopleCount;
    /**
     * As a primitive, a missing JSON value leaves false here, unlike hasVotedOn, which can stay
     * null.
     */
    public boolean bad_flagged_by_me;


    public MediaType coverMediaType;
    public Long coverAssetId;
    public String attachedMediaUrl;
    public MediaType coverAttachedMediaType;

    public List<ConnectionResponse> connections;

    public Long voteCount;
    /**
     * A Boolean, so "not known" (null) stays distinct from false; the parcel form keeps all three
     * states.
     */
    public Boolean hasVotedOn;
    public String summary;

    @SerializedName("image_path")
    public String image_path;
    @SerializedName("image_name")
    public String image_name;
    public String image_name_large;
    public String image_name_small;
    public String image_name_med;
    public String icon_name_large;
    public String icon_name_small;
    public String icon_name_med;

    public TaskCategory task_category;

    public Long rollingWindowStart;
    public Long rollingWindowEnd;

    public String timestamp;
    public String likes;

    public String audience;

    @SerializedName("video_id")
    public String video_id;
    /**
     * Gson keeps this "" default when the key is absent, because the class has a no-argument
     * constructor. A parcel read overwrites it with whatever was written, null included.
     */
    public String source_model = "";

    /**
     * A YouTube thumbnail address built from video_id takes precedence; otherwise an AWSUtils URI
     * is built from image_path with the best available image name.
     */
    public String getImageUrl() {
        if (!TextUtils.isEmpty(video_id)) {
            // The video id fills the %s in the format string, so "abc" yields that thumbnail
            // address with abc in the path.
            return String.format("https://img.youtube.com/vi/%s/0.jpg", video_id);
        } else {
            // The image_name URI is built first and replaced whenever image_name_large is
            // non-empty, so the large name wins. If AWSUtils.getUri returns null, the method
            // returns null.
            Uri s3Uri = AWSUtils.getUri(image_path, image_name);
            if (!TextUtils.isEmpty(image_name_large))
                s3Uri = AWSUtils.getUri(image_path, image_name_large);
            return s3Uri != null ? s3Uri.toString() : null;
        }
    }

    public String locationDescription;

    /**
     * For a highlight of "user", the icon's png path and name are preferred as long as either is
     * non-empty; otherwise icon_path and icon_name are used.
     */
    public String getAvatarUrl() {
        if (!TextUtils.isEmpty(highlight) && highlight.equals("user")) {
            if (icon != null && (!TextUtils.isEmpty(icon.png_path) || !TextUtils.isEmpty(icon.png_name)))
                return AWSUtils.getUri(icon.png_path, icon.png_name).toString();
        }
        // Returns null only when both icon_path and icon_name are empty; if either is set, both
        // are passed to AWSUtils.getUri.
        return (TextUtils.isEmpty(icon_path) && TextUtils.isEmpty(icon_name)) ? null : AWSUtils.getUri(icon_path, icon_name).toString();
    }

    /**
     * The category background color is used only when highlight is "user" and the category has a
     * png path, a png name and a background color. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public int getBackgroundIconAction() {
        if (!TextUtils.isEmpty(highlight) && highlight.equals("user")) {
            if (task_category != null && !TextUtils.isEmpty(task_category.png_icon_path) && !TextUtils.isEmpty(task_category.png_icon_name) && !TextUtils.isEmpty(task_category.icon_activity_circle_bg_color))
                return Color.parseColor(task_category.icon_activity_circle_bg_color);
        }
        // Any other case gives opaque white.
        return Color.parseColor("#FFFFFF");
    }

    /**
     * Follows the same conditions as getBackgroundIconAction but uses the foreground color field.
     */
    public int colorFilterIconAction() {
        if (!TextUtils.isEmpty(highlight) && highlight.equals("user")) {
            if (task_category != null && !TextUtils.isEmpty(task_category.png_icon_path) && !TextUtils.isEmpty(task_category.png_icon_name) && !TextUtils.isEmpty(task_category.icon_activity_circle_fg_color))
                return Color.parseColor(task_category.icon_activity_circle_fg_color);
        }
        // Otherwise 0, which as a color int is fully transparent.
        return 0;
    }

    @SerializedName("action_title")
    public String actionTitle;
    @SerializedName("action_description")
    public String actionDescription;
    public List<String> subTypes;


    @SerializedName("summary_icon_name")
    public String summary_icon_name;
    @SerializedName("summary_icon_path")
    public String summaryIconPath;

    @SerializedName("icon_name")
    public String icon_name;

    @SerializedName("icon_path")
    public String icon_path;


    public Icon icon;

    @SerializedName("hashkey")
    public String hashKey;

    public ObjectID object_id;

    public LinkTo linkto;

    public String user_env_id;

    @SerializedName("comment_count")
    public String commentCount;

    @SerializedName("card_size")
    public String cardSize;

    public int photo_verify;

    @SerializedName("user_liked")
    public int userLiked;


    public RelatedObject related_object;

    /**
     * Requires both the wrapper and its object_data, so a related_object with a null object_data
     * counts as absent.
     */
    public boolean hasRelatedObject() {
        return related_object != null && related_object.object_data != null;
    }

    public boolean showOptions() {
        // "user".equals(highlight) is null-safe; photo_verify must be exactly 1.
        return "user".equals(highlight) || photo_verify == 1;
    }

    @Parcel
    public static class RelatedObject {
        public BadgeDetailEntity object_data;
        public String object_type;

        public boolean isBadgeType() {
            // Case-insensitive and null-safe, so "Badge" counts and a null object_type does not.
            return "badge".equalsIgnoreCase(object_type);
        }
    }

    public boolean isExternalVideo() {
        return !TextUtils.isEmpty(video_id);
    }

    @Parcel
    public static class Icon {
        public String png_path;
        public String png_name;
        public String svg_path;
        public String svg_name;
    }

    @Parcel
    public static class ObjectID implements Parcelable {
        public Map<String, String> linkto_headers;
        public String type;
        public String label;
        public String url;
        public String tier_id;
        public String tier_title;
        public String level_id;
        public String channel_id;
        public String channel_title;
        public String post_id;

        /**
         * The type must be "channel" and channel_id must be non-empty.
         */
        public boolean isChannel() {
            return "channel".equals(type) && !TextUtils.isEmpty(channel_id);
        }

        /**
         * isChannelPost and isTrainingPost can both be true for a "post" that has channel_id,
         * post_id, level_id, tier_id and tier_title. Which one applies then depends on the order
         * in which they are tested.
         */
        public boolean isChannelPost() {
            return "post".equals(type) && !TextUtils.isEmpty(channel_id) && !TextUtils.isEmpty(post_id);
        }

        public boolean isTrainingPost() {
            return "post".equals(type)
                    && !TextUtils.isEmpty(level_id)
                    && !TextUtils.isEmpty(tier_id)
                    && !TextUtils.isEmpty(tier_title);
        }

        public boolean isTournamentPost() {
            return "tournament".equals(type);
        }

        public boolean isExternalLink() {
            return "link".equals(type);
        }

        /**
         * Stores the raw template; url() processes it on each read.
         */
        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the processed string and leaves the url field unchanged.
         */
        public String url() {
            return AltazoManager.processPlaceholderString(url);
        }

        /**
         * A new map of the processed values; the stored templates are left as they are. Returns
         * null when no headers were set.
         */
        public Map<String, String> linkto_headers() {
            return AltazoManager.processPlaceholderHeaders(linkto_headers);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nine strings are written in a fixed order, followed by the header map. The protected
         * constructor must read them back
         * in exactly this order, or every later field shifts.
         */
        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.label);
            dest.writeString(this.url);
            dest.writeString(this.tier_id);
            dest.writeString(this.tier_title);
            dest.writeString(this.level_id);
            dest.writeString(this.channel_id);
            dest.writeString(this.channel_title);
            dest.writeString(this.post_id);
            // The header map comes last. Parcel.writeMap writes a null map as -1, and readHashMap
            // returns null for it.
            dest.writeMap(this.linkto_headers);
        }

        public ObjectID() {}

        public static final Parcelable.Creator<ObjectID> CREATOR = new Parcelable.Creator<ObjectID>() {
            @Override
            public ObjectID createFromParcel(android.os.Parcel source) {
                return new ObjectID(source);
            }

            @Override
            public ObjectID[] newArray(int size) {
                return new ObjectID[size];
            }
        };

        /**
         * Reads the strings in writeToParcel's order, then the map, using String's class loader
         * for its values.
         */
        protected ObjectID(android.os.Parcel in) {
            this.type = in.readString();
            this.label = in.readString();
            this.url = in.readString();
            this.tier_id = in.readString();
            this.tier_title = in.readString();
            this.level_id = in.readString();
            this.channel_id = in.readString();
            this.channel_title = in.readString();
            this.post_id = in.readString();
            this.linkto_headers = in.readHashMap(String.class.getClassLoader());
        }
    }

    @Parcel
    public static class LinkTo {
        public Map<String, String> linkto_headers;
        public String value;
        public String level_id;
        public String tier_id;
        public String url;
        public String title;
        public String tier_title;
        public String channel_id;
        public String post_id;
        public String channel_title;

        /**
         * This is true for a "post" whose url is non-empty. A "post" that also has level_id and
         * tier_id satisfies isPostLesson as well.
         */
        public boolean isChannel() {
            return "post".equals(value) && !TextUtils.isEmpty(url);
        }

        public boolean isFeature() {
            return "chat".equals(value);
        }

        public boolean isPostLesson() {
            return "post".equals(value)
                    && !TextUtils.isEmpty(level_id)
                    && !TextUtils.isEmpty(tier_id);
        }

        public boolean isExternalLink() {
            return "external_url".equals(value);
        }

        public boolean isInternalLink() {
            return "internal_url".equals(value);
        }

        /**
         * Processes the stored url through AltazoManager on each call; setUrl stores the raw
         * value.
         */
        public String url() {
            return AltazoManager.processPlaceholderString(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * As ObjectID.linkto_headers(): a new map of the processed values, the stored templates
         * unchanged.
         */
        public Map<String, String> linkto_headers() {
            return AltazoManager.processPlaceholderHeaders(linkto_headers);
        }
    }

    /**
     * Returns totalPeopleCount, or 0 when it is null.
     */
    public long getTotalOtherCount() {
        return totalPeopleCount != null ? totalPeopleCount : 0;
    }

    public long getTotalFriendsCount() {
        return totalFriendsCount != null ? totalFriendsCount : 0;
    }

    /**
     * The first count above 1, checked in the order people, friends, albums, decides the result,
     * which then depends only on albumTypeId being set and not -1. For example, friends 3 with
     * albumTypeId null gives false even when tournamentAlbumId is set, because the friends branch
     * has already returned. tournamentAlbumId is consulted only when no count exceeds 1.
     */
    public boolean isStackedActivity() {

        if (totalPeopleCount != null && totalPeopleCount > 1)
            return albumTypeId != null && albumTypeId != -1;
        else if (totalFriendsCount != null && totalFriendsCount > 1)
            return albumTypeId != null && albumTypeId != -1;
        else if (totalAlbumsInStack != null && totalAlbumsInStack > 1)
            return albumTypeId != null && albumTypeId != -1;
        else
            return tournamentAlbumId != null && tournamentAlbumId != -1;
    }

    @Parcel
    public static class TaskCategory {

        public String svg_icon_path;
        public String svg_icon_name;

        public String png_icon_path;
        public String png_icon_name;

        /**
         * getBackgroundIconAction reads icon_activity_circle_bg_color, not this camelCase field.
         */
        public String iconActivityCircleBgColor;
        public String icon_activity_circle_bg_color;

        public String icon_activity_circle_fg_color;
        public String count_circle_color;
        public String overlay_button_color;
        public String overlay_bg_color;
        public String icon_web_modal_selected_color;
        public String icon_web_modal_unselected_color;
        public String icon_web_modal_count_bg_color;
        public String icon_web_modal_count_fg_color;
        public String icon_web_activity_detail_selected_color;
        public String icon_web_activity_detail_unselected_color;
        public String icon_web_activity_detail_count_bg_color;
        public String icon_web_activity_detail_count_fg_color;
    }


    @Parcel
    public static class DataSource {
        /**
         * active and id are primitives: Gson leaves false and 0 when they are absent, and their
         * parcel form has no null marker.
         */
        public boolean active;
        public long id;
        public String text;
        public UserEntity user;
        public String timestamp;
    }

    /**
     * Kept as a String, and written and read as one by the parcel helper.
     */
    public String task_count;
    @SerializedName("show_category_tasks")
    public String showCategoryTasks;
    public List<Task> user_tasks;

    public Double latitude;
    public Double longitude;
    public DataSource source_data;


}
