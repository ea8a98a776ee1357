package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Sets the signed-in user's own tags within some tag groups: add_tags are the tags chosen, and
 * tag_group_ids the groups they were chosen in (every caller passes the selected tags' group ids),
 * so a tag of those groups that is not chosen any more is dropped.
 */
public class AssignTagRequestForSignUp extends BaseRequest {

    public List<Long> add_tags;
    public List<Long> tag_group_ids;

    public AssignTagRequestForSignUp(List<Long> addTags, List<Long> tagGroupIds) {
        this.add_tags = addTags;
        this.tag_group_ids = tagGroupIds;
    }
}
