package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Tags the users with the private tags.
 */
public class AssignTagsRequest extends BaseRequest {

    public List<String> users;
    public List<String> tags;

    public AssignTagsRequest(List<String> users, List<String> tags) {
        this.users = users;
        this.tags = tags;
    }
}
