/*
 * Declares no fields beyond AltazoResponse; its constructors only forward to the superclass, so
 * all content, parcel layout and equality are inherited.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MissionShortSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 4579065446108895798L;

    public static final Parcelable.Creator<MissionShortSearchResponse> CREATOR = new Parcelable.Creator<MissionShortSearchResponse>() {
        @Override
        public MissionShortSearchResponse createFromParcel(Parcel in) {
            return new MissionShortSearchResponse(in);
        }

        @Override
        public MissionShortSearchResponse[] newArray(int size) {
            return new MissionShortSearchResponse[size];
        }
    };

    public MissionShortSearchResponse() {
        super();
    }

    /**
     * Whatever the superclass copy does is the whole copy, since this class has no local state.
     */
    public MissionShortSearchResponse(MissionShortSearchResponse from) {
        super(from);
    }

    protected MissionShortSearchResponse(Parcel in) {
        super(in);
    }
}
