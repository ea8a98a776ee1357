package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One content item (text, image, video, ...) of a channel post. The post's contents are the rows
 * whose post column points at it.
 */
@Table(name = "CContents")
public class CContent extends Model {

    @Column(name = "post", onDelete = Column.ForeignKeyAction.CASCADE)
    public CPost post;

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
