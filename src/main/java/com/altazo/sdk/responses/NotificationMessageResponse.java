/*
 * Describes one notification: the event and message text, when it was created, who sent it,
 * whether it was read, and the content and parent it refers to, plus a deep-link string. The copy
 * constructor, parcel constructor, writeToParcel, equals and hashCode all walk the eleven fields
 * in one fixed order after the AltazoSimpleResponse part. Getters pass each field through an
 * inherited internalGet helper picked by its kind, and the read flag is exposed through hasRead
 * rather than a get method.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NotificationMessageResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3128691119637281025L;

    public static final Parcelable.Creator<NotificationMessageResponse> CREATOR = new Parcelable.Creator<NotificationMessageResponse>() {
        @Override
        public NotificationMessageResponse createFromParcel(Parcel in) {
            return new NotificationMessageResponse(in);
        }

        @Override
        public NotificationMessageResponse[] newArray(int size) {
            return new NotificationMessageResponse[size];
        }
    };

    protected String event;
    protected String notificationMessage;
    /**
     * Boxed so an unknown creation time stays null rather than 0; getCreated treats it as a
     * timestamp.
     */
    protected Long created;
    protected AccountShortResponse sender;
    /**
     * A boxed Boolean, so null stays distinct from false through copies and parcels.
     */
    protected Boolean read;
    protected Long contentId;
    protected String contentName;
    protected String contentType;
    protected Long parentId;
    protected String parentType;
    protected String deepLinkURI;

    public NotificationMessageResponse() {
        super();
    }

    public NotificationMessageResponse(NotificationMessageResponse from) {
        super(from);
        event = from.event;
        notificationMessage = from.notificationMessage;
        created = from.created;
        // Takes the sender reference as is, so both notifications share one AccountShortResponse.
        sender = from.sender;
        read = from.read;
        contentId = from.contentId;
        contentName = from.contentName;
        contentType = from.contentType;
        parentId = from.parentId;
        parentType = from.parentType;
        deepLinkURI = from.deepLinkURI;
    }

    /**
     * Reads the eleven fields in the exact order writeToParcel writes them; strings and boxed
     * values restore null where null was written, and sender is unparcelled with
     * AccountShortResponse's class loader.
     */
    protected NotificationMessageResponse(Parcel in) {
        super(in);
        event = in.readString();
        notificationMessage = in.readString();
        created = (Long) in.readValue(Long.class.getClassLoader());
        sender = in.readParcelable(AccountShortResponse.class.getClassLoader());
        read = (Boolean) in.readValue(Boolean.class.getClassLoader());
        contentId = (Long) in.readValue(Long.class.getClassLoader());
        contentName = in.readString();
        contentType = in.readString();
        parentId = (Long) in.readValue(Long.class.getClassLoader());
        parentType = in.readString();
        deepLinkURI = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(event);
        dest.writeString(notificationMessage);
        dest.writeValue(created);
        // Sender is written as a nested Parcelable with the caller's flags, so the constructor
        // must read it back with readParcelable at this same position.
        dest.writeParcelable(sender, flags);
        dest.writeValue(read);
        dest.writeValue(contentId);
        dest.writeString(contentName);
        dest.writeString(contentType);
        dest.writeValue(parentId);
        dest.writeString(parentType);
        dest.writeString(deepLinkURI);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so an instance only equals another of exactly this class.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NotificationMessageResponse that = (NotificationMessageResponse) o;

        if (event != null ? !event.equals(that.event) : that.event != null) return false;
        if (notificationMessage != null ? !notificationMessage.equals(that.notificationMessage) : that.notificationMessage != null) return false;
        if (created != null ? !created.equals(that.created) : that.created != null) return false;
        if (sender != null ? !sender.equals(that.sender) : that.sender != null) return false;
        if (read != null ? !read.equals(that.read) : that.read != null) return false;
        if (contentId != null ? !contentId.equals(that.contentId) : that.contentId != null) return false;
        if (contentName != null ? !contentName.equals(that.contentName) : that.contentName != null) return false;
        if (contentType != null ? !contentType.equals(that.contentType) : that.contentType != null) return false;
        if (parentId != null ? !parentId.equals(that.parentId) : that.parentId != null) return false;
        if (parentType != null ? !parentType.equals(that.parentType) : that.parentType != null) return false;
        return deepLinkURI != null ? deepLinkURI.equals(that.deepLinkURI) : that.deepLinkURI == null;
    }

    @Override
    public int hashCode() {
        // Folds eleven field hashes into the super hash, multiplying by 31 before each one and
        // using 0 for null; reordering the steps changes the hash, so they follow the same field
        // order as equals.
        int result = super.hashCode();
        result = 31 * result + (event != null ? event.hashCode() : 0);
        result = 31 * result + (notificationMessage != null ? notificationMessage.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (sender != null ? sender.hashCode() : 0);
        result = 31 * result + (read != null ? read.hashCode() : 0);
        result = 31 * result + (contentId != null ? contentId.hashCode() : 0);
        result = 31 * result + (contentName != null ? contentName.hashCode() : 0);
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (parentType != null ? parentType.hashCode() : 0);
        result = 31 * result + (deepLinkURI != null ? deepLinkURI.hashCode() : 0);
        return result;
    }

    public String getEvent() {
        return internalGetString(event);
    }

    public String getNotificationMessage() {
        return internalGetString(notificationMessage);
    }

    /**
     * Routed through internalGetTimestamp, like a note's creation date.
     */
    public Long getCreated() {
        return internalGetTimestamp(created);
    }

    public AccountShortResponse getSender() {
        return internalGetCustomObj(sender, AccountShortResponse.class);
    }

    /**
     * Both ids go through internalGetId, the same helper that note ids use.
     */
    public Long getContentId() {
        return internalGetId(contentId);
    }

    public String getContentName() {
        return internalGetString(contentName);
    }

    public String getContentType() {
        return internalGetString(contentType);
    }

    public Long getParentId() {
        return internalGetId(parentId);
    }

    public String getParentType() {
        return internalGetString(parentType);
    }

    /**
     * Returns the deep link as a plain string through internalGetString; nothing here parses it.
     */
    public String getDeepLinkURI() {
        return internalGetString(deepLinkURI);
    }

    /**
     * Returns the read field through internalGetBoolean.
     */
    public Boolean hasRead() {
        return internalGetBoolean(read);
    }
}
