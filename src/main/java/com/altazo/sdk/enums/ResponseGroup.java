/*
 * Defines an enum with the single constant NULL, which serves as both its default and its null
 * value. Name conversion maps failures to Java null, and Parcel transport writes the ordinal,
 * which the creator reverses through values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ResponseGroup implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(ResponseGroup e) {
        if (e == null) return null;
        return e.toString();
    }

    public static ResponseGroup valueOfOrNull(String value) {
        try {
            return ResponseGroup.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ResponseGroup> CREATOR = new Parcelable.Creator<ResponseGroup>() {
        @Override
        public ResponseGroup createFromParcel(Parcel source) {
            return ResponseGroup.values()[source.readInt()];
        }

        @Override
        public ResponseGroup[] newArray(int size) {
            return new ResponseGroup[size];
        }
    };

    @Override
    public ResponseGroup getDefaultValue() {
        return NULL;
    }

    @Override
    public ResponseGroup getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so the output is the same one int in every write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
