/*
 * Defines a one-constant enum, NULL, implementing IAltazoEnum and Parcelable. The default and null
 * hooks both give NULL. Name helpers tolerate null, and each Parcel write holds one ordinal int.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ServiceAction implements IAltazoEnum, Parcelable {
    NULL;

    /**
     * A null argument returns null without calling toString. Otherwise the result is the constant
     * name, because toString is not overridden.
     */
    public static String toStringOrNull(ServiceAction e) {
        if (e == null) return null;
        return e.toString();
    }

    public static ServiceAction valueOfOrNull(String value) {
        try {
            return ServiceAction.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ServiceAction> CREATOR = new Parcelable.Creator<ServiceAction>() {
        @Override
        public ServiceAction createFromParcel(Parcel source) {
            return ServiceAction.values()[source.readInt()];
        }

        @Override
        public ServiceAction[] newArray(int size) {
            return new ServiceAction[size];
        }
    };

    @Override
    public ServiceAction getDefaultValue() {
        return NULL;
    }

    @Override
    public ServiceAction getNullValue() {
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
