/*
 * Defines a response type that adds no fields to AltazoSimpleResponse, so each constructor only
 * forwards to its superclass counterpart, which owns all reading, writing and copying of state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TerritoryResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3159421244482473369L;

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<TerritoryResponse> CREATOR = new Parcelable.Creator<TerritoryResponse>() {
        @Override
        public TerritoryResponse createFromParcel(Parcel in) {
            return new TerritoryResponse(in);
        }

        @Override
        public TerritoryResponse[] newArray(int size) {
            return new TerritoryResponse[size];
        }
    };

    public TerritoryResponse() {
        super();
    }

    public TerritoryResponse(TerritoryResponse from) {
        super(from);
    }

    protected TerritoryResponse(Parcel in) {
        super(in);
    }
}
