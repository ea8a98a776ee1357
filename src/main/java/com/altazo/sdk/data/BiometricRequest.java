package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;

import java.util.List;

/**
 * A request holding biometrics.  Allows for both face and fingerprints.
 */
public class BiometricRequest extends AltazoDataObject {

    private static final long serialVersionUID = -6797725341464631939L;

    /**
     * The face image.
     */
    protected BiometricImage face;
    /**
     * The fingerprint images.
     */
    protected List<FingerprintBiometricImage> fingerprints;

    /**
     * Creates a new BiometricRequest object.
     */
    public BiometricRequest() 	{}

    /**
     * Creates a new BiometricRequest object.  Provides a copy constructor.
     *
     * @param src The BiometricRequest object to copy.
     */
    public BiometricRequest( BiometricRequest src ) {
        super( src );

        this.face = src.face;
        this.fingerprints = src.fingerprints;
    }

    protected BiometricRequest(Parcel in) {
        super(in);

        face = in.readParcelable( BiometricImage.class.getClassLoader() );
        fingerprints = in.createTypedArrayList(FingerprintBiometricImage.CREATOR);
    }

    /**
     * Gets the face biometrics.
     *
     * @return The face biometrics.
     */
    public BiometricImage getFace() {
        return internalGetCustomObj(this.face, BiometricImage.class);
    }

    /**
     * Sets the face biometrics.
     *
     * @param face The face biometrics.
     */
    public void setFace(BiometricImage face) {
        this.face = face;
    }

    /**
     * Gets the fingerprint biometrics.
     *
     * @return The fingerprint biometrics.
     */
    public List<FingerprintBiometricImage> getFingerprints() {
        return internalGetList(this.fingerprints);
    }

    /**
     * Sets the fingerprint biometrics.
     *
     * @param fingerprints The fingerprint biometrics.
     */
    public void setFingerprints(List<FingerprintBiometricImage> fingerprints) {
        this.fingerprints = fingerprints;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BiometricRequest)) return false;
        if (!super.equals(o)) return false;

        BiometricRequest that = (BiometricRequest) o;

        if (this.face != null ? !this.face.equals(that.face) : that.face != null) return false;
        return this.fingerprints != null ? this.fingerprints.equals(that.fingerprints) : that.fingerprints == null;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.face != null ? this.face.hashCode() : 0);
        result = 31 * result + (this.fingerprints != null ? this.fingerprints.hashCode() : 0);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append( AltazoException.decodeString("") );
        sb.append(this.face);
        sb.append( AltazoTaskObjects.xorDecodeLogString(""));
        sb.append(this.fingerprints);
        sb.append( AltazoException.decodeString(""));
        sb.append(super.toString());

        return sb.toString();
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

        dest.writeParcelable(this.face, flags);
        dest.writeTypedList(this.fingerprints);
    }

    public static final Parcelable.Creator<BiometricRequest> CREATOR = new Parcelable.Creator<BiometricRequest>() {
        @Override
        public BiometricRequest createFromParcel(Parcel in) {
            return new BiometricRequest(in);
        }

        @Override
        public BiometricRequest[] newArray(int size) {
            return new BiometricRequest[size];
        }
    };

}
