/*
 * Stores comments as rows of the TComments table through ActiveAndroid, each linked to its TPost
 * and TUser, with static lookups for all rows or for one comment_id. compareTo orders comments by
 * their timestamp string, parsing it again on every call, so sorting a list puts older comments
 * first and those without a timestamp last.
 */
package com.belredex.allysian.data.database.training;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Table(name = "TComments")
public class TComment extends Model implements Comparable<TComment> {

    /**
     * With CASCADE, deleting the referenced TPost row also deletes its comments; the TUser column
     * below works the same way.
     */
    @Column(name = "TPost", onDelete = Column.ForeignKeyAction.CASCADE)
    public TPost TPost;

    @Column(name = "comment_id")
    public String comment_id;

    @Column(name = "hashkey")
    public String hashkey;

    @Column(name = "Tuser", onDelete = Column.ForeignKeyAction.CASCADE)
    public TUser TUser;

    @Column(name = "text")
    public String text;

    @Column(name = "timestamp")
    private String timestamp;

    public static List<TComment> all() {
        return new Select()
                .from(TComment.class)
                .execute();
    }

    /**
     * Returns the first row with that comment_id, or null when none matches.
     */
    public static TComment getByCommentId(String id) {
        return new Select()
                .from(TComment.class)
                .where("comment_id=?", id)
                .executeSingle();
    }

    public int compareTo(TComment other) {

        if (timestamp == null && other.timestamp == null) return 0;
        if (timestamp == null) return 1; // put null to the end
        if (other.timestamp == null) return -1;

        // The primary format expects a 'T' between date and time and a zone name after a space.
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z");

        // fallback when the timestamp lacks the 'T' separator and zone
        SimpleDateFormat flexFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date thisDate = null, otherDate = null;
        try {
            thisDate = newFormat.parse(timestamp);
        } catch (Exception ex1) {
        }

        if (thisDate == null) {
            try {
                thisDate = flexFormat.parse(timestamp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try {
            otherDate = newFormat.parse(other.timestamp);
        } catch (Exception ex1) {
        }

        if (otherDate == null) {
            try {
                otherDate = flexFormat.parse(other.timestamp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // If either timestamp fails both formats, the pair compares as 0, as if the two comments
        // were simultaneous.
        if (thisDate != null && otherDate != null) {
            return thisDate.compareTo(otherDate);
        }

        return 0;
    }
}
