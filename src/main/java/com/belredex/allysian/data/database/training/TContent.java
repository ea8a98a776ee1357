package com.belredex.allysian.data.database.training;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One content item of a training post. The post's contents are the rows whose TPost column points
 * at it; order is the numeric position as text.
 */
@Table(name = "TContents")
public class TContent extends Model {

    @Column(name = "TPost", onDelete = Column.ForeignKeyAction.CASCADE)
    public TPost TPost;

    @Column(name = "content_id")
    public String content_id;

    @Column(name = "content_type_id")
    public String content_type_id;

    @Column(name = "title")
    public String title;

    @Column(name = "text")
    public String text;

    @Column(name = "file_path")
    public String file_path;

    @Column(name = "file_name")
    public String file_name;

    @Column(name = "order_number")
    public String order;
}
