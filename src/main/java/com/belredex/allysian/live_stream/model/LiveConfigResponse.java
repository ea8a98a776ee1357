/*
 * Carries a broadcaster's live configuration between components as a Parcelable, filled through
 * setters or copied whole. The copy constructor and the parcel round trip both move all ten
 * fields. writeToParcel and the Parcel constructor must keep the same field order and matching
 * read and write calls, or every field after a mismatch is read wrongly.
 */
package com.belredex.allysian.live_stream.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a broadcaster needs to go live on YouTube: the white-label live-stream client (id, Google
 * client id and secret), the account's OAuth and refresh tokens, the admin and experience, the
 * stream resolution and when the stream started (seconds). Travels as "live_stream_config".
 */
public class LiveConfigResponse implements Parcelable {

    /**
     * Boxed, so it stays null until set and survives the parcel round trip as null.
     */
    private Long id;
    private String admin;
    private String email;
    private String experience;
    private String googleClientId;
    private String googleClientSecret;
    private String oAuthToken;
    private String refreshToken;
    private String resolution;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private long streamStartDate;

    public LiveConfigResponse() {
    }

    /**
     * Field-by-field copy, and from must not be null. Strings are immutable, so later setter calls
     * on either object leave the other unchanged.
     */
    public LiveConfigResponse(LiveConfigResponse from) {
        this.id = from.id;
        this.admin = from.admin;
        this.email = from.email;
        this.experience = from.experience;
        this.googleClientId = from.googleClientId;
        this.googleClientSecret = from.googleClientSecret;
        this.oAuthToken = from.oAuthToken;
        this.refreshToken = from.refreshToken;
        this.resolution = from.resolution;
        this.streamStartDate = from.streamStartDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExperience() {
        return experience;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public void setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
    }

    public String getGoogleClientSecret() {
        return googleClientSecret;
    }

    public void setGoogleClientSecret(String googleClientSecret) {
        this.googleClientSecret = googleClientSecret;
    }

    public void setoAuthToken(String oAuthToken) {
        this.oAuthToken = oAuthToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public long getStreamStartDate() {
        return streamStartDate;
    }

    public void setStreamStartDate(long streamStartDate) {
        this.streamStartDate = streamStartDate;
    }

    protected LiveConfigResponse(Parcel in) {
        // readValue pairs with writeValue and keeps a null id null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        admin = in.readString();
        email = in.readString();
        experience = in.readString();
        googleClientId = in.readString();
        googleClientSecret = in.readString();
        oAuthToken = in.readString();
        refreshToken = in.readString();
        resolution = in.readString();
        // Read last with readLong because writeToParcel writes it last with writeLong.
        streamStartDate = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeValue(id);
        dest.writeString(admin);
        dest.writeString(email);
        dest.writeString(experience);
        dest.writeString(googleClientId);
        dest.writeString(googleClientSecret);
        dest.writeString(oAuthToken);
        dest.writeString(refreshToken);
        dest.writeString(resolution);
        dest.writeLong(streamStartDate);
    }

    @Override
    public int describeContents() {
        // No file descriptors travel in this parcel.
        return 0;
    }

    /**
     * Android rebuilds the object from a Parcel through this public static field named CREATOR.
     */
    public static final Creator<LiveConfigResponse> CREATOR = new Creator<LiveConfigResponse>() {
        @Override
        public LiveConfigResponse createFromParcel(Parcel in) {
            return new LiveConfigResponse(in);
        }

        @Override
        public LiveConfigResponse[] newArray(int size) {
            return new LiveConfigResponse[size];
        }
    };
}
