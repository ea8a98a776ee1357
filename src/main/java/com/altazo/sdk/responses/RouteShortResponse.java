/*
 * Holds a compact route record of flags, numeric values, a name and three nested response objects,
 * and carries it across processes with Android Parcel and through Java streams with serialization.
 * The Parcel constructor and writeToParcel must handle the fields in one fixed order, after the
 * parent's own data. CREATOR is the entry point Android uses to rebuild an instance from that
 * stream. Getters pass each raw field through an inherited internalGet helper chosen by the
 * field's kind, and setters store the value as given. equals and hashCode cover all thirteen
 * fields declared here.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.playfield.networkcore.PFMessageOutputStream;

import java.io.Serializable;

/**
 * Represents a short route response
 */
public class RouteShortResponse extends AltazoResponse implements Parcelable, Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6712608922409810750L;

    /**
     * Every field is a boxed type, so each can be null when absent; writeValue and readValue carry
     * a null marker, so a null survives a parcel round trip.
     */
    protected Boolean active;

    protected Long approved;

    protected Long completed;

    protected Boolean enableOptimization;

    protected Long id;

    protected String name;

    protected Long optimizedDate;

    protected Long passengersCount;

    /**
     * Nested responses are parceled with writeParcelable and held by reference, so copies made by
     * the copy constructor share these objects.
     */
    protected ProgramResponse program;

    protected Long scheduled;

    protected TripSpanResponse tripSpan;

    protected Boolean validRoute;

    protected VehicleShortResponse vehicle;



    /**
     * Leaves every field declared here null.
     */
    public RouteShortResponse() {
        super();
    }

    /**
     * Shallow copy: the boxed values and the String are immutable, but program, tripSpan and
     * vehicle are copied as references, so a change made to one of those nested objects through
     * the copy is also seen through o. A null o throws NullPointerException at the latest at the
     * first field access.
     */
    public RouteShortResponse(RouteShortResponse o) {
        super(o);
        this.active = o.active;
        this.approved = o.approved;
        this.completed = o.completed;
        this.enableOptimization = o.enableOptimization;
        this.id = o.id;
        this.name = o.name;
        this.optimizedDate = o.optimizedDate;
        this.passengersCount = o.passengersCount;
        this.program = o.program;
        this.scheduled = o.scheduled;
        this.tripSpan = o.tripSpan;
        this.validRoute = o.validRoute;
        this.vehicle = o.vehicle;
    }

    /**
     * Must read in exactly the order writeToParcel writes: parent data first through super(in),
     * then the thirteen fields. Reordering either side shifts every later read, giving wrong
     * values or a ClassCastException on the casts.
     */
    protected RouteShortResponse(Parcel in) {
        super(in);
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.approved = (Long) in.readValue(Long.class.getClassLoader());
        this.completed = (Long) in.readValue(Long.class.getClassLoader());
        this.enableOptimization = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        // name alone uses readString, matching writeString on the write side; it returns null when
        // null was written.
        this.name = in.readString();
        this.optimizedDate = (Long) in.readValue(Long.class.getClassLoader());
        this.passengersCount = (Long) in.readValue(Long.class.getClassLoader());
        // readParcelable uses the class loader to find the concrete class named in the stream and
        // then that class's CREATOR; a null written by writeParcelable comes back as null.
        this.program = (ProgramResponse) in.readParcelable(ProgramResponse.class.getClassLoader());
        this.scheduled = (Long) in.readValue(Long.class.getClassLoader());
        this.tripSpan = (TripSpanResponse) in.readParcelable(TripSpanResponse.class.getClassLoader());
        this.validRoute = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.vehicle = (VehicleShortResponse) in.readParcelable(VehicleShortResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first so that the Parcel constructor's super(in) consumes them before
        // this class's fields are read.
        super.writeToParcel(dest, flags);
        dest.writeValue(active);
        dest.writeValue(approved);
        dest.writeValue(completed);
        dest.writeValue(enableOptimization);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(optimizedDate);
        dest.writeValue(passengersCount);
        dest.writeParcelable(program, flags);
        dest.writeValue(scheduled);
        dest.writeParcelable(tripSpan, flags);
        dest.writeValue(validRoute);
        dest.writeParcelable(vehicle, flags);
    }

    /**
     * Android looks up this public static field by name when unmarshalling, which is why it is
     * otherwise unused. createFromParcel delegates to the protected Parcel constructor, and
     * newArray sizes typed arrays for Parcel array reads.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<RouteShortResponse> CREATOR = new Parcelable.Creator<RouteShortResponse>() {
        @Override
        public RouteShortResponse createFromParcel(Parcel in) {
            return new RouteShortResponse(in);
        }

        @Override
        public RouteShortResponse[] newArray(int size) {
            return new RouteShortResponse[size];
        }
    };

    /**
     * Zero declares that the flattened data holds no file descriptors that need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a
     * RouteShortResponse. It then defers to the parent and compares each field null-safely: two
     * nulls match, and null against a value does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        RouteShortResponse that = (RouteShortResponse) o;

        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (approved != null ? !approved.equals(that.approved) : that.approved != null)
            return false;
        if (completed != null ? !completed.equals(that.completed) : that.completed != null)
            return false;
        if (enableOptimization != null ? !enableOptimization.equals(that.enableOptimization) : that.enableOptimization != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (optimizedDate != null ? !optimizedDate.equals(that.optimizedDate) : that.optimizedDate != null)
            return false;
        if (passengersCount != null ? !passengersCount.equals(that.passengersCount) : that.passengersCount != null)
            return false;
        if (program != null ? !program.equals(that.program) : that.program != null) return false;
        if (scheduled != null ? !scheduled.equals(that.scheduled) : that.scheduled != null)
            return false;
        if (tripSpan != null ? !tripSpan.equals(that.tripSpan) : that.tripSpan != null)
            return false;
        if (validRoute != null ? !validRoute.equals(that.validRoute) : that.validRoute != null)
            return false;
        // The last field's comparison is itself the result, and it is reached only when every
        // earlier check passed.
        return vehicle != null ? vehicle.equals(that.vehicle) : that.vehicle == null;

    }

    /**
     * Combines only the fields declared here, in declaration order, as result = 31 * result + h,
     * with 0 for a null field and int overflow wrapping silently. Example: with only validRoute
     * set to true, every step stays 0 until validRoute adds Boolean.TRUE's hash of 1231, and the
     * final vehicle step gives 31 * 1231 = 38161.
     */
    @Override
    public int hashCode() {
        int result = active != null ? active.hashCode() : 0;
        result = 31 * result + (approved != null ? approved.hashCode() : 0);
        result = 31 * result + (completed != null ? completed.hashCode() : 0);
        result = 31 * result + (enableOptimization != null ? enableOptimization.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (optimizedDate != null ? optimizedDate.hashCode() : 0);
        result = 31 * result + (passengersCount != null ? passengersCount.hashCode() : 0);
        result = 31 * result + (program != null ? program.hashCode() : 0);
        result = 31 * result + (scheduled != null ? scheduled.hashCode() : 0);
        result = 31 * result + (tripSpan != null ? tripSpan.hashCode() : 0);
        result = 31 * result + (validRoute != null ? validRoute.hashCode() : 0);
        result = 31 * result + (vehicle != null ? vehicle.hashCode() : 0);
        return result;
    }

    /**
     * Goes through internalGetLong rather than returning the field directly; approved, completed
     * and scheduled all share that helper and its handling of null.
     */
    public Long getApproved() {
        return internalGetLong(this.approved);
    }

    public void setApproved(Long approved) {
        this.approved = approved;
    }

    public Long getCompleted() {
        return internalGetLong(this.completed);
    }

    public void setCompleted(Long completed) {
        this.completed = completed;
    }

    /**
     * Goes through internalGetId rather than internalGetLong, the same helper RuleResponse uses
     * for ruleId and ruleTypeId.
     */
    public Long getId() {
        return internalGetId(this.id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return internalGetString(this.name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The only getter here that uses internalGetTimestamp.
     */
    public Long getOptimizedDate() {
        return internalGetTimestamp(this.optimizedDate);
    }

    public void setOptimizedDate(Long optimizedDate) {
        this.optimizedDate = optimizedDate;
    }

    /**
     * Goes through internalGetCount, which RuleListResponse also calls with an Integer, so the
     * helper accepts more than one numeric type.
     */
    public Long getPassengersCount() {
        return internalGetCount(this.passengersCount);
    }

    public void setPassengersCount(Long passengersCount) {
        this.passengersCount = passengersCount;
    }

    /**
     * internalGetCustomObj receives the class object as well as the field, so the helper can work
     * with the concrete type; getTripSpan and getVehicle follow the same pattern.
     */
    public ProgramResponse getProgram() {
        return internalGetCustomObj(this.program, ProgramResponse.class);
    }

    public void setProgram(ProgramResponse program) {
        this.program = program;
    }

    public Long getScheduled() {
        return internalGetLong(this.scheduled);
    }

    public void setScheduled(Long scheduled) {
        this.scheduled = scheduled;
    }

    public TripSpanResponse getTripSpan() {
        return internalGetCustomObj(this.tripSpan, TripSpanResponse.class);
    }

    public void setTripSpan(TripSpanResponse tripSpan) {
        this.tripSpan = tripSpan;
    }

    public VehicleShortResponse getVehicle() {
        return internalGetCustomObj(this.vehicle, VehicleShortResponse.class);
    }

    public void setVehicle(VehicleShortResponse vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Returns Boolean, not boolean, through internalGetBoolean; a caller that unboxes the result
     * into a primitive gets a NullPointerException if the helper passes a null through.
     */
    public Boolean isActive() {
        return internalGetBoolean(this.active);
    }
    public Boolean isEnableOptimization() {
        return internalGetBoolean(this.enableOptimization);
    }

    public Boolean isValidRoute() {
        return internalGetBoolean(this.validRoute);
    }

    /**
     * Setters store the argument unchanged, null included, with no validation.
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setEnableOptimization(Boolean enableOptimization) {
        this.enableOptimization = enableOptimization;
    }

    public void setValidRoute(Boolean validRoute) {
        this.validRoute = validRoute;
    }

    /**
     * Builds the text by alternating label strings, each from a decryptString call on
     * PFMessageOutputStream or PFLog, with the field values in declaration order, then appends the
     * parent's toString. Null fields print as null, and name is followed by a literal single
     * quote.
     */
    @Override
    public String toString() {
        return PFMessageOutputStream.decryptString("") +
                active +
                PFLog.decryptString("") +
                approved +
                PFMessageOutputStream.decryptString("") +
                completed +
                PFLog.decryptString("") +
                enableOptimization +
                PFMessageOutputStream.decryptString("") +
                id +
                PFLog.decryptString("") +
                name + '\'' +
                PFMessageOutputStream.decryptString("") +
                optimizedDate +
                PFLog.decryptString("") +
                passengersCount +
                PFMessageOutputStream.decryptString("") +
                program +
                PFLog.decryptString("") +
                scheduled +
                PFMessageOutputStream.decryptString("") +
                tripSpan +
                PFLog.decryptString("") +
                validRoute +
                PFMessageOutputStream.decryptString("") +
                vehicle +
                PFLog.decryptString("") +
                super.toString();
    }
}
