package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A user shown on a channel comment. The comment's users are the rows whose CComment column
 * points at it.
 */
@Table(name = "CUsers")
public class CUser extends Model {

    @Column(name = "CComment", onDelete = Column.ForeignKeyAction.CASCADE)
    public CComment CComment;

    @Column(name = "user_id")
    public String user_id;

    @Column(name = "first_name")
    public String first_name;

    @Column(name = "last_name")
    public String last_name;

    @Column(name = "location")
    public String location;

    @Column(name = "image_path")
    public String image_path;

    @Column(name = "image_name")
    public String image_name;

    @Column(name = "image_name_small")
    public String image_name_small;

    @Column(name = "image_name_med")
    public String image_name_med;

    @Column(name = "image_name_large")
    public String image_name_large;
}
