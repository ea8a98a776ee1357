/*
 * Holds one channel's data as public mutable fields with no behaviour of its own, so any code may
 * read or overwrite them. Object fields that are never set stay null, numbers stay 0 and flags
 * stay false, so readers must expect null for a missing price, image or list. Posts and categories
 * are kept here only as string lists. The nested Permissions class groups six boolean rights for
 * the channel.
 */
package com.belredex.allysian.data.api.models;

import java.util.List;

public class Channel {

    public String id;
    public String title;
    public String summary;
    public String user;
    public String price;
    public String visibility_filter_operator;
    public String access_filter_operator;
    public List<String> categories;
    public List<String> posts;

    public String image_name;
    public String image_name_large;
    public String image_name_med;
    public String image_name_small;
    public String image_offset;
    public String image_path;
    public String image_vrad;

    public int experience;
    public int rating;
    public int rank;
    public boolean recently_added;
    public boolean featured;

    public long follower_count;
    public long like_count;
    public int comment_count;

    public boolean active;
    public boolean followed;
    public boolean is_published;
    public boolean access_locked;
    public boolean content_locked;
    public boolean visibility_show;
    public boolean locked;
    public boolean opened;
    public boolean hide_follows;
    public boolean hide_header;
    public boolean hide_title;
    public boolean is_dark;

    public List<Long> visibility_tag_ids;
    public List<Long> access_tag_ids;
    public List<String> authors;

    public Long albumAudienceId;

    /**
     * Null until assigned; no Permissions object is created by default.
     */
    public Permissions permissions;

    public static class Permissions {
        public boolean can_add_curator_author;
        public boolean can_add_post;
        public boolean can_delete;
        public boolean can_delete_post;
        public boolean can_edit;
        public boolean can_publish_post;
    }
}
