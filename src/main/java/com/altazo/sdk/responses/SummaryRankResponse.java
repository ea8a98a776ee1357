/*
 * Carries three Long totals (countValue, sumScores, sumUsers) on top of AltazoSimpleResponse and
 * parcels them with writeValue after the parent's data; the Parcel constructor reads them back in
 * the same order. equals and hashCode compare the three totals plus the parent's state. The
 * getters pass countValue through internalGetCount and the two sums through internalGetLong.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SummaryRankResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1694452012598503590L;

    public static final Parcelable.Creator<SummaryRankResponse> CREATOR = new Parcelable.Creator<SummaryRankResponse>() {
        @Override
        public SummaryRankResponse createFromParcel(Parcel in) {
            return new SummaryRankResponse(in);
        }

        @Override
        public SummaryRankResponse[] newArray(int size) {
            return new SummaryRankResponse[size];
        }
    };

    protected Long countValue;
    protected Long sumScores;
    protected Long sumUsers;

    public SummaryRankResponse() {
        super();
    }

    public SummaryRankResponse(SummaryRankResponse from) {
        super(from);
        // Long values are immutable, so after this copy the two instances' totals change
        // independently.
        countValue = from.countValue;
        sumScores = from.sumScores;
        sumUsers = from.sumUsers;
    }

    protected SummaryRankResponse(Parcel in) {
        super(in);
        // readValue returns a null Long where null was written, so an absent total stays null
        // rather than 0.
        countValue = (Long) in.readValue(Long.class.getClassLoader());
        sumScores = (Long) in.readValue(Long.class.getClassLoader());
        sumUsers = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order countValue, sumScores, sumUsers must match the reads in the Parcel
        // constructor.
        dest.writeValue(countValue);
        dest.writeValue(sumScores);
        dest.writeValue(sumUsers);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SummaryRankResponse that = (SummaryRankResponse) o;

        if (countValue != null ? !countValue.equals(that.countValue) : that.countValue != null) return false;
        if (sumScores != null ? !sumScores.equals(that.sumScores) : that.sumScores != null) return false;
        // Long.equals compares numeric value, so two separately boxed totals of 1000L are equal
        // even though == between them may be false.
        return sumUsers != null ? sumUsers.equals(that.sumUsers) : that.sumUsers == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (countValue != null ? countValue.hashCode() : 0);
        result = 31 * result + (sumScores != null ? sumScores.hashCode() : 0);
        result = 31 * result + (sumUsers != null ? sumUsers.hashCode() : 0);
        return result;
    }

    public Long getCountValue() {
        // Goes through internalGetCount, unlike the sums below, so a change to that helper affects
        // this field and not them.
        return internalGetCount(countValue);
    }

    public Long getSumScores() {
        return internalGetLong(sumScores);
    }

    public Long getSumUsers() {
        return internalGetLong(sumUsers);
    }
}
