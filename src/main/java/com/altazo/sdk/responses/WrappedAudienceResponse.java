/*
 * Holds one AudienceResponse on top of the AltazoResponse state and takes it through copying,
 * parceling, equality and hashing. Parceling writes the superclass fields and then the item, and
 * the Parcel constructor reads them in that order. The item is exposed only through getItem, which
 * passes it to internalGetCustomObj.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedAudienceResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 4104163878349142165L;

    public static final Parcelable.Creator<WrappedAudienceResponse> CREATOR = new Parcelable.Creator<WrappedAudienceResponse>() {
        @Override
        public WrappedAudienceResponse createFromParcel(Parcel in) {
            return new WrappedAudienceResponse(in);
        }

        @Override
        public WrappedAudienceResponse[] newArray(int size) {
            return new WrappedAudienceResponse[size];
        }
    };

    protected AudienceResponse item;

    public WrappedAudienceResponse() {
        super();
    }

    public WrappedAudienceResponse(WrappedAudienceResponse from) {
        super(from);
        // Copies the reference only, so the copy and the source share one AudienceResponse.
        item = from.item;
    }

    protected WrappedAudienceResponse(Parcel in) {
        super(in);
        // Must run after super(in), because the item sits after the superclass fields in the
        // Parcel; the AudienceResponse class loader lets the item's class be resolved.
        item = in.readParcelable(AudienceResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero marks the parceled contents as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WrappedAudienceResponse that = (WrappedAudienceResponse) o;

        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public AudienceResponse getItem() {
        return internalGetCustomObj(item, AudienceResponse.class);
    }
}
