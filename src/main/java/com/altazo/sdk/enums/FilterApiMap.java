/*
 * Holds only NULL and provides the usual pair of null-tolerant text conversions, plus Parcel
 * writing and reading by ordinal. There are no other constants to map.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum FilterApiMap implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(FilterApiMap e) {
        // A null argument gives null. The NULL constant gives the text "NULL", and passing that
        // text to valueOfOrNull returns the same constant, so a round trip is lossless.
        if (e == null) return null;
        return e.toString();
    }

    public static FilterApiMap valueOfOrNull(String value) {
        try {
            return FilterApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<FilterApiMap> CREATOR = new Parcelable.Creator<FilterApiMap>() {
        @Override
        public FilterApiMap createFromParcel(Parcel source) {
            return FilterApiMap.values()[source.readInt()];
        }

        @Override
        public FilterApiMap[] newArray(int size) {
            return new FilterApiMap[size];
        }
    };

    @Override
    public FilterApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public FilterApiMap getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ordinal 0 is the only value this can write.
        dest.writeInt(this.ordinal());
    }
}
