/*
 * Purchase item response type with no fields of its own; every constructor forwards to
 * AltazoResponse, which decides what is parceled, serialized, copied and compared.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedPurchaseItemResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3020319611339545984L;

    /**
     * Android requires this public static field on a Parcelable; createFromParcel routes through
     * the protected Parcel constructor so unparceling stays within this type.
     */
    public static final Parcelable.Creator<WrappedPurchaseItemResponse> CREATOR = new Parcelable.Creator<WrappedPurchaseItemResponse>() {
        @Override
        public WrappedPurchaseItemResponse createFromParcel(Parcel in) {
            return new WrappedPurchaseItemResponse(in);
        }

        @Override
        public WrappedPurchaseItemResponse[] newArray(int size) {
            return new WrappedPurchaseItemResponse[size];
        }
    };

    public WrappedPurchaseItemResponse() {
        super();
    }

    public WrappedPurchaseItemResponse(WrappedPurchaseItemResponse from) {
        super(from);
    }

    protected WrappedPurchaseItemResponse(Parcel in) {
        super(in);
    }
}
