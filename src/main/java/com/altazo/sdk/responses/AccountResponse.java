/*
 * Holds the full account view: the inherited short-account data plus a manager summary, contact
 * details, an active flag and a category list, with Gson version gating on the last two. It can be
 * stored to and loaded from a file through inherited generic helpers keyed by this class, and it
 * can also be copied, cloned, parcelled and compared. convertToProfileResponse reshapes the
 * account into a ProfileResponse by copying getter results into a new ProfileInfoResponse, so it
 * carries the same helper-processed values that the getters expose.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.sdk.api.ApiManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountResponse extends AccountShortResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1725351281417193764L;

    protected AccountMiniResponse manager;
    protected ContactResponse contact;
    @Since(3.03) protected Boolean active;
    /**
     * Starts as an empty list for new objects, but the copy and Parcel constructors replace it, so
     * it can still be null.
     */
    @Since(3.04) protected List<CategoryResponse> categories = new ArrayList<>();

    public AccountResponse() { }
    public AccountResponse(AccountResponse from) {
        super(from);

        manager = from.manager;
        active = from.active;
        contact = from.contact;
        categories = from.categories;
    }

    /**
     * The read order manager, active, contact, categories differs from the declaration order and
     * must match writeToParcel exactly.
     */
    protected AccountResponse(Parcel in) {
        super(in);
        manager = in.readParcelable(AccountMiniResponse.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        contact = in.readParcelable(ContactResponse.class.getClassLoader());
        categories = in.createTypedArrayList(CategoryResponse.CREATOR);
    }

    /**
     * These three static methods pass AccountResponse.class to the inherited generic overloads so
     * that stored data is handled as this type.
     */
    public static boolean saveObject(AccountResponse object, File path, String filename) {
        return saveObject(object, path, filename, AccountResponse.class);
    }

    public static AccountResponse getObject(File path, String filename) {
        return getObject(path, filename, AccountResponse.class);
    }

    public static boolean deleteObject(File path, String filename) {
        return deleteObject(path, filename, AccountResponse.class);
    }

    /**
     * Builds the clone through the copy constructor instead of super.clone(), so it needs no
     * Cloneable, and the copy shares manager, contact and categories with this object.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException { return new AccountResponse(this);}

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(manager, 0);
        dest.writeValue(active);
        dest.writeParcelable(contact, 0);
        dest.writeTypedList(categories);
    }

    public static final Creator<AccountResponse> CREATOR = new Creator<AccountResponse>() {
        @Override
        public AccountResponse createFromParcel(Parcel in) {
            return new AccountResponse(in);
        }

        @Override
        public AccountResponse[] newArray(int size) {
            return new AccountResponse[size];
        }
    };

    /**
     * With a parent hash of 1 and all four fields null the result is 31^4 = 923521; the field
     * order here differs from equals, but both cover the same four fields.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (categories != null ? categories.hashCode() : 0);
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        result = 31 * result + (manager != null ? manager.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, TimedObjectHolder.decode(""))
                .append(manager)
                .append(ApiManager.decode("")).append(active)
                .append(TimedObjectHolder.decode("")).append(contact)
                .append(ApiManager.decode("")).append(categories)
                .append(TimedObjectHolder.decode("")).append(super.toString()).toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance pass this check, whereas the getClass test used in
        // the referral responses rejects it; the parent's equals runs next.
        if (!(o instanceof AccountResponse)) return false;
        if (!super.equals(o)) return false;

        AccountResponse that = (AccountResponse) o;

        if (manager != null ? !manager.equals(that.manager) : that.manager != null) return false;
        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (contact != null ? !contact.equals(that.contact) : that.contact != null) return false;
        return categories != null ? categories.equals(that.categories) : that.categories == null;
    }

    public List<CategoryResponse> getCategories() {
        return internalGetList(categories);
    }

    public void setCategories(List<CategoryResponse> categories) {
        this.categories = categories;
    }

    public ContactResponse getContact() {
        return internalGetCustomObj(contact, ContactResponse.class);
    }

    public void setContact(ContactResponse contact) {
        this.contact = contact;
    }

    public AccountMiniResponse getManager() {
        return internalGetCustomObj(manager, AccountMiniResponse.class);
    }

    public void setManager(AccountMiniResponse manager) {
        this.manager = manager;
    }

    public Boolean isActive() {
        return internalGetBoolean(active);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Reads through getters, so the profile receives the helper-processed values; contact and
     * categories are passed as the objects those getters return, not copied here.
     */
    public ProfileResponse convertToProfileResponse() {
        ProfileResponse profileResponse = new ProfileResponse();
        ProfileInfoResponse profileInfoResponse = new ProfileInfoResponse();

        profileInfoResponse.setAccountId(this.getAccountId());
        profileInfoResponse.setAccountType(this.getAccountTypeString());
        profileInfoResponse.setProfileImage(this.getProfileImage());

        // The same profile image string fills the thumbnail, cover and full URLs as well as the
        // profileImage field.
        AssetShortResponse profileAvatar = new AssetShortResponse();
        profileAvatar.setThumbnailURL(this.getProfileImage());
        profileAvatar.setCoverURL(this.getProfileImage());
        profileAvatar.setFullURL(this.getProfileImage());

        profileInfoResponse.setProfileAvatar(profileAvatar);

        profileInfoResponse.setContact(this.getContact());
        profileInfoResponse.setCategories(this.getCategories());
        profileInfoResponse.setUsername(this.getUsername());
        profileInfoResponse.setDisplay(this.getDisplay());
        profileInfoResponse.setGender(this.getGender());
        profileInfoResponse.setLocationDisplay(this.getLocationDisplay());

        // setValid(true) is applied without any check on the copied values.
        profileResponse.setProfileInfo(profileInfoResponse);
        profileResponse.setValid(true);

        return profileResponse;
    }
}
