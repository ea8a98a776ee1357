/*
 * Holds one post as a plain Serializable data object, with nested types for its channel, authors,
 * comments and their users, content items, and the link target a content item can point to. The
 * only logic is a few read-only checks. isAuthor matches the post's authors against the logged-in
 * user's id. Content.isCompleted reads the progress percentage. ObjectID classifies a link target
 * from its type string and which ids it carries. None of these checks change any field.
 */
package com.belredex.allysian.data.entities;

import android.text.TextUtils;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.sdk.enums.MediaType;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@SuppressWarnings("unused")
public class PostDetail implements Serializable {
    public String id;
    public String title;
    public String summary;
    public int comment_count;
    public long total_likes;
    public long like_count;
    public boolean has_comments;
    public boolean liked;
    public boolean is_published;
    public boolean opened;
    public String image_path;
    public String image_name;
    public String image_name_med;
    public String image_name_small;
    public String image_name_large;
    public String image_offset;
    public boolean active;
    public boolean is_dark;
    public boolean visibility_show;
    public boolean locked;
    public String hashkey;
    public String timestamp;
    public String modified;
    /**
     * Visibility and access each pair a list of tag ids with a filter operator string; nothing in
     * this class reads them or combines the tags.
     */
    public List<Long> visibility_tag_ids;
    public String visibility_filter_operator;
    public List<Long> access_tag_ids;
    public String access_filter_operator;
    public boolean access_locked;
    public boolean is_used_to_published;
    public int rating;
    public int order;
    public List<Content> contents;
    public List<String> badgeTags;
    public int total_comments;
    public int total_contents;
    public long shares_count;
    public Channel channel;
    public List<Comment> comments;
    public List<Author> authors;
    public String price;
    public boolean can_edit_post;
    public boolean hide_follows;
    public boolean hide_title;
    public boolean hide_header;
    public boolean completed;

    //Skylab
    public String attachedMediaUrl;
    /**
     * These object-typed fields (MediaType and Long) stay null when no value was set, unlike the
     * primitive fields above, which default to 0 or false, so check for null before unboxing a
     * Long.
     */
    public MediaType coverMediaType;
    public MediaType coverAttachedMediaType;
    public Long coverAssetId;
    public Long commentingAlbumTypeId;
    public Long sharingAlbumTypeId;
    public Long albumAudienceId;
    public Long likingAlbumTypeId;
    public Long followingAlbumTypeId;
    public Long completedAlbumTypeId;

    /**
     * Walks the author list and returns true at the first author whose user_id equals the
     * logged-in id string from UserDBEntity. A null list, an empty list or no match gives false.
     * The logged-in id is fetched again for each author compared.
     */
    public boolean isAuthor() {

        if (authors != null) {
            for (Author author : authors) {
                if (author.user_id.equals(UserDBEntity.loggedInIdString()))
                    return true;
            }
        }

        return false;
    }

    public static class Channel {
        public long id;
        public String title;
        public boolean is_published;
        public String hashkey;
        public boolean visibility_show;
    }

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
        public String bio;
    }

    public static class Comment {
        public String id;
        public boolean active;
        public String text;
        public boolean bad_flagged_by_me;
        public String timestamp;
        public User user;
    }

    public static class User {
        public long id;
        public String first_name;
        public String last_name;
        public String image_path;
        public String image_name;
        public String image_name_med;
        public String image_name_small;
        public String image_name_large;
        public String location;
        public String language;
        public String bio;
        public String user_id;
        public String phone;
        public String email;
        public String timezone;
        public String country;
        public String state;
        public String city;
        public String generation;
        public int gender;
        public int sign_ups;
        public int shares;
        public int ripples;
        public boolean block_invites;
    }

    public static class Content {
        public String id;
        public String text;
        public String summary;
        public String file_name;
        public String file_path;
        public String file_name_med;
        public String file_name_small;
        public String file_name_large;
        public boolean active;
        public int percent_complete;
        public int order;
        public boolean visibility_show;
        public List<String> visibility_tag_ids;
        public String visibility_filter_operator;
        public String hashkey;
        public long like_count;
        public boolean liked;
        public String content_type_id;
        public LinkTo linkto;
        public ObjectID objectID;

        /**
         * Treats 100 or more as done, so 99 gives false while 100 and any higher value give true.
         */
        public boolean isCompleted() {
            return percent_complete >= 100;
        }
    }

    @Parcel
    public static class ObjectID {
        public String type;
        public String level_id;
        public String channel_id;
        public String post_id;
        public String tier_id;
        public String tier_title;
        public String url;
        public String label;
        public String channel_title;

        public boolean isChannel() {
            return "channel".equals(type) && !TextUtils.isEmpty(channel_id);
        }

        /**
         * A post-type object with both channel_id and post_id passes. The same object also passes
         * isTrainingPost if it carries level_id, tier_id and tier_title as well, so the order in
         * which a caller tests them decides which case wins.
         */
        public boolean isChannelPost() {
            return "post".equals(type) && !TextUtils.isEmpty(channel_id) && !TextUtils.isEmpty(post_id);
        }

        public boolean isTrainingPost() {
            return "post".equals(type) && !TextUtils.isEmpty(level_id) && !TextUtils.isEmpty(tier_id) && !TextUtils.isEmpty(tier_title);
        }

        /**
         * Looks only at the type: an object whose type is link counts as external whatever its url
         * holds.
         */
        public boolean isExternalLink() {
            return "link".equals(type);
        }
    }

    /**
     * The tournament response and the rank-type strings below are plain holders; nothing in this
     * class reads or fills them.
     */
    public SkylabTournamentResponse tournamentResponse;
    public String tournamentSeedAlbumId;

    public String albumRankType;
    public String leaderboardViewedRankType;
    public String leaderboardCompletedRankType;
}
