package com.belredex.allysian.data.entities;

/**
 * How far (percent) the user got through one content of a post.
 */
public class ContentRequest {
    public String post_id;
    public String content_id;
    public int percent_complete;

    public ContentRequest(String postId, String contentId, int percentComplete) {
        this.post_id = postId;
        this.content_id = contentId;
        this.percent_complete = percentComplete;
    }
}
