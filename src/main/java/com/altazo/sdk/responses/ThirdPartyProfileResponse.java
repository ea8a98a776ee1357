/*
 * Adds a list of associated short account entries and one credential object to a profile response,
 * and includes both in copying, Android Parcel transport, equality, hashing and text output.
 * writeToParcel appends the list and then the credential after the superclass data, and the Parcel
 * constructor reads them back in that same order, so the two must change together. Getters pass
 * the fields through inherited internalGet helpers; setters store what they are given.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.playfield.networkcore.support.DataReader;

import java.util.List;

public class ThirdPartyProfileResponse extends ProfileResponse implements Parcelable {
    private static final long serialVersionUID = 4655112716496966417L;

    protected List<AccountShortResponse> associatedAccounts;
    protected ThirdPartyCredentialResponse thirdPartyCredential;

    public ThirdPartyProfileResponse() {
    }

    public ThirdPartyProfileResponse(ThirdPartyProfileResponse source) {
        super(source);
        // The copy shares the same list and credential instances with the source, so a change made
        // to the list through one object shows through the other.
        this.associatedAccounts = source.associatedAccounts;
        this.thirdPartyCredential = source.thirdPartyCredential;
    }

    protected ThirdPartyProfileResponse(Parcel in) {
        super(in);
        // Returns null when a null list was written, since writeTypedList records null as a length
        // of -1.
        this.associatedAccounts = in.createTypedArrayList(AccountShortResponse.CREATOR);
        // The credential's class loader is needed to unmarshal it; null comes back if
        // writeParcelable was given null.
        this.thirdPartyCredential = in.readParcelable(ThirdPartyCredentialResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.associatedAccounts);
        // Passes flags on so the nested credential is written under the same flags as this object.
        dest.writeParcelable(this.thirdPartyCredential, flags);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<ThirdPartyProfileResponse> CREATOR = new Creator<ThirdPartyProfileResponse>() {
        public ThirdPartyProfileResponse createFromParcel(Parcel source) {
            return new ThirdPartyProfileResponse(source);
        }

        public ThirdPartyProfileResponse[] newArray(int size) {
            return new ThirdPartyProfileResponse[size];
        }
    };

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // getClass check: subclass instances are never equal to instances of this class.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ThirdPartyProfileResponse that = (ThirdPartyProfileResponse) o;

        // List.equals compares elements pairwise in order, so the same accounts in a different
        // order make the two objects unequal.
        if (associatedAccounts != null ? !associatedAccounts.equals(that.associatedAccounts) : that.associatedAccounts != null)
            return false;
        return thirdPartyCredential != null ? thirdPartyCredential.equals(that.thirdPartyCredential) : that.thirdPartyCredential == null;

    }

    @java.lang.Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (associatedAccounts != null ? associatedAccounts.hashCode() : 0);
        result = 31 * result + (thirdPartyCredential != null ? thirdPartyCredential.hashCode() : 0);
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Appends the list and the credential, separated by text from the D helpers, then the
        // superclass text.
        final StringBuilder sb = new StringBuilder(PFLogListener.D(""));
        sb.append(associatedAccounts);
        sb.append(DataReader.D("")).append(thirdPartyCredential);
        sb.append(PFLogListener.D("")).append(super.toString());
        return sb.toString();
    }

    public List<AccountShortResponse> getAssociatedAccounts() {
        return internalGetList(associatedAccounts);
    }

    public void setAssociatedAccounts(final List<AccountShortResponse> associatedAccounts) {
        this.associatedAccounts = associatedAccounts;
    }

    public ThirdPartyCredentialResponse getThirdPartyCredential() {
        // Passes the credential's class along with the field to the inherited helper.
        return internalGetCustomObj(thirdPartyCredential,ThirdPartyCredentialResponse.class);
    }

    public void setThirdPartyCredential(final ThirdPartyCredentialResponse thirdPartyCredential) {
        this.thirdPartyCredential = thirdPartyCredential;
    }
}
