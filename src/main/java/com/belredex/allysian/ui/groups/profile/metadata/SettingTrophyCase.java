/*
 * Declares no fields of its own and adds only a toString label and Parcel plumbing. All stored
 * state, and the equals and hashCode it inherits, come from the base data object.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

public class SettingTrophyCase extends AltazoDataObject implements Parcelable {



    public SettingTrophyCase() {
        super();
    }



    @Override
    public String toString() {
        return "SettingTrophyCase{} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the base state is written, so the Parcel constructor reads only super(in); a new
        // field would need matching code on both sides.
        super.writeToParcel(dest, flags);
    }

    protected SettingTrophyCase(Parcel in) {
        super(in);
    }

    /**
     * Android looks up this field by name to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SettingTrophyCase> CREATOR = new Creator<SettingTrophyCase>() {
        @Override
        public SettingTrophyCase createFromParcel(Parcel source) {
            return new SettingTrophyCase(source);
        }

        @Override
        public SettingTrophyCase[] newArray(int size) {
            return new SettingTrophyCase[size];
        }
    };
}
