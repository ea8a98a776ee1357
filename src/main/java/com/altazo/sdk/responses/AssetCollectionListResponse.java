/*
 * Gives AltazoResponse a distinct subtype that holds no state of its own, so copying, parcelling
 * and equality all rest on the superclass. The Parcel constructor reads exactly what the inherited
 * writeToParcel wrote.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AssetCollectionListResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Keep this value fixed while the serialized form is unchanged, or previously serialized
     * instances stop deserializing.
     */
    private static final long serialVersionUID = -4502425374462183144L;

    public static final Parcelable.Creator<AssetCollectionListResponse> CREATOR = new Parcelable.Creator<AssetCollectionListResponse>() {
        @Override
        public AssetCollectionListResponse createFromParcel(Parcel in) {
            return new AssetCollectionListResponse(in);
        }

        @Override
        public AssetCollectionListResponse[] newArray(int size) {
            return new AssetCollectionListResponse[size];
        }
    };

    public AssetCollectionListResponse() {
        super();
    }

    public AssetCollectionListResponse(AssetCollectionListResponse from) {
        super(from);
    }

    protected AssetCollectionListResponse(Parcel in) {
        super(in);
    }
}
