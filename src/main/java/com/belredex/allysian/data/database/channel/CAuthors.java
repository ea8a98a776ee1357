/*
 * ActiveAndroid row that ties one author's user id, name and image to a channel.
 */
package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * An author of a channel.
 */
@Table(name = "CAuthors")
public class CAuthors extends Model {

    /**
     * Deleting the referenced channel row cascades to delete this author row, so authors never
     * outlive their channel.
     */
    @Column(name = "channel", onDelete = Column.ForeignKeyAction.CASCADE)
    public CChannel channel;

    @Column(name = "user_id")
    public String user_id;

    @Column(name = "first_name")
    public String first_name;

    @Column(name = "last_name")
    public String last_name;

    @Column(name = "image_path")
    public String image_path;

    @Column(name = "image_name")
    public String image_name;
}
