/*
 * Wraps a list of MissionResponse alongside the AltazoResponse state and carries it through
 * copying, parceling, equality and hashing. The list is written with writeTypedList after the
 * superclass fields and rebuilt with the MissionResponse creator after super(in), so the write and
 * read order must match.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class WrappedMissionListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -585079467384005816L;

    public static final Parcelable.Creator<WrappedMissionListResponse> CREATOR = new Parcelable.Creator<WrappedMissionListResponse>() {
        @Override
        public WrappedMissionListResponse createFromParcel(Parcel in) {
            return new WrappedMissionListResponse(in);
        }

        @Override
        public WrappedMissionListResponse[] newArray(int size) {
            return new WrappedMissionListResponse[size];
        }
    };

    protected List<MissionResponse> item;

    public WrappedMissionListResponse() {
        super();
    }

    public WrappedMissionListResponse(WrappedMissionListResponse from) {
        super(from);
        // Shares the source's list object, so adding or removing missions through one wrapper
        // shows in the other.
        item = from.item;
    }

    protected WrappedMissionListResponse(Parcel in) {
        super(in);
        // Builds a new ArrayList from the count and elements writeTypedList stored; a null list
        // written earlier comes back as null.
        item = in.createTypedArrayList(MissionResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes a null list as a marker rather than failing.
        dest.writeTypedList(item);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WrappedMissionListResponse that = (WrappedMissionListResponse) o;

        // List equality compares elements in order, so the same missions in a different order make
        // the wrappers unequal.
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public List<MissionResponse> getItem() {
        // Returns the result of internalGetList for the stored list rather than the field
        // directly.
        return internalGetList(item);
    }
}
