package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Creates a smart (tag based) group or broadcast chat with a first message.
 */
public class SmartBroadcastChatRequest extends BaseRequest {

    public List<Long> tags;
    public String message;
    public String title;
    /** "smart" or "broadcast". */
    public String type;

    public SmartBroadcastChatRequest(List<Long> tags, String message, String title, String type) {
        this.tags = tags;
        this.message = message;
        this.title = title;
        this.type = type;
    }
}
