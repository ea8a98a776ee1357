/*
 * Carries a list of short offer entries (OfferNoRetailersShortResponse) on top of the fields of
 * AltazoSimpleResponse, so it can be written to an Android Parcel or through Java serialization.
 * Writing and reading follow one order: superclass fields first, then the typed list. Equality and
 * hashing fold the list into the superclass result, so the same entries in the same order compare
 * equal.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfferNoRetailersShortListResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -232912285148837954L;

    public static final Parcelable.Creator<OfferNoRetailersShortListResponse> CREATOR = new Parcelable.Creator<OfferNoRetailersShortListResponse>() {
        @Override
        public OfferNoRetailersShortListResponse createFromParcel(Parcel in) {
            return new OfferNoRetailersShortListResponse(in);
        }

        @Override
        public OfferNoRetailersShortListResponse[] newArray(int size) {
            return new OfferNoRetailersShortListResponse[size];
        }
    };

    /**
     * Starts as an empty list, so a default-constructed instance never holds null here; the parcel
     * constructor replaces it with whatever list the Parcel yields.
     */
    protected List<OfferNoRetailersShortResponse> items = new ArrayList<>();

    public OfferNoRetailersShortListResponse() {
        super();
    }

    public OfferNoRetailersShortListResponse(OfferNoRetailersShortListResponse from) {
        super(from);
        // Shares the source's list instance rather than copying it, so adding to one object's
        // items shows up in the other.
        items = from.items;
    }

    protected OfferNoRetailersShortListResponse(Parcel in) {
        super(in);
        items = in.createTypedArrayList(OfferNoRetailersShortResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        OfferNoRetailersShortListResponse that = (OfferNoRetailersShortListResponse) o;

        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public List<OfferNoRetailersShortResponse> getItems() {
        return internalGetList(items);
    }
}
