package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.data.database.user.UserDBEntity;

/**
 * Socket payload of "create-like": the new like count of an activity, and whether the user who
 * sent it likes it now.
 */
public class LikeEvent {

    public Data data;

    /**
     * True when the like was made by the signed-in user, whose own "liked" state then changes.
     */
    public boolean isMyEvent() {
        UserDBEntity user = UserDBEntity.get();
        return data != null && user != null && user.user_id != null && user.user_id.equals(data.user_id);
    }

    public static class Data {
        public String activity_id;
        public String user_id;
        public String count;
        public int like;
    }
}
