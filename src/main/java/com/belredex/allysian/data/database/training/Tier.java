/*
 * Maps one row of the TTiers table through ActiveAndroid, holding a training tier's display text,
 * image names, counters, access and visibility settings, and a link to its parent TLevel. Static
 * helpers delete every row, load every row, or find one row by hashkey. posts() loads the TPost
 * rows that point back at this tier through their TTier column and sorts them with
 * TPost.OrderSorter. Price and authors are stored as strings and parsed only when getPrice() or
 * getAuthors() is called.
 */
package com.belredex.allysian.data.database.training;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Table(name = "TTiers")
public class Tier extends Model{


    @Column(name = "tier_id")
    public String tier_id;

    @Column(name = "title")
    public String title;

    @Column(name = "summary")
    public String summary;

    @Column(name = "authors")
    public String authors;

    @Column(name = "torder")
    public String order;

    @Column(name = "rating")
    public String rating;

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

    @Column(name = "totalLikes")
    public String totalLikes;

    @Column(name = "totalComments")
    public String totalComments;

    @Column(name = "price")
    public String price;

    @Column(name = "hashkey")
    public String hashkey;

    @Column(name = "access_locked")
    public boolean access_locked;

    @Column(name = "visibility_show")
    public boolean visibility_show;

    @Column(name = "purchased")
    public boolean purchased;

    @Column(name = "content_locked")
    public boolean content_locked;

    @Column(name = "hideHeader")
    public boolean hide_header;

    @Column(name = "hideFollows")
    public boolean hide_follows;

    @Column(name = "hideTitle")
    public boolean hide_title;

    @Column(name = "access_filter_operator")
    public String access_filter_operator;

    @Column(name = "access_tag_ids")
    public String access_tag_ids;

    @Column(name = "visibility_filter_operator")
    public String visibility_filter_operator;

    @Column(name = "visibility_tag_ids")
    public String visibility_tag_ids;

    @Column(name = "moduleSize")
    public int moduleSize;

    @Column(name = "completedPostsCount")
    public int completedPostsCount = 0;

    @Column(name = "totalPostCount")
    public int totalPostsCount = 0;

    @Column(name = "image_vrad")
    public String image_vrad;

    @Column(name = "isPublished")
    public boolean isPublished = true;

    /**
     * Foreign key to the parent level; with the CASCADE action, deleting that TLevel row also
     * deletes this tier row when SQLite enforces foreign keys.
     */
    @Column(name = "TLevel",onDelete = Column.ForeignKeyAction.CASCADE)
    public TLevel TLevel;


    public Tier(){
        super();
    }

    public static void deleteAll() {
        new Delete().from(Tier.class).execute();
    }

    public static List<Tier> all() {
        return new Select().from(Tier.class).execute();
    }

    /**
     * executeSingle returns the first matching row, or null when no tier has this hashkey.
     */
    public static Tier getByHashKey(String hashKey) {
        return new  Select().from(Tier.class).where("hashkey=?", hashKey).executeSingle();
    }

    /** Returns all posts in tier sorted by order*/
    public List<TPost> posts(){
        // Fetches the TPost rows whose TTier column holds this tier's id and sorts that list in
        // place, so each call makes a fresh database read and returns a newly ordered list.
        List<TPost> posts = getMany(TPost.class, "TTier");
        Collections.sort(posts, new TPost.OrderSorter());
        return posts;
    }

    public float getPrice() {
        // A null or empty price yields 0 and "12.5" yields 12.5f, while a non-numeric string makes
        // Float.valueOf throw NumberFormatException to the caller.
        if (this.price != null && this.price.length() > 0) return Float.valueOf(this.price);
        return 0;
    }

    /** Get a list of authors */
    public List<Author> getAuthors() {
        List<Author> authorsDB = new ArrayList<Author>();
        // A null or empty authors string returns an empty list, never null.
        if (this.authors != null && !this.authors.isEmpty()) {
            // Any parse error stops the loop and is swallowed, so the list keeps only the authors
            // built before the failing element; a malformed array gives an empty list.
            try {
                JSONArray authorsJson = new JSONArray(this.authors);
                if (authorsJson.length() > 0) {
                    for (int j = 0; j < authorsJson.length(); j++) {
                        JSONObject tierJsonObject = authorsJson.getJSONObject(j);
                        authorsDB.add(new Author(tierJsonObject));
                    }
                }
            }catch (Exception e){}
        }
        return authorsDB;
    }
}
