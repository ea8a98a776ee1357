/*
 * Carries an address as a display string plus city, country and country code, and moves it by Java
 * serialization or Parcel. The four strings are written after the AltazoSimpleResponse data in a
 * fixed order, and the Parcel constructor reads them back in that same order. Getters route each
 * field through internalGetString. Only city, country and countryCode have setters.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AddressResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 353685089394042151L;

    public static final Parcelable.Creator<AddressResponse> CREATOR = new Parcelable.Creator<AddressResponse>() {
        @Override
        public AddressResponse createFromParcel(Parcel in) {
            return new AddressResponse(in);
        }

        @Override
        public AddressResponse[] newArray(int size) {
            return new AddressResponse[size];
        }
    };

    protected String display;
    protected String city;
    protected String country;
    protected String countryCode;

    public AddressResponse() {
        super();
    }

    /**
     * Strings are immutable, so copying the references gives the copy values that cannot change
     * underneath it.
     */
    public AddressResponse(AddressResponse from) {
        super(from);
        display = from.display;
        city = from.city;
        country = from.country;
        countryCode = from.countryCode;
    }

    protected AddressResponse(Parcel in) {
        super(in);
        // The read order display, city, country, countryCode must match writeToParcel exactly;
        // swapping two lines here would silently swap those values between fields.
        display = in.readString();
        city = in.readString();
        country = in.readString();
        countryCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(display);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(countryCode);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AddressResponse that = (AddressResponse) o;

        // Each field is compared null-safely: two nulls match, but a null against a value does
        // not.
        if (display != null ? !display.equals(that.display) : that.display != null) return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        return countryCode != null ? countryCode.equals(that.countryCode) : that.countryCode == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Worked example with superclass hash h and only display set: the result is
        // 31*(31*(31*(31*h + display.hashCode()) + 0) + 0) + 0.
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        return result;
    }

    public String getDisplay() {
        return internalGetString(display);
    }

    public String getCity() {
        return internalGetString(city);
    }

    /**
     * There are setters for city, country and countryCode but not for display, so display changes
     * only through construction, copying or parceling.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return internalGetString(country);
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return internalGetString(countryCode);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
