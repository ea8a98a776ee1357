/*
 * Adds no fields to AltazoSimpleResponse; constructors, copying, parcelling and equality all defer
 * to the superclass, and CREATOR gives Android a way to rebuild this exact type.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NotificationRecipientResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1543658342526019278L;

    public static final Parcelable.Creator<NotificationRecipientResponse> CREATOR = new Parcelable.Creator<NotificationRecipientResponse>() {
        @Override
        public NotificationRecipientResponse createFromParcel(Parcel in) {
            return new NotificationRecipientResponse(in);
        }

        @Override
        public NotificationRecipientResponse[] newArray(int size) {
            return new NotificationRecipientResponse[size];
        }
    };

    public NotificationRecipientResponse() {
        super();
    }

    public NotificationRecipientResponse(NotificationRecipientResponse from) {
        super(from);
    }

    /**
     * Reads nothing itself, because nothing beyond the inherited state is written to the parcel.
     */
    protected NotificationRecipientResponse(Parcel in) {
        super(in);
    }
}
