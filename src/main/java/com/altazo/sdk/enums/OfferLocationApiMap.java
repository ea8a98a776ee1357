/*
 * Holds TITLE and a NULL placeholder. It offers null-safe text conversion by constant name and
 * Parcel transport, where writeToParcel stores the ordinal and CREATOR reads it back through
 * values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum OfferLocationApiMap implements IAltazoEnum, Parcelable {
    TITLE,
    NULL;

    public static String toStringOrNull(OfferLocationApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Only "TITLE" and "NULL" parse, giving the matching constant. Lower-case forms, unknown text
     * and null yield Java null.
     */
    public static OfferLocationApiMap valueOfOrNull(String value) {
        try {
            return OfferLocationApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<OfferLocationApiMap> CREATOR = new Parcelable.Creator<OfferLocationApiMap>() {
        @Override
        public OfferLocationApiMap createFromParcel(Parcel source) {
            // Reading 0 gives TITLE and 1 gives NULL, so reordering the constants would change the
            // meaning of parcelled data.
            return OfferLocationApiMap.values()[source.readInt()];
        }

        @Override
        public OfferLocationApiMap[] newArray(int size) {
            return new OfferLocationApiMap[size];
        }
    };

    @Override
    public OfferLocationApiMap getDefaultValue() {
        // The default is TITLE, not the placeholder.
        return TITLE;
    }

    @Override
    public OfferLocationApiMap getNullValue() {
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
