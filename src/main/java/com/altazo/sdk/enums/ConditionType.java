/*
 * Declares a single constant, NULL, that getDefaultValue and getNullValue both return, and
 * converts it to names and Parcel ordinals.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ConditionType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(ConditionType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Both IllegalArgumentException for unknown names and NullPointerException for null are
     * caught, so a failed lookup shows up only as a null result.
     */
    public static ConditionType valueOfOrNull(String value) {
        try {
            return ConditionType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ConditionType> CREATOR = new Parcelable.Creator<ConditionType>() {
        @Override
        public ConditionType createFromParcel(Parcel source) {
            // 0 is the only valid ordinal here; any other int throws
            // ArrayIndexOutOfBoundsException.
            return ConditionType.values()[source.readInt()];
        }

        @Override
        public ConditionType[] newArray(int size) {
            return new ConditionType[size];
        }
    };

    @Override
    public ConditionType getDefaultValue() {
        return NULL;
    }

    @Override
    public ConditionType getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
