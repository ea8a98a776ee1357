/*
 * Declares an AltazoResponse subtype that adds no fields, so its contents, equality and parcel
 * layout are exactly those of AltazoResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class EmployeeSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 4146480063669572731L;

    public static final Parcelable.Creator<EmployeeSearchResponse> CREATOR = new Parcelable.Creator<EmployeeSearchResponse>() {
        @Override
        public EmployeeSearchResponse createFromParcel(Parcel in) {
            return new EmployeeSearchResponse(in);
        }

        @Override
        public EmployeeSearchResponse[] newArray(int size) {
            return new EmployeeSearchResponse[size];
        }
    };

    public EmployeeSearchResponse() {
        super();
    }

    public EmployeeSearchResponse(EmployeeSearchResponse from) {
        super(from);
    }

    /**
     * The only read path from a Parcel; it forwards straight to the superclass, matching the
     * inherited writeToParcel.
     */
    protected EmployeeSearchResponse(Parcel in) {
        super(in);
    }
}
