/*
 * A field-less subtype of AltazoSimpleResponse. Parceling, copying and comparison all come from
 * the parent: the Parcel constructor only calls super(in), so it reads exactly what the inherited
 * writeToParcel writes, and CREATOR returns instances and arrays of this exact class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PurchaseOrderItemResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2835643843604659190L;

    public static final Parcelable.Creator<PurchaseOrderItemResponse> CREATOR = new Parcelable.Creator<PurchaseOrderItemResponse>() {
        @Override
        public PurchaseOrderItemResponse createFromParcel(Parcel in) {
            return new PurchaseOrderItemResponse(in);
        }

        @Override
        public PurchaseOrderItemResponse[] newArray(int size) {
            return new PurchaseOrderItemResponse[size];
        }
    };

    public PurchaseOrderItemResponse() {
        super();
    }

    public PurchaseOrderItemResponse(PurchaseOrderItemResponse from) {
        super(from);
    }

    protected PurchaseOrderItemResponse(Parcel in) {
        super(in);
    }
}
