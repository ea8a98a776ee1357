/*
 * Carries four nullable add, delete, read and write flags as a response object. The can methods
 * route each flag through the inherited internalGetBoolean helper, and the setters assign
 * directly. writeToParcel and the private Parcel constructor move the four flags in one fixed
 * order. equals and hashCode first take in the superclass result and then all four flags.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.sdk.responses.AltazoSimpleResponse;
import com.altazo.support.unsigned.UNumber;

import java.io.Serializable;

public class Permissions extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 6422047482275067017L;

    protected Boolean add;
    protected Boolean delete;
    protected Boolean read;
    protected Boolean write;

    public Permissions() {
        // Default constructor
    }

    /**
     * Builds new Boolean instances from the source flags after the superclass copies its own
     * state, so this object does not hold the same Boolean references as the source.
     */
    public Permissions(final Permissions object) {
        super(object);
        this.add = new Boolean(object.add);
        this.delete = new Boolean(object.delete);
        this.read = new Boolean(object.read);
        this.write = new Boolean(object.write);
    }

    /**
     * Each check returns what internalGetBoolean gives for the stored flag, not the raw field.
     */
    public Boolean canAdd() { return internalGetBoolean(this.add); }
    public Boolean canDelete() { return internalGetBoolean(this.delete); }
    public Boolean canRead() { return internalGetBoolean(this.read); }
    public Boolean canWrite() { return internalGetBoolean(this.write); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order add, delete, read, write must match the Parcel constructor below. Swapping two
        // lines would silently exchange those permissions after unparcelling.
        dest.writeValue(this.add);
        dest.writeValue(this.delete);
        dest.writeValue(this.read);
        dest.writeValue(this.write);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Permissions)) return false;
        // A subclass match alone is not enough: the superclass state must also be equal before the
        // flags are compared.
        if (!super.equals(o)) return false;

        Permissions that = (Permissions) o;

        if (add != null ? !add.equals(that.add) : that.add != null) return false;
        if (delete != null ? !delete.equals(that.delete) : that.delete != null) return false;
        if (read != null ? !read.equals(that.read) : that.read != null) return false;
        return write != null ? write.equals(that.write) : that.write == null;

    }

    @Override
    public String toString() {
        // Each flag follows a segment returned by a decode call, and the superclass's toString is
        // appended last.
        return UNumber.decode("") + add +
                BluetoothLESettings.decode("") + delete +
                UNumber.decode("") + read +
                BluetoothLESettings.decode("") + write +
                UNumber.decode("") + super.toString();
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash. If that hash is h and all four flags are null, each
        // step multiplies by 31 and adds 0, so the result is h times 923521, wrapping on int
        // overflow.
        int result = super.hashCode();
        result = 31 * result + (add != null ? add.hashCode() : 0);
        result = 31 * result + (delete != null ? delete.hashCode() : 0);
        result = 31 * result + (read != null ? read.hashCode() : 0);
        result = 31 * result + (write != null ? write.hashCode() : 0);
        return result;
    }

    /**
     * Reads the flags back in the write order. readValue returns null for a flag that was written
     * as null.
     */
    private Permissions(Parcel in) {
        this.add = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.delete = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.read = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.write = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses this to recreate Permissions from a Parcel. newArray returns an array whose
     * slots are all null.
     */
    public static Parcelable.Creator<Permissions> CREATOR = new Parcelable.Creator<Permissions>() {
        @Override
        public Permissions createFromParcel(Parcel source) {
            return new Permissions(source);
        }

        @Override
        public Permissions[] newArray(int size) {
            return new Permissions[size];
        }
    };

    public void setAdd(Boolean add) {
        this.add = add;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setWrite(Boolean write) {
        this.write = write;
    }
}
