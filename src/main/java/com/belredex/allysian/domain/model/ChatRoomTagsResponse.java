package com.belredex.allysian.domain.model;

import com.belredex.allysian.data.database.homedata.Tags;

import java.util.List;

/**
 * The tags a dynamic chat room targets, how they combine ("and"/"or") and the room owner.
 */
public class ChatRoomTagsResponse {
    public List<Tags> tags;
    public String tag_operator;
    public String owner;
}
