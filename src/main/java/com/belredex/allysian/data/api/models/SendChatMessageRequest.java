package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * A chat message to send or the new text of an edited one.
 */
public class SendChatMessageRequest extends BaseRequest {
    public String message_id;
    public String message;
    public int type;
    public List<ChatMessageAsset> assets;
}
