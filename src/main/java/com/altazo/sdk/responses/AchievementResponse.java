/*
 * Extends the short achievement response with its list of tiers, for both Java serialization and
 * Parcel. The tier data is appended to the parcel after everything the parent writes. equals and
 * hashCode add the tier list on top of the parent's comparison.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AchievementResponse extends AchievementShortResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2936820323938973976L;

    public static final Parcelable.Creator<AchievementResponse> CREATOR = new Parcelable.Creator<AchievementResponse>() {
        @Override
        public AchievementResponse createFromParcel(Parcel in) {
            return new AchievementResponse(in);
        }

        @Override
        public AchievementResponse[] newArray(int size) {
            return new AchievementResponse[size];
        }
    };

    /**
     * Has no initializer, so it stays null on instances built with the no-argument constructor
     * until something assigns it.
     */
    protected List<AchievementTierResponse> tiers;

    public AchievementResponse() {
        super();
    }

    public AchievementResponse(AchievementResponse from) {
        super(from);
        tiers = from.tiers;
    }

    protected AchievementResponse(Parcel in) {
        super(in);
        tiers = in.createTypedArrayList(AchievementTierResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(tiers);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes are compared exactly, so an AchievementResponse never equals a plain
        // AchievementShortResponse that carries the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AchievementResponse that = (AchievementResponse) o;

        return tiers != null ? tiers.equals(that.tiers) : that.tiers == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (tiers != null ? tiers.hashCode() : 0);
        return result;
    }

    public List<AchievementTierResponse> getTiers() {
        return internalGetList(tiers);
    }
}
