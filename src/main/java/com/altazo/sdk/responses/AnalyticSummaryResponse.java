/*
 * Carries the list of achievement progress entries returned with an analytics summary, alongside
 * whatever the superclass holds. It goes through Java serialization and Android Parcels, where the
 * superclass part is written and read first and the list follows as a typed list. equals and
 * hashCode extend the superclass versions with that one list.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnalyticSummaryResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -2714273820112625311L;

    /**
     * Android looks up this CREATOR to rebuild instances, and it forwards the Parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<AnalyticSummaryResponse> CREATOR = new Parcelable.Creator<AnalyticSummaryResponse>() {
        @Override
        public AnalyticSummaryResponse createFromParcel(Parcel in) {
            return new AnalyticSummaryResponse(in);
        }

        @Override
        public AnalyticSummaryResponse[] newArray(int size) {
            return new AnalyticSummaryResponse[size];
        }
    };

    protected List<AchievementProgressResponse> triggeredAchievements = new ArrayList<>();

    public AnalyticSummaryResponse() {
        super();
    }

    public AnalyticSummaryResponse(AnalyticSummaryResponse from) {
        super(from);
        // Shares the source's list object instead of copying its entries, so a change through
        // either instance shows in both.
        triggeredAchievements = from.triggeredAchievements;
    }

    protected AnalyticSummaryResponse(Parcel in) {
        super(in);
        // Each entry is rebuilt through the achievement progress CREATOR, matching writeTypedList
        // in writeToParcel.
        triggeredAchievements = in.createTypedArrayList(AchievementProgressResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(triggeredAchievements);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AnalyticSummaryResponse that = (AnalyticSummaryResponse) o;

        // A null list equals only another null list. Otherwise the lists are compared element by
        // element with List.equals.
        return triggeredAchievements != null ? triggeredAchievements.equals(that.triggeredAchievements) : that.triggeredAchievements == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (triggeredAchievements != null ? triggeredAchievements.hashCode() : 0);
        return result;
    }

    public List<AchievementProgressResponse> getTriggeredAchievements() {
        // Returns the list through the inherited internalGetList helper rather than directly.
        return internalGetList(triggeredAchievements);
    }
}
