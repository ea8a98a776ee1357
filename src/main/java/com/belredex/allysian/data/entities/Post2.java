/*
 * Holds one post as plain Serializable data: text, image variants, visibility and access filters,
 * album, leaderboard and tournament settings, counters, authors and comments, with nested Comment,
 * User and Content types for the lists. The only logic is isAuthor, which matches the signed-in
 * user's id string against the authors list.
 */
package com.belredex.allysian.data.entities;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.MediaType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Post2 implements Serializable {

    public String id;
    public String title;
    public String summary;
    public String timestamp;
    /**
     * Its elements are of the private inner class Content, so code outside Post2 cannot name that
     * element type.
     */
    public List<Content> contents;
    public List<Comment> comments;
    public String price;
    public long like_count;
    public boolean visibility_show;
    public String visibility_filter_operator;
    public List<Long> visibility_tag_ids;
    public boolean access_locked;
    public String access_filter_operator;
    public List<Long> access_tag_ids;
    public String parentId;
    public boolean opened;
    public boolean is_published;
    public boolean active;

    public List<User> authors;
    public int total_comments;
    public int comment_count;
    public long total_likes;
    public String modified;
    public boolean liked;
    public String attachedMediaUrl;
    public String albumRankType;
    public ApprovalStatus approvalStatus;
    /**
     * These album type and asset ids are boxed Longs, so they may hold null as well as any number,
     * unlike the primitive counters.
     */
    public Long likingAlbumTypeId;
    public Long coverAssetId;
    public MediaType coverMediaType;
    public Long albumAudienceId;
    public String leaderboardViewedRankType;
    public String leaderboardCompletedRankType;
    public Long completedAlbumTypeId;
    public Long followingAlbumTypeId;
    public Long sharingAlbumTypeId;
    public MediaType coverAttachedMediaType;
    public Long commentingAlbumTypeId;
    public List<String> badgeTags;
    public SkylabTournamentResponse tournamentResponse;
    public String tournamentSeedAlbumId;
    /**
     * Declared as ArrayList rather than List, so only an ArrayList or a subclass can be assigned.
     */
    public ArrayList<Long> assetsOrder;
    public int order;
    public int rating;
    public long shares_count;
    public String hashkey;
    public String image_name;
    public String image_path;
    public String image_name_small;
    public String image_name_med;
    public String image_name_large;
    public boolean is_dark;
    public String image_offset;
    public String image_vrad;
    public boolean is_used_to_published;
    public boolean hide_title;
    public boolean hide_header;
    public boolean hide_follows;
    public int total_contents;
    public boolean has_comments;
    public boolean can_edit_post;
    public boolean locked;
    public boolean completed;
    public boolean content_locked;
    /**
     * Comment and User are static nested classes, so they can be created without a Post2 instance.
     */
    public static class Comment {
        public long id;
        public String text;
        public String timestamp;
        public boolean active;
        public User user;
        public boolean bad_flagged_by_me;
    }

    /**
     * user_id is the string id that isAuthor compares; the numeric id is a separate field.
     */
    public static class User {
        public long id;
        public String user_id;
        public String email;
        public int ripples;
        public int sign_ups;
        public int shares;
        public String first_name;
        public String last_name;
        public int gender;
        public String location;
        public String phone;
        public String image_path;
        public String image_name_small;
        public String image_name_med;
        public String image_name_large;
        public String generation;
        public String language;
        public String timezone;
        public String bio;
        public String country;
        public String state;
        public String city;
        public boolean block_invites;
        public String image_name;
    }

    /**
     * As a non-static inner class, each Content instance keeps a reference to its enclosing Post2;
     * its visibility_tag_ids are strings, whereas the post's own are Longs.
     */
    private class Content{
        public int id;
        public int content_type_id;
        public String summary;
        public String file_name;
        public String file_name_small;
        public String file_name_large;
        public String file_name_med;
        public String file_path;
        public int order;
        public int percent_complete;
        public String visibility_filter_operator;
        public List<String> visibility_tag_ids;
        public boolean visibility_show;
        public boolean active;
        public String hashkey;
        public boolean liked;
        public int like_count;
        public String text;
    }

    /**
     * True as soon as one author's user_id equals UserDBEntity.loggedInIdString(); false for a
     * null or empty authors list; an author with a null user_id throws NullPointerException.
     */
    public boolean isAuthor() {
        if (authors != null) {
            for (User item : authors) {
                if (item.user_id.equals(UserDBEntity.loggedInIdString())) return true;
            }
        }
        return false;
    }

}
