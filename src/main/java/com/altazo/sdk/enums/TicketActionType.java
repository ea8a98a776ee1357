/*
 * Defines ticket action types with NULL as the only constant. It converts them to and from the
 * server's text without throwing on bad input, and its Parcel support writes the ordinal. NULL is
 * returned as both the default and the null value.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum TicketActionType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(TicketActionType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Lookup is exact and case-sensitive, so only "NULL" resolves; null, "" or any other text
     * gives null instead of an exception.
     */
    public static TicketActionType valueOfOrNull(String value) {
        try {
            return TicketActionType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<TicketActionType> CREATOR = new Parcelable.Creator<TicketActionType>() {
        @Override
        public TicketActionType createFromParcel(Parcel source) {
            return TicketActionType.values()[source.readInt()];
        }

        @Override
        public TicketActionType[] newArray(int size) {
            return new TicketActionType[size];
        }
    };

    @Override
    public TicketActionType getDefaultValue() {
        return NULL;
    }

    @Override
    public TicketActionType getNullValue() {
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
