/*
 * Describes one chat message that Parceler can pass between Android components, with an int type
 * choosing among the constants below, optional media in Data, and the sender's user id. Identity
 * rests on id alone: equals and hashCode ignore every other field. createPhotosMessage builds an
 * outgoing message locally, giving it a random UUID, the current time and the current user as
 * sender.
 */
package com.belredex.allysian.data.entities;

import android.text.TextUtils;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.utils.DataMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcel;

import ul.helpers.imagepicker.MediaItem;

@Parcel
public class ChatMessage {
    /**
     * Values stored in type; the run goes 0 to 6, then SYSTEM_TIME_TYPE jumps to 10.
     */
    public static final int TEXT_TYPE = 0;
    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_NORMAL_TYPE = 2;
    public static final int VIDEO_LINK_TYPE = 3;
    public static final int AUDIO_TYPE = 4;
    public static final int PDF_TYPE = 5;
    public static final int TEXT_TYPE_ERROR = 6;
    public static final int SYSTEM_TIME_TYPE = 10;

    public String id;
    public String message;
    public int type;
    public String sender;
    public boolean read;
    public Data data;
    public UserEntity user;
    public double published_at;
    public Flags flags;
    public boolean edited;
    public boolean isError;
    public long timeSendMess;

    public ChatMessage() {
    }


    public ChatMessage(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }

    public ChatMessage(String message, String sender, boolean error) {
        this.message = message;
        this.sender = sender;
        this.isError = error;
    }

    public ChatMessage(String message, String sender,long timeSendMess) {
        this.message = message;
        this.sender = sender;
        this.timeSendMess = timeSendMess;
    }

    @Parcel
    public static class Data {
        public String caption;
        public List<AssetData> assets;

        public Data() {}

        public Data(String caption, List<AssetData> assets) {
            this.caption = caption;
            this.assets = assets;
        }
    }

    //region CUSTOM METHOD
    public boolean isMe() {
        // Compares sender with the logged-in user's id from UserDBEntity; a message whose sender
        // is null throws NullPointerException here rather than returning false.
        return sender.equals(UserDBEntity.get().user_id);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ChatMessage) {
            ChatMessage message = (ChatMessage) obj;
            // Equal only when this message has a non-empty id matching the other's; a message with
            // a null or empty id compares unequal to every message, itself included.
            return !TextUtils.isEmpty(id) && this.id.equals(message.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal messages share an id and so share this hash; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public static ChatMessage createPhotosMessage(final List<MediaItem> mediaItems, final String text) {
        ChatMessage message = new ChatMessage();
        message.id = UUID.randomUUID().toString();
        message.message = text;
        // published_at is stored here as epoch milliseconds.
        message.published_at = System.currentTimeMillis();

        message.type = ChatMessage.IMAGE_TYPE;

        message.flags = new Flags();
        message.flags.show_timestamp = false;
        message.flags.show_arrow = true;

        // Bind data
        List<AssetData> assets = new ArrayList<>();
        // A null list turns the message into TEXT_TYPE with an empty asset list, while an empty
        // but non-null list keeps IMAGE_TYPE with no assets.
        if (mediaItems != null) {
            for (MediaItem mediaItem : mediaItems) {
                assets.add(new AssetData(true, mediaItem));
            }
        }else {
            message.type = ChatMessage.TEXT_TYPE;
        }
        message.data = new Data(text, assets);

        // Sender
        message.user = DataMapper.getUser(UserDBEntity.get());
        message.sender = message.user.user_id;

        return message;
    }
    //endregion
}
