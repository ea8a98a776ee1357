/*
 * Describes a chat room, its owner and participants, recent messages, snooze and tag settings, and
 * is passed between components through Parceler. The createRoomWith overloads build a room locally
 * from the signed-in user in UserDBEntity and set isExits to false, leaving room_id null. Lookup
 * helpers pick the recipient or owner out of users, and equality depends only on a non-empty
 * room_id.
 */
package com.belredex.allysian.data.entities;

import android.text.TextUtils;

import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.utils.DataMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ChatRoomItem {
    public String room_id;
    public String owner;
    public List<ChatMessage> last_messages;
    public RoomSetting settings;
    public boolean dynamic_status;
    public double snoozed_until;
    public String tag_operator;
    public String title;
    /**
     * Defaults to true for rooms built with the empty constructor; each factory below sets it to
     * false.
     */
    public boolean isExits = true;
    public ArrayList<String> selectedContactIds;
    public List<UserEntity> users;
    public String mode;
    public List<Long> dynamic_tags;
    public UserEntity action_user;
    public int total_participants;
    public List<Tags> selectedTags;

    public double last_opened;

    public UserEntity user;
    public boolean locked;

    public ChatRoomItem() {}

    /**
     * users holds the current user first and then partner; room_id stays null, so this room equals
     * no other room until an id is assigned.
     */
    public static ChatRoomItem createRoomWith(UserEntity partner) {
        UserEntity currentUser = DataMapper.getUser(UserDBEntity.get());
        ChatRoomItem item = new ChatRoomItem();
        item.owner = currentUser.user_id;
        item.users = new ArrayList<>();
        item.isExits = false;
        item.users.add(currentUser);
        item.users.add(partner);
        item.mode = RoomMode.ONE_TO_ONE.getValue();
        return item;
    }

    public static ChatRoomItem createRoomWith(UserEntity partner, String roomName) {
        UserEntity currentUser = DataMapper.getUser(UserDBEntity.get());
        ChatRoomItem item = new ChatRoomItem();
        item.owner = currentUser.user_id;
        item.users = new ArrayList<>();
        item.isExits = false;
        item.users.add(currentUser);
        item.users.add(partner);
        item.mode = RoomMode.ONE_TO_ONE.getValue();
        item.title = roomName;
        return item;
    }

    /**
     * partners is stored as given, not copied, so later changes to the caller's list show up in
     * the room; the current user is not added, only recorded as owner.
     */
    public static ChatRoomItem createRoomWith(List<UserEntity> partners, String mode, String roomName) {
        UserEntity currentUser = DataMapper.getUser(UserDBEntity.get());
        ChatRoomItem item = new ChatRoomItem();
        item.owner = currentUser.user_id;
        item.users = partners;
        item.isExits = false;
        item.mode = mode;
        item.title = roomName;
        return item;
    }

    public static ChatRoomItem createRoomWith(List<UserEntity> partners, String mode) {
        UserEntity currentUser = DataMapper.getUser(UserDBEntity.get());
        ChatRoomItem item = new ChatRoomItem();
        item.owner = currentUser.user_id;
        item.users = partners;
        item.isExits = false;
        item.mode = mode;
        return item;
    }

    /**
     * Copies the partner's name, id, location and image fields out of the notification object;
     * users ends up as partner then current user, in a new list independent of the local one.
     */
    public static ChatRoomItem createRoomWith(NotificationItem.UserObject userObject, String mode, String roomName) {
        UserEntity currentUser = DataMapper.getUser(UserDBEntity.get());
        ChatRoomItem item = new ChatRoomItem();
        item.title = roomName;
        item.owner = currentUser.user_id;
        item.isExits = false;
        item.mode = mode;
        UserEntity partner = new UserEntity();
        partner.first_name = userObject.first_name;
        partner.last_name = userObject.last_name;
        partner.user_id = userObject.user_id;
        partner.location = userObject.location;
        partner.location = userObject.location;
        partner.image_name = userObject.image_name;
        partner.image_path = userObject.image_path;
        List<UserEntity> users = new ArrayList<>();
        users.add(partner);
        users.add(currentUser);
        item.users = new ArrayList<>(users);
        return item;
    }

    //region CUSTOME METHOD
    public boolean isSnoozed() {
        Calendar rightNow = Calendar.getInstance();
        // snoozed_until is in seconds and is scaled to milliseconds before comparing with the
        // clock; the default 0 gives 0 ms, so a room never snoozed reads as not snoozed.
        return snoozed_until * 1000 > rightNow.getTimeInMillis();
    }

    public UserEntity getRecipientUser() {
        // Returns the first member whose id differs from the signed-in user's, so in a group room
        // it is just one of the others; null when every member is the current user or the list is
        // empty, and a NullPointerException when users is null.
        for (UserEntity item : this.users) {
            if (!item.user_id.equals(UserDBEntity.get().user_id)) return item;
        }
        return null;
    }

    public UserEntity getUserOwner() {
        // Returns null when owner is not among users, which happens with the list-based factories
        // if the caller's list omits the current user.
        for (UserEntity item : this.users) {
            if (item.user_id.equals(this.owner)) return item;
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ChatRoomItem) {
            ChatRoomItem tmp = (ChatRoomItem) o;
            return !TextUtils.isEmpty(this.room_id) && this.room_id.equals(tmp.room_id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return room_id == null ? 0 : room_id.hashCode();
    }
    //endregion
}
