/*
 * Describes an application in short form: its id, a landing page URL, a metadata string and a
 * nested billable entity. It moves through Java serialization and Android Parcels, and the Parcel
 * constructor reads the superclass part and then the four fields in the same order writeToParcel
 * writes them. Getters pass each raw field through an inherited helper chosen by its kind. equals
 * and hashCode extend the superclass versions over the four fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ApplicationShortResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 4196242076852081780L;

    /**
     * Android looks up this static CREATOR to rebuild instances, and it passes the Parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<ApplicationShortResponse> CREATOR = new Parcelable.Creator<ApplicationShortResponse>() {
        @Override
        public ApplicationShortResponse createFromParcel(Parcel in) {
            return new ApplicationShortResponse(in);
        }

        @Override
        public ApplicationShortResponse[] newArray(int size) {
            return new ApplicationShortResponse[size];
        }
    };

    protected Long applicationId;
    protected String landingPageUrl;
    protected String metaData;
    protected BillableEntityResponse billable;

    public ApplicationShortResponse() {
        super();
    }

    /**
     * References are copied as they are, so the billable object is shared between the copy and the
     * source.
     */
    public ApplicationShortResponse(ApplicationShortResponse from) {
        super(from);
        applicationId = from.applicationId;
        landingPageUrl = from.landingPageUrl;
        metaData = from.metaData;
        billable = from.billable;
    }

    protected ApplicationShortResponse(Parcel in) {
        super(in);
        // Reads must stay in the same order and use the same kind of call as the writes below. The
        // id goes through readValue so a null id survives, and the strings go through readString.
        applicationId = (Long) in.readValue(Long.class.getClassLoader());
        landingPageUrl = in.readString();
        metaData = in.readString();
        // readParcelable uses the billable class's loader to find its creator, and returns null
        // when null was written.
        billable = in.readParcelable(BillableEntityResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part is written first to line up with super(in) in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(applicationId);
        dest.writeString(landingPageUrl);
        dest.writeString(metaData);
        // The flags are passed on so the nested billable entity writes itself under the same
        // conditions as this object.
        dest.writeParcelable(billable, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check makes subclass instances unequal to this class, and the superclass
        // fields must match before these four are compared.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ApplicationShortResponse that = (ApplicationShortResponse) o;

        if (applicationId != null ? !applicationId.equals(that.applicationId) : that.applicationId != null) return false;
        if (landingPageUrl != null ? !landingPageUrl.equals(that.landingPageUrl) : that.landingPageUrl != null) return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null) return false;
        return billable != null ? billable.equals(that.billable) : that.billable == null;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as 31 * result + hash, with 0 for null, in the same order and
        // over the same fields equals uses.
        int result = super.hashCode();
        result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
        result = 31 * result + (landingPageUrl != null ? landingPageUrl.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (billable != null ? billable.hashCode() : 0);
        return result;
    }

    public Long getApplicationId() {
        // The id goes through the inherited internalGetId helper rather than being returned as
        // stored.
        return internalGetId(applicationId);
    }

    public String getLandingPageUrl() {
        return internalGetString(landingPageUrl);
    }

    public String getMetaData() {
        return internalGetString(metaData);
    }

    public BillableEntityResponse getBillable() {
        // The class token is passed with the nested billable value to the inherited
        // internalGetCustomObj helper.
        return internalGetCustomObj(billable, BillableEntityResponse.class);
    }
}
