package com.belredex.allysian.data.entities;

/**
 * A channel post or a lesson a notification points at, with where it lives.
 */
public class PostItem {
    public String id;
    public String title;
    public String channelId;
    public String channelTitle;
    public String levelId;
    public String tierId;
    public String tierTitle;
    /** "post" or "lesson". */
    public String type_scheduler;
}
