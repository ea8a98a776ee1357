/*
 * Defines a single-value enum, NULL, for IAltazoEnum with Parcel support. The default and null
 * accessors agree on NULL. Name conversion returns Java null on bad input, and parceling stores
 * the ordinal, which CREATOR turns back into a constant.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ThemeDescriptorApiMap implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(ThemeDescriptorApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    public static ThemeDescriptorApiMap valueOfOrNull(String value) {
        try {
            return ThemeDescriptorApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ThemeDescriptorApiMap> CREATOR = new Parcelable.Creator<ThemeDescriptorApiMap>() {
        @Override
        public ThemeDescriptorApiMap createFromParcel(Parcel source) {
            return ThemeDescriptorApiMap.values()[source.readInt()];
        }

        @Override
        public ThemeDescriptorApiMap[] newArray(int size) {
            return new ThemeDescriptorApiMap[size];
        }
    };

    @Override
    public ThemeDescriptorApiMap getDefaultValue() {
        return NULL;
    }

    /**
     * Returns the same constant as getDefaultValue above, because NULL is the only value this enum
     * declares.
     */
    @Override
    public ThemeDescriptorApiMap getNullValue() {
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
