/*
 * Single score response that declares nothing beyond AltazoResponse; its constructors just
 * forward, and CREATOR lets Android rebuild it from a Parcel.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedScoreResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Stable across builds so Java-serialized instances deserialize; altering it breaks earlier
     * stored forms.
     */
    private static final long serialVersionUID = 3774471401802557710L;

    public static final Parcelable.Creator<WrappedScoreResponse> CREATOR = new Parcelable.Creator<WrappedScoreResponse>() {
        @Override
        public WrappedScoreResponse createFromParcel(Parcel in) {
            return new WrappedScoreResponse(in);
        }

        @Override
        public WrappedScoreResponse[] newArray(int size) {
            return new WrappedScoreResponse[size];
        }
    };

    public WrappedScoreResponse() {
        super();
    }

    public WrappedScoreResponse(WrappedScoreResponse from) {
        super(from);
    }

    /**
     * Reads back only the base fields the inherited writeToParcel wrote, in the same order.
     */
    protected WrappedScoreResponse(Parcel in) {
        super(in);
    }
}
