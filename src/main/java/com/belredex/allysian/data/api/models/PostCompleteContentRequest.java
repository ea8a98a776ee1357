package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.ContentRequest;

import java.util.List;

/**
 * Reports how far the user got through contents of posts.
 */
public class PostCompleteContentRequest extends BaseRequest {

    public List<ContentRequest> contents;

    public PostCompleteContentRequest(List<ContentRequest> contents) {
        this.contents = contents;
    }
}
