/*
 * Holds a post shown inside a level and a tier, with the same kind of nested comments, users,
 * content items and authors as the other post types, and adds completion checks over the content
 * list. The three checks split contents by content_type_id into videos, audios and everything
 * else. A type id counts as video or audio only if it equals the matching PostContentType
 * constant's string. Each check returns false at the first unfinished item of its group and true
 * otherwise. Author also builds its display line as styled HTML text.
 */
package com.belredex.allysian.data.entities;

import android.text.Html;
import android.text.Spanned;

import com.belredex.allysian.data.enums.PostContentType;
import com.altazo.sdk.enums.MediaType;

import java.io.Serializable;
import java.util.List;

public class TraningPostDetail implements Serializable {
    // level
    public Level level;

    // tier
    public Tier tier;

    // general
    public String id;
    public String title;
    public String summary;

    public int comment_count;
    public long total_likes;
    public long shares_count;
    public long like_count;
    public boolean has_comments;
    public boolean liked;
    public boolean is_published;
    public boolean is_used_to_published;
    public boolean opened;

    public String image_path;
    public String image_name;
    public String image_name_med;
    public String image_name_small;
    public String image_name_large;
    public String image_offset;

    public boolean is_dark;
    public String hashkey;

    public String timestamp;
    public String modified;
    public boolean active;

    public boolean visibility_show;
    public List<Long> visibility_tag_ids;
    public String visibility_filter_operator;

    public boolean locked;
    public boolean access_locked;
    public List<Long> access_tag_ids;
    public String access_filter_operator;

    public int rating;
    public int order;
    public String price;
    public List<Content> contents;
    public List<String> badgeTags;
    public int total_comments;
    public int total_contents;

    public List<Comment> comments;
    public List<Author> authors;

    public boolean can_edit_post;
    public boolean hide_follows;
    public boolean hide_title;
    public boolean hide_header;
    public boolean completed;

    public boolean content_locked;

    //Skylab
    public String attachedMediaUrl;
    public MediaType coverMediaType;
    public MediaType coverAttachedMediaType;
    public Long coverAssetId;
    public Long commentingAlbumTypeId;
    public Long sharingAlbumTypeId;
    public Long albumAudienceId;
    public Long likingAlbumTypeId;
    public Long followingAlbumTypeId;
    public Long completedAlbumTypeId;

    public String albumRankType;
    public String leaderboardViewedRankType;
    public String leaderboardCompletedRankType;

    /**
     * Video means VIDEO, VIMEO or S3VIDEO. With contents [VIDEO at 100, MP3 at 40] the result is
     * true, since the MP3 is ignored; with [VIMEO at 99] it is false. A null list, an empty list
     * or a list without videos also gives true.
     */
    public boolean isAllVideosCompleted() {
        if (contents != null && contents.size() > 0) {
            for (Content content : contents) {
                if (PostContentType.VIDEO.toString().equals(content.content_type_id)
                        || PostContentType.VIMEO.toString().equals(content.content_type_id)
                        || PostContentType.S3VIDEO.toString().equals(content.content_type_id))
                    if (!content.isCompleted()) {
                        return false;
                    }
            }
        }
        return true;
    }

    /**
     * Only MP3 items are checked. For example, [MP3 at 100, VIDEO at 0] gives true, while any MP3
     * below 100 gives false.
     */
    public boolean isAllAudiosCompleted() {
        if (contents != null && contents.size() > 0) {
            for (Content content : contents) {
                if (PostContentType.MP3.toString().equals(content.content_type_id))
                    if (!content.isCompleted()) {
                        return false;
                    }
            }
        }
        return true;
    }

    /**
     * Checks every item that is neither MP3 nor one of the three video types. An item whose
     * content_type_id is null or unrecognised fails all four comparisons and so is counted here.
     * For example, [item of another type at 50, VIDEO at 0] gives false because of the first item.
     */
    public boolean isOtherContentsCompleted() {
        if (contents != null && contents.size() > 0) {
            for (Content content : contents) {
                if (!PostContentType.MP3.toString().equals(content.content_type_id) && !PostContentType.VIDEO.toString().equals(content.content_type_id) && !PostContentType.VIMEO.toString().equals(content.content_type_id) && !PostContentType.S3VIDEO.toString().equals(content.content_type_id))
                    if (!content.isCompleted()) {
                        return false;
                    }
            }
        }

        return true;
    }

    public static class Level {
        public String id;
        public String title;
        public String hashkey;
        public boolean is_published;
        public boolean visibility_show;
    }

    public static class Tier {
        public String id;
        public String title;
        public String hashkey;
        public boolean is_published;
        public boolean visibility_show;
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
        /**
         * id is a String here, while PostDetail.User keeps it as a long.
         */
        public String id;
        public String user_id;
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

        /**
         * Uses the same threshold as PostDetail.Content: 100 or more is complete, 99 is not.
         */
        public boolean isCompleted() {
            return percent_complete >= 100;
        }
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

        /**
         * Joins the first name, last name and the by word with single spaces, then appends the
         * label wrapped in a font element whose color attribute is authorTextColor, plus a
         * trailing space, and parses the whole string as HTML. For example, first_name X,
         * last_name Y, by "by" and label "Author" give the text "X Y by Author " with Author in
         * the given colour. A null name part appears as the word null, and no part is escaped, so
         * markup inside a name is parsed too.
         */
        public Spanned getAuthor(String authorTextColor, String authorLabel, String by) {
            return Html.fromHtml(first_name + " " + last_name + " " + by + " " + "<font color=\"" + authorTextColor + "\">" + authorLabel + "</font> ");
        }
    }
}
