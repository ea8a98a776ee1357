/*
 * Wraps the base data object as a type that can travel through an Android Parcel or Java
 * serialization, adding no fields of its own; each constructor forwards straight to the matching
 * base constructor.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TrilatCacheSample extends AltazoDataObject implements Serializable, Parcelable {
    private static final long serialVersionUID = 4284435851929736876L;

    /**
     * Rebuilds instances through the protected Parcel constructor, so reading depends on the base
     * class consuming the parcel in the order it was written.
     */
    public static final Parcelable.Creator<TrilatCacheSample> CREATOR = new Parcelable.Creator<TrilatCacheSample>() {
        @Override
        public TrilatCacheSample createFromParcel(Parcel in) {
            return new TrilatCacheSample(in);
        }

        @Override
        public TrilatCacheSample[] newArray(int size) {
            return new TrilatCacheSample[size];
        }
    };

    public TrilatCacheSample() {
        super();
    }

    public TrilatCacheSample(TrilatCacheSample from) {
        super(from);
    }

    protected TrilatCacheSample(Parcel in) {
        super(in);
    }
}
