/*
 * Declares a response type carrying only AltazoResponse state, so construction, copying and
 * parceling are all done by the superclass constructors that each constructor here calls.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedAccountResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2949624756444467444L;

    /**
     * Android reads this type back through this public static field, found by the name CREATOR.
     */
    public static final Parcelable.Creator<WrappedAccountResponse> CREATOR = new Parcelable.Creator<WrappedAccountResponse>() {
        @Override
        public WrappedAccountResponse createFromParcel(Parcel in) {
            return new WrappedAccountResponse(in);
        }

        @Override
        public WrappedAccountResponse[] newArray(int size) {
            return new WrappedAccountResponse[size];
        }
    };

    public WrappedAccountResponse() {
        super();
    }

    public WrappedAccountResponse(WrappedAccountResponse from) {
        super(from);
    }

    /**
     * Reads only the inherited fields, in the order the superclass writes them.
     */
    protected WrappedAccountResponse(Parcel in) {
        super(in);
    }
}
