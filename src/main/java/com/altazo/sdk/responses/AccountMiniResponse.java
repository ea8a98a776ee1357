/*
 * Holds a compact account record on the AltazoSimpleResponse base: id, type text, display and
 * location display names, and username. It supports copying, Android parceling and Java
 * serialization, plus folder and file storage through static helpers typed to this class. The
 * Parcel constructor reads in the same order writeToParcel writes, after the superclass part. The
 * fields are nullable, and each getter hands its field to an inherited internalGet helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.support.unsigned.Unsigned;

import java.io.File;
import java.io.Serializable;

public class AccountMiniResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 402162053447806753L;

    public static final Parcelable.Creator<AccountMiniResponse> CREATOR = new Parcelable.Creator<AccountMiniResponse>() {
        public AccountMiniResponse createFromParcel(Parcel in) {
            return new AccountMiniResponse(in);
        }

        public AccountMiniResponse[] newArray(int size) {
            return new AccountMiniResponse[size];
        }
    };

    protected Long accountId;

    @Since(1.6)
    protected String accountType;

    protected String display;
    protected String locationDisplay;
    protected String username;

    public AccountMiniResponse() {
        super();
    }

    /**
     * Field-by-field copy after the superclass copy; every field here is an immutable Long or
     * String.
     */
    public AccountMiniResponse(final AccountMiniResponse accountMiniResponse) {
        super(accountMiniResponse);
        this.accountId = accountMiniResponse.accountId;
        this.accountType = accountMiniResponse.accountType;
        this.display = accountMiniResponse.display;
        this.locationDisplay = accountMiniResponse.locationDisplay;
        this.username = accountMiniResponse.username;
    }

    /**
     * Order must stay accountId, accountType, display, locationDisplay, username, matching
     * writeToParcel after the superclass part.
     */
    protected AccountMiniResponse(Parcel in) {
        super(in);
        this.accountId = (Long) in.readValue(Long.class.getClassLoader());
        this.accountType = in.readString();
        this.display = in.readString();
        this.locationDisplay = in.readString();
        this.username = in.readString();
    }

    /**
     * The unqualified call resolves to the inherited three-argument static helper, with
     * AccountMiniResponse.class as the type. The same holds for getObject and saveObject below.
     */
    public static boolean deleteObject(File folder, String filename) {
        return deleteObject(folder, filename, AccountMiniResponse.class);
    }

    public static AccountMiniResponse getObject(File folder, String filename) {
        return getObject(folder, filename, AccountMiniResponse.class);
    }

    public static boolean saveObject(AccountMiniResponse accountMiniResponse, File folder, String filename) {
        return saveObject(accountMiniResponse, folder, filename, AccountMiniResponse.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue lets a null accountId round-trip as null; writeString does the same for the
        // Strings.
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
        // instanceof admits subclass instances; equality then rests on super.equals and the five
        // field checks.
        if (!(o instanceof AccountMiniResponse)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        AccountMiniResponse that = (AccountMiniResponse) o;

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
        // Each of the four String fields is followed by a quote character, with decodeString
        // pieces as separators and the superclass text last.
        final StringBuilder sb = new StringBuilder(Unsigned.decodeString(""));
        sb.append(accountId);
        sb.append(AltazoException.decodeString(""));
        sb.append(accountType).append('\'');
        sb.append(Unsigned.decodeString(""));
        sb.append(display).append('\'');
        sb.append(AltazoException.decodeString(""));
        sb.append(locationDisplay).append('\'');
        sb.append(Unsigned.decodeString(""));
        sb.append(username).append('\'');
        sb.append(AltazoException.decodeString(""));
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Superclass hash h, then five fields with factor 31; only accountId = 7L set gives (31h +
        // 7) * 923521, wrapping on overflow.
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
     * Converts the stored text on each call: valueOfOrNull parses it, and AccountType.NULL goes to
     * internalGetEnum as the default.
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
}
