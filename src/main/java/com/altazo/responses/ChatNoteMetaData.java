package com.altazo.responses;

/**
 * Metadata sent with a chat note, serialized with Gson into the note's metaData. A note that
 * carries a YouTube video names it in {@code video_id}; other notes send an empty object.
 */
public class ChatNoteMetaData {

    protected String video_id;

    public ChatNoteMetaData() {
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
