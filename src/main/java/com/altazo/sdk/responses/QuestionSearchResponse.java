/*
 * Gives AltazoResponse a distinct type without adding state. Every constructor defers to the
 * matching parent constructor, so the empty, copied and unparceled forms hold only inherited data,
 * and the parcel layout is whatever the inherited writeToParcel produces.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class QuestionSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -739702231681703411L;

    public static final Parcelable.Creator<QuestionSearchResponse> CREATOR = new Parcelable.Creator<QuestionSearchResponse>() {
        @Override
        public QuestionSearchResponse createFromParcel(Parcel in) {
            return new QuestionSearchResponse(in);
        }

        @Override
        public QuestionSearchResponse[] newArray(int size) {
            return new QuestionSearchResponse[size];
        }
    };

    public QuestionSearchResponse() {
        super();
    }

    public QuestionSearchResponse(QuestionSearchResponse from) {
        super(from);
    }

    protected QuestionSearchResponse(Parcel in) {
        super(in);
    }
}
