package com.belredex.allysian.data.api.models.chat;

/**
 * A member of a chat as the chat server describes it.
 */
public class ChatUserResponse {

    public String id;
    public String name;
    public String image_url;

    public String getImageUrl() {
        return image_url;
    }
}
