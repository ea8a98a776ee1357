/*
 * Represents a delivery route as a mutable entity: a name, owning and driving accounts, five
 * timestamps, a polyline string, a confirmation flag, and start and end stops. Values move in
 * through setters or the copy constructor and out through getters. equals and hashCode first defer
 * to the base entity and then fold in every field of their own. For Android parcelling the class
 * writes the base entity first and then its fields in a fixed order. The Parcel constructor reads
 * them back in exactly that order, turning each Date into epoch milliseconds and back.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;
import com.altazo.playfield.networkcore.support.MachTimer;

import java.util.Date;

/**
 * <p>A Route is used to route shipments from a start stop to an end stop.</p>
 *
 * @attribute name name of the route
 * @attribute owner owner of the route
 * @attribute driver driver assigned to the route
 * @attribute scheduled when the route is scheduled
 * @attribute approved when the route was approved
 * @attribute started when the route was started
 * @attribute completed when the route was completed
 * @attribute polyline polyline of the route
 * @attribute allShipmentsConfirmed whether all the shipments have been confirmed
 * @attribute startStop the start stop of the route
 * @attribute endStop the end stop of the route
 */
public class Route extends AltazoBaseEntity {

    /**
     * Keeps serialized forms readable across builds; change it only when the serialized layout
     * changes incompatibly.
     */
    private static final long serialVersionUID = 7843537196219121220L;

    protected String name;
    protected Account owner;
    protected Account driver;
    /**
     * Each timestamp may be null, and null is carried through parcelling as the -1 sentinel.
     */
    protected Date scheduled;
    protected Date approved;
    protected Date started;
    protected Date completed;
    protected String polyline;
    /**
     * A Boolean object rather than a primitive, so "unknown" (null) stays distinct from false,
     * including across a parcel.
     */
    protected Boolean allShipmentsConfirmed;
    /**
     * Declared after the confirmation flag, and parcelled in that same position; keep the order in
     * step with writeToParcel and the Parcel constructor.
     */
    protected Date updated;
    protected Stop startStop;
    protected Stop endStop;

    public Route() {
    }

    /**
     * Shallow copy: the accounts, dates and stops are the same objects as in the source, so
     * mutating a Date or Stop through one route affects the other.
     */
    public Route(final Route other) {
        super(other);
        this.name = other.name;
        this.owner = other.owner;
        this.driver = other.driver;
        this.scheduled = other.scheduled;
        this.approved = other.approved;
        this.started = other.started;
        this.completed = other.completed;
        this.polyline = other.polyline;
        this.allShipmentsConfirmed = other.allShipmentsConfirmed;
        this.updated = other.updated;
        this.startStop = other.startStop;
        this.endStop = other.endStop;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Account getOwner() {
        return this.owner;
    }

    public void setOwner(final Account owner) {
        this.owner = owner;
    }

    public Account getDriver() {
        return this.driver;
    }

    public void setDriver(final Account driver) {
        this.driver = driver;
    }

    public Date getScheduled() {
        return this.scheduled;
    }

    public void setScheduled(final Date scheduled) {
        // The Date reference is stored as is, so later changes to the caller's Date object show up
        // in this route and in its equals and hashCode.
        this.scheduled = scheduled;
    }

    public Date getApproved() {
        return this.approved;
    }

    public void setApproved(final Date approved) {
        this.approved = approved;
    }

    public Date getStarted() {
        return this.started;
    }

    public void setStarted(final Date started) {
        this.started = started;
    }

    public Date getCompleted() {
        return this.completed;
    }

    public void setCompleted(final Date completed) {
        this.completed = completed;
    }

    public String getPolyline() {
        return this.polyline;
    }

    public void setPolyline(final String polyline) {
        this.polyline = polyline;
    }

    public Boolean getAllShipmentsConfirmed() {
        return this.allShipmentsConfirmed;
    }

    public void setAllShipmentsConfirmed(final Boolean allShipmentsConfirmed) {
        this.allShipmentsConfirmed = allShipmentsConfirmed;
    }

    public Stop getStartStop() {
        return this.startStop;
    }

    public void setStartStop(final Stop startStop) {
        this.startStop = startStop;
    }

    public Stop getEndStop() {
        return this.endStop;
    }

    public void setEndStop(final Stop endStop) {
        this.endStop = endStop;
    }

    public Date getUpdated() {
        return this.updated;
    }

    public void setUpdated(final Date updated) {
        this.updated = updated;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) return true;
        // getClass instead of instanceof means an instance of a subclass never equals a plain
        // Route, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // Base entity state is compared first, so routes whose own fields match but whose
        // inherited state differs are not equal.
        if (!super.equals(o)) return false;

        final Route route = (Route) o;

        // Each field is compared null-safely: two nulls match, while one null and one value do
        // not.
        if (this.name != null ? !this.name.equals(route.name) : route.name != null) return false;
        if (this.owner != null ? !this.owner.equals(route.owner) : route.owner != null) return false;
        if (this.driver != null ? !this.driver.equals(route.driver) : route.driver != null) return false;
        if (this.scheduled != null ? !this.scheduled.equals(route.scheduled) : route.scheduled != null)
            return false;
        if (this.approved != null ? !this.approved.equals(route.approved) : route.approved != null) return false;
        if (this.started != null ? !this.started.equals(route.started) : route.started != null) return false;
        if (this.completed != null ? !this.completed.equals(route.completed) : route.completed != null) return false;
        if (this.polyline != null ? !this.polyline.equals(route.polyline) : route.polyline != null) return false;
        if (this.allShipmentsConfirmed != null ? !this.allShipmentsConfirmed.equals(route.allShipmentsConfirmed) : route.allShipmentsConfirmed != null)
            return false;
        if (this.updated != null ? !this.updated.equals(route.updated) : route.updated != null) return false;
        if (this.startStop != null ? !this.startStop.equals(route.startStop) : route.startStop != null) return false;
        if (this.endStop != null ? !this.endStop.equals(route.endStop) : route.endStop != null) return false;

        return true;
    }

