/*
 * Declares an AltazoSimpleResponse subtype with no extra state; because it adds no fields, its
 * parcel format, copy and equality are the superclass's, unchanged.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AssignmentStatusResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -4406300340462300916L;

    public static final Parcelable.Creator<AssignmentStatusResponse> CREATOR = new Parcelable.Creator<AssignmentStatusResponse>() {
        @Override
        public AssignmentStatusResponse createFromParcel(Parcel in) {
            return new AssignmentStatusResponse(in);
        }

        @Override
        public AssignmentStatusResponse[] newArray(int size) {
            return new AssignmentStatusResponse[size];
        }
    };

    public AssignmentStatusResponse() {
        super();
    }

    public AssignmentStatusResponse(AssignmentStatusResponse from) {
        super(from);
    }

    /**
     * Must read in the same order as the inherited writeToParcel writes, since this class does not
     * override it.
     */
    protected AssignmentStatusResponse(Parcel in) {
        super(in);
    }
}
