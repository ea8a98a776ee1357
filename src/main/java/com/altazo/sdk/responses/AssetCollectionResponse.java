/*
 * Adds a separate AltazoResponse subtype with no fields, so its parcel layout, copy and equality
 * are exactly those of AltazoResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AssetCollectionResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 221981317641600649L;

    /**
     * Android calls createFromParcel when unmarshalling; it delegates to the protected
     * constructor, so the read order stays owned by the superclass.
     */
    public static final Parcelable.Creator<AssetCollectionResponse> CREATOR = new Parcelable.Creator<AssetCollectionResponse>() {
        @Override
        public AssetCollectionResponse createFromParcel(Parcel in) {
            return new AssetCollectionResponse(in);
        }

        @Override
        public AssetCollectionResponse[] newArray(int size) {
            return new AssetCollectionResponse[size];
        }
    };

    public AssetCollectionResponse() {
        super();
    }

    public AssetCollectionResponse(AssetCollectionResponse from) {
        super(from);
    }

    protected AssetCollectionResponse(Parcel in) {
        super(in);
    }
}
