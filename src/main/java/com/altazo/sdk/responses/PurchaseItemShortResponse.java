/*
 * Adds no fields to AltazoSimpleResponse and only gives it its own Parcelable type. The Parcel
 * constructor reads nothing beyond super(in), which matches the inherited writeToParcel. A field
 * added here needs matching writes and reads in the same order, and must be added to equals and
 * hashCode.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PurchaseItemShortResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2759579361340265034L;

    public static final Parcelable.Creator<PurchaseItemShortResponse> CREATOR = new Parcelable.Creator<PurchaseItemShortResponse>() {
        @Override
        public PurchaseItemShortResponse createFromParcel(Parcel in) {
            return new PurchaseItemShortResponse(in);
        }

        @Override
        public PurchaseItemShortResponse[] newArray(int size) {
            return new PurchaseItemShortResponse[size];
        }
    };

    public PurchaseItemShortResponse() {
        super();
    }

    public PurchaseItemShortResponse(PurchaseItemShortResponse from) {
        super(from);
    }

    protected PurchaseItemShortResponse(Parcel in) {
        super(in);
    }
}
