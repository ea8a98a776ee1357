package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Replaces the tags (and their operator, "AND" or "OR") of a dynamic chat room.
 */
public class EditChatRoomRequest extends BaseRequest {

    public List<?> tags;
    public String tag_operator;

    public EditChatRoomRequest(List<?> tags, String tagOperator) {
        this.tags = tags;
        this.tag_operator = tagOperator;
    }
}
