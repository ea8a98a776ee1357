package com.belredex.allysian.event_bus.socket;

/**
 * Socket payload of "create-comment": the new comment count of an activity.
 */
public class CommentEvent {

    public Data data;

    public static class Data {
        public String activity_id;
        public String count;
    }
}
