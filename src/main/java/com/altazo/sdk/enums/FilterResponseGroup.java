/*
 * Supplies one constant, NULL, with conversions to and from its name and to and from a Parcel
 * ordinal. The default and null values coincide.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum FilterResponseGroup implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(FilterResponseGroup e) {
        if (e == null) return null;
        return e.toString();
    }

    public static FilterResponseGroup valueOfOrNull(String value) {
        try {
            // Any failure in valueOf is caught, both the exception for unknown names and the one
            // for a null argument, so this method returns null instead of throwing.
            return FilterResponseGroup.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<FilterResponseGroup> CREATOR = new Parcelable.Creator<FilterResponseGroup>() {
        @Override
        public FilterResponseGroup createFromParcel(Parcel source) {
            return FilterResponseGroup.values()[source.readInt()];
        }

        @Override
        public FilterResponseGroup[] newArray(int size) {
            return new FilterResponseGroup[size];
        }
    };

    @Override
    public FilterResponseGroup getDefaultValue() {
        return NULL;
    }

    @Override
    public FilterResponseGroup getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        // Zero tells the Parcel framework that nothing written here is a file descriptor; only a
        // plain int goes into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
