/*
 * Adds no fields to AltazoSimpleResponse, and its constructors only delegate to the parent. Its
 * own CREATOR lets a Parcel rebuild the object as an AgeGroupResponse rather than as the parent
 * type.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AgeGroupResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3967278420880593290L;

    public static final Parcelable.Creator<AgeGroupResponse> CREATOR = new Parcelable.Creator<AgeGroupResponse>() {
        @Override
        public AgeGroupResponse createFromParcel(Parcel in) {
            return new AgeGroupResponse(in);
        }

        @Override
        public AgeGroupResponse[] newArray(int size) {
            return new AgeGroupResponse[size];
        }
    };

    public AgeGroupResponse() {
        super();
    }

    public AgeGroupResponse(AgeGroupResponse from) {
        super(from);
    }

    /**
     * Leaves all reading to the parent constructor, because this class adds nothing of its own to
     * the parcel.
     */
    protected AgeGroupResponse(Parcel in) {
        super(in);
    }
}
