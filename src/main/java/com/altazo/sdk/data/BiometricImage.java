package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFMessageOutputStream;
import com.altazo.sdk.enums.BiometricPosition;
import com.altazo.sdk.helpers.JsonHelp;

/**
 * The image of the biometrics being provided into the system.
 * @see com.altazo.sdk.data.FingerprintBiometricImage
 * @see com.altazo.sdk.data.BiometricRequest
 */
public class BiometricImage extends AltazoDataObject {

    private static final long serialVersionUID = -4803571524252163209L;

    /**
     * The image data of the biometrics being provided into the system.
     */
    protected String data;
    /**
     * The type of the image.
     */
    protected BiometricPosition position;


    /**
     * Creates a new BiometricImage object.
     */
    public BiometricImage()	{}

    /**
     * Creates a new BiometricImage object.  Provides a copy constructor.
     *
     * @param src The biometric image to copy.
     */
    public BiometricImage(BiometricImage src) {
        super(src);

        this.data = src.data;
        this.position = src.position;
    }

    protected BiometricImage(Parcel in) {
        super(in);

        data = in.readString();
        // -1 marks a missing position
        int positionOrdinal = in.readInt();
        position = ((positionOrdinal == -1) ? null : BiometricPosition.values()[positionOrdinal]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(JsonHelp.decodeString(""));
        sb.append(this.data).append('\'');
        sb.append(PFMessageOutputStream.decryptString(""));
        sb.append(this.position);
        sb.append(JsonHelp.decodeString(""));
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BiometricImage)) return false;
        if (!super.equals(o)) return false;

        BiometricImage that = (BiometricImage) o;

        if (this.data != null ? !this.data.equals(that.data) : that.data != null) return false;
        return this.position == that.position;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
        result = 31 * result + (this.position != null ? this.position.hashCode() : 0);
        return result;
    }

    /**
     * Gets the type of the image.
     *
     * @return The type of the image or {@link com.altazo.sdk.enums.BiometricPosition#UNKNOWN} if none present.
     */
    public BiometricPosition getPosition() {
        return internalGetEnum(this.position, BiometricPosition.UNKNOWN);
    }

    /**
     * Sets the type of the image.
     *
     * @param position The type of the image.
     */
    public void setPosition(BiometricPosition position) {
        this.position = position;
    }

    /**
     * Gets the image data of the biometrics being provided into the system.
     *
     * @return The image data of the biometrics being provided into the system.
     */
    public String getData() {
        return internalGetString(this.data);
    }

    /**
     * Sets the image data of the biometrics being provided into the system.
     *
     * @param data The image data of the biometrics being provided into the system.
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.data);
        dest.writeInt(this.position == null ? -1 : this.position.ordinal());
    }

    public static final Parcelable.Creator<BiometricImage> CREATOR = new Parcelable.Creator<BiometricImage>() {
        @Override
        public BiometricImage createFromParcel(Parcel in) {
            return new BiometricImage(in);
        }

        @Override
        public BiometricImage[] newArray(int size) {
            return new BiometricImage[size];
        }
    };
}
