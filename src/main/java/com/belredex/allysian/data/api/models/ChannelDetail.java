/*
 * Holds the full data of one channel together with its posts, as public mutable fields with no
 * logic. Unlike Channel, id is a long, price starts at "0.0" instead of null, and posts holds Post
 * objects rather than strings. Each Post lists Content and Author objects, but those two are
 * private inner classes, so code outside ChannelDetail cannot name their types. Other object
 * fields start null, numbers 0 and flags false.
 */
package com.belredex.allysian.data.api.models;

import java.util.ArrayList;
import java.util.List;

public class ChannelDetail {

    public long id;
    public String title;
    public String summary;
    public String user;
    /**
     * A price that is never set reads as "0.0" rather than null.
     */
    public String price = "0.0";
    public String visibility_filter_operator;
    public String access_filter_operator;
    public List<String> categories;
    public String image_name;
    public String image_name_large;
    public String image_name_med;
    public String image_name_small;
    public String image_offset;
    public String image_path;
    public String image_vrad;
    public ArrayList<Long> albumIds;
    public int experience;
    public int rating;
    public int rank;
    public long follower_count;
    public long like_count;
    public int comment_count;
    public boolean recently_added;
    public boolean active;
    public boolean followed;
    public boolean is_published;
    public boolean access_locked;
    public boolean content_locked;
    public boolean visibility_show;
    public boolean locked;
    public boolean featured;
    public boolean hide_follows;
    public boolean hide_header;
    public boolean hide_title;
    public boolean is_dark;

    public List<Post> posts;
    public List<Long> visibility_tag_ids;
    public List<Long> access_tag_ids;
    public List<String> authors;

    public Permissions permissions;

    /**
     * The subscription state sits beside unsubscribe_at, which is kept as a raw string and is not
     * parsed here.
     */
    public boolean subscribed;
    public String unsubscribe_at;
    public Long albumAudienceId;  // this is an album audience Id
    public int max_post_order;

    public static class Permissions {
        public boolean can_add_curator_author;
        public boolean can_add_post;
        public boolean can_delete;
        public boolean can_delete_post;
        public boolean can_edit;
        public boolean can_publish_post;
    }

    /**
     * Public and static, so outside code can create and read posts without a ChannelDetail
     * instance.
     */
    public static class Post {
        public int id;
        public String title;
        public String summary;
        public String price;
        public String access_filter_operator;
        public String visibility_filter_operator;
        /**
         * Post tag ids are strings, while the channel-level tag id lists hold Long values, so
         * comparing them needs a conversion.
         */
        public List<String> access_tag_ids;
        public List<String> visibility_tag_ids;

        /**
         * The element types are private to ChannelDetail, so outside code can reach these lists
         * but cannot declare variables of their element types.
         */
        public List<Content> contents;
        public List<Author> authors;

        public boolean active;
        public boolean is_used_to_published;
        public boolean opened;
        public boolean completed;

        public String timestamp;
        public String modified;

        public String image_name;
        public String image_name_large;
        public String image_name_med;
        public String image_name_small;
        public String image_offset;
        public String image_path;
        public String image_vrad;

        public int order;
        public int total_comments;
        public int total_likes;
        public int total_contents;

        public int rating;
        public int like_count;
        public int comment_count;

        public boolean is_published;
        public boolean access_locked;
        public boolean visibility_show;
        public boolean locked;
        public boolean has_comments;
        public boolean is_dark;
    }

    /**
     * Private and non-static: each instance belongs to an enclosing ChannelDetail, and only
     * ChannelDetail's own code can refer to the type.
     */
    private class Content {
        public int id;
        public String text;
        public String summary;
        public String file_name;
        public String file_name_large;
        public String file_name_med;
        public String file_name_small;
        public String file_path;
        public String hashkey;
        public String visibility_filter_operator;
        public List<String> visibility_tag_ids;

        public boolean active;
        public boolean visibility_show;

        public int order;
        public int like_count;
        public int content_type_id;
        public int percent_complete;

        public boolean liked;
    }

    /**
     * Same access rule as Content. Holds one post author's profile and image fields.
     */
    private class Author {
        public String user_id;
        public String timezone;
        public String first_name;
        public String last_name;
        public String bio;
        public String image_name;
        public String image_name_large;
        public String image_name_med;
        public String image_name_small;
        public String image_path;
    }
}
