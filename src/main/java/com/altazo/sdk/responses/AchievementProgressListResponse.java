/*
 * Wraps a list of AchievementProgressResponse items so it can travel by Java serialization or
 * Parcel. The list is written with writeTypedList after the superclass data and rebuilt with
 * createTypedArrayList using the element type's CREATOR, so the read order must mirror the write
 * order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AchievementProgressListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3442608717927757319L;

    public static final Parcelable.Creator<AchievementProgressListResponse> CREATOR = new Parcelable.Creator<AchievementProgressListResponse>() {
        @Override
        public AchievementProgressListResponse createFromParcel(Parcel in) {
            return new AchievementProgressListResponse(in);
        }

        @Override
        public AchievementProgressListResponse[] newArray(int size) {
            return new AchievementProgressListResponse[size];
        }
    };

    /**
     * Starts empty for instances built with the no-argument constructor. The Parcel constructor
     * replaces it, and a list written as null comes back as null, not empty.
     */
    protected List<AchievementProgressResponse> items = new ArrayList<>();

    public AchievementProgressListResponse() {
        super();
    }

    public AchievementProgressListResponse(AchievementProgressListResponse from) {
        super(from);
        // Shares the same list instance with the source, so adding or removing items through one
        // object is visible through the other.
        items = from.items;
    }

    protected AchievementProgressListResponse(Parcel in) {
        super(in);
        items = in.createTypedArrayList(AchievementProgressResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AchievementProgressListResponse that = (AchievementProgressListResponse) o;

        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public List<AchievementProgressResponse> getItems() {
        return internalGetList(items);
    }
}
