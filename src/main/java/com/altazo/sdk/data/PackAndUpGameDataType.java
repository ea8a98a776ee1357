/*
 * Extends GameDataType with one extra string, the highest app version, and carries it through copy
 * construction, Parcel round trips, Java serialization, equality and toString. Each of these
 * delegates to the parent first and then handles the one field, so parent state always comes
 * before it in the parcel.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.sdk.api.AltazoBaseObject;

import java.io.Serializable;

public class PackAndUpGameDataType extends GameDataType implements Serializable, Parcelable {
    /**
     * Fixed so that serialized forms stay compatible across builds.
     */
    private static final long serialVersionUID = 6644052602419986153L;

    public static final Parcelable.Creator<PackAndUpGameDataType> CREATOR = new Creator<PackAndUpGameDataType>() {
        @Override
        public PackAndUpGameDataType createFromParcel(Parcel in) {
            return new PackAndUpGameDataType(in);
        }

        @Override
        public PackAndUpGameDataType[] newArray(int size) {
            return new PackAndUpGameDataType[size];
        }
    };

    @Since(1.2)
    protected String highestAppVersion;

    public PackAndUpGameDataType() {
        super();
    }

    public PackAndUpGameDataType(PackAndUpGameDataType other) {
        super(other);
        highestAppVersion = other.highestAppVersion;
    }

    /**
     * super(in) must consume the parent's fields first, matching the order writeToParcel uses.
     */
    protected PackAndUpGameDataType(Parcel in) {
        super(in);
        this.highestAppVersion = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.highestAppVersion);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        // The version follows the decoded text and is closed with a single quote; the parent's
        // output is appended last.
        sb.append(BluetoothLESettings.unscrambleString("")).append(highestAppVersion).append('\'');
        sb.append(AltazoBaseObject.xorDecode("")).append(super.toString());

        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PackAndUpGameDataType)) return false;
        // The parent's equality must hold before the version is compared; a null version matches
        // only another null.
        if (!super.equals(o)) return false;

        PackAndUpGameDataType that = (PackAndUpGameDataType) o;

        return highestAppVersion != null ? highestAppVersion.equals(that.highestAppVersion) : that.highestAppVersion == null;
    }

    @Override
    public int hashCode() {
        // Mixes the version into the parent hash with 0 for null, which keeps it consistent with
        // equals.
        int result = super.hashCode();
        result = 31 * result + (highestAppVersion != null ? highestAppVersion.hashCode() : 0);
        return result;
    }

    public String getHighestAppVersion() {
        return internalGetString(highestAppVersion);
    }

    public void setHighestAppVersion(String highestAppVersion) {
        this.highestAppVersion = highestAppVersion;
    }
}
