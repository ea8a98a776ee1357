/*
 * Request body that pairs user ids, as strings, with tag ids, as longs.
 */
package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Assigns the tags to the users.
 */
public class AssignTagRequest extends BaseRequest {

    public List<String> users;
    public List<Long> tags;

    public AssignTagRequest(List<String> users, List<Long> tags) {
        this.users = users;
        this.tags = tags;
    }
}
