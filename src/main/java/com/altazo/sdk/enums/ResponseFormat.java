/*
 * Defines JSON and NULL as an IAltazoEnum. The default is JSON and the null value is NULL. The
 * static helpers handle name conversion and tolerate null, and the Parcelable code moves each
 * constant as its ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ResponseFormat implements IAltazoEnum, Parcelable {
    JSON,
    NULL;

    public static String toStringOrNull(ResponseFormat e) {
        if (e == null) return null;
        return e.toString();
    }

    public static ResponseFormat valueOfOrNull(String value) {
        try {
            return ResponseFormat.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ResponseFormat> CREATOR = new Parcelable.Creator<ResponseFormat>() {
        @Override
        public ResponseFormat createFromParcel(Parcel source) {
            return ResponseFormat.values()[source.readInt()];
        }

        @Override
        public ResponseFormat[] newArray(int size) {
            return new ResponseFormat[size];
        }
    };

    /**
     * The default and null hooks differ here. Code that needs "no format chosen" should use
     * getNullValue, which gives NULL rather than JSON.
     */
    @Override
    public ResponseFormat getDefaultValue() {
        return JSON;
    }

    @Override
    public ResponseFormat getNullValue() {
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
