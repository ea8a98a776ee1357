/*
 * ActiveAndroid row linking a user id and an integer rating to one TPost.
 */
package com.belredex.allysian.data.database.training;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A user's rating of a training post.
 */
@Table(name = "TRatings")
public class TRating extends Model {

    /**
     * Removing the TPost row cascades to remove its ratings.
     */
    @Column(name = "TPost", onDelete = Column.ForeignKeyAction.CASCADE)
    public TPost TPost;

    @Column(name = "user_id")
    public String user_id;

    @Column(name = "rating")
    public int rating;
}
