/*
 * Wraps one AchievementTierFullResponse alongside the AltazoResponse state and carries it through
 * parceling, copying, equality and hashing. writeToParcel writes the superclass fields first and
 * the item last, and the Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WrappedAchievementTierFullResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -4142630990124010935L;

    public static final Parcelable.Creator<WrappedAchievementTierFullResponse> CREATOR = new Parcelable.Creator<WrappedAchievementTierFullResponse>() {
        @Override
        public WrappedAchievementTierFullResponse createFromParcel(Parcel in) {
            return new WrappedAchievementTierFullResponse(in);
        }

        @Override
        public WrappedAchievementTierFullResponse[] newArray(int size) {
            return new WrappedAchievementTierFullResponse[size];
        }
    };

    protected AchievementTierFullResponse item;

    public WrappedAchievementTierFullResponse() {
        super();
    }

    public WrappedAchievementTierFullResponse(WrappedAchievementTierFullResponse from) {
        super(from);
        // Shares the source's item object instead of cloning it, so both wrappers point at the
        // same instance.
        item = from.item;
    }

    protected WrappedAchievementTierFullResponse(Parcel in) {
        super(in);
        // A null item written by writeParcelable comes back here as null.
        item = in.readParcelable(AchievementTierFullResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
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

        WrappedAchievementTierFullResponse that = (WrappedAchievementTierFullResponse) o;

        // Two null items count as equal; otherwise the item's own equals decides.
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For example, a superclass hash of 7 and an item hash of 5 give 31 * 7 + 5 = 222; a null
        // item gives 217.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public AchievementTierFullResponse getItem() {
        return internalGetCustomObj(item, AchievementTierFullResponse.class);
    }
}
