/*
 * Provides DISPLAY and a NULL marker with helpers for names and Parcels; getDefaultValue returns
 * DISPLAY, keeping the default separate from NULL.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum CategoryApiMap implements IAltazoEnum, Parcelable {
    DISPLAY,
    NULL;

    /**
     * Passing null returns null, and DISPLAY returns "DISPLAY" because toString is the inherited
     * enum name.
     */
    public static String toStringOrNull(CategoryApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    public static CategoryApiMap valueOfOrNull(String value) {
        try {
            return CategoryApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<CategoryApiMap> CREATOR = new Parcelable.Creator<CategoryApiMap>() {
        @Override
        public CategoryApiMap createFromParcel(Parcel source) {
            // DISPLAY is index 0 and NULL index 1 in values(), mirroring the ordinal that
            // writeToParcel stored.
            return CategoryApiMap.values()[source.readInt()];
        }

        @Override
        public CategoryApiMap[] newArray(int size) {
            return new CategoryApiMap[size];
        }
    };

    @Override
    public CategoryApiMap getDefaultValue() {
        return DISPLAY;
    }

    @Override
    public CategoryApiMap getNullValue() {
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
