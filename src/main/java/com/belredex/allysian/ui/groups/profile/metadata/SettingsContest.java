/*
 * Wraps one optional mission id as a parcelable, comparable value object whose getter passes the
 * stored Long through the inherited internalGetId helper.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

public class SettingsContest extends AltazoDataObject implements Parcelable {

    /**
     * Boxed Long, so an absent id is null rather than zero.
     */
    protected Long missionId;

    public SettingsContest(){}
    public SettingsContest(Long missionId) {
        this.missionId = missionId;
    }

    protected SettingsContest(Parcel in) {
        super(in);
        // writeValue tags the type it writes, so readValue returns a Long or null, which the cast
        // restores.
        missionId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getMissionId() {
        return internalGetId(missionId);
    }

    public void setMissionId(Long missionId) {
        this.missionId = missionId;
    }

    @Override
    public String toString() {
        return "SettingsContest{" +
                "missionId=" + missionId +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass data, matching the read order in the Parcel constructor.
        dest.writeValue(missionId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SettingsContest that = (SettingsContest) o;

        return missionId != null ? missionId.equals(that.missionId) : that.missionId == null;

    }

    @Override
    public int hashCode() {
        // For example, missionId 7 gives 31 × superclass hash + 7, since Long.hashCode(7) is 7; a
        // null id adds 0.
        int result = super.hashCode();
        result = 31 * result + (missionId != null ? missionId.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingsContest> CREATOR = new Creator<SettingsContest>() {
        @Override
        public SettingsContest createFromParcel(Parcel in) {
            return new SettingsContest(in);
        }

        @Override
        public SettingsContest[] newArray(int size) {
            return new SettingsContest[size];
        }
    };
}
