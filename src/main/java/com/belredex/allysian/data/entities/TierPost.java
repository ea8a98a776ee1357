/*
 * Holds one tier as a plain Serializable data object: its display and access fields, a permissions
 * block, its limit settings, and a list of post summaries with their authors. There is no logic;
 * every field is public and is read or set directly.
 */
package com.belredex.allysian.data.entities;

import com.altazo.sdk.enums.MediaType;

import java.io.Serializable;
import java.util.List;

public class TierPost implements Serializable {
    public String id;
    public String title;
    public String summary;
    public String image_name_small;
    public String image_name_large;
    public String image_name;
    public String image_name_med;
    public String image_offset;
    public String image_path;
    public boolean is_published;
    public boolean is_dark;
    public boolean visibility_show;
    public boolean locked;
    public List<Long> visibility_tag_ids;
    public String visibility_filter_operator;

    /**
     * comment_count, like_count and max_post_order are strings here, while the post summaries
     * below keep comment_count and like_count as numbers, so code moving counts between the two
     * must convert them.
     */
    public String comment_count;
    public String like_count;
    public Permissions permissions;
    public TierSetting tier_setting;
    public List<Post> posts;
    public int experience;
    public String max_post_order;
    public int level;
    public int order;
    public boolean active;

    public boolean access_locked;
    public boolean content_locked;
    public List<Long> access_tag_ids;
    public String access_filter_operator;

    /**
     * Primitive booleans default to false, so a permission missing from the data cannot be told
     * apart from an explicit false.
     */
    public static class Permissions {
        public boolean can_edit;
        public boolean can_delete;
        public boolean can_add_post;
        public boolean can_publish_post;
        public boolean can_delete_post;

        public boolean can_add_curator_author;
    }

    /**
     * Nothing here checks that is_limit, limit_value and limit_period agree with one another, so
     * code reading them must treat them as a set.
     */
    public static class TierSetting {
        public boolean is_limit;
        public boolean is_sequential;
        public int limit_value;
        public String limit_period;
    }

    public static class Post {
        public String id;
        public String title;
        public String summary;
        public MediaType coverAttachedMediaType;
        public String attachedMediaUrl;
        public String albumRankType;
        public String leaderboardViewedRankType;
        public String leaderboardCompletedRankType;
        public String image_name;
        public String image_name_med;
        public String image_name_small;
        public String image_name_large;
        public String image_path;
        public String image_offset;
        public String image_vrad;
        public String hashkey;
        /**
         * order, rating and price are strings in this summary, unlike the int order and rating of
         * PostDetail, and contents further down is a count rather than a list of items.
         */
        public String order;
        public String rating;
        public String price;
        public long total_likes;
        public int total_comments;
        public boolean has_comments;
        public boolean completed;
        public boolean purchased;
        public boolean is_used_to_published;
        public boolean is_dark;
        public boolean is_published;
        public boolean liked;
        public boolean opened;
        public boolean hide_follows;
        public boolean hide_header;
        public boolean hide_title;
        public boolean visibility_show;
        public boolean locked;
        public List<Long> visibility_tag_ids;
        public String visibility_filter_operator;
        public List<Author> authors;
        public List<String> badgeTags;
        public List<Long> assetsOrder;

        public boolean access_locked;
        public boolean content_locked;
        public List<Long> access_tag_ids;
        public String access_filter_operator;
        public int contents;
        public int comment_count;
        public long like_count;

        public MediaType coverMediaType;
        /**
         * These object-typed fields stay null when no value was set, unlike the primitive ones,
         * which default to 0 or false.
         */
        public Long coverAssetId;
        public Long commentingAlbumTypeId;
        public Long sharingAlbumTypeId;
        public Long albumAudienceId;
        public Long likingAlbumTypeId;
        public Long followingAlbumTypeId;
        public Long completedAlbumTypeId;
    }

    /**
     * Has no bio field, unlike the author types of PostDetail and TraningPostDetail.
     */
    public static class Author {
        public String user_id;
        public String first_name;
        public String last_name;
        public String image_path;
        public String image_name;
        public String image_name_med;
        public String image_name_small;
        public String image_name_large;
        public String timezone;
    }
}
