package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Changes the signed-in user's own tags: the ones to add and the ones to remove.
 */
public class AssignTagRequestForSignUp extends BaseRequest {

    public List<Long> add_tags;
    public List<Long> delete_tags;

    public AssignTagRequestForSignUp(List<Long> addTags, List<Long> deleteTags) {
        this.add_tags = addTags;
        this.delete_tags = deleteTags;
    }
}
