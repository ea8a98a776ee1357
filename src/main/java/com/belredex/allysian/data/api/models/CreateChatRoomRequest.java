/*
 * Request body for creating a chat room: mode, optional title, member ids, tag filter settings and
 * an optional first message. Each constructor fills only the fields it takes, and the rest stay
 * null, false or 0. @Parcel lets it pass through the Parceler wrapper, which builds an instance
 * with the no-arg constructor and sets the public fields directly.
 */
package com.belredex.allysian.data.api.models;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CreateChatRoomRequest {

    public String room_id;
    public String title;
    public String mode;
    public int all_users = 0;
    public List<String> users;
    public List<Long> tags;
    public boolean dynamic_status;
    public String tag_operator;

    /**
     * Needed by the parcel reader, which creates an empty instance and fills its fields itself.
     */
    public CreateChatRoomRequest(){

    }

    public CreateChatRoomRequest(String title, String mode, List<String> users) {
        this.title = title;
        this.mode = mode;
        this.users = users;
    }

    public CreateChatRoomRequest(String title, String mode, List<String> users, String message) {
        this.title = title;
        this.mode = mode;
        this.users = users;
        this.first_message = new FirstMessage(message);
    }

    /**
     * dinamic_status is stored as dynamic_status, and predefined_message becomes the first
     * message's text.
     */
    public CreateChatRoomRequest(String title, String mode, List<Long> tags, List<String> users, String predefined_message, String tag_operator, boolean dinamic_status) {
        this.title = title;
        this.mode = mode;
        this.users = users;
        this.tags = tags;
        this.tag_operator = tag_operator;
        this.dynamic_status = dinamic_status;
        this.first_message = new FirstMessage(predefined_message);
    }

    public CreateChatRoomRequest(String mode, List<String> users) {
        this.mode = mode;
        this.users = users;
    }

    public CreateChatRoomRequest(String mode, List<String> users, String message) {
        this.mode = mode;
        this.users = users;
        this.first_message = new FirstMessage(message);
    }

    /**
     * Null unless a constructor that takes message text created it.
     */
    public FirstMessage first_message;

    @Parcel
    public static class FirstMessage{
        public String message_id;
        public String message;
        public int type;
        public List<ChatMessageAsset> assets;

        public FirstMessage(){

        }

        /**
         * Sets only the text; message_id, type and assets stay unset.
         */
        public FirstMessage(String message) {
            this.message = message;
        }
    }

}
