/*
 * Maps the CPosts table. Each post belongs to a CChannel through its hunt column and owns CContent
 * and CComment rows that reference it through their post column. Static helpers fetch all posts
 * sorted by the order string, look one up by hashkey or post_id, or wipe the table. Authors are
 * stored as a JSON array string and are parsed into Author objects on demand.
 */
package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.belredex.allysian.data.database.training.Author;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// This class inserts the data into the data base
@Table(name = "CPosts")
public class CPost extends Model {


    @Column(name = "post_id")
    public String post_id;

    @Column(name = "title")
    public String title;

    @Column(name = "hashkey")
    public String hashkey;

    @Column(name = "timestamp")
    public String timestamp;

    @Column(name = "summary")
    public String summary;

    @Column(name = "price")
    public String price;

    @Column(name = "rating")
    public String rating;

    @Column(name = "isPublished")
    public boolean isPublished;

    @Column(name = "image_path")
    public String image_path;

    @Column(name = "image_name")
    public String image_name;

    @Column(name = "image_name_large")
    public String image_name_large;

    @Column(name = "image_name_med")
    public String image_name_med;

    @Column(name = "image_name_small")
    public String image_name_small;

    @Column(name = "opened")
    public Boolean opened;

    /**
     * CChannel.posts() queries this column, and deleting the channel is declared to cascade to its
     * posts.
     */
    @Column(name = "hunt", onDelete = Column.ForeignKeyAction.CASCADE)
    public CChannel CChannel;

    @Column(name = "contents")
    public String contents;

    @Column(name = "comments")
    public String comments;

    /**
     * Order is stored as text under the column Corder and sorted lexicographically, so "10" sorts
     * before "2".
     */
    @Column(name = "Corder")
    public String order;

    /**
     * New posts start as not liked with zero likes until a caller sets these private columns.
     */
    @Column(name = "liked")
    private Boolean isLiked = false;

    @Column(name = "authors")
    private String authors;

    @Column(name = "noOfLikes")
    private int noOfLikes = 0;



    // Getting every post.
    public static List<CPost> getAll() {
        List<CPost> result = new Select().from(CPost.class).execute();
        // Null orders sort last, which gives the same ordering as CChannel.posts but across all
        // channels.
        Collections.sort(result, (CPost object1, CPost object2) -> {
            if (object1.order == null && object2.order == null) return 0;
            if (object1.order == null) return 1;
            if (object2.order == null) return -1;
            return object1.order.compareTo(object2.order);
        });
        return result;
    }

    // Deleting every post
    public static void deleteAll() {
        new Delete().from(CPost.class).execute();
    }

    public static CPost getByHashKey(String hashkey){
        // executeSingle returns the first matching row, or null when none match.
        return new Select().from(CPost.class).where("hashkey=?", hashkey).executeSingle();
    }

    public static CPost getByPostId(String post_id){
        return new Select().from(CPost.class).where("post_id=?", post_id).executeSingle();
    }

    public List<CContent> content(){
        return getMany(CContent.class, "post");
    }

    public List<CComment> comments(){

        // Comments come back unsorted. CComment is Comparable by timestamp, so callers can sort
        // the list afterwards.
        return getMany(CComment.class, "post");
    }

    // Parses the stored JSON array of post authors
    public List<Author> getAuthors() {
        // A null or empty authors string yields an empty list.
        List<Author> list_Authors = new ArrayList<>();

        if (this.authors != null && !this.authors.isEmpty()) {
            // Malformed JSON or a non-object element is swallowed, and the authors parsed before
            // the failure are still returned.
            try {
                JSONArray jsonArray_Authors = new JSONArray(this.authors);
                if (jsonArray_Authors.length() > 0) {
                    for (int i = 0; i < jsonArray_Authors.length(); i++) {
                        JSONObject jsonObject_Authors = jsonArray_Authors.getJSONObject(i);
                        list_Authors.add(new Author(jsonObject_Authors));
                    }
                }
            } catch (Exception e) {

            }
        }
        return list_Authors;
    }



}
