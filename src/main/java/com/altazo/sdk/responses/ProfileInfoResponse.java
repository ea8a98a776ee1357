/*
 * Holds one profile (account id and type, descriptive text, contact, gender, avatar, categories
 * and coordinates) and moves it between Android components as a Parcelable or through Java
 * serialization. An instance is built empty, copied field by field from another instance, or
 * rebuilt from a Parcel via CREATOR. writeToParcel must write the fields in exactly the order the
 * Parcel constructor reads them, each after the parent's data. Every getter here routes its field
 * through an inherited internalGet helper, and equals and hashCode cover all fourteen fields plus
 * the parent's state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.AudienceGender;

import java.io.Serializable;
import java.util.List;

public class ProfileInfoResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1559250323634661102L;

    /**
     * Android finds this public static field by name when unparceling; createFromParcel hands the
     * Parcel to the protected constructor below.
     */
    public static final Parcelable.Creator<ProfileInfoResponse> CREATOR = new Parcelable.Creator<ProfileInfoResponse>() {
        @Override
        public ProfileInfoResponse createFromParcel(Parcel in) {
            return new ProfileInfoResponse(in);
        }

        @Override
        public ProfileInfoResponse[] newArray(int size) {
            return new ProfileInfoResponse[size];
        }
    };

    protected Long accountId;
    protected String accountType;
    protected String aboutUs;
    protected ContactResponse contact;
    protected String display;
    protected AudienceGender gender;
    protected String locationDisplay;
    protected AssetShortResponse profileAvatar;
    protected String profileImage;
    protected String username;
    protected String tags;
    protected List<CategoryResponse> categories;
    protected Double latitude;
    protected Double longitude;

    public ProfileInfoResponse() {
        super();
    }

    /**
     * Shallow copy: contact, profileAvatar and the categories list are the same objects as in
     * from, so a change made through one instance shows in the other; from must not be null.
     */
    public ProfileInfoResponse(ProfileInfoResponse from) {
        super(from);
        accountId = from.accountId;
        accountType = from.accountType;
        aboutUs = from.aboutUs;
        contact = from.contact;
        display = from.display;
        gender = from.gender;
        locationDisplay = from.locationDisplay;
        profileAvatar = from.profileAvatar;
        profileImage = from.profileImage;
        username = from.username;
        tags = from.tags;
        categories = from.categories;
        latitude = from.latitude;
        longitude = from.longitude;
    }

    /**
     * Reads in writeToParcel's order, parent first; moving any read or write on one side shifts
     * every later field onto the wrong data.
     */
    protected ProfileInfoResponse(Parcel in) {
        super(in);
        // readValue gives back null for a value written as null, so missing ids and coordinates
        // stay null instead of becoming 0.
        accountId = (Long) in.readValue(Long.class.getClassLoader());
        accountType = in.readString();
        aboutUs = in.readString();
        contact = in.readParcelable(ContactResponse.class.getClassLoader());
        display = in.readString();
        // Gender is carried as its ordinal, with -1 standing for null. A null gender writes -1 and
        // reads back null; a gender with ordinal 1 writes 1 and reads back values()[1]. Reordering
        // AudienceGender's constants changes what an already written number means, and a number
        // outside values() throws ArrayIndexOutOfBoundsException.
        int tmpGender = in.readInt();
        gender = tmpGender == -1 ? null : AudienceGender.values()[tmpGender];
        locationDisplay = in.readString();
        profileAvatar = in.readParcelable(AssetShortResponse.class.getClassLoader());
        profileImage = in.readString();
        username = in.readString();
        tags = in.readString();
        // A list written as null comes back null; otherwise each element is rebuilt with
        // CategoryResponse.CREATOR into a new ArrayList.
        categories = in.createTypedArrayList(CategoryResponse.CREATOR);
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first because the Parcel constructor calls super(in) before reading any field
        // of this class.
        super.writeToParcel(dest, flags);
        dest.writeValue(accountId);
        dest.writeString(accountType);
        dest.writeString(aboutUs);
        dest.writeParcelable(contact, flags);
        dest.writeString(display);
        // Paired with the -1 check in the Parcel constructor.
        dest.writeInt(gender == null ? -1 : gender.ordinal());
        dest.writeString(locationDisplay);
        dest.writeParcelable(profileAvatar, flags);
        dest.writeString(profileImage);
        dest.writeString(username);
        dest.writeString(tags);
        dest.writeTypedList(categories);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass() instead of instanceof means a subclass instance never equals a plain
        // ProfileInfoResponse, which keeps equals symmetric across the hierarchy.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ProfileInfoResponse that = (ProfileInfoResponse) o;

        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) return false;
        if (accountType != null ? !accountType.equals(that.accountType) : that.accountType != null) return false;
        if (aboutUs != null ? !aboutUs.equals(that.aboutUs) : that.aboutUs != null) return false;
        if (contact != null ? !contact.equals(that.contact) : that.contact != null) return false;
        if (display != null ? !display.equals(that.display) : that.display != null) return false;
        if (gender != null ? !gender.equals(that.gender) : that.gender != null) return false;
        if (locationDisplay != null ? !locationDisplay.equals(that.locationDisplay) : that.locationDisplay != null) return false;
        if (profileAvatar != null ? !profileAvatar.equals(that.profileAvatar) : that.profileAvatar != null) return false;
        if (profileImage != null ? !profileImage.equals(that.profileImage) : that.profileImage != null) return false;
        if (username != null ? !username.equals(that.username) : that.username != null) return false;
        if (tags != null ? !tags.equals(that.tags) : that.tags != null) return false;
        if (categories != null ? !categories.equals(that.categories) : that.categories != null) return false;
        // Double.equals compares bit patterns, so two NaN coordinates count as equal while 0.0 and
        // -0.0 do not.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        return longitude != null ? longitude.equals(that.longitude) : that.longitude == null;
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash and folds in each field with the multiplier 31, with a
        // null field adding 0. It uses the same fields as equals, so equal objects hash alike.
        // Example: a parent hash of 2 and an accountId of 5 give 31*2+5 = 67 before the next field
        // is added.
        int result = super.hashCode();
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (accountType != null ? accountType.hashCode() : 0);
        result = 31 * result + (aboutUs != null ? aboutUs.hashCode() : 0);
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (locationDisplay != null ? locationDisplay.hashCode() : 0);
        result = 31 * result + (profileAvatar != null ? profileAvatar.hashCode() : 0);
        result = 31 * result + (profileImage != null ? profileImage.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (categories != null ? categories.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        return result;
    }

    public Long getAccountId() {
        return internalGetId(accountId);
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getAboutUs() {
        return internalGetString(aboutUs);
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public ContactResponse getContact() {
        return internalGetCustomObj(contact, ContactResponse.class);
    }

    public void setContact(ContactResponse contact) {
        this.contact = contact;
    }

    public String getDisplay() {
        return internalGetString(display);
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public AudienceGender getGender() {
        return internalGetEnum(gender, AudienceGender.NULL);
    }

    public void setGender(AudienceGender gender) {
        this.gender = gender;
    }

    public String getLocationDisplay() {
        return internalGetString(locationDisplay);
    }

    public void setLocationDisplay(String locationDisplay) {
        this.locationDisplay = locationDisplay;
    }

    public AssetShortResponse getProfileAvatar() {
        return internalGetCustomObj(profileAvatar, AssetShortResponse.class);
    }

    public void setProfileAvatar(AssetShortResponse profileAvatar) {
        this.profileAvatar = profileAvatar;
    }

    public String getProfileImage() {
        return internalGetString(profileImage);
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getUsername() {
        return internalGetString(username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTags() {
        return internalGetString(tags);
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public List<CategoryResponse> getCategories() {
        return internalGetList(categories);
    }

    public void setCategories(List<CategoryResponse> categories) {
        this.categories = categories;
    }

    /**
     * This class declares no setters for latitude or longitude, so here they are set only through
     * the copy and Parcel constructors.
     */
    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    /**
     * accountType is stored as raw text. Each call converts it again through
     * AccountType.valueOfOrNull and passes AccountType.NULL to internalGetEnum, while
     * getAccountTypeString returns the text itself.
     */
    public AccountType getAccountType() {
        return internalGetEnum(AccountType.valueOfOrNull(accountType), AccountType.NULL);
    }

    public String getAccountTypeString() {
        return internalGetString(accountType);
    }

    /**
     * Accepts any text; it is not checked against AccountType here, only converted when
     * getAccountType is called.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
