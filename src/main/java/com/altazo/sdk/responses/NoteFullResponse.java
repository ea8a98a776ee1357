/*
 * Extends a note with the list of assets attached to it. The parcel, copy and equality paths each
 * run the NoteResponse logic first and then handle the attached list, so the list always sits
 * after the note fields in a parcel.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class NoteFullResponse extends NoteResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1100084711022899038L;

    public static final Parcelable.Creator<NoteFullResponse> CREATOR = new Parcelable.Creator<NoteFullResponse>() {
        @Override
        public NoteFullResponse createFromParcel(Parcel in) {
            return new NoteFullResponse(in);
        }

        @Override
        public NoteFullResponse[] newArray(int size) {
            return new NoteFullResponse[size];
        }
    };

    protected List<AssetFullResponse> attachedAssets;

    public NoteFullResponse() {
        super();
    }

    public NoteFullResponse(NoteFullResponse from) {
        super(from);
        // Shares the source's list object rather than copying it, so changes made to the list
        // through either instance show in both.
        attachedAssets = from.attachedAssets;
    }

    protected NoteFullResponse(Parcel in) {
        super(in);
        // createTypedArrayList returns null when a null list was written, so a round trip keeps a
        // null list apart from an empty one.
        attachedAssets = in.createTypedArrayList(AssetFullResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(attachedAssets);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NoteFullResponse that = (NoteFullResponse) o;

        return attachedAssets != null ? attachedAssets.equals(that.attachedAssets) : that.attachedAssets == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (attachedAssets != null ? attachedAssets.hashCode() : 0);
        return result;
    }

    /**
     * Passes the list through the inherited internalGetList helper instead of returning the field
     * itself.
     */
    public List<AssetFullResponse> getAttachedAssets() {
        return internalGetList(attachedAssets);
    }
}
