/*
 * Carries referral counts and user lists for shares, sign-ups and ripple, and passes them through
 * an Android Parcel.
 */
package com.belredex.allysian.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReferralModel implements Parcelable {


    public int signUpsCount;
    public int sharesCount;
    public int rippleCount;
    public List<ReferralUserModel> sharesList = new ArrayList<>();
    public List<ReferralUserModel> signUpsList = new ArrayList<>();
    public List<ReferralUserModel> rippleList = new ArrayList<>();

    public ReferralModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the counts as signUps, shares, ripple, then
     * the lists as shares, signUps, ripple. A change on one side must be mirrored on the other.
     * The lists read here replace the empty defaults.
     */
    protected ReferralModel(Parcel in) {
        signUpsCount = in.readInt();
        sharesCount = in.readInt();
        rippleCount = in.readInt();
        sharesList = in.createTypedArrayList(ReferralUserModel.CREATOR);
        signUpsList = in.createTypedArrayList(ReferralUserModel.CREATOR);
        rippleList = in.createTypedArrayList(ReferralUserModel.CREATOR);
    }

    public static final Creator<ReferralModel> CREATOR = new Creator<ReferralModel>() {
        @Override
        public ReferralModel createFromParcel(Parcel in) {
            return new ReferralModel(in);
        }

        @Override
        public ReferralModel[] newArray(int size) {
            return new ReferralModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(signUpsCount);
        dest.writeInt(sharesCount);
        dest.writeInt(rippleCount);
        // writeTypedList writes -1 for a null list, and createTypedArrayList reads that back as
        // null rather than an empty list.
        dest.writeTypedList(sharesList);
        dest.writeTypedList(signUpsList);
        dest.writeTypedList(rippleList);
    }
}
