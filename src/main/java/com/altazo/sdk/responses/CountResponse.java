/*
 * Provides an AltazoResponse subtype with no own fields; its state, parcel format and equality
 * come entirely from AltazoResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CountResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Identifies the serialized form; leave it unchanged unless the fields change incompatibly.
     */
    private static final long serialVersionUID = 2063147397742573322L;

    public static final Parcelable.Creator<CountResponse> CREATOR = new Parcelable.Creator<CountResponse>() {
        @Override
        public CountResponse createFromParcel(Parcel in) {
            return new CountResponse(in);
        }

        @Override
        public CountResponse[] newArray(int size) {
            return new CountResponse[size];
        }
    };

    public CountResponse() {
        super();
    }

    public CountResponse(CountResponse from) {
        super(from);
    }

    /**
     * Delegates all reading to the superclass; nothing is read here because writeToParcel is not
     * overridden.
     */
    protected CountResponse(Parcel in) {
        super(in);
    }
}
