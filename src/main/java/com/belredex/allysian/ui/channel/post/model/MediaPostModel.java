package com.belredex.allysian.ui.channel.post.model;

/**
 * A media block of a post (content type 1001 or 1004).
 */
public class MediaPostModel extends PostBaseModel {
}
