// Stands in for ChatKit (com.github.stfalcon:chatkit, not served): a message with content of its own (shown by the holders
// registered for a content type), and a message with a picture.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {

    interface Image extends IMessage {
        String getImageUrl();
    }
}
