/*
 * Full retailer response type that is AltazoResponse under a distinct class: no own fields, and
 * every constructor forwards to the base.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedRetailerFullResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -396109203204105249L;

    /**
     * Rebuilds instances via the Parcel constructor; newArray supplies correctly typed arrays for
     * Parcel array reads.
     */
    public static final Parcelable.Creator<WrappedRetailerFullResponse> CREATOR = new Parcelable.Creator<WrappedRetailerFullResponse>() {
        @Override
        public WrappedRetailerFullResponse createFromParcel(Parcel in) {
            return new WrappedRetailerFullResponse(in);
        }

        @Override
        public WrappedRetailerFullResponse[] newArray(int size) {
            return new WrappedRetailerFullResponse[size];
        }
    };

    public WrappedRetailerFullResponse() {
        super();
    }

    public WrappedRetailerFullResponse(WrappedRetailerFullResponse from) {
        super(from);
    }

    /**
     * Reads only base state, matching the inherited writeToParcel.
     */
    protected WrappedRetailerFullResponse(Parcel in) {
        super(in);
    }
}
