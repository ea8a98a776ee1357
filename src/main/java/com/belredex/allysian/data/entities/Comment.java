package com.belredex.allysian.data.entities;

import java.util.List;

/**
 * A comment on an activity or post; users holds its author.
 */
public class Comment {
    public int id;
    public int comment_id;
    public String activity_id;
    public String text;
    public String timestamp;
    public boolean active;
    public boolean bad_flagged_by_me;
    /** Number of comments of the activity, when an event carries it. */
    public Integer count;
    public UserEntity user;
    public List<UserEntity> users;
}
