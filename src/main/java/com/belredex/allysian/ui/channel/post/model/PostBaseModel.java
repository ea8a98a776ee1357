package com.belredex.allysian.ui.channel.post.model;

/**
 * One content block of a post being built. The content type picks the block's row layout in
 * PostContentAdapter: 1001 media, 1002 title, 1003 paragraph, 1004 media, 1005 subtitle.
 */
public class PostBaseModel {
    private int contentType;

    public PostBaseModel() {
    }

    public PostBaseModel(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
