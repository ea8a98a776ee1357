/*
 * Holds a list of AchievementResponse results and moves it by Java serialization or Parcel. Each
 * element is rebuilt through AchievementResponse.CREATOR, so every item comes back as exactly that
 * class. In the parcel, the list follows the superclass data.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AchievementSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1594057503508822716L;

    public static final Parcelable.Creator<AchievementSearchResponse> CREATOR = new Parcelable.Creator<AchievementSearchResponse>() {
        @Override
        public AchievementSearchResponse createFromParcel(Parcel in) {
            return new AchievementSearchResponse(in);
        }

        @Override
        public AchievementSearchResponse[] newArray(int size) {
            return new AchievementSearchResponse[size];
        }
    };

    protected List<AchievementResponse> items = new ArrayList<>();

    public AchievementSearchResponse() {
        super();
    }

    public AchievementSearchResponse(AchievementSearchResponse from) {
        super(from);
        // Copies the reference, not the elements, so both objects then hold the same list.
        items = from.items;
    }

    protected AchievementSearchResponse(Parcel in) {
        super(in);
        items = in.createTypedArrayList(AchievementResponse.CREATOR);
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

        AchievementSearchResponse that = (AchievementSearchResponse) o;

        // List equality is checked element by element in order, so the same results in a different
        // order make two responses unequal.
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the list's hash, which is derived from every element in order, into the superclass
        // hash with multiplier 31.
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public List<AchievementResponse> getItems() {
        return internalGetList(items);
    }
}
