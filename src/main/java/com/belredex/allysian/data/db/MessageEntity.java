/*
 * Room entity for message_table, keyed by a non-null string key. It describes a message with its
 * user key and recipient, text, type, two times, sent, delivered and read flags, and its group,
 * conversation and topic ids. Room creates instances through the public no-arg constructor and
 * reaches the private fields through the getter and setter pairs; many Java names differ from
 * their column names. groupId is a primitive long, so a message that was never given a group reads
 * as 0 and falls on the one-to-one side.
 */
package com.belredex.allysian.data.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The latest message of a conversation: one-to-one when groupId is 0, else of the group groupId.
 */
@Entity(tableName = "message_table")
public class MessageEntity {

    /**
     * Two times are kept: this one as text and sentMessageTimeAtServer as a number. Nothing here
     * keeps them consistent.
     */
    @ColumnInfo(name = "created_at_time")
    private String createdAtTime;

    /**
     * The Java name to maps to column to_user.
     */
    @ColumnInfo(name = "to_user")
    private String to;

    @ColumnInfo(name = "message")
    private String message;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "key")
    private String key = "";

    @ColumnInfo(name = "user_key")
    private String userKey;

    /**
     * sent and isDelivered are separate flags, each stored as 0 or 1, and neither implies the
     * other here.
     */
    @ColumnInfo(name = "is_sent")
    private boolean sent;

    @ColumnInfo(name = "is_delivered")
    private boolean isDelivered;

    /**
     * A boxed Short, so the column can hold NULL. contentType and status, by contrast, are
     * primitive shorts that read as 0 when unset.
     */
    @ColumnInfo(name = "message_type")
    private Short type;

    /**
     * One string column; no list format is parsed here.
     */
    @ColumnInfo(name = "contact_ids")
    private String contactIds;

    @ColumnInfo(name = "group_id")
    private long groupId;

    /**
     * The Java name sentMessageTimeAtServer maps to column message_time; as a long it is 0 until
     * set, and its unit is not defined here.
     */
    @ColumnInfo(name = "message_time")
    private long sentMessageTimeAtServer;

    /**
     * Text group id kept alongside the numeric groupId; nothing here ties the two together.
     */
    @ColumnInfo(name = "client_group_id")
    private String clientGroupId;

    @ColumnInfo(name = "message_id")
    private String messageId;

    @ColumnInfo(name = "is_read")
    private boolean isRead;

    /**
     * A boxed Integer that may be null, unlike the primitive groupId.
     */
    @ColumnInfo(name = "conversation_id")
    private Integer conversationId;

    @ColumnInfo(name = "topic_id")
    private String topicId;

    @ColumnInfo(name = "content_type")
    private short contentType;

    @ColumnInfo(name = "status")
    private short status;

    public MessageEntity() {
    }

    public String getCreatedAtTime() {
        return createdAtTime;
    }

    public void setCreatedAtTime(String createdAtTime) {
        this.createdAtTime = createdAtTime;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isDelivered() {
        return isDelivered;
    }

    public void setDelivered(boolean delivered) {
        isDelivered = delivered;
    }

    /**
     * May return null; unboxing the result into a short then throws NullPointerException.
     */
    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public String getContactIds() {
        return contactIds;
    }

    public void setContactIds(String contactIds) {
        this.contactIds = contactIds;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getSentMessageTimeAtServer() {
        return sentMessageTimeAtServer;
    }

    public void setSentMessageTimeAtServer(long sentMessageTimeAtServer) {
        this.sentMessageTimeAtServer = sentMessageTimeAtServer;
    }

    public String getClientGroupId() {
        return clientGroupId;
    }

    public void setClientGroupId(String clientGroupId) {
        this.clientGroupId = clientGroupId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * May return null, like getType, so check before unboxing into an int.
     */
    public Integer getConversationId() {
        return conversationId;
    }

    public void setConversationId(Integer conversationId) {
        this.conversationId = conversationId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public short getContentType() {
        return contentType;
    }

    public void setContentType(short contentType) {
        this.contentType = contentType;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }
}
