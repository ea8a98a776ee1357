/*
 * A parcelable, serializable AltazoDataObject with no added fields; each constructor forwards to
 * its superclass counterpart, so parcelling and equality rely on the inherited implementations.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PathingStep extends AltazoDataObject implements Serializable, Parcelable {
    private static final long serialVersionUID = -2206906936767488351L;

    /**
     * Required public static CREATOR for Android unparcelling; it calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PathingStep> CREATOR = new Parcelable.Creator<PathingStep>() {
        @Override
        public PathingStep createFromParcel(Parcel in) {
            return new PathingStep(in);
        }

        @Override
        public PathingStep[] newArray(int size) {
            return new PathingStep[size];
        }
    };

    public PathingStep() {
        super();
    }

    public PathingStep(PathingStep from) {
        super(from);
    }

    protected PathingStep(Parcel in) {
        super(in);
    }
}
