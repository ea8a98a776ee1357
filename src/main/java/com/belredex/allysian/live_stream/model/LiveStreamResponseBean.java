package com.belredex.allysian.live_stream.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's record of a started stream (reply of liveStream): its id, which the close call needs, the video and the admin.
 */
public class LiveStreamResponseBean {
    @SerializedName("id")
    private int id;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("admin_id")
    private String adminId;

    public LiveStreamResponseBean() {
    }

    public int getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getAdminId() {
        return adminId;
    }
}
