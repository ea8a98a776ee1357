/*
 * Holds CUSTOM and a NULL placeholder. It gives text conversions by name that tolerate null, and
 * Parcel support by ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum OrderItemType implements IAltazoEnum, Parcelable {
    CUSTOM,
    NULL;

    public static String toStringOrNull(OrderItemType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * "CUSTOM" and "NULL" map to their constants. Anything else, including null or lower case,
     * maps to Java null.
     */
    public static OrderItemType valueOfOrNull(String value) {
        try {
            return OrderItemType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<OrderItemType> CREATOR = new Parcelable.Creator<OrderItemType>() {
        @Override
        public OrderItemType createFromParcel(Parcel source) {
            // Reads 0 as CUSTOM and 1 as NULL. This relies on the declaration order staying as it
            // is.
            return OrderItemType.values()[source.readInt()];
        }

        @Override
        public OrderItemType[] newArray(int size) {
            return new OrderItemType[size];
        }
    };

    @Override
    public OrderItemType getDefaultValue() {
        // CUSTOM, the only real item type, is the default.
        return CUSTOM;
    }

    @Override
    public OrderItemType getNullValue() {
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
