/*
 * Adds no state to AltazoResponse; both constructors forward to it and parcelling uses the
 * inherited writeToParcel. The CREATOR makes a Parcel rebuild the object as a PostableType.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PostableType extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1004505505348250414L;

    public static final Parcelable.Creator<PostableType> CREATOR = new Parcelable.Creator<PostableType>() {
        @Override
        public PostableType createFromParcel(Parcel in) {
            return new PostableType(in);
        }

        @Override
        public PostableType[] newArray(int size) {
            return new PostableType[size];
        }
    };

    public PostableType() {
        super();
    }

    public PostableType(PostableType from) {
        super(from);
    }

    /**
     * Reads exactly what the superclass wrote and nothing more.
     */
    protected PostableType(Parcel in) {
        super(in);
    }
}
