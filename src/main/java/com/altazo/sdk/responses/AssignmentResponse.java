/*
 * Provides a field-less AltazoSimpleResponse subtype; every read, write, copy and comparison is
 * inherited, and CREATOR only routes Parcel input to the superclass constructor.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AssignmentResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1571070356809635704L;

    public static final Parcelable.Creator<AssignmentResponse> CREATOR = new Parcelable.Creator<AssignmentResponse>() {
        @Override
        public AssignmentResponse createFromParcel(Parcel in) {
            return new AssignmentResponse(in);
        }

        @Override
        public AssignmentResponse[] newArray(int size) {
            return new AssignmentResponse[size];
        }
    };

    public AssignmentResponse() {
        super();
    }

    /**
     * With no own fields, whatever the superclass copy constructor copies is the whole copy.
     */
    public AssignmentResponse(AssignmentResponse from) {
        super(from);
    }

    protected AssignmentResponse(Parcel in) {
        super(in);
    }
}
