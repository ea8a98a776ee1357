/*
 * Carries a nested AddressResponse, a cell phone string and an email string on top of
 * AltazoSimpleResponse, and exposes setters for all three. Data passes through the copy
 * constructor, Parcel constructor and writeToParcel in the order address, cellPhone, emailAddress,
 * which is the parcel layout. ContactResponse nests one of these and parcels it with
 * writeParcelable.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ContactInfoResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3866814149430897466L;

    public static final Parcelable.Creator<ContactInfoResponse> CREATOR = new Parcelable.Creator<ContactInfoResponse>() {
        @Override
        public ContactInfoResponse createFromParcel(Parcel in) {
            return new ContactInfoResponse(in);
        }

        @Override
        public ContactInfoResponse[] newArray(int size) {
            return new ContactInfoResponse[size];
        }
    };

    protected AddressResponse address;
    protected String cellPhone;
    protected String emailAddress;

    public ContactInfoResponse() {
        super();
    }

    public ContactInfoResponse(ContactInfoResponse from) {
        super(from);
        // Shallow copy: the address object is shared by both instances.
        address = from.address;
        cellPhone = from.cellPhone;
        emailAddress = from.emailAddress;
    }

    protected ContactInfoResponse(Parcel in) {
        super(in);
        // Address comes first in the parcel; reading it after the strings would misalign every
        // value.
        address = in.readParcelable(AddressResponse.class.getClassLoader());
        cellPhone = in.readString();
        emailAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(address, flags);
        dest.writeString(cellPhone);
        dest.writeString(emailAddress);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ContactInfoResponse that = (ContactInfoResponse) o;

        // equals and hashCode cover all three fields, so a setter call changes both; an instance
        // changed while stored in a HashSet or used as a HashMap key can no longer be found.
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (cellPhone != null ? !cellPhone.equals(that.cellPhone) : that.cellPhone != null) return false;
        return emailAddress != null ? emailAddress.equals(that.emailAddress) : that.emailAddress == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (cellPhone != null ? cellPhone.hashCode() : 0);
        result = 31 * result + (emailAddress != null ? emailAddress.hashCode() : 0);
        return result;
    }

    public AddressResponse getAddress() {
        return internalGetCustomObj(address, AddressResponse.class);
    }

    /**
     * Replaces the field directly with no null check; getAddress later routes the stored value
     * through internalGetCustomObj.
     */
    public void setAddress(AddressResponse address) {
        this.address = address;
    }

    public String getCellPhone() {
        return internalGetString(cellPhone);
    }

    /**
     * Stores the value as given; no format checking of the phone number is done here.
     */
    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getEmailAddress() {
        return internalGetString(emailAddress);
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
