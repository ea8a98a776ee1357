/*
 * Only a distinct Parcelable type over AltazoResponse; it holds no state of its own. Every
 * constructor forwards to the parent's, so the inherited writeToParcel defines what CREATOR reads
 * back.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StepListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -124839056215426054L;

    public static final Parcelable.Creator<StepListResponse> CREATOR = new Parcelable.Creator<StepListResponse>() {
        @Override
        public StepListResponse createFromParcel(Parcel in) {
            return new StepListResponse(in);
        }

        @Override
        public StepListResponse[] newArray(int size) {
            return new StepListResponse[size];
        }
    };

    public StepListResponse() {
        super();
    }

    public StepListResponse(StepListResponse from) {
        super(from);
    }

    protected StepListResponse(Parcel in) {
        super(in);
    }
}
