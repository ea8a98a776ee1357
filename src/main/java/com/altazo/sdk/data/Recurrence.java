/*
 * Holds a recurrence rule as a mutable value object that can be compared, hashed and passed
 * between Android components: a frequency, a list of weekday numbers, start and until strings and
 * a repeat count. Values arrive through setters or the copy constructor. Two getters substitute
 * defaults for null, while equals and hashCode work on the raw fields. writeToParcel and the
 * Parcel constructor must stay in lockstep: the superclass part goes first, then the five fields
 * in declaration order, each in the format its reader expects.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.sdk.enums.Frequency;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Specifies a frequency with which something is expected to happen and for how long it is expected to be active.
 */
public class Recurrence extends AltazoDataObject implements Serializable, Parcelable {

    /**
     * Keeps serialized forms readable across builds; change it only when the serialized layout
     * changes incompatibly.
     */
    private static final long serialVersionUID = 6292292805815615426L;

    protected Frequency frequency;
    /**
     * Day numbers exactly as the caller supplied them; nothing here checks their range, and the
     * list may be null.
     */
    protected List<Integer> daysOfWeek;
    protected String start;
    protected Integer count;
    protected String until;

    public Recurrence() {
    }

    public Recurrence(final Recurrence other) {
        super(other);
        this.frequency = other.frequency;
        // Shallow copy: both instances share the same list object, so changing its contents
        // through one shows up in the other.
        this.daysOfWeek = other.daysOfWeek;
        this.start = other.start;
        this.count = other.count;
        this.until = other.until;
    }

    public Frequency getFrequency() {
        // A null field reaches internalGetEnum with Frequency.NULL as the fallback, so callers are
        // given that constant rather than the raw null held in the field.
        return internalGetEnum(this.frequency, Frequency.NULL);
    }

    public void setFrequency(final Frequency frequency) {
        this.frequency = frequency;
    }

    public List<Integer> getDaysOfWeek() {
        return this.daysOfWeek;
    }

    public void setDaysOfWeek(final List<Integer> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public String getStart() {
        return this.start;
    }

    public void setStart(final String start) {
        this.start = start;
    }

    public Integer getCount() {
        // Uses 0 as the fallback; equals and hashCode read the raw field, so a null count and an
        // explicit 0 count are still different values there.
        return internalGetInteger(this.count, 0);
    }

    public void setCount(final Integer count) {
        this.count = count;
    }

    public String getUntil() {
        return this.until;
    }

    public void setUntil(final String until) {
        this.until = until;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // getClass instead of instanceof means an instance of a subclass never equals a plain
        // Recurrence, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        final Recurrence that = (Recurrence) o;

        // Enum constants are singletons, so identity comparison is enough here.
        if (this.frequency != that.frequency) return false;
        if (this.daysOfWeek != null ? !this.daysOfWeek.equals(that.daysOfWeek) : that.daysOfWeek != null) return false;
        if (this.start != null ? !this.start.equals(that.start) : that.start != null) return false;
        if (this.count != null ? !this.count.equals(that.count) : that.count != null) return false;
        return this.until != null ? this.until.equals(that.until) : that.until == null;

    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 31, with 0 for null; e.g. with only count = 5 set,
        // the result is (((0·31+0)·31+0)·31+5)·31+0 = 155.
        int result = this.frequency != null ? this.frequency.hashCode() : 0;
        result = 31 * result + (this.daysOfWeek != null ? this.daysOfWeek.hashCode() : 0);
        result = 31 * result + (this.start != null ? this.start.hashCode() : 0);
        result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
        result = 31 * result + (this.until != null ? this.until.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return PFEvent.decryptString("")
                + this.frequency + AltazoTypeToken.decryptString("")
                + this.daysOfWeek + PFEvent.decryptString("")
                + this.start + AltazoTypeToken.decryptString("")
                + this.count + PFEvent.decryptString("")
                + this.until + AltazoTypeToken.decryptString("")
                + super.toString();
    }

    // ----------------------------------------------------
    // region [ Parcelable Support ]
    // ----------------------------------------------------
    // region # Parcelable Implementation

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        // The ordinal is written in place of the enum, with -1 marking null so the reader can tell
        // absence from the first constant.
        out.writeInt(this.frequency == null ? -1 : this.frequency.ordinal());
        out.writeList(this.daysOfWeek);
        out.writeSerializable(this.start);
        out.writeValue(this.count);
        out.writeSerializable(this.until);
    }

    public static final Creator<Recurrence> CREATOR = new Creator<Recurrence>() {
        @Override public Recurrence createFromParcel(final Parcel in) { return new Recurrence(in); }
        @Override public Recurrence[] newArray(final int size) { return new Recurrence[size]; }
    };
    protected Recurrence(final Parcel in) {
        super(in);
        final int frequencyTmp = in.readInt();
        // Relies on Frequency keeping the same constant order on both sides: ordinal 2 maps back
        // to values()[2], so reordering or removing constants changes or breaks what is read.
        this.frequency = frequencyTmp == -1 ? null : Frequency.values()[frequencyTmp];
        // A fresh list is filled in place, so after reading this field is never null.
        this.daysOfWeek = new ArrayList<>();
        in.readList(this.daysOfWeek, Integer.class.getClassLoader());
        // Paired with writeSerializable, so it is read back with readSerializable and cast; a null
        // written here reads back as null.
        this.start = (String) in.readSerializable();
        // writeValue/readValue keep a null count distinct from 0.
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.until = (String) in.readSerializable();
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override public int describeContents() { return 0; }

    // endregion # Parcelable Implementation
    // ----------------------------------------------------
    // endregion [ Parcelable Support ]
}
