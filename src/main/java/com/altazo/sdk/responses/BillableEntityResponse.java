/*
 * Adds a nested AccountShortResponse to AltazoSimpleResponse and moves it through copy, Parcel and
 * equality code. The nested object is written with writeParcelable after the superclass fields and
 * read back with readParcelable using its own class loader, so its class must remain Parcelable.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BillableEntityResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3174127009816670276L;

    public static final Parcelable.Creator<BillableEntityResponse> CREATOR = new Parcelable.Creator<BillableEntityResponse>() {
        @Override
        public BillableEntityResponse createFromParcel(Parcel in) {
            return new BillableEntityResponse(in);
        }

        @Override
        public BillableEntityResponse[] newArray(int size) {
            return new BillableEntityResponse[size];
        }
    };

    protected AccountShortResponse responsible;

    public BillableEntityResponse() {
        super();
    }

    public BillableEntityResponse(BillableEntityResponse from) {
        super(from);
        // Shallow copy: both instances share the same AccountShortResponse object.
        responsible = from.responsible;
    }

    protected BillableEntityResponse(Parcel in) {
        super(in);
        responsible = in.readParcelable(AccountShortResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passing flags on gives the nested object the same write context as this one.
        dest.writeParcelable(responsible, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals this class, even with
        // equal fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BillableEntityResponse that = (BillableEntityResponse) o;

        return responsible != null ? responsible.equals(that.responsible) : that.responsible == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (responsible != null ? responsible.hashCode() : 0);
        return result;
    }

    public AccountShortResponse getResponsible() {
        // The getter routes the field through internalGetCustomObj with the expected class rather
        // than returning it directly.
        return internalGetCustomObj(responsible, AccountShortResponse.class);
    }
}
