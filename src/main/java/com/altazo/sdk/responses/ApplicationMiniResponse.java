/*
 * Response type with no fields beyond AltazoSimpleResponse; its copy and Parcel constructors
 * delegate entirely to the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ApplicationMiniResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2290205721950923358L;

    /**
     * The CREATOR exists so that a Parcel round trip returns this subtype. The data written and
     * read is exactly the superclass's, since writeToParcel is inherited.
     */
    public static final Parcelable.Creator<ApplicationMiniResponse> CREATOR = new Parcelable.Creator<ApplicationMiniResponse>() {
        @Override
        public ApplicationMiniResponse createFromParcel(Parcel in) {
            return new ApplicationMiniResponse(in);
        }

        @Override
        public ApplicationMiniResponse[] newArray(int size) {
            return new ApplicationMiniResponse[size];
        }
    };

    public ApplicationMiniResponse() {
        super();
    }

    public ApplicationMiniResponse(ApplicationMiniResponse from) {
        super(from);
    }

    protected ApplicationMiniResponse(Parcel in) {
        super(in);
    }
}
