/*
 * Question response that is a typed name for AltazoResponse: it declares no state, and each
 * constructor passes straight to the base class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedQuestionResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3457806867423818727L;

    public static final Parcelable.Creator<WrappedQuestionResponse> CREATOR = new Parcelable.Creator<WrappedQuestionResponse>() {
        @Override
        public WrappedQuestionResponse createFromParcel(Parcel in) {
            return new WrappedQuestionResponse(in);
        }

        @Override
        public WrappedQuestionResponse[] newArray(int size) {
            return new WrappedQuestionResponse[size];
        }
    };

    public WrappedQuestionResponse() {
        super();
    }

    public WrappedQuestionResponse(WrappedQuestionResponse from) {
        super(from);
    }

    /**
     * Protected so outside code unparcels through CREATOR; it reads the same fields the inherited
     * writeToParcel writes.
     */
    protected WrappedQuestionResponse(Parcel in) {
        super(in);
    }
}
