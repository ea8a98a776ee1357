/*
 * Holds one trip's owner, pickup and drop-off places and times, shipments, recurrence, time zone,
 * route, preference, matched trips and two timestamps, all read and changed through plain getters
 * and setters. equals and hashCode first defer to the base entity, then cover every field of this
 * class. writeToParcel and the protected Parcel constructor must write and read the fields in the
 * same order, after the base class handles its own data. CREATOR links that constructor to
 * Android's Parcelable mechanism, so trips, including nested matches, can be passed between
 * components.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.enums.TripPreference;

import java.util.Date;
import java.util.List;

/**
 * Every field is protected, so subclasses can use them directly, but equals compares getClass(),
 * so a subclass instance is never equal to a plain Trip.
 */
public class Trip extends AltazoBaseEntity {
    /**
     * Pins the version identifier that Java serialization checks, so changing the class does not
     * change the stream identity on its own.
     */
    private static final long serialVersionUID = 2878776385498221648L;
    /**
     * Android looks up this static field by name when it rebuilds a Trip from a Parcel, and it
     * hands the Parcel to the protected constructor below.
     */
    public static final Parcelable.Creator<Trip> CREATOR = new Parcelable.Creator<Trip>() {
        public Trip createFromParcel(Parcel source) {
            return new Trip(source);
        }

        // Returns an array of nulls of the requested length, which Parcel fills when it reads
        // typed arrays of trips.
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };
    protected Account owner;
    protected Location pickupLocation;
    protected Date pickupTime;
    protected Location dropOffLocation;
    protected Date dropOffTime;
    protected List<Shipment> shipments;
    protected Recurrence recurrence;
    protected String timeZone;
    protected Route route;
    protected TripPreference preference;
    /**
     * Holds other Trip objects, which equals, hashCode, toString and parcelling each walk
     * recursively, so the chain of matches must not lead back to an earlier trip.
     */
    protected List<Trip> matches;
    protected Connection ownerConnection;
    protected Date updated;
    protected Date lastSeen;

    public Trip() {
    }

    /**
     * Copies references only, so the copy shares the same Date, List and entity objects with the
     * source, and changing one of them is visible through both trips.
     */
    public Trip(Trip trip) {
        super(trip);
        this.owner = trip.owner;
        this.pickupLocation = trip.pickupLocation;
        this.pickupTime = trip.pickupTime;
        this.dropOffLocation = trip.dropOffLocation;
        this.dropOffTime = trip.dropOffTime;
        this.shipments = trip.shipments;
        this.recurrence = trip.recurrence;
        this.timeZone = trip.timeZone;
        this.route = trip.route;
        this.preference = trip.preference;
        this.matches = trip.matches;
        this.ownerConnection = trip.ownerConnection;
        this.lastSeen = trip.lastSeen;
        this.updated = trip.updated;
    }

    public Account getOwner() {
        return owner;
    }

    public void setOwner(Account owner) {
        this.owner = owner;
    }

