package com.belredex.allysian.data.entities;

import java.util.List;

/**
 * A notification of the notification center: who acted (action_users), on what (action_object),
 * its text (message_structure) and whether it was read (status 1).
 */
public class NotificationItem {

    public long id;
    public int type;
    /** Kind of action: 1 comment, 4 share, 17 like, -1 other. */
    public int action;
    public int status;
    public String date;
    public String event;
    public String deepLinkURI;
    public String contentName;
    public String contentType;
    public Long parentId;
    public String parentType;
    public List<UserObject> action_users;
    public ActionObject action_object;
    public Message message_structure;
    public String action_users_text;
    public String action_object_text;
    public String content_text;

    public NotificationItem() {
    }

    /** The first user who acted, or null. */
    public UserObject getUser() {
        return action_users == null || action_users.isEmpty() ? null : action_users.get(0);
    }

    public static class ActionObject {
        public long id;
        /** Resource type, as NotificationResourceType.getString() gives it. */
        public String type;
        public String event;
        public String contentType;
        public String contentName;
        public Long parentId;
        public String parentType;

        public ActionObject() {
        }

        /** About a tournament (mission): its parent is a mission or the event names one. */
        public boolean isEventTournament() {
            return "mission".equalsIgnoreCase(parentType)
                    || (event != null && (event.startsWith("MISSION") || event.startsWith("TOURNAMENT")));
        }

        /** About an album that is not part of a tournament. */
        public boolean isEventAnAlbum() {
            return "album".equalsIgnoreCase(contentType) && !isEventTournament();
        }
    }

    public static class UserObject {
        public String user_id;
        public String first_name;
        public String last_name;
        public String location;
        public String image_path;
        public String image_name;
        public String image_name_small;
        public String image_name_med;
        public String image_name_large;

        public UserObject() {
        }
    }
}
