/*
 * Response type for listing groups that declares no fields, so its content, parceling and equality
 * are all inherited from AltazoResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ListingGroupListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2761824079365314097L;

    public static final Parcelable.Creator<ListingGroupListResponse> CREATOR = new Parcelable.Creator<ListingGroupListResponse>() {
        @Override
        public ListingGroupListResponse createFromParcel(Parcel in) {
            return new ListingGroupListResponse(in);
        }

        @Override
        public ListingGroupListResponse[] newArray(int size) {
            return new ListingGroupListResponse[size];
        }
    };

    public ListingGroupListResponse() {
        super();
    }

    /**
     * Copies only what the AltazoResponse copy constructor copies, since there are no fields here.
     */
    public ListingGroupListResponse(ListingGroupListResponse from) {
        super(from);
    }

    protected ListingGroupListResponse(Parcel in) {
        super(in);
    }
}
