/*
 * Response type with no fields of its own over AltazoResponse, so its Parcel and copy constructors
 * only delegate.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AppResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 4084727114307924334L;

    /**
     * This type's CREATOR makes Parcel rebuilding produce AppResponse. Since writeToParcel is not
     * overridden, the inherited method writes everything super(in) reads.
     */
    public static final Parcelable.Creator<AppResponse> CREATOR = new Parcelable.Creator<AppResponse>() {
        @Override
        public AppResponse createFromParcel(Parcel in) {
            return new AppResponse(in);
        }

        @Override
        public AppResponse[] newArray(int size) {
            return new AppResponse[size];
        }
    };

    public AppResponse() {
        super();
    }

    public AppResponse(AppResponse from) {
        super(from);
    }

    protected AppResponse(Parcel in) {
        super(in);
    }
}
