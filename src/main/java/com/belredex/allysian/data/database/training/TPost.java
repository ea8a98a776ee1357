/*
 * Stores training posts in the TPosts table through ActiveAndroid, each belonging to a Tier, with
 * static lookups by hashkey or post_id, a listing of all rows and a bulk delete. A post's TContent
 * rows come back sorted by numeric order and its TComment rows come back unsorted. Several values
 * arrive as strings and become numbers on read: price through getPrice, order through getOrder for
 * OrderSorter, and the authors JSON array through getAuthors.
 */
package com.belredex.allysian.data.database.training;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Table(name = "TPosts")
public class TPost extends Model {

    @Column(name = "title")
    public String title;

    @Column(name = "content_locked")
    public boolean content_locked;

    @Column(name = "access_locked")
    public boolean access_locked;

    @Column(name = "image_name")
    public String image_name;

    @Column(name = "post_id")
    public String post_id;

    @Column(name = "rating")
    public String rating;

    @Column(name = "summary")
    public String summary;

    @Column(name = "hashkey")
    public String hashkey;

    @Column(name = "noofcontent")
    public String noofcontent;

    @Column(name = "completed")
    public boolean isCompleted;

    /**
     * Boxed Boolean fields such as isPublished and purchased can be null when no value is set,
     * unlike the primitive flags, and unboxing a null one throws.
     */
    @Column(name = "isPublished")
    public Boolean isPublished;

    @Column(name = "price")
    public String price;

    @Column(name = "purchased")
    public Boolean purchased;

    @Column(name = "opened")
    public Boolean isOpened = false;

    @Column(name = "noofcomment")
    public String noofcomment;

    @Column(name = "torder")
    public String order;

    @Column(name = "visibility_tag_ids")
    public String visibility_tag_ids;

    @Column(name = "visibility_show")
    public boolean visibility_show;

    @Column(name = "visibility_filter_operator")
    public String visibility_filter_operator;

    @Column(name = "access_tag_ids")
    public String access_tag_ids;

    @Column(name = "access_filter_operator")
    public String access_filter_operator;

    @Column(name = "authors")
    public String authors;

    @Column(name = "noOfLike")
    public long noOfLike;

    @Column(name = "liked")
    public Boolean isLiked = false;

    @Column(name = "image_name_med")
    public String image_name_med;

    @Column(name = "image_path")
    public String image_path;

    @Column(name = "image_vrad")
    public String image_vrad;

    @Column(name = "image_name_small")
    public String image_name_small;

    @Column(name = "image_name_large")
    public String image_name_large;

    /**
     * Deleting the Tier row cascades to its posts, and through TComment's own cascade on to their
     * comments.
     */
    @Column(name = "TTier", onDelete = Column.ForeignKeyAction.CASCADE)
    public Tier tier;

    /**
     * New posts start locked, unopened and unliked until loaded values overwrite these defaults.
     */
    @Column(name = "locked")
    public boolean isLocked = true;

    @Column(name = "countAudiosCompleted")
    private int countAudiosCompleted = 0;

    @Column(name = "countVideosCompleted")
    private int countVideosCompleted = 0;

    public static void deleteAll() {
        new Delete()
                .from(TPost.class)
                .execute();
    }

    public static List<TPost> all() {
        return new Select()
                .from(TPost.class)
                .execute();
    }

    public static TPost getByHashKey(String hashKey) {
        return new Select()
                .from(TPost.class)
                .where("hashkey=?", hashKey)
                .executeSingle();
    }

    public static TPost getByPostId(String postId) {
        return new Select()
                .from(TPost.class)
                .where("post_id=?", postId)
                .executeSingle();
    }

    /**
     * getMany fetches the TContent rows whose TPost column points at this post; they are then put
     * in numeric order, so "3" comes before "12".
     */
    public List<TContent> contents() {
        List<TContent> posts = getMany(TContent.class, "TPost");

        Collections.sort(posts, tContentComparator);
        return posts;
    }

    private Comparator<TContent> tContentComparator = (TContent orden1, TContent orden2) -> {
        // orders that cannot be parsed count as 0
        int o1 = 0, o2 = 0;
        try {
            o1 = Integer.valueOf(orden1.order);
        } catch (Exception e) { }
        try {
            o2 = Integer.valueOf(orden2.order);
        } catch (Exception e) { }
        return o1 - o2;
    };

    /**
     * These come back in database order; TComment's compareTo can sort them by timestamp.
     */
    public List<TComment> comments() {
        return getMany(TComment.class, "TPost");
    }

    /**
     * A null or empty price yields 0; any other text must be a valid float, since Float.valueOf
     * throws NumberFormatException otherwise.
     */
    public float getPrice() {
        float p = 0;
        if (price != null && price.length() > 0) {
            p = Float.valueOf(price);
        }
        return p;
    }

    /* Get authors mapped from json string to list */
    public List<Author> getAuthors() {
        List<Author> list = new ArrayList<>();
        // A failure partway through the array is swallowed, so the result holds the authors read
        // before the bad entry; a three-element array whose second element is not an object yields
        // one Author.
        if (authors == null || authors.isEmpty()) return list;
        try {
            JSONArray authors = new JSONArray(this.authors);
            if (authors.length() > 0) {
                for (int i = 0; i < authors.length(); i++) {
                    JSONObject authorObj = authors.getJSONObject(i);
                    list.add(new Author(authorObj));
                }
            }
        } catch (Exception ignored) { }
        return list;
    }

    /**
     * A null or empty order counts as 0; any other text must be an integer, or Integer.parseInt
     * throws.
     */
    private int getOrder() {
        if (TextUtils.isEmpty(order)) {
            return 0;
        }

        return Integer.parseInt(order);
    }

    /**
     * Sorts posts ascending by numeric order; equal orders give 0, so a stable sort keeps their
     * input sequence.
     */
    public static class OrderSorter implements Comparator<TPost> {
        public OrderSorter() {
        }

        @Override
        public int compare(TPost leftHs, TPost rightHs) {
            return leftHs.getOrder() < rightHs.getOrder() ? -1 : (leftHs.getOrder() > rightHs.getOrder() ? 1 : 0);
        }
    }
}