    public Location getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(Location pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public Date getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(Date pickupTime) {
        this.pickupTime = pickupTime;
    }

    public Location getDropOffLocation() {
        return dropOffLocation;
    }

    public void setDropOffLocation(Location dropOffLocation) {
        this.dropOffLocation = dropOffLocation;
    }

    public Date getDropOffTime() {
        return dropOffTime;
    }

    public void setDropOffTime(Date dropOffTime) {
        this.dropOffTime = dropOffTime;
    }

    /**
     * Unlike most getters, this one returns the list through the inherited helper internalGetList
     * instead of returning the field directly.
     */
    public List<Shipment> getShipments() {
        return internalGetList(shipments);
    }

    public void setShipments(List<Shipment> shipments) {
        this.shipments = shipments;
    }

    public Recurrence getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(Recurrence recurrence) {
        this.recurrence = recurrence;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public TripPreference getPreference() {
        return preference;
    }

    public void setPreference(TripPreference preference) {
        this.preference = preference;
    }

    /**
     * Goes through the same inherited helper as getShipments rather than returning the raw matches
     * field.
     */
    public List<Trip> getMatches() {
        return internalGetList(matches);
    }

    public void setMatches(List<Trip> matches) {
        this.matches = matches;
    }

    public Connection getOwnerConnection() {
        return ownerConnection;
    }

    public void setOwnerConnection(Connection ownerConnection) {
        this.ownerConnection = ownerConnection;
    }

    public Date getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(Date lastSeen) {
        this.lastSeen = lastSeen;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base entity state must match before any trip field is compared.
        if (!super.equals(o)) return false;

        Trip trip = (Trip) o;

        // Each null-safe check treats two nulls as equal and a null against a non-null value as
        // different.
        if (owner != null ? !owner.equals(trip.owner) : trip.owner != null) return false;
        if (pickupLocation != null ? !pickupLocation.equals(trip.pickupLocation) : trip.pickupLocation != null)
            return false;
        if (pickupTime != null ? !pickupTime.equals(trip.pickupTime) : trip.pickupTime != null)
            return false;
        if (dropOffLocation != null ? !dropOffLocation.equals(trip.dropOffLocation) : trip.dropOffLocation != null)
            return false;
        if (dropOffTime != null ? !dropOffTime.equals(trip.dropOffTime) : trip.dropOffTime != null)
            return false;
        if (shipments != null ? !shipments.equals(trip.shipments) : trip.shipments != null)
            return false;
        if (recurrence != null ? !recurrence.equals(trip.recurrence) : trip.recurrence != null)
            return false;
        if (timeZone != null ? !timeZone.equals(trip.timeZone) : trip.timeZone != null)
            return false;
        if (route != null ? !route.equals(trip.route) : trip.route != null) return false;
        // preference is compared by reference, as enum constants are, so no equals call is made on
        // it.
        if (preference != trip.preference) return false;
        if (matches != null ? !matches.equals(trip.matches) : trip.matches != null)
            return false;
        if (ownerConnection != null ? !ownerConnection.equals(trip.ownerConnection) : trip.ownerConnection != null)
            return false;
        if (lastSeen != null ? !lastSeen.equals(trip.lastSeen) : trip.lastSeen != null)
            return false;
        return updated != null ? updated.equals(trip.updated) : trip.updated == null;

    }

    @Override
    public int hashCode() {
        // Folds each field into the running value by multiplying by 31 and adding that field's
        // hash, with 0 for a null field. For example, if every field is null, the result is
        // super.hashCode() times 31 to the 14th power, wrapped to int.
        int result = super.hashCode();
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (pickupLocation != null ? pickupLocation.hashCode() : 0);
        result = 31 * result + (pickupTime != null ? pickupTime.hashCode() : 0);
        result = 31 * result + (dropOffLocation != null ? dropOffLocation.hashCode() : 0);
        result = 31 * result + (dropOffTime != null ? dropOffTime.hashCode() : 0);
        result = 31 * result + (shipments != null ? shipments.hashCode() : 0);
        result = 31 * result + (recurrence != null ? recurrence.hashCode() : 0);
        result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
        result = 31 * result + (route != null ? route.hashCode() : 0);
        // Uses the same fields as equals, so two trips that are equal always get the same hash.
        result = 31 * result + (preference != null ? preference.hashCode() : 0);
        result = 31 * result + (matches != null ? matches.hashCode() : 0);
        result = 31 * result + (ownerConnection != null ? ownerConnection.hashCode() : 0);
        result = 31 * result + (lastSeen != null ? lastSeen.hashCode() : 0);
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Appends each field in declaration order, alternating with the results of
        // StopWatch.xorDecode and PFPortableData.decode, adds a quote character after timeZone,
        // and ends with the base entity's text.
        return new StringBuilder(
                StopWatch.xorDecode("")).append(this.owner).append(
                PFPortableData.decode("")).append(this.pickupLocation).append(
                StopWatch.xorDecode("")).append(this.pickupTime).append(
                PFPortableData.decode("")).append(this.dropOffLocation).append(
                StopWatch.xorDecode("")).append(this.dropOffTime).append(
                PFPortableData.decode("")).append(this.shipments).append(
                StopWatch.xorDecode("")).append(this.recurrence).append(
                PFPortableData.decode("")).append(this.timeZone).append('\'').append(
                StopWatch.xorDecode("")).append(this.route).append(
                PFPortableData.decode("")).append(this.preference).append(
                StopWatch.xorDecode("")).append(this.matches).append(
                PFPortableData.decode("")).append(this.ownerConnection).append(
                StopWatch.xorDecode("")).append(this.lastSeen).append(
                PFPortableData.decode("")).append(this.updated).append(
                StopWatch.xorDecode("")).append(super.toString()).toString();
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, so the constructor's super(in) call reads those same bytes
        // before any Trip field.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.owner, flags);
        dest.writeParcelable(this.pickupLocation, flags);
        // A null Date is written as -1. A pickup time of 1000 ms is written as 1000 and read back
        // as new Date(1000).
        dest.writeLong(pickupTime != null ? pickupTime.getTime() : -1);
        dest.writeParcelable(this.dropOffLocation, flags);
        dest.writeLong(dropOffTime != null ? dropOffTime.getTime() : -1);
        // writeTypedList also records a null list, and createTypedArrayList on the read side turns
        // that back into null.
        dest.writeTypedList(shipments);
        dest.writeParcelable(this.recurrence, flags);
        dest.writeString(this.timeZone);
        dest.writeParcelable(this.route, flags);
        // TripPreference is written as a Parcelable, so the read side uses readParcelable with
        // that class's loader.
        dest.writeParcelable(this.preference, flags);
        // Each matched trip is written through its own writeToParcel, which also writes its own
        // matches.
        dest.writeTypedList(this.matches);
        dest.writeParcelable(this.ownerConnection, flags);
        // updated is written before lastSeen, and the constructor must read them in that same
        // order or the two timestamps swap.
        dest.writeLong(this.updated != null ? updated.getTime() : -1);
        dest.writeLong(this.lastSeen != null ? lastSeen.getTime() : -1);
    }

    protected Trip(Parcel in) {
        // Must run before any field read, because the base class's data comes first in the parcel.
        super(in);
        this.owner = in.readParcelable(Account.class.getClassLoader());
        this.pickupLocation = in.readParcelable(Location.class.getClassLoader());
        long l = in.readLong();
        // The value -1 is the marker for null. Any other long becomes a Date at that many epoch
        // milliseconds.
        this.pickupTime = l == -1 ? null : new Date(l);
        this.dropOffLocation = in.readParcelable(Location.class.getClassLoader());
        l = in.readLong();
        this.dropOffTime = l == -1 ? null : new Date(l);
        // Uses Shipment.CREATOR to rebuild each element. It returns null when the writer recorded
        // a null list.
        this.shipments = in.createTypedArrayList(Shipment.CREATOR);
        this.recurrence = in.readParcelable(Recurrence.class.getClassLoader());
        this.timeZone = in.readString();
        this.route = in.readParcelable(Route.class.getClassLoader());
        this.preference = in.readParcelable(TripPreference.class.getClassLoader());
        // Uses this class's own CREATOR, so nested matches are rebuilt by this constructor, one
        // level at a time.
        this.matches = in.createTypedArrayList(Trip.CREATOR);
        this.ownerConnection = in.readParcelable(Connection.class.getClassLoader());
        // Reads updated before lastSeen to match the write order in writeToParcel.
        l = in.readLong();
        this.updated = l == -1 ? null : new Date(l);
        l = in.readLong();
        this.lastSeen = l == -1 ? null : new Date(l);
    }
}
