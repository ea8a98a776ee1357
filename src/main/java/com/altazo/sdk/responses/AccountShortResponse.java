/*
 * Holds a compact account summary and moves it between components by Java serialization or by
 * Parcel. The Parcel constructor reads its fields in exactly the order writeToParcel writes them,
 * after the superclass has handled its own part, so the two methods must change together. Getters
 * pass each raw field through an inherited helper instead of returning it directly. The account
 * type is stored as text and turned into an AccountType only when it is read.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.AudienceGender;

import java.io.Serializable;

public class AccountShortResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Fixed so that serialized instances stay loadable after recompiling; changing it makes
     * previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 4413876714708443725L;

    /**
     * Parcel uses this to rebuild instances: createFromParcel hands the parcel to the protected
     * constructor, which carries on reading where the superclass stopped.
     */
    public static final Parcelable.Creator<AccountShortResponse> CREATOR = new Parcelable.Creator<AccountShortResponse>() {
        @Override
        public AccountShortResponse createFromParcel(Parcel in) {
            return new AccountShortResponse(in);
        }

        @Override
        public AccountShortResponse[] newArray(int size) {
            return new AccountShortResponse[size];
        }
    };

    protected Long accountId;
    /**
     * Kept as raw text, not as AccountType; getAccountType converts it on every call through
     * valueOfOrNull.
     */
    protected String accountType;
    protected String contactEmail;
    protected String display;
    protected AudienceGender gender;
    protected String locationDisplay;
    protected String profileImage;
    protected String username;

    public AccountShortResponse() {
        super();
    }

    /**
     * Shallow copy made after the superclass copies its state: strings and the gender enum are
     * shared by reference, which is harmless because both kinds are immutable.
     */
    public AccountShortResponse(AccountShortResponse from) {
        super(from);
        accountId = from.accountId;
        accountType = from.accountType;
        contactEmail = from.contactEmail;
        display = from.display;
        gender = from.gender;
        locationDisplay = from.locationDisplay;
        profileImage = from.profileImage;
        username = from.username;
    }

    protected AccountShortResponse(Parcel in) {
        super(in);
        // Read with readValue because writeToParcel used writeValue, which writes a type tag and
        // so lets a null id survive the round trip.
        accountId = (Long) in.readValue(Long.class.getClassLoader());
        accountType = in.readString();
        contactEmail = in.readString();
        display = in.readString();
        // Gender arrives as an ordinal, with -1 meaning null. For example, -1 gives null and 1
        // gives AudienceGender.values()[1]. Reordering the enum constants changes what earlier
        // written ordinals decode to.
        int tmpGender = in.readInt();
        gender = tmpGender == -1 ? null : AudienceGender.values()[tmpGender];
        locationDisplay = in.readString();
        profileImage = in.readString();
        username = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(accountId);
        dest.writeString(accountType);
        dest.writeString(contactEmail);
        dest.writeString(display);
        dest.writeInt(gender == null ? -1 : gender.ordinal());
        dest.writeString(locationDisplay);
        dest.writeString(profileImage);
        dest.writeString(username);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means a subclass instance never equals an
        // AccountShortResponse, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AccountShortResponse that = (AccountShortResponse) o;

        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) return false;
        if (accountType != null ? !accountType.equals(that.accountType) : that.accountType != null) return false;
        if (contactEmail != null ? !contactEmail.equals(that.contactEmail) : that.contactEmail != null) return false;
        if (display != null ? !display.equals(that.display) : that.display != null) return false;
        if (gender != null ? !gender.equals(that.gender) : that.gender != null) return false;
        if (locationDisplay != null ? !locationDisplay.equals(that.locationDisplay) : that.locationDisplay != null) return false;
        if (profileImage != null ? !profileImage.equals(that.profileImage) : that.profileImage != null) return false;
        return username != null ? username.equals(that.username) : that.username == null;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with multiplier 31, with null
        // counting as 0. It covers the same fields that equals compares, so equal objects get
        // equal hashes.
        int result = super.hashCode();
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (accountType != null ? accountType.hashCode() : 0);
        result = 31 * result + (contactEmail != null ? contactEmail.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (locationDisplay != null ? locationDisplay.hashCode() : 0);
        result = 31 * result + (profileImage != null ? profileImage.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        return result;
    }

    public Long getAccountId() {
        return internalGetId(accountId);
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getContactEmail() {
        return internalGetString(contactEmail);
    }

    public String getDisplay() {
        return internalGetString(display);
    }

    public AudienceGender getGender() {
        return internalGetEnum(gender, AudienceGender.NULL);
    }

    public String getLocationDisplay() {
        return internalGetString(locationDisplay);
    }

    public String getProfileImage() {
        return internalGetString(profileImage);
    }

    public String getUsername() {
        return internalGetString(username);
    }

    /**
     * Converts the stored text on each call: valueOfOrNull maps it to a constant, and that result
     * is passed to internalGetEnum together with AccountType.NULL.
     */
    public AccountType getAccountType() {
        return internalGetEnum(AccountType.valueOfOrNull(accountType), AccountType.NULL);
    }

    /**
     * Returns the stored type text itself, through internalGetString, instead of its enum form.
     */
    public String getAccountTypeString() {
        return internalGetString(accountType);
    }
}
