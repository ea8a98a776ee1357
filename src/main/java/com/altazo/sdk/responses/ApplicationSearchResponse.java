/*
 * Response type that adds no fields to AltazoResponse; both constructors only call the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ApplicationSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2573450427845876771L;

    /**
     * Android uses this CREATOR to rebuild the subtype from a Parcel. The inherited writeToParcel
     * and super(in) together define the whole layout.
     */
    public static final Parcelable.Creator<ApplicationSearchResponse> CREATOR = new Parcelable.Creator<ApplicationSearchResponse>() {
        @Override
        public ApplicationSearchResponse createFromParcel(Parcel in) {
            return new ApplicationSearchResponse(in);
        }

        @Override
        public ApplicationSearchResponse[] newArray(int size) {
            return new ApplicationSearchResponse[size];
        }
    };

    public ApplicationSearchResponse() {
        super();
    }

    public ApplicationSearchResponse(ApplicationSearchResponse from) {
        super(from);
    }

    protected ApplicationSearchResponse(Parcel in) {
        super(in);
    }
}
