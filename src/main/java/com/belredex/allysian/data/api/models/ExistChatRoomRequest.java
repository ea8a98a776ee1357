package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Asks whether a chat room with these members (and mode, or tags with their operator) already exists.
 */
public class ExistChatRoomRequest extends BaseRequest {

    public String mode;
    public List<String> users;
    public List<Long> tags;
    public String tag_operator;
    public int all_users;

    public ExistChatRoomRequest(String mode, List<String> users) {
        this.mode = mode;
        this.users = users;
    }

    public ExistChatRoomRequest(String mode, List<String> users, List<Long> tags, String tagOperator) {
        this.mode = mode;
        this.users = users;
        this.tags = tags;
        this.tag_operator = tagOperator;
    }

    /** allUsers 1 asks for a room of all users (matched by tags when no user is given). */
    public ExistChatRoomRequest(String mode, List<String> users, List<Long> tags, String tagOperator, int allUsers) {
        this(mode, users, tags, tagOperator);
        this.all_users = allUsers;
    }
}
