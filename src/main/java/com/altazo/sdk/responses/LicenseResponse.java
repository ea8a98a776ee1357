/*
 * Describes a license: when it expires, its module list, and the key, title and type of the app it
 * covers, built on the shared response base. Instances can be copied field by field, written to
 * and rebuilt from an Android Parcel, compared, hashed and printed. The Parcel constructor must
 * read fields in the same order writeToParcel writes them: base fields, expiry, module list, then
 * the three app strings. Getters hand each raw field to an inherited helper chosen by its kind,
 * such as string, timestamp or custom object.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.sdk.data.AltazoEndpoints;

import java.io.Serializable;

/**
 * The LicenseResponse <br>
 * <p/>
 * This is the the license response.
 * <p/>
 *
 */
public class LicenseResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 8062456887176923659L;
    /**
     * Each slot in the array returned by newArray starts as null until it is filled with an
     * instance from createFromParcel.
     */
    public static final Parcelable.Creator<LicenseResponse> CREATOR = new Parcelable.Creator<LicenseResponse>() {
        @Override
        public LicenseResponse createFromParcel(Parcel source) {
            return new LicenseResponse(source);
        }

        @Override
        public LicenseResponse[] newArray(int size) {
            return new LicenseResponse[size];
        }
    };
    /**
     * Stored as a Long rather than a formatted date, and getDateExpires passes it through the
     * inherited timestamp helper.
     */
    protected Long dateExpires;
    protected ModuleListResponse moduleListResponse;
    protected String appKey;
    protected String appTitle;
    protected String appType;

    public LicenseResponse() {
    }

    /**
     * The module list is shared by reference with the source, so the copy and the original point
     * to the same ModuleListResponse.
     */
    public LicenseResponse(LicenseResponse licenseResponse) {
        super(licenseResponse);
        this.dateExpires = licenseResponse.dateExpires;
        this.moduleListResponse = licenseResponse.moduleListResponse;
        this.appKey = licenseResponse.appKey;
        this.appTitle = licenseResponse.appTitle;
        this.appType = licenseResponse.appType;
    }

    protected LicenseResponse(Parcel in) {
        super(in);
        this.dateExpires = (Long) in.readValue(Long.class.getClassLoader());
        // readParcelable needs a class loader that can see ModuleListResponse, so that class's
        // loader is passed; a null written by writeParcelable comes back as null.
        this.moduleListResponse = in.readParcelable(ModuleListResponse.class.getClassLoader());
        this.appKey = in.readString();
        this.appTitle = in.readString();
        this.appType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.dateExpires);
        // Must stay between the expiry value and the app key so that it lines up with the reads in
        // the Parcel constructor.
        dest.writeParcelable(this.moduleListResponse, 0);
        dest.writeString(this.appKey);
        dest.writeString(this.appTitle);
        dest.writeString(this.appType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances pass this first check, unlike the exact-class test in
        // LegListResponse; whether they end up equal also depends on the inherited equals.
        if (!(o instanceof LicenseResponse)) return false;
        if (!super.equals(o)) return false;

        LicenseResponse that = (LicenseResponse) o;

        if (this.appKey != null ? !this.appKey.equals(that.appKey) : that.appKey != null)
            return false;
        if (this.appTitle != null ? !this.appTitle.equals(that.appTitle) : that.appTitle != null)
            return false;
        if (this.appType != null ? !this.appType.equals(that.appType) : that.appType != null)
            return false;
        if (this.dateExpires != null ? !this.dateExpires.equals(that.dateExpires) : that.dateExpires != null)
            return false;
        // The double negation returns true only when both module lists are null or they are equal.
        return !(this.moduleListResponse != null ? !this.moduleListResponse.equals(that.moduleListResponse) : that.moduleListResponse != null);

    }

    @Override
    public String toString() {
        // Joins the expiry, the module list and the app strings, each app string followed by a
        // single quote, with the D call results between them and the parent's text at the end.
        return PFPortableData.D("") +
                this.dateExpires +
                AltazoEndpoints.D("") + this.moduleListResponse +
                PFPortableData.D("") + this.appKey + '\'' +
                AltazoEndpoints.D("") + this.appTitle + '\'' +
                PFPortableData.D("") + this.appType + '\'' +
                AltazoEndpoints.D("") + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The fields are mixed in a different order from equals; only the set of fields has to
        // match equals, but reordering them here would change every hash value produced.
        result = 31 * result + (this.appKey != null ? this.appKey.hashCode() : 0);
        result = 31 * result + (this.appTitle != null ? this.appTitle.hashCode() : 0);
        result = 31 * result + (this.appType != null ? this.appType.hashCode() : 0);
        result = 31 * result + (this.dateExpires != null ? this.dateExpires.hashCode() : 0);
        result = 31 * result + (this.moduleListResponse != null ? this.moduleListResponse.hashCode() : 0);
        return result;
    }

    public String getAppKey() {
        return internalGetString(appKey);
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppTitle() {
        return internalGetString(appTitle);
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppType() {
        return internalGetString(appType);
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public Long getDateExpires() {
        return internalGetTimestamp(dateExpires);
    }

    public void setDateExpires(Long dateExpires) {
        this.dateExpires = dateExpires;
    }

    public ModuleListResponse getModuleListResponse() {
        return internalGetCustomObj(moduleListResponse, ModuleListResponse.class);
    }

    public void setModuleListResponse(ModuleListResponse moduleListResponse) {
        this.moduleListResponse = moduleListResponse;
    }
}
