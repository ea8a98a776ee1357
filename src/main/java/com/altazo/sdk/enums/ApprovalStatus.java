/*
 * Models approval states PENDING, REJECTED, APPROVED and FEATURED plus NULL, with string and
 * Parcel conversion; the default is PENDING, distinct from the NULL marker that getNullValue
 * returns.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ApprovalStatus implements IAltazoEnum, Parcelable {
    PENDING,
    REJECTED,
    APPROVED,
    FEATURED,
    NULL;

    public static String toStringOrNull(ApprovalStatus e) {
        if (e == null) return null;
        return e.toString();
    }

    public static ApprovalStatus valueOfOrNull(String value) {
        try {
            return ApprovalStatus.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ApprovalStatus> CREATOR = new Parcelable.Creator<ApprovalStatus>() {
        @Override
        public ApprovalStatus createFromParcel(Parcel source) {
            // Positions run PENDING 0 through FEATURED 3 and NULL 4; FEATURED is written as 3 and
            // read back as values()[3], so reordering constants changes what parcelled ints decode
            // to.
            return ApprovalStatus.values()[source.readInt()];
        }

        @Override
        public ApprovalStatus[] newArray(int size) {
            return new ApprovalStatus[size];
        }
    };

    @Override
    public ApprovalStatus getDefaultValue() {
        return PENDING;
    }

    @Override
    public ApprovalStatus getNullValue() {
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
