/*
 * Enumerates UNKNOWN and a NULL marker, with UNKNOWN as the default and NULL as the null value,
 * plus name conversion and Parcel transfer keyed on the ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum BiometricPosition implements IAltazoEnum, Parcelable {
    UNKNOWN,
    NULL;

    public static String toStringOrNull(BiometricPosition e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Case-sensitive: "UNKNOWN" parses, while "unknown" and null both come back as null because
     * the thrown exception is caught.
     */
    public static BiometricPosition valueOfOrNull(String value) {
        try {
            return BiometricPosition.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<BiometricPosition> CREATOR = new Parcelable.Creator<BiometricPosition>() {
        @Override
        public BiometricPosition createFromParcel(Parcel source) {
            // UNKNOWN round-trips as 0 and NULL as 1.
            return BiometricPosition.values()[source.readInt()];
        }

        @Override
        public BiometricPosition[] newArray(int size) {
            return new BiometricPosition[size];
        }
    };

    @Override
    public BiometricPosition getDefaultValue() {
        return UNKNOWN;
    }

    @Override
    public BiometricPosition getNullValue() {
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
