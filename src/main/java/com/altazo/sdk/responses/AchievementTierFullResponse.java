/*
 * Extends a tier response with the achievement it belongs to, for Java serialization and Parcel
 * transport. The achievement is stored as a nested Parcelable after the parent tier's fields.
 * equals, hashCode and the copy constructor each add it on top of the parent's handling.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AchievementTierFullResponse extends AchievementTierResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2178838302772849382L;

    public static final Parcelable.Creator<AchievementTierFullResponse> CREATOR = new Parcelable.Creator<AchievementTierFullResponse>() {
        @Override
        public AchievementTierFullResponse createFromParcel(Parcel in) {
            return new AchievementTierFullResponse(in);
        }

        @Override
        public AchievementTierFullResponse[] newArray(int size) {
            return new AchievementTierFullResponse[size];
        }
    };

    /**
     * May be null; writeParcelable and readParcelable carry a null through the parcel unchanged.
     */
    protected AchievementShortResponse achievement;

    public AchievementTierFullResponse() {
        super();
    }

    public AchievementTierFullResponse(AchievementTierFullResponse from) {
        super(from);
        achievement = from.achievement;
    }

    protected AchievementTierFullResponse(Parcel in) {
        super(in);
        // readParcelable uses the class name that writeParcelable recorded, so a subclass instance
        // stored here comes back as that subclass. The class loader is only used to locate that
        // class.
        achievement = in.readParcelable(AchievementShortResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(achievement, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AchievementTierFullResponse that = (AchievementTierFullResponse) o;

        return achievement != null ? achievement.equals(that.achievement) : that.achievement == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (achievement != null ? achievement.hashCode() : 0);
        return result;
    }

    public AchievementShortResponse getAchievement() {
        // Passes the field and its class to internalGetCustomObj instead of returning the field
        // directly.
        return internalGetCustomObj(achievement, AchievementShortResponse.class);
    }
}
