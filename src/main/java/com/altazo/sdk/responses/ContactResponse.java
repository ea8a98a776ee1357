/*
 * Holds first and last name strings and a nested ContactInfoResponse on top of
 * AltazoSimpleResponse, with setters for each. Parcel order is firstName, lastName, contactInfo,
 * and the contact info is written with writeParcelable, so its own fields follow inline and are
 * read back through its CREATOR. Equality and hashing reach into the nested object.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ContactResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1990217418029923356L;

    public static final Parcelable.Creator<ContactResponse> CREATOR = new Parcelable.Creator<ContactResponse>() {
        @Override
        public ContactResponse createFromParcel(Parcel in) {
            return new ContactResponse(in);
        }

        @Override
        public ContactResponse[] newArray(int size) {
            return new ContactResponse[size];
        }
    };

    protected String firstName;
    protected String lastName;
    protected ContactInfoResponse contactInfo;

    public ContactResponse() {
        super();
    }

    public ContactResponse(ContactResponse from) {
        super(from);
        firstName = from.firstName;
        lastName = from.lastName;
        // Shallow copy: the ContactInfoResponse is shared, so calling setters on that shared
        // object changes what both instances hold.
        contactInfo = from.contactInfo;
    }

    protected ContactResponse(Parcel in) {
        super(in);
        firstName = in.readString();
        lastName = in.readString();
        // readParcelable uses the nested class's loader to locate its CREATOR; a null written by
        // writeParcelable comes back as null.
        contactInfo = in.readParcelable(ContactInfoResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeParcelable(contactInfo, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ContactResponse that = (ContactResponse) o;

        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null) return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null) return false;
        // The comparison recurses into ContactInfoResponse.equals, which in turn compares the
        // address.
        return contactInfo != null ? contactInfo.equals(that.contactInfo) : that.contactInfo == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        // Example: with both names null and no contact info, the result is super.hashCode
        // multiplied by 31 three times, each step adding 0.
        result = 31 * result + (contactInfo != null ? contactInfo.hashCode() : 0);
        return result;
    }

    public String getFirstName() {
        return internalGetString(firstName);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return internalGetString(lastName);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public ContactInfoResponse getContactInfo() {
        return internalGetCustomObj(contactInfo, ContactInfoResponse.class);
    }

    /**
     * Replacing the nested object changes equals and hashCode results, so avoid doing so while the
     * instance is a hash key.
     */
    public void setContactInfo(ContactInfoResponse contactInfo) {
        this.contactInfo = contactInfo;
    }
}
