/*
 * Request body holding the tags to delete; the constructor keeps the passed list itself, not a
 * copy.
 */
package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Deletes the user's private tags.
 */
public class DeleteTagRequest extends BaseRequest {

    public List<String> tags;

    public DeleteTagRequest(List<String> tags) {
        this.tags = tags;
    }
}
