/*
 * Defines a single-value enum, NULL, with null-passing name conversion and Parcel support.
 * writeToParcel writes the ordinal and CREATOR maps that int back through values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ProductType implements IAltazoEnum, Parcelable {
    NULL;

    /**
     * The enum does not override toString, so this returns the constant's name, "NULL". A null
     * argument returns null instead of throwing.
     */
    public static String toStringOrNull(ProductType e) {
        if (e == null) return null;
        return e.toString();
    }

    public static ProductType valueOfOrNull(String value) {
        try {
            return ProductType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ProductType> CREATOR = new Parcelable.Creator<ProductType>() {
        @Override
        public ProductType createFromParcel(Parcel source) {
            return ProductType.values()[source.readInt()];
        }

        @Override
        public ProductType[] newArray(int size) {
            return new ProductType[size];
        }
    };

    @Override
    public ProductType getDefaultValue() {
        return NULL;
    }

    @Override
    public ProductType getNullValue() {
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
