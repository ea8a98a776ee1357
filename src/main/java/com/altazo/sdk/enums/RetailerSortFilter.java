/*
 * Defines DISTANCE, RETAILER_LOCATION_NAME and NULL. DISTANCE is the default and NULL is the null
 * value. The static helpers handle name conversion with null on failure, and the Parcelable code
 * moves constants as ordinals.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum RetailerSortFilter implements IAltazoEnum, Parcelable {
    DISTANCE,
    RETAILER_LOCATION_NAME,
    NULL;

    /**
     * toString is not overridden, so this returns the exact constant name, including underscores,
     * such as "RETAILER_LOCATION_NAME".
     */
    public static String toStringOrNull(RetailerSortFilter e) {
        if (e == null) return null;
        return e.toString();
    }

    public static RetailerSortFilter valueOfOrNull(String value) {
        try {
            return RetailerSortFilter.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<RetailerSortFilter> CREATOR = new Parcelable.Creator<RetailerSortFilter>() {
        @Override
        public RetailerSortFilter createFromParcel(Parcel source) {
            // DISTANCE decodes from 0, RETAILER_LOCATION_NAME from 1 and NULL from 2. Any other
            // int throws ArrayIndexOutOfBoundsException.
            return RetailerSortFilter.values()[source.readInt()];
        }

        @Override
        public RetailerSortFilter[] newArray(int size) {
            return new RetailerSortFilter[size];
        }
    };

    @Override
    public RetailerSortFilter getDefaultValue() {
        return DISTANCE;
    }

    @Override
    public RetailerSortFilter getNullValue() {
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
