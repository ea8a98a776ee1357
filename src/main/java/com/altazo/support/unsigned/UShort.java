/*
 * Wraps an int held to the unsigned 16-bit range 0 to 65535 as an immutable Number. Construction
 * from an int or a String runs rangeCheck, so an out-of-range result, including one from add or
 * subtract, throws NumberFormatException instead of wrapping. Construction from a short
 * reinterprets its bits as unsigned. Values also travel through an Android Parcel as a single int.
 */
package com.altazo.support.unsigned;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFEvent;

public final class UShort extends UNumber implements Comparable<UShort>, Parcelable {

    public static final int MAX_VALUE = 65535;
    public static final int MIN_VALUE = 0;

    @SuppressWarnings("serial")
    private static final long serialVersionUID = 4804390347465966137L;

    private final int value;

    protected UShort(Parcel in) {
        value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    public static final Parcelable.Creator<UShort> CREATOR = new Parcelable.Creator<UShort>() {
        @Override
        public UShort createFromParcel(Parcel in) {
            return new UShort(in);
        }

        @Override
        public UShort[] newArray(int size) {
            return new UShort[size];
        }
    };

    public static final UShort MAX = valueOf(MAX_VALUE);

    public static final UShort MIN = valueOf(MIN_VALUE);

    private UShort(String value) throws NumberFormatException {
        this.value = Integer.parseInt(value);
        rangeCheck();
    }

    private UShort(short value) {
        // Masking reinterprets the sign bit: (short) -1 becomes 65535, while (short) 100 stays
        // 100.
        this.value = value & MAX_VALUE;
    }

    private UShort(int value) throws NumberFormatException {
        this.value = value;
        rangeCheck();
    }

    public static UShort valueOf(String sValue) throws NumberFormatException {
        return new UShort(sValue);
    }

    public static UShort valueOf(short sValue) {
        return new UShort(sValue);
    }

    public static UShort valueOf(int iValue) throws NumberFormatException {
        return new UShort(iValue);
    }

    public UShort add(UShort value) throws NumberFormatException {
        // The sum is computed in int and then range-checked, so 65535 + 1 gives 65536 and throws
        // rather than wrapping to 0.
        return valueOf(this.value + value.value);
    }

    public UShort add(int lValue) throws NumberFormatException {
        return valueOf(this.value + lValue);
    }

    @Override
    public int compareTo(UShort that) {
        // Compares the stored int values directly, returning -1, 0 or 1.
        return this.value < that.value ? -1 : this.value == that.value ? 0 : 1;
    }

    @SuppressWarnings({"ConstantConditions", "EqualsWhichDoesntCheckParameterClass"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a UShort never equals an Integer or another UNumber
        // with the same value.
        if (o == null || getClass() != o.getClass()) return false;
        UShort uShort = (UShort) o;
        return value == uShort.value;
    }

    @Override
    public int hashCode() {
        // Gives the same hash as the equal Integer, so 42 hashes to 42.
        return Integer.valueOf(value).hashCode();
    }

    @Override
    public int intValue() {
        return value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    private void rangeCheck() throws NumberFormatException {
        if (value < MIN_VALUE || value > MAX_VALUE) {
            // The message ends with the rejected value.
            throw new NumberFormatException(PFEvent.decryptString("") + value);
        }
    }

    public UShort subtract(int lValue) throws NumberFormatException {
        // Going below zero throws: 5 minus 6 gives -1, which fails rangeCheck.
        return valueOf(this.value - lValue);
    }

    public UShort subtract(UShort value) throws NumberFormatException {
        return valueOf(this.value - value.value);
    }
}
