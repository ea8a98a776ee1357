/*
 * Maps the Channels2 table to a Model whose fields mirror a channel record. List-valued data such
 * as categories, posts, authors and tag ids are kept as plain strings. Static helpers query all
 * rows, only followed rows, or a single row by channelId, and can wipe the table. The instance
 * method posts() loads the CPost rows whose hunt column points at this channel and orders them by
 * their order string.
 */
package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.Collections;
import java.util.List;

/**
 * The table name differs from the class name, so raw SQL must use Channels2.
 */
@Table(name = "Channels2")
public class CChannel extends Model {


    /**
     * This is the external channel id, stored under column channelId; both single-row lookups
     * match on it. It is separate from the Model's own row id.
     */
    @Column(name = "channelId")
    public String id;

    @Column(name = "active")
    public boolean active;

    @Column(name = "summary")
    public String summary;

    @Column(name = "access_filter_operator")
    public String access_filter_operator;

    @Column(name = "access_locked")
    public boolean access_locked;

    @Column(name = "recently_added")
    public boolean recently_added;

    @Column(name = "like_count")
    public long like_count;

    /**
     * Newly constructed channels start as opened unless a caller overwrites it.
     */
    @Column(name = "opened")
    public boolean opened = true;

    @Column(name = "rank")
    public int rank;

    @Column(name = "categories")
    public String categories;

    @Column(name = "price")
    public String price;

    /**
     * This is a stored string column, unrelated to the posts() method below, which reads CPost
     * rows instead.
     */
    @Column(name = "posts")
    public String posts;

    @Column(name = "title")
    public String title;

    @Column(name = "locked")
    public boolean locked;

    @Column(name = "access_tag_ids")
    public String access_tag_ids;

    @Column(name = "visibility_tag_ids")
    public String visibility_tag_ids;

    @Column(name = "image_vrad")
    public String image_vrad;

    @Column(name = "followed")
    public boolean followed;

    @Column(name = "follower_count")
    public long follower_count;

    @Column(name = "permissions")
    public String permissions;

    @Column(name = "authors")
    public String authors;

    @Column(name = "user")
    public String user;

    @Column(name = "is_dark")
    public boolean is_dark;

    @Column(name = "content_locked")
    public boolean content_locked;

    @Column(name = "experience")
    public int experience;

    @Column(name = "visibility_filter_operator")
    public String visibility_filter_operator;

    @Column(name = "visibility_show")
    public boolean visibility_show;

    @Column(name = "image_path")
    public String image_path;

    @Column(name = "image_name")
    public String image_name;

    @Column(name = "comment_count")
    public int comment_count;

    @Column(name = "rating")
    public int rating;

    @Column(name = "is_published")
    public boolean is_published;

    @Column(name = "featured")
    public boolean featured;

    @Column(name = "image_offset")
    public String image_offset;

    @Column(name = "image_name_large")
    public String image_name_large;

    @Column(name = "image_name_med")
    public String image_name_med;

    @Column(name = "image_name_small")
    public String image_name_small;




    // Listing all the data
    public static List<CChannel> getAll() {
        // Rows are sorted ascending by rank in memory, not in SQL. For example, ranks 3 and 1 give
        // 3 - 1 = 2, so the rank-1 channel comes first.
        List<CChannel> result = new Select().from(CChannel.class).execute();
        Collections.sort(result, (CChannel p1, CChannel p2) -> p1.rank - p2.rank);
        return result;

    }

    public static List<CChannel> getFollowing() {
        // Only rows whose followed column is true are returned, in the same rank order as getAll.
        List<CChannel> result = new Select().from(CChannel.class).where("followed=?", true).execute();
        Collections.sort(result, (CChannel p1, CChannel p2) -> p1.rank - p2.rank);
        return result;
    }

    public static CChannel getByID(String ID) {
        // executeSingle yields the first matching row, or null when no channel has this id.
        return new Select().from(CChannel.class).where("channelId=?", ID).executeSingle();
    }

    public static CChannel getByChannelId(String id){
        // This runs the identical query to getByID, so either method can be used.
        return new Select().from(CChannel.class).where("channelId=?", id).executeSingle();
    }

    public static void deleteAll() {
        // This removes every channel row. CPost declares its hunt column with a cascade on delete.
        new Delete().from(CChannel.class).execute();
    }

    public List<CPost> posts(){
        // Hunt identifier from the Referenced class
        List<CPost> posts = getMany(CPost.class, "hunt");

        // Posts with a null order go last, and non-null orders compare as strings. For example,
        // "10" sorts before "9" because the character '1' is less than '9'.
        Collections.sort(posts, (final CPost object1, final CPost object2) -> {
            if (object1.order == null && object2.order == null) return 0;
            if (object1.order == null) return 1;
            if (object2.order == null) return -1;
            return object1.order.compareTo(object2.order);
        });

        return posts;
    }



}
