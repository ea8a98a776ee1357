/*
 * Declares only NULL, which is both default and null value, and moves it between names and
 * Parcels; the Parcel form is its ordinal, 0.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum CategoryResponseGroup implements IAltazoEnum, Parcelable {
    NULL;

    /**
     * Null input gives null; the one constant gives its declared name.
     */
    public static String toStringOrNull(CategoryResponseGroup e) {
        if (e == null) return null;
        return e.toString();
    }

    public static CategoryResponseGroup valueOfOrNull(String value) {
        try {
            return CategoryResponseGroup.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<CategoryResponseGroup> CREATOR = new Parcelable.Creator<CategoryResponseGroup>() {
        @Override
        public CategoryResponseGroup createFromParcel(Parcel source) {
            // Any int other than 0 from the parcel indexes past the end of values() and throws.
            return CategoryResponseGroup.values()[source.readInt()];
        }

        @Override
        public CategoryResponseGroup[] newArray(int size) {
            return new CategoryResponseGroup[size];
        }
    };

    @Override
    public CategoryResponseGroup getDefaultValue() {
        return NULL;
    }

    @Override
    public CategoryResponseGroup getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are unused; one int is written per value, which is exactly what CREATOR reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