    @Override public int hashCode() {
        // Starts from the base hash so that hashCode agrees with equals; e.g. if every own field
        // is null, each step multiplies by 31 and adds 0, giving super.hashCode() × 31^12 with int
        // overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.owner != null ? this.owner.hashCode() : 0);
        result = 31 * result + (this.driver != null ? this.driver.hashCode() : 0);
        result = 31 * result + (this.scheduled != null ? this.scheduled.hashCode() : 0);
        result = 31 * result + (this.approved != null ? this.approved.hashCode() : 0);
        result = 31 * result + (this.started != null ? this.started.hashCode() : 0);
        result = 31 * result + (this.completed != null ? this.completed.hashCode() : 0);
        result = 31 * result + (this.polyline != null ? this.polyline.hashCode() : 0);
        result = 31 * result + (this.allShipmentsConfirmed != null ? this.allShipmentsConfirmed.hashCode() : 0);
        result = 31 * result + (this.updated != null ? this.updated.hashCode() : 0);
        result = 31 * result + (this.startStop != null ? this.startStop.hashCode() : 0);
        result = 31 * result + (this.endStop != null ? this.endStop.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        // Joins each field with text from the two helpers, wraps name and polyline in single
        // quotes, and ends with the base entity's string.
        return PortableDataWriter.decryptString("")
                + this.name + '\'' + MachTimer.decryptString("")
                + this.owner + PortableDataWriter.decryptString("")
                + this.driver + MachTimer.decryptString("")
                + this.scheduled + PortableDataWriter.decryptString("")
                + this.approved + MachTimer.decryptString("")
                + this.started + PortableDataWriter.decryptString("")
                + this.completed + MachTimer.decryptString("")
                + this.polyline + '\'' + PortableDataWriter.decryptString("")
                + this.allShipmentsConfirmed + MachTimer.decryptString("")
                + this.updated + PortableDataWriter.decryptString("")
                + this.startStop + MachTimer.decryptString("")
                + this.endStop + PortableDataWriter.decryptString("")
                + super.toString();
    }

    // ----------------------------------------------------
    // region [ Parcelable Support ]
    // ----------------------------------------------------
    // region # Parcelable Implementation

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(final Parcel out, final int flags) {
        // The base entity's data must come first, because the Parcel constructor calls super(in)
        // before reading anything of its own.
        super.writeToParcel(out, flags);
        out.writeString(this.name);
        // Accounts and stops are nested as Parcelables together with their class name, so they
        // must implement Parcelable and are rebuilt with a matching class loader.
        out.writeParcelable(this.owner, flags);
        out.writeParcelable(this.driver, flags);
        // Dates travel as epoch milliseconds, with -1 standing for null; e.g. a scheduled time of
        // 1000 ms writes 1000 and reads back as new Date(1000), while a Date exactly at -1 ms
        // would read back as null.
        out.writeLong(this.scheduled != null ? this.scheduled.getTime() : -1);
        out.writeLong(this.approved != null ? this.approved.getTime() : -1);
        out.writeLong(this.started != null ? this.started.getTime() : -1);
        out.writeLong(this.completed != null ? this.completed.getTime() : -1);
        out.writeString(this.polyline);
        // writeValue keeps null distinct from false for the confirmation flag.
        out.writeValue(this.allShipmentsConfirmed);
        out.writeLong(this.updated != null ? this.updated.getTime() : -1);
        out.writeParcelable(this.startStop, flags);
        out.writeParcelable(this.endStop, flags);
    }

    /**
     * Android uses this creator to rebuild routes, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
        @Override public Route createFromParcel(final Parcel in) { return new Route(in); }
        @Override public Route[] newArray(final int size) { return new Route[size]; }
    };
    /**
     * Every read below mirrors one write in writeToParcel, in the same order and with the same
     * type; adding a field means changing both places at the same position.
     */
    protected Route(final Parcel in) {
        super(in);
        this.name = in.readString();
        // The Account class loader lets the nested parcelable be found when the default loader
        // cannot see it.
        this.owner = in.readParcelable(Account.class.getClassLoader());
        this.driver = in.readParcelable(Account.class.getClassLoader());
        final long scheduledTmp = in.readLong();
        // Maps the -1 sentinel back to null; any other value becomes a new Date instance, not one
        // shared with the sender.
        this.scheduled = scheduledTmp == -1 ? null : new Date(scheduledTmp);
        final long approvedTmp = in.readLong();
        this.approved = approvedTmp == -1 ? null : new Date(approvedTmp);
        final long startedTmp = in.readLong();
        this.started = startedTmp == -1 ? null : new Date(startedTmp);
        final long completedTmp = in.readLong();
        this.completed = completedTmp == -1 ? null : new Date(completedTmp);
        this.polyline = in.readString();
        // Cast from readValue, which returns null when null was written, so the three-state flag
        // survives the round trip.
        this.allShipmentsConfirmed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        final long updatedTmp = in.readLong();
        // Read after the confirmation flag because that is where writeToParcel put it.
        this.updated = updatedTmp == -1 ? null : new Date(updatedTmp);
        // The Stop class loader is passed so that the nested start and end stops can be rebuilt.
        this.startStop = in.readParcelable(Stop.class.getClassLoader());
        this.endStop = in.readParcelable(Stop.class.getClassLoader());
    }

    // endregion # Parcelable Implementation
    // ----------------------------------------------------
    // endregion [ Parcelable Support ]
}
