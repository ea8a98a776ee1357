/*
 * Declares TITLE and a NULL placeholder, with name conversion in both directions and Parcel
 * support that writes and reads the ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum OfferApiMap implements IAltazoEnum, Parcelable {
    TITLE,
    NULL;

    public static String toStringOrNull(OfferApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Exact upper-case names parse. "title", other text, or null come back as Java null, because
     * the exceptions from valueOf are swallowed here.
     */
    public static OfferApiMap valueOfOrNull(String value) {
        try {
            return OfferApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<OfferApiMap> CREATOR = new Parcelable.Creator<OfferApiMap>() {
        @Override
        public OfferApiMap createFromParcel(Parcel source) {
            // TITLE is 0 and NULL is 1 in the parcel. A value outside that range throws
            // ArrayIndexOutOfBoundsException.
            return OfferApiMap.values()[source.readInt()];
        }

        @Override
        public OfferApiMap[] newArray(int size) {
            return new OfferApiMap[size];
        }
    };

    @Override
    public OfferApiMap getDefaultValue() {
        // TITLE, the only real key, is the default.
        return TITLE;
    }

    @Override
    public OfferApiMap getNullValue() {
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
