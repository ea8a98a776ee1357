/*
 * Holds one stream record that Gson fills from server JSON through the serialized names, or that
 * code fills through the setters, and that moves between screens as a Parcelable. writeToParcel
 * and the Parcel constructor must list the fields in the same order with matching read and write
 * calls, and CREATOR ties the two together for Android. The boxed id and orientation stay null
 * when absent, while the three flags default to false.
 */
package com.belredex.allysian.live_stream.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A live stream as the server describes it (fetLiveStream, deeplinkVideo) or as the app builds it
 * from the live-stream album: who streams it, its YouTube video, whether it is live and whether
 * chat and paid chat are on. Travels between screens as "live_stream_data".
 */
public class FetchLiveStreamResponse implements Parcelable {

    /**
     * Boxed so a missing id stays null; getId can therefore return null.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("admin")
    private String admin;
    @SerializedName("experience")
    private String experience;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("title")
    private String title;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("image_name")
    private String imageName;
    @SerializedName("created_on")
    private String createdOn;
    @SerializedName("config")
    private String config;
    /**
     * JSON keys come from these annotations, so Java field names can change freely, but the
     * strings must match the server's keys.
     */
    @SerializedName("is_live")
    private boolean live;
    @SerializedName("is_chat")
    private boolean chat;
    @SerializedName("is_superchat")
    private boolean superchat;
    /**
     * 2 for landscape, 1 for portrait, 0 when unknown.
     */
    @SerializedName("orientation")
    private Integer orientation;

    /**
     * Needed to create an empty instance that Gson or the setters then fill.
     */
    public FetchLiveStreamResponse() {
    }

    public Integer getId() {
        return id;
    }

    /**
     * The id of the stream's configuration record; the server keeps stream ids in int range.
     */
    public void setId(Long id) {
        // Narrows the Long with intValue, so 42L becomes 42; a null argument leaves id null
        // instead of throwing on unboxing.
        this.id = id != null ? id.intValue() : null;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public boolean getLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean getChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public boolean getSuperchat() {
        return superchat;
    }

    public void setSuperchat(boolean superchat) {
        this.superchat = superchat;
    }

    public Integer getOrientation() {
        return orientation;
    }

    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    protected FetchLiveStreamResponse(Parcel in) {
        // readValue reads the type tag that writeValue wrote, so a null id comes back as null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        admin = in.readString();
        experience = in.readString();
        videoId = in.readString();
        title = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        imagePath = in.readString();
        imageName = in.readString();
        createdOn = in.readString();
        config = in.readString();
        // Each flag travels as one byte, and any non-zero byte reads back as true.
        live = in.readByte() != 0;
        chat = in.readByte() != 0;
        superchat = in.readByte() != 0;
        // Must stay the last read, matching the final writeValue.
        orientation = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeValue(id);
        dest.writeString(admin);
        dest.writeString(experience);
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(imagePath);
        dest.writeString(imageName);
        dest.writeString(createdOn);
        dest.writeString(config);
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeByte((byte) (chat ? 1 : 0));
        dest.writeByte((byte) (superchat ? 1 : 0));
        // writeValue rather than writeInt, so a null orientation stays null instead of turning
        // into 0, which means unknown.
        dest.writeValue(orientation);
    }

    @Override
    public int describeContents() {
        // Nothing here holds file descriptors, so no content flags are set.
        return 0;
    }

    /**
     * Android rebuilds instances through this public static field named CREATOR; newArray supplies
     * typed arrays of the class.
     */
    public static final Creator<FetchLiveStreamResponse> CREATOR = new Creator<FetchLiveStreamResponse>() {
        @Override
        public FetchLiveStreamResponse createFromParcel(Parcel in) {
            return new FetchLiveStreamResponse(in);
        }

        @Override
        public FetchLiveStreamResponse[] newArray(int size) {
            return new FetchLiveStreamResponse[size];
        }
    };
}
