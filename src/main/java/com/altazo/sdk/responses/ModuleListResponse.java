/*
 * Adds nothing to AltazoSimpleResponse beyond a type of its own, a parcel creator and constructors
 * that pass straight through to the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ModuleListResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1582237804905529268L;

    /**
     * Rebuilds instances via the protected Parcel constructor, so reading the parcel stays
     * entirely in the superclass.
     */
    public static final Parcelable.Creator<ModuleListResponse> CREATOR = new Parcelable.Creator<ModuleListResponse>() {
        @Override
        public ModuleListResponse createFromParcel(Parcel in) {
            return new ModuleListResponse(in);
        }

        @Override
        public ModuleListResponse[] newArray(int size) {
            return new ModuleListResponse[size];
        }
    };

    public ModuleListResponse() {
        super();
    }

    public ModuleListResponse(ModuleListResponse from) {
        super(from);
    }

    protected ModuleListResponse(Parcel in) {
        super(in);
    }
}
