/*
 * Configuration response type that adds nothing to AltazoSimpleResponse; both constructors hand
 * everything to the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ApplicationConfigResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2963213260978315440L;

    /**
     * The type-specific CREATOR lets Android rebuild this class from a Parcel. Writing is
     * inherited, and it stays symmetric with super(in) because neither side adds fields.
     */
    public static final Parcelable.Creator<ApplicationConfigResponse> CREATOR = new Parcelable.Creator<ApplicationConfigResponse>() {
        @Override
        public ApplicationConfigResponse createFromParcel(Parcel in) {
            return new ApplicationConfigResponse(in);
        }

        @Override
        public ApplicationConfigResponse[] newArray(int size) {
            return new ApplicationConfigResponse[size];
        }
    };

    public ApplicationConfigResponse() {
        super();
    }

    public ApplicationConfigResponse(ApplicationConfigResponse from) {
        super(from);
    }

    protected ApplicationConfigResponse(Parcel in) {
        super(in);
    }
}
