/*
 * Copies a ChatRoomItem into an Android Parcel and back, field by field, and wraps it so it can be
 * handed to APIs that expect a Parcelable. write and read walk the fields in exactly the same
 * order; any change to one must be mirrored in the other or every later field is read from the
 * wrong bytes. Nested messages, users and tags go through their own write and read helpers that
 * share one IdentityCollection, so an object reached twice within a parcel is sent in full once
 * and afterwards only as its key.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.homedata.Tags$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * getParcel hands back the wrapped ChatRoomItem, the same one passed to the constructor or rebuilt
 * by CREATOR.
 */
public class ChatRoomItem$$Parcelable implements Parcelable, ParcelWrapper<com.belredex.allysian.data.entities.ChatRoomItem> {

    private com.belredex.allysian.data.entities.ChatRoomItem chatRoomItem$$0;

    public ChatRoomItem$$Parcelable(com.belredex.allysian.data.entities.ChatRoomItem chatRoomItem) {
        this.chatRoomItem$$0 = chatRoomItem;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so identity keys only have
        // meaning inside this one parcel.
        write(chatRoomItem$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.entities.ChatRoomItem chatRoomItem, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An item already registered in identityMap is sent only as its key, one int, and the
        // reader resolves that key to the instance it already built.
        int identity = identityMap.getKey(chatRoomItem);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Otherwise the item is registered first, so a reference to it met while writing its
            // nested objects resolves to this key, then the key and all fields follow.
            int key = identityMap.put(chatRoomItem);
            parcel.writeInt(key);
            parcel.writeString(chatRoomItem.room_id);
            parcel.writeString(chatRoomItem.owner);
            // Lists are written as a size followed by elements, with -1 marking null, so the
            // reader can tell a null list from an empty one of size 0.
            if (chatRoomItem.last_messages == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(chatRoomItem.last_messages.size());
                for (ChatMessage chatMessage : chatRoomItem.last_messages) {
                    ChatMessage$$Parcelable.write(chatMessage, parcel, flags, identityMap);
                }
            }
            // settings goes through Java serialization, so RoomSetting and everything it holds
            // must be Serializable; the reader casts it back.
            parcel.writeSerializable(chatRoomItem.settings);
            parcel.writeInt(chatRoomItem.dynamic_status ? 1 : 0);
            parcel.writeDouble(chatRoomItem.snoozed_until);
            parcel.writeString(chatRoomItem.tag_operator);
            parcel.writeString(chatRoomItem.title);
            if (chatRoomItem.selectedContactIds == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(chatRoomItem.selectedContactIds.size());
                for (String string : chatRoomItem.selectedContactIds) {
                    parcel.writeString(string);
                }
            }
            if (chatRoomItem.users == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(chatRoomItem.users.size());
                for (UserEntity userEntity : chatRoomItem.users) {
                    UserEntity$$Parcelable.write(userEntity, parcel, flags, identityMap);
                }
            }
            parcel.writeString(chatRoomItem.mode);
            if (chatRoomItem.dynamic_tags == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(chatRoomItem.dynamic_tags.size());
                for (Long tagId : chatRoomItem.dynamic_tags) {
                    // Each Long element gets its own marker: -1 for null, or 1 followed by the
                    // value.
                    if (tagId == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeLong(tagId.longValue());
                    }
                }
            }
            // Users are written through the same identityMap, so if action_user is the same object
            // as an entry in users, only its key is written here and the reader ends up with one
            // shared instance.
            UserEntity$$Parcelable.write(chatRoomItem.action_user, parcel, flags, identityMap);
            parcel.writeInt(chatRoomItem.total_participants);
            if (chatRoomItem.selectedTags == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(chatRoomItem.selectedTags.size());
                for (Tags tags : chatRoomItem.selectedTags) {
                    Tags$$Parcelable.write(tags, parcel, flags, identityMap);
                }
            }
            parcel.writeDouble(chatRoomItem.last_opened);
            parcel.writeInt(chatRoomItem.isExits ? 1 : 0);
            parcel.writeInt(chatRoomItem.locked ? 1 : 0);
            UserEntity$$Parcelable.write(chatRoomItem.user, parcel, flags, identityMap);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.belredex.allysian.data.entities.ChatRoomItem getParcel() {
        return chatRoomItem$$0;
    }

    /**
     * Reads the fields in the order write produced them; the first int is the identity key.
     */
    public static com.belredex.allysian.data.entities.ChatRoomItem read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key still marked reserved has no instance to return, so a back-reference to it
            // cannot be resolved and reading stops with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.belredex.allysian.data.entities.ChatRoomItem) identityMap.get(identity);
        } else {
            // The new, still empty item is stored under a reserved key before any field is read,
            // so a nested back-reference to this room resolves to this same instance instead of
            // recursing.
            int key = identityMap.reserve();
            com.belredex.allysian.data.entities.ChatRoomItem chatRoomItem = new com.belredex.allysian.data.entities.ChatRoomItem();
            identityMap.put(key, chatRoomItem);
            chatRoomItem.room_id = parcel.readString();
            chatRoomItem.owner = parcel.readString();
            int messagesSize = parcel.readInt();
            java.util.ArrayList messages = null;
            // Any negative size yields null, mirroring the -1 written for a null list; zero yields
            // an empty list.
            if (messagesSize < 0) {
                messages = null;
            } else {
                messages = new java.util.ArrayList(messagesSize);
                for (int i = 0; i < messagesSize; i++) {
                    messages.add(ChatMessage$$Parcelable.read(parcel, identityMap));
                }
            }
            chatRoomItem.last_messages = messages;
            chatRoomItem.settings = (com.belredex.allysian.data.entities.RoomSetting) parcel.readSerializable();
            chatRoomItem.dynamic_status = parcel.readInt() == 1;
            chatRoomItem.snoozed_until = parcel.readDouble();
            chatRoomItem.tag_operator = parcel.readString();
            chatRoomItem.title = parcel.readString();
            int contactIdsSize = parcel.readInt();
            java.util.ArrayList contactIds = null;
            if (contactIdsSize < 0) {
                contactIds = null;
            } else {
                contactIds = new java.util.ArrayList(contactIdsSize);
                for (int i = 0; i < contactIdsSize; i++) {
                    contactIds.add(parcel.readString());
                }
            }
            chatRoomItem.selectedContactIds = contactIds;
            int usersSize = parcel.readInt();
            java.util.ArrayList users = null;
            if (usersSize < 0) {
                users = null;
            } else {
                users = new java.util.ArrayList(usersSize);
                for (int i = 0; i < usersSize; i++) {
                    users.add(UserEntity$$Parcelable.read(parcel, identityMap));
                }
            }
            chatRoomItem.users = users;
            chatRoomItem.mode = parcel.readString();
            int dynamicTagsSize = parcel.readInt();
            java.util.ArrayList dynamicTags = null;
            if (dynamicTagsSize < 0) {
                dynamicTags = null;
            } else {
                dynamicTags = new java.util.ArrayList(dynamicTagsSize);
                for (int i = 0; i < dynamicTagsSize; i++) {
                    // The marker int is read first; when it is negative no long follows, so the
                    // next read starts at the next element.
                    Long tagId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
                    dynamicTags.add(tagId);
                }
            }
            chatRoomItem.dynamic_tags = dynamicTags;
            chatRoomItem.action_user = UserEntity$$Parcelable.read(parcel, identityMap);
            chatRoomItem.total_participants = parcel.readInt();
            int selectedTagsSize = parcel.readInt();
            java.util.ArrayList selectedTags = null;
            if (selectedTagsSize < 0) {
                selectedTags = null;
            } else {
                selectedTags = new java.util.ArrayList(selectedTagsSize);
                for (int i = 0; i < selectedTagsSize; i++) {
                    selectedTags.add(Tags$$Parcelable.read(parcel, identityMap));
                }
            }
            chatRoomItem.selectedTags = selectedTags;
            chatRoomItem.last_opened = parcel.readDouble();
            chatRoomItem.isExits = parcel.readInt() == 1;
            chatRoomItem.locked = parcel.readInt() == 1;
            chatRoomItem.user = UserEntity$$Parcelable.read(parcel, identityMap);
            // The finished item is also stored under the key taken from the parcel, so later
            // occurrences of that key return it.
            identityMap.put(identity, chatRoomItem);
            return chatRoomItem;
        }
    }

    /**
     * Android uses CREATOR to rebuild the wrapper from a Parcel; each call reads with a fresh
     * IdentityCollection, matching the fresh one used by writeToParcel.
     */
    public static final android.os.Parcelable.Creator<com.belredex.allysian.data.entities.ChatRoomItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.belredex.allysian.data.entities.ChatRoomItem$$Parcelable>() {
        public com.belredex.allysian.data.entities.ChatRoomItem$$Parcelable createFromParcel(Parcel parcel) {
            return new com.belredex.allysian.data.entities.ChatRoomItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.belredex.allysian.data.entities.ChatRoomItem$$Parcelable[] newArray(int size) {
            return new com.belredex.allysian.data.entities.ChatRoomItem$$Parcelable[size];
        }
    };
}
