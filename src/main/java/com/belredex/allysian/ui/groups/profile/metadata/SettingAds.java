/*
 * Wraps one optional mission id on top of the base data object, and it can be carried between
 * Android components as a Parcel. The getter passes the id through internalGetId. equals, hashCode
 * and the parcel code use the raw field, each after handling the base state.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

public class SettingAds extends AltazoDataObject implements Parcelable {



    protected Long missionId;

    public SettingAds() {
        super();
    }

    /**
     * Stores the id as given; the implicit super() runs first, and a null id is allowed.
     */
    public SettingAds(Long missionId) {
        this.missionId = missionId;
    }

    public Long getMissionId() {
        return internalGetId(missionId);
    }

    public void setMissionId(Long missionId) {
        this.missionId = missionId;
    }

    @Override
    public String toString() {
        return "SettingAds{" +
                "missionId=" + missionId +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SettingAds that = (SettingAds) o;

        // A null mission id equals only another null mission id.
        return missionId != null ? missionId.equals(that.missionId) : that.missionId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For example, with a missionId of 5 and a base hash h, the result is 31h + 5.
        result = 31 * result + (missionId != null ? missionId.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue keeps a null id intact; the Parcel constructor reads it back in the same
        // position, right after super(in).
        dest.writeValue(this.missionId);
    }

    protected SettingAds(Parcel in) {
        super(in);
        this.missionId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<SettingAds> CREATOR = new Creator<SettingAds>() {
        @Override
        public SettingAds createFromParcel(Parcel source) {
            return new SettingAds(source);
        }

        @Override
        public SettingAds[] newArray(int size) {
            return new SettingAds[size];
        }
    };
}
