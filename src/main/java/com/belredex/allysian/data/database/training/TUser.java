/*
 * ActiveAndroid row holding a commenter's id, first and last name, an image path and two image
 * file names, with no foreign key column to any comment.
 */
package com.belredex.allysian.data.database.training;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The author of a training comment.
 */
@Table(name = "TUsers")
public class TUser extends Model {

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

    @Column(name = "image_name_small")
    public String image_name_small;
}
