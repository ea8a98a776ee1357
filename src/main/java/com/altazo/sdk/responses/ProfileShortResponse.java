/*
 * Carries a short profile record (account id, display texts, avatar, the deprecated image string,
 * username and aboutUs) and moves it through Android Parcels, a copy constructor, equality and
 * text output. Each of those paths runs the superclass part first and then this class's seven
 * fields, and the parcel constructor must read them in the same order that writeToParcel writes
 * them. Getters pass the raw fields through inherited internalGet helpers, and the avatar getter
 * also passes the AssetShortResponse class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFMessageOutputStream;
import com.altazo.utils.ThreadPooler;

import java.io.Serializable;

public class ProfileShortResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -8098613566084130317L;

    protected Long accountId;

    protected String display;

    protected String locationDisplay;

    @Since(2.0)
    protected AssetShortResponse profileAvatar;

    /**
     * Still written to and read from the parcel and still part of equals and hashCode, so removing
     * it means changing all of these together.
     */
    @Deprecated
    protected String profileImage;

    protected String username;


    @Since(3.15)
    protected String aboutUs;

    public ProfileShortResponse() {

    }

    /**
     * The avatar is copied by reference, so both objects share one AssetShortResponse; the other
     * fields are a boxed Long and Strings, which are immutable.
     */
    public ProfileShortResponse(final ProfileShortResponse detail) {
        super(detail);

        this.profileAvatar = detail.profileAvatar;

        this.accountId = detail.accountId;
        this.display = detail.display;
        this.locationDisplay = detail.locationDisplay;
        this.profileImage = detail.profileImage;
        this.username = detail.username;
        this.aboutUs = detail.aboutUs;
    }

    /**
     * Reads in the same order writeToParcel writes; readString and readValue give back null for
     * null fields.
     */
    protected ProfileShortResponse(Parcel in) {
        super(in);
        this.accountId = (Long) in.readValue(Long.class.getClassLoader());
        this.display = in.readString();
        this.locationDisplay = in.readString();
        // readParcelable reads the class name first and then the object, and it gives back null
        // when the written avatar was null.
        this.profileAvatar = (AssetShortResponse) in.readParcelable(AssetShortResponse.class.getClassLoader());
        this.profileImage = in.readString();
        this.username = in.readString();
        this.aboutUs = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(accountId);
        dest.writeString(display);
        dest.writeString(locationDisplay);
        // Writes the avatar with flags of 0 instead of passing on the flags given to this method.
        dest.writeParcelable(profileAvatar, 0);
        dest.writeString(profileImage);
        dest.writeString(username);
        dest.writeString(aboutUs);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance is never equal to a ProfileShortResponse.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ProfileShortResponse that = (ProfileShortResponse) o;

        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) return false;
        if (display != null ? !display.equals(that.display) : that.display != null) return false;
        if (locationDisplay != null ? !locationDisplay.equals(that.locationDisplay) : that.locationDisplay != null)
            return false;
        if (profileAvatar != null ? !profileAvatar.equals(that.profileAvatar) : that.profileAvatar != null)
            return false;
        if (profileImage != null ? !profileImage.equals(that.profileImage) : that.profileImage != null) return false;
        if (username != null ? !username.equals(that.username) : that.username != null) return false;
        // A field that is null on one side and set on the other makes the objects unequal; two
        // nulls count as a match.
        return aboutUs != null ? aboutUs.equals(that.aboutUs) : that.aboutUs == null;

    }

    @Override
    public int hashCode() {
        // Builds on the superclass hash, so equal objects, whose superclass parts also match, get
        // the same hash.
        int result = super.hashCode();
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (locationDisplay != null ? locationDisplay.hashCode() : 0);
        result = 31 * result + (profileAvatar != null ? profileAvatar.hashCode() : 0);
        result = 31 * result + (profileImage != null ? profileImage.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (aboutUs != null ? aboutUs.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Joins String.valueOf of each field between separator strings from decryptString calls,
        // puts a closing single quote after each String field (accountId and profileAvatar get
        // none), and appends the superclass text last.
        return String.valueOf(PFMessageOutputStream.decryptString(""))
                .concat(String.valueOf(accountId))
                .concat(String.valueOf(ThreadPooler.decryptString("")))
                .concat(String.valueOf(display))
                .concat(String.valueOf('\''))
                .concat(String.valueOf(PFMessageOutputStream.decryptString("")))
                .concat(String.valueOf(locationDisplay))
                .concat(String.valueOf('\''))
                .concat(String.valueOf(ThreadPooler.decryptString("")))
                .concat(String.valueOf(profileAvatar))
                .concat(String.valueOf(PFMessageOutputStream.decryptString("")))
                .concat(String.valueOf(profileImage))
                .concat(String.valueOf('\''))
                .concat(String.valueOf(ThreadPooler.decryptString("")))
                .concat(String.valueOf(username))
                .concat(String.valueOf('\''))
                .concat(String.valueOf(PFMessageOutputStream.decryptString("")))
                .concat(String.valueOf(aboutUs))
                .concat(String.valueOf('\''))
                .concat(String.valueOf(ThreadPooler.decryptString("")))
                .concat(String.valueOf(super.toString()));
    }

    public Long getAccountId() {
        return internalGetId(accountId);
    }

    /**
     * Takes a primitive long, so this setter cannot clear accountId to null; only the parcel
     * constructor or the copy constructor can leave it null.
     */
    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getDisplay() {
        return internalGetString(display);
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getLocationDisplay() {
        return internalGetString(locationDisplay);
    }

    public void setLocationDisplay(String locationDisplay) {
        this.locationDisplay = locationDisplay;
    }

    public AssetShortResponse getProfileAvatar() {
        // Unlike the String getters, this passes the target class to the inherited helper along
        // with the field.
        return internalGetCustomObj(profileAvatar, AssetShortResponse.class);
    }

    public void setProfileAvatar(AssetShortResponse profileAvatar) {
        this.profileAvatar = profileAvatar;
    }

    @Deprecated
    public String getProfileImage() {
        return internalGetString(profileImage);
    }

    @Deprecated
    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getUsername() {
        return internalGetString(username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAboutUs() {
        return internalGetString(aboutUs);
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    /**
     * Android needs this public static CREATOR field to rebuild instances from a Parcel; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<ProfileShortResponse> CREATOR = new Creator<ProfileShortResponse>() {
        @Override
        public ProfileShortResponse createFromParcel(Parcel in) {
            return new ProfileShortResponse(in);
        }

        @Override
        public ProfileShortResponse[] newArray(int size) {
            return new ProfileShortResponse[size];
        }
    };

}
