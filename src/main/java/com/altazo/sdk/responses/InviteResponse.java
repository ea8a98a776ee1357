/*
 * Extends AltazoResponse with a single url string, exposed through internalGetString. The url
 * follows the superclass state through the copy, Parcel, equality and hashing paths.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class InviteResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2935546195027285484L;

    public static final Parcelable.Creator<InviteResponse> CREATOR = new Parcelable.Creator<InviteResponse>() {
        @Override
        public InviteResponse createFromParcel(Parcel in) {
            return new InviteResponse(in);
        }

        @Override
        public InviteResponse[] newArray(int size) {
            return new InviteResponse[size];
        }
    };

    protected String url;

    public InviteResponse() {
        super();
    }

    public InviteResponse(InviteResponse from) {
        super(from);
        url = from.url;
    }

    protected InviteResponse(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes it after the superclass data.
        // readString returns null when null was written.
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        InviteResponse that = (InviteResponse) o;

        // Two invites match only when their superclass parts match and their urls are equal or
        // both null.
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With url null, the result is just 31 times the superclass hash.
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    public String getUrl() {
        return internalGetString(url);
    }
}
