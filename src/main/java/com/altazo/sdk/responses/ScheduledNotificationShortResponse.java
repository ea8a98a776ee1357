/*
 * Gives AltazoResponse a separate Parcelable and Serializable type without adding state. CREATOR
 * builds instances through the Parcel constructor, which only calls super(in) and so reads what
 * the inherited writeToParcel wrote; the copy constructor likewise carries over just the parent's
 * data.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ScheduledNotificationShortResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2241106049188710965L;

    public static final Parcelable.Creator<ScheduledNotificationShortResponse> CREATOR = new Parcelable.Creator<ScheduledNotificationShortResponse>() {
        @Override
        public ScheduledNotificationShortResponse createFromParcel(Parcel in) {
            return new ScheduledNotificationShortResponse(in);
        }

        @Override
        public ScheduledNotificationShortResponse[] newArray(int size) {
            return new ScheduledNotificationShortResponse[size];
        }
    };

    public ScheduledNotificationShortResponse() {
        super();
    }

    public ScheduledNotificationShortResponse(ScheduledNotificationShortResponse from) {
        super(from);
    }

    protected ScheduledNotificationShortResponse(Parcel in) {
        super(in);
    }
}
