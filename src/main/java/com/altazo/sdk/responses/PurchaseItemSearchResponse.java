/*
 * Declares no fields of its own and only gives AltazoResponse a distinct Parcelable and
 * Serializable type. CREATOR rebuilds it through the Parcel constructor, which just calls
 * super(in), so the inherited writeToParcel alone sets the parcel layout. The copy constructor
 * likewise copies only the parent's state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PurchaseItemSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2435201391860724580L;

    public static final Parcelable.Creator<PurchaseItemSearchResponse> CREATOR = new Parcelable.Creator<PurchaseItemSearchResponse>() {
        @Override
        public PurchaseItemSearchResponse createFromParcel(Parcel in) {
            return new PurchaseItemSearchResponse(in);
        }

        @Override
        public PurchaseItemSearchResponse[] newArray(int size) {
            return new PurchaseItemSearchResponse[size];
        }
    };

    public PurchaseItemSearchResponse() {
        super();
    }

    public PurchaseItemSearchResponse(PurchaseItemSearchResponse from) {
        super(from);
    }

    protected PurchaseItemSearchResponse(Parcel in) {
        super(in);
    }
}
