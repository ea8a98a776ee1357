/*
 * Has no fields of its own and inherits all state, parcel handling and equality from
 * AltazoSimpleResponse; the constructors simply delegate to it.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NameStringValueResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1002166471087556846L;

    /**
     * Required by Android for Parcelable types: unparcelling goes through the Parcel constructor,
     * and newArray gives a typed array of the requested size.
     */
    public static final Parcelable.Creator<NameStringValueResponse> CREATOR = new Parcelable.Creator<NameStringValueResponse>() {
        @Override
        public NameStringValueResponse createFromParcel(Parcel in) {
            return new NameStringValueResponse(in);
        }

        @Override
        public NameStringValueResponse[] newArray(int size) {
            return new NameStringValueResponse[size];
        }
    };

    public NameStringValueResponse() {
        super();
    }

    public NameStringValueResponse(NameStringValueResponse from) {
        super(from);
    }

    protected NameStringValueResponse(Parcel in) {
        super(in);
    }
}
