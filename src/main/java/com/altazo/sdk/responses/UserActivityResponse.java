package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFMessageOutputStream;
import com.altazo.sdk.helpers.JsonHelp;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implementation of the UserActivityResponse data holder
 *
 */
public class UserActivityResponse extends AltazoResponse implements Serializable, Parcelable {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = -8230573069457457710L;

    public UserActivityResponse() {
    }

    protected UserActivityResponse(Parcel in) {
        super(in);
        long tmpCreated = in.readLong();
        created = tmpCreated == -1L ? null : new Date(tmpCreated);
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        appId = (Long) in.readValue(Long.class.getClassLoader());
        customId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        userId = (Long) in.readValue(Long.class.getClassLoader());
        appDescription = in.readString();
        appTitle = in.readString();
        appUrl = in.readString();
        customText = in.readString();
        fields = in.readString();
        imageURL = in.readString();
        message = in.readString();
        profileImage = in.readString();
        tag = in.readString();
        username = in.readString();
    }

    public UserActivityResponse(final UserActivityResponse org) {
        super(org);
        this.created = org.created;
        this.latitude = org.latitude;
        this.longitude = org.longitude;
        this.appId = org.appId;
        this.customId = org.customId;
        this.id = org.id;
        this.userId = org.userId;
        this.appDescription = org.appDescription;
        this.appTitle = org.appTitle;
        this.appUrl = org.appUrl;
        this.customText = org.customText;
        this.fields = org.fields;
        this.imageURL = org.imageURL;
        this.message = org.message;
        this.profileImage = org.profileImage;
        this.tag = org.tag;
        this.username = org.username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(this.created != null ? this.created.getTime() : -1L);
        out.writeValue(latitude);
        out.writeValue(longitude);
        out.writeValue(appId);
        out.writeValue(customId);
        out.writeValue(id);
        out.writeValue(userId);
        out.writeString(appDescription);
        out.writeString(appTitle);
        out.writeString(appUrl);
        out.writeString(customText);
        out.writeString(fields);
        out.writeString(imageURL);
        out.writeString(message);
        out.writeString(profileImage);
        out.writeString(tag);
        out.writeString(username);
    }

    public static final Parcelable.Creator<UserActivityResponse> CREATOR =
            new Parcelable.Creator<UserActivityResponse>() {
                public UserActivityResponse createFromParcel(Parcel in) {
                    return new UserActivityResponse(in);
                }

                public UserActivityResponse[] newArray(int size) {
                    return new UserActivityResponse[size];
                }
            };

    /*
     * (non-Javadoc)
     *
     *
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserActivityResponse)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        UserActivityResponse that = (UserActivityResponse) other;
        if (this.appDescription != null ? !this.appDescription.equals(that.appDescription)
                : that.appDescription != null) {
            return false;
        }
        if (this.appId != null ? !this.appId.equals(that.appId) : that.appId != null) {
            return false;
        }
        if (this.appTitle != null ? !this.appTitle.equals(that.appTitle) : that.appTitle != null) {
            return false;
        }
        if (this.appUrl != null ? !this.appUrl.equals(that.appUrl) : that.appUrl != null) {
            return false;
        }
        if (this.created != null ? !this.created.equals(that.created) : that.created != null) {
            return false;
        }
        if (this.customId != null ? !this.customId.equals(that.customId) : that.customId != null) {
            return false;
        }
        if (this.customText != null ? !this.customText.equals(that.customText)
                : that.customText != null) {
            return false;
        }
        if (this.fields != null ? !this.fields.equals(that.fields) : that.fields != null) {
            return false;
        }
        if (this.id != null ? !this.id.equals(that.id) : that.id != null) {
            return false;
        }
        if (this.imageURL != null ? !this.imageURL.equals(that.imageURL) : that.imageURL != null) {
            return false;
        }
        if (this.latitude != null ? !this.latitude.equals(that.latitude) : that.latitude != null) {
            return false;
        }
        if (this.longitude != null ? !this.longitude.equals(that.longitude)
                : that.longitude != null) {
            return false;
        }
        if (this.message != null ? !this.message.equals(that.message) : that.message != null) {
            return false;
        }
        if (this.profileImage != null ? !this.profileImage.equals(that.profileImage)
                : that.profileImage != null) {
            return false;
        }
        if (this.tag != null ? !this.tag.equals(that.tag) : that.tag != null) {
            return false;
        }
        if (this.userId != null ? !this.userId.equals(that.userId) : that.userId != null) {
            return false;
        }
        if (this.username != null ? !this.username.equals(that.username)
                : that.username != null) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     *
     *
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder    sb = new StringBuilder();
        sb.insert(0, JsonHelp.D(""));
        sb.append(created)
                .append(PFMessageOutputStream.D(""))
                .append(latitude)
                .append(JsonHelp.D(""))
                .append(longitude)
                .append(PFMessageOutputStream.D(""))
                .append(appId)
                .append(JsonHelp.D(""))
                .append(customId)
                .append(PFMessageOutputStream.D(""))
                .append(id)
                .append(JsonHelp.D(""))
                .append(userId)
                .append(PFMessageOutputStream.D(""))
                .append(appDescription)
                .append('\'')
                .append(JsonHelp.D(""))
                .append(appTitle)
                .append('\'')
                .append(PFMessageOutputStream.D(""))
                .append(appUrl)
                .append('\'')
                .append(JsonHelp.D(""))
                .append(customText)
                .append('\'')
                .append(PFMessageOutputStream.D(""))
                .append(fields)
                .append('\'')
                .append(JsonHelp.D(""))
                .append(imageURL)
                .append('\'')
                .append(PFMessageOutputStream.D(""))
                .append(message)
                .append('\'')
                .append(JsonHelp.D(""))
                .append(profileImage)
                .append('\'')
                .append(PFMessageOutputStream.D(""))
                .append(tag)
                .append('\'')
                .append(JsonHelp.D(""))
                .append(username)
                .append('\'')
                .append(PFMessageOutputStream.D(""))
                .append(super.toString());
        return sb.toString();
    }

    /*
     * (non-Javadoc)
     *
     *
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (appDescription != null ? appDescription.hashCode() : 0);
        result = 31 * result + (appId != null ? appId.hashCode() : 0);
        result = 31 * result + (appTitle != null ? appTitle.hashCode() : 0);
        result = 31 * result + (appUrl != null ? appUrl.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (customId != null ? customId.hashCode() : 0);
        result = 31 * result + (customText != null ? customText.hashCode() : 0);
        result = 31 * result + (fields != null ? fields.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (imageURL != null ? imageURL.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (profileImage != null ? profileImage.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        return result;
    }

    /**
     * Get the value of the property appDescription
     *
     * @return value of appDescription
     */
    public String getAppDescription() {
        return internalGetString(appDescription);
    }

