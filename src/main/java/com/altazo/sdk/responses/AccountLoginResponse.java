/*
 * Describes the account returned by a login, on top of the AltazoResponse fields: its id, type
 * text, display and location display names, and username. It can be copied, parceled or
 * Java-serialized, and stored, loaded or deleted by folder and file name through static helpers
 * bound to this class. convertToProfileResponse repackages the account values as a
 * ProfileInfoResponse inside a new ProfileResponse marked valid. The Parcel constructor must
 * follow writeToParcel's field order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.BuildConfig;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.loader.ApacheResourceLoader;

import java.io.File;
import java.io.Serializable;

public class AccountLoginResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1597606549760092737L;

    public static final Parcelable.Creator<AccountLoginResponse> CREATOR = new Parcelable.Creator<AccountLoginResponse>() {
        public AccountLoginResponse createFromParcel(Parcel in) {
            return new AccountLoginResponse(in);
        }

        public AccountLoginResponse[] newArray(int size) {
            return new AccountLoginResponse[size];
        }
    };

    protected Long accountId;
    /**
     * Kept as text rather than an AccountType. getAccountType parses it on every call, and
     * getAccountTypeString returns the text itself.
     */
    protected String accountType;
    protected String display;
    protected String locationDisplay;
    protected String username;

    public AccountLoginResponse() {
        super();
    }

    public AccountLoginResponse(final AccountLoginResponse accountLoginResponse) {
        super(accountLoginResponse);
        this.accountId = accountLoginResponse.accountId;
        this.accountType = accountLoginResponse.accountType;
        this.display = accountLoginResponse.display;
        this.locationDisplay = accountLoginResponse.locationDisplay;
        this.username = accountLoginResponse.username;
    }

    /**
     * Reads superclass data, then accountId, accountType, display, locationDisplay and username,
     * the same sequence writeToParcel uses.
     */
    protected AccountLoginResponse(Parcel in) {
        super(in);
        this.accountId = (Long) in.readValue(Long.class.getClassLoader());
        this.accountType = in.readString();
        this.display = in.readString();
        this.locationDisplay = in.readString();
        this.username = in.readString();
    }

    /**
     * The three static helpers pass AccountLoginResponse.class so the AltazoResponse helper
     * handles the file as this type.
     */
    public static boolean deleteObject(File folder, String filename) {
        return AltazoResponse.deleteObject(folder, filename, AccountLoginResponse.class);
    }

    public static AccountLoginResponse getObject(File folder, String filename) {
        return AltazoResponse.getObject(folder, filename, AccountLoginResponse.class);
    }

    public static boolean saveObject(AccountLoginResponse accountLoginResponse, File folder, String filename) {
        return AltazoResponse.saveObject(accountLoginResponse, folder, filename, AccountLoginResponse.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue keeps a null accountId intact across the round trip, and writeString likewise
        // carries null for the four Strings.
        dest.writeValue(this.accountId);
        dest.writeString(this.accountType);
        dest.writeString(this.display);
        dest.writeString(this.locationDisplay);
        dest.writeString(this.username);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof accepts subclass instances here, so the comparison relies on the field checks
        // below and super.equals.
        if (!(o instanceof AccountLoginResponse)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        AccountLoginResponse that = (AccountLoginResponse) o;

        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) {
            return false;
        }
        if (accountType != null ? !accountType.equals(that.accountType) : that.accountType != null) {
            return false;
        }
        if (display != null ? !display.equals(that.display) : that.display != null) {
            return false;
        }
        if (locationDisplay != null ? !locationDisplay.equals(that.locationDisplay) : that.locationDisplay != null) {
            return false;
        }
        return username != null ? username.equals(that.username) : that.username == null;
    }

    @Override
    public String toString() {
        // Each of accountType, display, locationDisplay and username is followed by a quote
        // character. Separators come from decodeString, and the superclass text is appended last.
        final StringBuilder sb = new StringBuilder(BuildConfig.decodeString(""));
        sb.append(accountId);
        sb.append(ApacheResourceLoader.decodeString(""));
        sb.append(accountType).append('\'');
        sb.append(BuildConfig.decodeString(""));
        sb.append(display).append('\'');
        sb.append(ApacheResourceLoader.decodeString(""));
        sb.append(locationDisplay).append('\'');
        sb.append(BuildConfig.decodeString(""));
        sb.append(username).append('\'');
        sb.append(ApacheResourceLoader.decodeString(""));
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Superclass hash first, then the five fields with factor 31; with super hash h and only
        // accountId = 7L set, the result is (31h + 7) * 31^4, wrapping on overflow.
        int result = super.hashCode();
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (accountType != null ? accountType.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (locationDisplay != null ? locationDisplay.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        return result;
    }

    public Long getAccountId() {
        return internalGetId(this.accountId);
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    /**
     * Parses the stored text with AccountType.valueOfOrNull and passes AccountType.NULL to
     * internalGetEnum as the default. A later setAccountType therefore changes the next result.
     */
    public AccountType getAccountType() {
        return internalGetEnum(AccountType.valueOfOrNull(this.accountType), AccountType.NULL);
    }

    public String getAccountTypeString() {
        return internalGetString(this.accountType);
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getDisplay() {
        return internalGetString(this.display);
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getLocationDisplay() {
        return internalGetString(this.locationDisplay);
    }

    public void setLocationDisplay(String locationDisplay) {
        this.locationDisplay = locationDisplay;
    }

    public String getUsername() {
        return internalGetString(this.username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Reads through the getters rather than the fields, so the profile receives whatever the
     * internalGet helpers return for unset values. Only these five account values are copied;
     * nothing from the AltazoResponse part carries over. setValid(true) is called regardless of
     * this response's own state.
     */
    public ProfileResponse convertToProfileResponse(){
        ProfileResponse pr = new ProfileResponse();
        ProfileInfoResponse pir = new ProfileInfoResponse();

        pir.setAccountId(this.getAccountId());
        // The type is passed as text, not as the enum, so a value AccountType cannot parse is
        // still carried through.
        pir.setAccountType(this.getAccountTypeString());
        pir.setUsername(this.getUsername());
        pir.setDisplay(this.getDisplay());
        pir.setLocationDisplay(this.getLocationDisplay());

        pr.setProfileInfo(pir);
        pr.setValid(true);
        return pr;
    }
}
