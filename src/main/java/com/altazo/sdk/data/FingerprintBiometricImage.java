/*
 * Extends BiometricImage with one extra string, the image format, and carries it through parcels,
 * Java serialization and value equality. Each of those steps runs the superclass first and then
 * handles imageFormat, so the parcel layout is the BiometricImage part followed by one string.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FingerprintBiometricImage extends BiometricImage implements Serializable, Parcelable {
    private static final long serialVersionUID = 3522534736463335514L;

    public static final Parcelable.Creator<FingerprintBiometricImage> CREATOR = new Parcelable.Creator<FingerprintBiometricImage>() {
        @Override
        public FingerprintBiometricImage createFromParcel(Parcel in) {
            return new FingerprintBiometricImage(in);
        }

        @Override
        public FingerprintBiometricImage[] newArray(int size) {
            return new FingerprintBiometricImage[size];
        }
    };

    protected String imageFormat;

    public FingerprintBiometricImage() {
        super();
    }

    public FingerprintBiometricImage(FingerprintBiometricImage from) {
        super(from);
        imageFormat = from.imageFormat;
    }

    protected FingerprintBiometricImage(Parcel in) {
        super(in);
        // Must stay the last read, matching writeToParcel, which writes imageFormat after the
        // superclass data.
        imageFormat = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageFormat);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain BiometricImage never equals a fingerprint image even when
        // the base fields agree.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        FingerprintBiometricImage that = (FingerprintBiometricImage) o;

        return imageFormat != null ? imageFormat.equals(that.imageFormat) : that.imageFormat == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds the format hash after the superclass hash: result = 31 * super hash + format hash,
        // or + 0 when the format is null.
        result = 31 * result + (imageFormat != null ? imageFormat.hashCode() : 0);
        return result;
    }

    public String getImageFormat() {
        return internalGetString(imageFormat);
    }

    public void setImageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
    }
}
