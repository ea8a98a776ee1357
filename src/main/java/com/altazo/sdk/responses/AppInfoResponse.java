/*
 * Response type that adds no fields to AltazoSimpleResponse; both constructors pass straight to
 * the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AppInfoResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 388962341603647908L;

    /**
     * Having its own CREATOR means rebuilding from a Parcel yields this type rather than the
     * parent. The superclass's writeToParcel and super(in) define the data format.
     */
    public static final Parcelable.Creator<AppInfoResponse> CREATOR = new Parcelable.Creator<AppInfoResponse>() {
        @Override
        public AppInfoResponse createFromParcel(Parcel in) {
            return new AppInfoResponse(in);
        }

        @Override
        public AppInfoResponse[] newArray(int size) {
            return new AppInfoResponse[size];
        }
    };

    public AppInfoResponse() {
        super();
    }

    public AppInfoResponse(AppInfoResponse from) {
        super(from);
    }

    protected AppInfoResponse(Parcel in) {
        super(in);
    }
}
