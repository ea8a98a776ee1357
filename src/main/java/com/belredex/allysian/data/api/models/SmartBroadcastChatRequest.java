package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Creates a smart (tag based) group or broadcast chat for the users holding the tags, any of them
 * ("OR") or all of them ("AND"); every caller passes the tag operator second.
 */
public class SmartBroadcastChatRequest extends BaseRequest {

    public List<Long> tags;
    public String tag_operator;
    public String title;
    /** "smart" or "broadcast". */
    public String type;

    public SmartBroadcastChatRequest(List<Long> tags, String tag_operator, String title, String type) {
        this.tags = tags;
        this.tag_operator = tag_operator;
        this.title = title;
        this.type = type;
    }
}