    /**
     * Set the value of the property appDescription
     *
     * @param appDescription
     */
    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    /**
     * Get the value of the property appId
     *
     * @return value of appId
     */
    public Long getAppId() {
        return internalGetId(appId);
    }

    /**
     * Set the value of the property appId
     *
     * @param appId
     */
    public void setAppId(Long appId) {
        this.appId = appId;
    }

    /**
     * Get the value of the property appTitle
     *
     * @return value of appTitle
     */
    public String getAppTitle() {
        return internalGetString(appTitle);
    }

    /**
     * Set the value of the property appTitle
     *
     * @param appTitle
     */
    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    /**
     * Get the value of the property appUrl
     *
     * @return value of appUrl
     */
    public String getAppUrl() {
        return internalGetString(appUrl);
    }

    /**
     * Set the value of the property appUrl
     *
     * @param appUrl
     */
    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * Get the value of the property created
     *
     * @return value of created
     */
    public Date getCreated() {
        return internalGetCustomObj(new AtomicReference<>(created), new Date(Long.MIN_VALUE));
    }

    /**
     * Set the value of the property created
     *
     * @param created
     */
    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * Get the value of the property customId
     *
     * @return value of customId
     */
    public Long getCustomId() {
        return internalGetId(customId);
    }

    /**
     * Set the value of the property customId
     *
     * @param customId
     */
    public void setCustomId(Long customId) {
        this.customId = customId;
    }

    /**
     * Get the value of the property customText
     *
     * @return value of customText
     */
    public String getCustomText() {
        return internalGetString(customText);
    }

    /**
     * Set the value of the property customText
     *
     * @param customText
     */
    public void setCustomText(String customText) {
        this.customText = customText;
    }

    /**
     * Get the value of the property fields
     *
     * @return value of fields
     */
    public String getFields() {
        return internalGetString(fields);
    }

    /**
     * Set the value of the property fields
     *
     * @param fields
     */
    public void setFields(String fields) {
        this.fields = fields;
    }

    /**
     * Get the value of the property id
     *
     * @return value of id
     */
    public Long getId() {
        return internalGetId(id);
    }

    /**
     * Set the value of the property id
     *
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Get the value of the property imageURL
     *
     * @return value of imageURL
     */
    public String getImageURL() {
        return internalGetString(imageURL);
    }

    /**
     * Set the value of the property imageURL
     *
     * @param imageURL
     */
    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Get the value of the property latitude
     *
     * @return value of latitude
     */
    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    /**
     * Set the value of the property latitude
     *
     * @param latitude
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Get the value of the property longitude
     *
     * @return value of longitude
     */
    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    /**
     * Set the value of the property longitude
     *
     * @param longitude
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Get the value of the property message
     *
     * @return value of message
     */
    @Override
    public String getMessage() {
        return internalGetString(message);
    }

    /**
     * Set the value of the property message
     *
     * @param message
     */
    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Get the value of the property profileImage
     *
     * @return value of profileImage
     */
    public String getProfileImage() {
        return internalGetString(profileImage);
    }

    /**
     * Set the value of the property profileImage
     *
     * @param profileImage
     */
    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * Get the value of the property tag
     *
     * @return value of tag
     */
    public String getTag() {
        return internalGetString(tag);
    }

    /**
     * Set the value of the property tag
     *
     * @param tag
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Get the value of the property userId
     *
     * @return value of userId
     */
    public Long getUserId() {
        return internalGetId(userId);
    }

    /**
     * Set the value of the property userId
     *
     * @param userId
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Get the value of the property username
     *
     * @return value of username
     */
    public String getUsername() {
        return internalGetString(username);
    }

    /**
     * Set the value of the property username
     *
     * @param username
     */
    public void setUsername(String username) {
        this.username = username;
    }


    // #################### Fields #################### //

    protected String appDescription;

    protected Long appId;

    protected String appTitle;

    protected String appUrl;

    protected Date created;

    protected Long customId;

    protected String customText;

    protected String fields;

    protected Long id;

    protected String imageURL;

    protected Double latitude;

    protected Double longitude;

    protected String message;

    protected String profileImage;

    protected String tag;

    protected Long userId;

    protected String username;

}
