package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Deletes the user's private tags.
 */
public class DeleteTagRequest extends BaseRequest {

    public List<Long> tags;

    public DeleteTagRequest(List<Long> tags) {
        this.tags = tags;
    }
}
