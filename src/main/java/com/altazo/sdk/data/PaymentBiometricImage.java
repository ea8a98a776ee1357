/*
 * Payment variant of BiometricImage that keeps its own position plus type and format strings, with
 * type starting as FINGERPRINT_LIVE_SCAN and format as empty. Getters pass these fields through
 * inherited internalGet helpers using those same values as fallbacks. A parcel carries the
 * parent's fields first, then position as an ordinal or -1, then type and format. The Parcel
 * constructor reads them back in that order.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.enums.BiometricPosition;

public class PaymentBiometricImage extends BiometricImage {
    private static final long serialVersionUID = 9122811954760713906L;

    /**
     * Field initializers run after super(in) returns, so type and format first take their defaults
     * and are then overwritten by the parcel values, including null if null was written.
     */
    protected PaymentBiometricImage(Parcel in) {
        super(in);

        int tmpPosition = in.readInt();
        // -1 restores null. Any other value indexes BiometricPosition.values(), so reordering that
        // enum changes what stored ordinals mean.
        this.position = tmpPosition == -1 ? null : BiometricPosition.values()[tmpPosition];
        this.type = in.readString();
        this.format = in.readString();
    }

    public static final Parcelable.Creator<PaymentBiometricImage> CREATOR = new Parcelable.Creator<PaymentBiometricImage>() {
        @Override
        public PaymentBiometricImage createFromParcel(Parcel in) {
            return new PaymentBiometricImage(in);
        }

        @Override
        public PaymentBiometricImage[] newArray(int size) {
            return new PaymentBiometricImage[size];
        }
    };

    /**
     * The overridden getPosition and setPosition read and write this field.
     */
    private BiometricPosition position;
    private String type = "FINGERPRINT_LIVE_SCAN";
    private String format = "";

    public PaymentBiometricImage() {
        super();
    }

    public PaymentBiometricImage(PaymentBiometricImage other) {
        super(other);

        this.position = other.position;
        this.type = other.type;
        this.format = other.format;
    }

    @Override
    public BiometricPosition getPosition() {
        // Hands the stored position to the inherited helper with UNKNOWN as the fallback argument.
        return internalGetEnum(position, BiometricPosition.UNKNOWN);
    }

    @Override
    public void setPosition(BiometricPosition position) {
        this.position = position;
    }

    public String getType() {
        return internalGetString(type, "FINGERPRINT_LIVE_SCAN");
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFormat() {
        return internalGetString(format, "");
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentBiometricImage)) return false;

        PaymentBiometricImage that = (PaymentBiometricImage) o;

        // Position compares by identity because enum constants are singletons. Type and format
        // match when both are null or when equals holds.
        if (position != that.position) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        return format != null ? format.equals(that.format) : that.format == null;

    }

    @Override
    public int hashCode() {
        // Hashes the three fields equals compares as 31 * result + h, using 0 for null. With all
        // three fields null the result is 0.
        int result = position != null ? position.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (format != null ? format.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        // Position, then type and format each closed by a single quote, each after decoded text,
        // with the parent's toString appended last.
        sb.append(MachTimer.decodeText("")).append(position);
        sb.append(AltazoBaseObject.xorDecode("")).append(type).append('\'');
        sb.append(MachTimer.decodeText("")).append(format).append('\'');
        sb.append(AltazoBaseObject.xorDecode("")).append(super.toString());

        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state is written first. Position becomes -1 when null, otherwise its ordinal,
        // followed by type and format, matching the Parcel constructor's reads.
        super.writeToParcel(dest, flags);

        dest.writeInt(this.position == null ? -1 : this.position.ordinal());
        dest.writeString(this.type);
        dest.writeString(this.format);
    }
}
