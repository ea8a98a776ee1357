/*
 * Maps the CComments table, where each comment references a CPost and a CUser through cascading
 * foreign-key columns. Static helpers look up one comment by comment_id or return all rows
 * unsorted. compareTo orders comments by parsing their timestamp strings with two date formats, so
 * a list of comments can be sorted chronologically with Collections.sort.
 */
package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

// This class inserts the data into the data base

@Table(name = "CComments")
public class CComment extends Model implements Comparable<CComment>{

    @Column(name = "comment_id")
    public String comment_id;

    @Column(name = "hashkey")
    public String hashkey;

    /**
     * The timestamp is private and is read only by compareTo.
     */
    @Column(name = "timestamp")
    private String timestamp;

    @Column(name = "text")
    public String text;

    @Column(name = "post", onDelete = Column.ForeignKeyAction.CASCADE)
    public CPost CPost;

    @Column(name = "Cuser", onDelete = Column.ForeignKeyAction.CASCADE)
    public CUser CUser;



    // Select Query by the comment id
    public static CComment getByCommentId(String ID) {
        return new Select().from(CComment.class).where("comment_id=?", ID).executeSingle();
    }


    // Getting every comment.
    public static List<CComment> getAll() {
        return new Select().from(CComment.class).execute();
    }


    // Get the user
    public List<CUser> users(){
        // This looks up CUser rows whose CComment column references this comment's id.
        return getMany(CUser.class, "CComment");
    }

// Sorting the data by the time stamp
    @Override
    public int compareTo(CComment post) {
        //null checks of the timestamp fields
        if(this.timestamp != null && post.timestamp != null) {

            // The zoned pattern is tried first and the plain pattern second. New SimpleDateFormat
            // instances are created on every comparison.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z");
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date thisDate = null, postDate = null;

            // A failure here is silently ignored so that the second format can be tried.
            try{
                thisDate = formatter.parse(this.timestamp);
            }catch (Exception e){
            }

            if(thisDate == null){
                try{
                    thisDate = formatter2.parse(this.timestamp);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            try{
                postDate = formatter.parse(post.timestamp);
            }catch (Exception e){
            }

            if(postDate == null ){
                try{
                    postDate = formatter2.parse(post.timestamp);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // If either timestamp fits neither format, the two comments compare as equal.
            if(thisDate != null && postDate != null) {

                return thisDate.compareTo(postDate);
            }

            return 0;

        }
        else
            if(this.timestamp == null && post.timestamp == null) return 0;
            else if(this.timestamp == null) return 1;
            else if(post.timestamp == null) return -1;
            else return 0;
    }
}
