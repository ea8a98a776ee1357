/*
 * Distinct response type for global configuration searches. It adds no fields, leaving parceling,
 * equality and hashing to AltazoResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GlobalConfigSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1004241722861694344L;

    public static final Parcelable.Creator<GlobalConfigSearchResponse> CREATOR = new Parcelable.Creator<GlobalConfigSearchResponse>() {
        @Override
        public GlobalConfigSearchResponse createFromParcel(Parcel in) {
            return new GlobalConfigSearchResponse(in);
        }

        @Override
        public GlobalConfigSearchResponse[] newArray(int size) {
            return new GlobalConfigSearchResponse[size];
        }
    };

    public GlobalConfigSearchResponse() {
        super();
    }

    public GlobalConfigSearchResponse(GlobalConfigSearchResponse from) {
        super(from);
    }

    /**
     * Reads only what the inherited writeToParcel wrote. Any field added here needs a matching
     * writeToParcel override and must be read after super(in).
     */
    protected GlobalConfigSearchResponse(Parcel in) {
        super(in);
    }
}
