/*
 * Names a leg reply over AltazoSimpleResponse with no added state; every constructor just forwards
 * to the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LegResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1852624626076015757L;

    /**
     * Android needs this public static CREATOR to rebuild this type from a Parcel.
     */
    public static final Parcelable.Creator<LegResponse> CREATOR = new Parcelable.Creator<LegResponse>() {
        @Override
        public LegResponse createFromParcel(Parcel in) {
            return new LegResponse(in);
        }

        @Override
        public LegResponse[] newArray(int size) {
            return new LegResponse[size];
        }
    };

    public LegResponse() {
        super();
    }

    public LegResponse(LegResponse from) {
        super(from);
    }

    protected LegResponse(Parcel in) {
        super(in);
    }
}
