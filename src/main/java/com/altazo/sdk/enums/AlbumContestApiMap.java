/*
 * Supplies a one-constant enum, NULL, with null-safe name conversion, exception-free parsing and
 * Parcel support that writes and reads the constant's ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum AlbumContestApiMap implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(AlbumContestApiMap e) {
        if (e == null) return null;
        return e.toString();
    }

    public static AlbumContestApiMap valueOfOrNull(String value) {
        try {
            return AlbumContestApiMap.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AlbumContestApiMap> CREATOR = new Parcelable.Creator<AlbumContestApiMap>() {
        @Override
        public AlbumContestApiMap createFromParcel(Parcel source) {
            // Decoding uses the int from the parcel directly as an index into values(); for this
            // enum only 0 is in range.
            return AlbumContestApiMap.values()[source.readInt()];
        }

        @Override
        public AlbumContestApiMap[] newArray(int size) {
            return new AlbumContestApiMap[size];
        }
    };

    @Override
    public AlbumContestApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public AlbumContestApiMap getNullValue() {
        return NULL;
    }

    /**
     * Returns 0 because the parcel holds only a plain int and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
