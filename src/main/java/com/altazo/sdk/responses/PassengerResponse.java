/*
 * Holds one passenger booking on a route as a mutable value object that can be passed between
 * Android components as a Parcelable and stored through Java serialization. Its state is the
 * twenty-one nullable fields declared below plus whatever the superclass holds. The copy
 * constructor, parcel code and equals delegate to the superclass before handling their own fields,
 * and toString appends the superclass text last. writeToParcel and the Parcel constructor must
 * visit the fields in exactly the same sequence, here alphabetical by field name. Getters pass
 * each field through an inherited internalGet helper, while equals, hashCode, the copy constructor
 * and the parcel code use the raw fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoKeys;
import com.altazo.support.unsigned.UNumber;

import java.io.Serializable;
import java.util.List;

/**
 * Used for retrieving user's booking attached to a route.
 */
public class PassengerResponse extends AltazoSimpleResponse implements Parcelable, Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 4351706792302802336L;

    /**
     * All fields are boxed types, so null can mean absent. Adding a field means updating the copy
     * constructor, writeToParcel and the Parcel constructor at the same position, equals, hashCode
     * and toString, or the instances will drift apart.
     */
    protected Long approved;
    protected Long canceled;
    protected Long completed;
    protected Long confirmed;
    protected WaypointResponse dropoffWaypoint;
    protected String glympseToken;
    protected Long id;
    protected Boolean isGroupTrip;
    protected String name;
    /**
     * Stored independently of notesCount; nothing in this class keeps the count equal to the list
     * size.
     */
    protected List<NoteResponse> notes;
    protected Long notesCount;
    protected AccountShortResponse parent;
    protected WaypointResponse pickupWaypoint;
    protected String polyline;
    protected Double price;
    protected ProfileShortResponse profile;
    protected PromoCodeResponse promoCode;
    protected Long reserved;
    protected Long routeId;
    protected Long scheduled;
    protected Long started;

    /**
     * Leaves every field declared here null.
     */
    public PassengerResponse() {}

    /**
     * Copy constructor.
     */
    public PassengerResponse(PassengerResponse other){
        // Inherited state is copied by the superclass before this class's own fields.
        super(other);
        this.id = other.id;
        this.name = other.name;
        // The copy is shallow: nested responses and the notes list are shared by reference, so
        // mutating them through one instance is visible through the other.
        this.parent = other.parent;
        this.profile = other.profile;
        this.pickupWaypoint = other.pickupWaypoint;
        this.dropoffWaypoint = other.dropoffWaypoint;
        this.notes = other.notes;
        this.notesCount = other.notesCount;
        this.reserved = other.reserved;
        this.canceled = other.canceled;
        this.confirmed = other.confirmed;
        this.price = other.price;
        this.scheduled = other.scheduled;
        this.started = other.started;
        this.completed = other.completed;
        this.approved = other.approved;
        this.polyline = other.polyline;
        this.glympseToken = other.glympseToken;
        this.routeId = other.routeId;
        this.isGroupTrip = other.isGroupTrip;
        this.promoCode = other.promoCode;
    }

    protected PassengerResponse(Parcel in) {
        // The superclass reads its part first because writeToParcel writes the superclass part
        // first; reading in any other order would misalign every value that follows.
        super(in);
        // readValue restores null when writeValue wrote null, so absent values survive the round
        // trip.
        this.approved = (Long) in.readValue(Long.class.getClassLoader());
        this.canceled = (Long) in.readValue(Long.class.getClassLoader());
        this.completed = (Long) in.readValue(Long.class.getClassLoader());
        this.confirmed = (Long) in.readValue(Long.class.getClassLoader());
        this.dropoffWaypoint = in.readParcelable(WaypointResponse.class.getClassLoader());
        this.glympseToken = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.isGroupTrip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.name = in.readString();
        // Paired with writeTypedList and rebuilt through NoteResponse.CREATOR; a list written as
        // null comes back null rather than empty.
        this.notes = in.createTypedArrayList(NoteResponse.CREATOR);
        this.notesCount = (Long) in.readValue(Long.class.getClassLoader());
        this.parent = in.readParcelable(AccountShortResponse.class.getClassLoader());
        this.pickupWaypoint = in.readParcelable(WaypointResponse.class.getClassLoader());
        this.polyline = in.readString();
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.profile = in.readParcelable(ProfileShortResponse.class.getClassLoader());
        this.promoCode = in.readParcelable(PromoCodeResponse.class.getClassLoader());
        this.reserved = (Long) in.readValue(Long.class.getClassLoader());
        this.routeId = (Long) in.readValue(Long.class.getClassLoader());
        this.scheduled = (Long) in.readValue(Long.class.getClassLoader());
        this.started = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first; the Parcel constructor reads them back in the same position.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.approved);
        dest.writeValue(this.canceled);
        dest.writeValue(this.completed);
        dest.writeValue(this.confirmed);
        dest.writeParcelable(this.dropoffWaypoint, flags);
        dest.writeString(this.glympseToken);
        dest.writeValue(this.id);
        dest.writeValue(this.isGroupTrip);
        dest.writeString(this.name);
        // Must stay paired with createTypedArrayList in the Parcel constructor.
        dest.writeTypedList(this.notes);
        dest.writeValue(this.notesCount);
        dest.writeParcelable(this.parent, flags);
        dest.writeParcelable(this.pickupWaypoint, flags);
        dest.writeString(this.polyline);
        dest.writeValue(this.price);
        dest.writeParcelable(this.profile, flags);
        dest.writeParcelable(this.promoCode, flags);
        dest.writeValue(this.reserved);
        dest.writeValue(this.routeId);
        dest.writeValue(this.scheduled);
        dest.writeValue(this.started);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel, so it must keep that name.
     */
    public static final Creator<PassengerResponse> CREATOR = new Creator<PassengerResponse>() {
        @Override
        public PassengerResponse createFromParcel(Parcel source) {
            return new PassengerResponse(source);
        }

        @Override
        public PassengerResponse[] newArray(int size) {
            // Slots start as null; the Parcel machinery fills them.
            return new PassengerResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact runtime classes means a subclass instance is never equal to a plain
        // PassengerResponse, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited state must match before any field of this class is checked.
        if (!super.equals(o)) return false;

        PassengerResponse that = (PassengerResponse) o;

        // Each check treats two nulls as equal and a null against a non-null value as unequal, for
        // example approved null versus approved 0 is not equal.
        if (approved != null ? !approved.equals(that.approved) : that.approved != null)
            return false;
        if (canceled != null ? !canceled.equals(that.canceled) : that.canceled != null)
            return false;
        if (completed != null ? !completed.equals(that.completed) : that.completed != null)
            return false;
        if (confirmed != null ? !confirmed.equals(that.confirmed) : that.confirmed != null)
            return false;
        if (dropoffWaypoint != null ? !dropoffWaypoint.equals(that.dropoffWaypoint) : that.dropoffWaypoint != null)
            return false;
        if (glympseToken != null ? !glympseToken.equals(that.glympseToken) : that.glympseToken != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (isGroupTrip != null ? !isGroupTrip.equals(that.isGroupTrip) : that.isGroupTrip != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        // List equality compares elements in order, so the same notes in a different order make
        // the bookings unequal.
        if (notes != null ? !notes.equals(that.notes) : that.notes != null) return false;
        if (notesCount != null ? !notesCount.equals(that.notesCount) : that.notesCount != null)
            return false;
        if (parent != null ? !parent.equals(that.parent) : that.parent != null) return false;
        if (pickupWaypoint != null ? !pickupWaypoint.equals(that.pickupWaypoint) : that.pickupWaypoint != null)
            return false;
        if (polyline != null ? !polyline.equals(that.polyline) : that.polyline != null)
            return false;
        // Double.equals treats NaN as equal to NaN but 0.0 as different from -0.0.
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (profile != null ? !profile.equals(that.profile) : that.profile != null) return false;
        if (promoCode != null ? !promoCode.equals(that.promoCode) : that.promoCode != null)
            return false;
        if (reserved != null ? !reserved.equals(that.reserved) : that.reserved != null)
            return false;
        if (routeId != null ? !routeId.equals(that.routeId) : that.routeId != null) return false;
        if (scheduled != null ? !scheduled.equals(that.scheduled) : that.scheduled != null)
            return false;
        // The last field's result is returned directly instead of through another if.
        return started != null ? started.equals(that.started) : that.started == null;

    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, null counting as 0. With only
        // scheduled = 1 and started = 5 set, the result is 31 * 1 + 5 = 36; int overflow simply
        // wraps.
        int result = approved != null ? approved.hashCode() : 0;
        result = 31 * result + (canceled != null ? canceled.hashCode() : 0);
        result = 31 * result + (completed != null ? completed.hashCode() : 0);
        result = 31 * result + (confirmed != null ? confirmed.hashCode() : 0);
        result = 31 * result + (dropoffWaypoint != null ? dropoffWaypoint.hashCode() : 0);
        result = 31 * result + (glympseToken != null ? glympseToken.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (isGroupTrip != null ? isGroupTrip.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        result = 31 * result + (notesCount != null ? notesCount.hashCode() : 0);
        result = 31 * result + (parent != null ? parent.hashCode() : 0);
        result = 31 * result + (pickupWaypoint != null ? pickupWaypoint.hashCode() : 0);
        result = 31 * result + (polyline != null ? polyline.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (profile != null ? profile.hashCode() : 0);
        result = 31 * result + (promoCode != null ? promoCode.hashCode() : 0);
        result = 31 * result + (reserved != null ? reserved.hashCode() : 0);
        result = 31 * result + (routeId != null ? routeId.hashCode() : 0);
        result = 31 * result + (scheduled != null ? scheduled.hashCode() : 0);
        result = 31 * result + (started != null ? started.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Label text before each value comes from the D helpers of AltazoKeys and UNumber, used
        // alternately; a quote character is appended after glympseToken, name and polyline.
        final StringBuilder sb = new StringBuilder(AltazoKeys.D(""));
        sb.append(approved);
        sb.append(UNumber.D("")).append(canceled);
        sb.append(AltazoKeys.D("")).append(completed);
        sb.append(UNumber.D("")).append(confirmed);
        sb.append(AltazoKeys.D("")).append(dropoffWaypoint);
        sb.append(UNumber.D("")).append(glympseToken).append('\'');
        sb.append(AltazoKeys.D("")).append(id);
        sb.append(UNumber.D("")).append(isGroupTrip);
        sb.append(AltazoKeys.D("")).append(name).append('\'');
        sb.append(UNumber.D("")).append(notes);
        sb.append(AltazoKeys.D("")).append(notesCount);
        sb.append(UNumber.D("")).append(parent);
        sb.append(AltazoKeys.D("")).append(pickupWaypoint);
        sb.append(UNumber.D("")).append(polyline).append('\'');
        sb.append(AltazoKeys.D("")).append(price);
        sb.append(UNumber.D("")).append(profile);
        sb.append(AltazoKeys.D("")).append(promoCode);
        sb.append(UNumber.D("")).append(reserved);
        sb.append(AltazoKeys.D("")).append(routeId);
        sb.append(UNumber.D("")).append(scheduled);
        sb.append(AltazoKeys.D("")).append(started);
        // The superclass description comes last, after all of this class's fields.
        sb.append(UNumber.D("")).append(super.toString());
        return sb.toString();
    }

    /**
     * @return The approved value.
     */
    public Long getApproved() {
        // Returns the field through the inherited internalGetLong helper rather than directly;
        // equals, hashCode and the parcel code read the raw field instead.
        return internalGetLong(approved);
    }

    /**
     * Set the approved
     * @param approved the approved
     */
    public void setApproved(Long approved) {
        // Stores the value as given, null included, with no validation.
        this.approved = approved;
    }

    /**
     * @return The canceled value.
     */
    public Long getCanceled() {
        return internalGetLong(canceled);
    }

    /**
     * Set the canceled
     * @param canceled the canceled
     */
    public void setCanceled(Long canceled) {
        this.canceled = canceled;
    }

    /**
     * @return The completed value.
     */
    public Long getCompleted() {
        return internalGetLong(completed);
    }

    /**
     * Set the completed
     * @param completed the completed
     */
    public void setCompleted(Long completed) {
        this.completed = completed;
    }

    /**
     * @return The confirmed value.
     */
    public Long getConfirmed() {
        return internalGetLong(confirmed);
    }

    /**
     * Set the confirmed
     * @param confirmed the confirmed
     */
    public void setConfirmed(Long confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * @return The dropoffWaypoint.
     */
    public WaypointResponse getDropoffWaypoint() {
        // The class argument tells the inherited helper which custom type the field holds.
        return internalGetCustomObj(dropoffWaypoint, WaypointResponse.class);
    }

    /**
     * Set the dropoffWaypoint
     * @param dropoffWaypoint the dropoffWaypoint
     */
    public void setDropoffWaypoint(WaypointResponse dropoffWaypoint) {
        this.dropoffWaypoint = dropoffWaypoint;
    }

    /**
     * @return This user's pair Glympse token.
     */
    public String getGlympseToken() {
        return internalGetString(glympseToken);
    }

    /**
     * Set the glympseToken
     * @param glympseToken the glympseToken
     */
    public void setGlympseToken(String glympseToken) {
        this.glympseToken = glympseToken;
    }

    /**
     * @return The ID is used for looking up a passenger booking
     */
    public Long getId() {
        // Goes through internalGetId, the same helper used for routeId, rather than
        // internalGetLong used by the other Long getters.
        return internalGetId(id);
    }

    /**
     * Set the id
     * @param id the id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return The name value.
     */
    public String getName() {
        return internalGetString(name);
    }

    /**
     * Set the name
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The notes value.
     */
    public List<NoteResponse> getNotes() {
        // Returns the result of internalGetList for the stored list.
        return internalGetList(notes);
    }

    /**
     * Set the notes
     * @param notes the notes
     */
    public void setNotes(List<NoteResponse> notes) {
        // Stores the caller's list reference and leaves notesCount unchanged.
        this.notes = notes;
    }

    /**
     * @return The notesCount value.
     */
    public Long getNotesCount() {
        // Goes through internalGetCount, the only getter here that uses that helper.
        return internalGetCount(notesCount);
    }

    /**
     * Set the notesCount
     * @param notesCount the notesCount
     */
    public void setNotesCount(Long notesCount) {
        this.notesCount = notesCount;
    }

    /**
     * @return The parent account user booking.
     */
    public AccountShortResponse getParent() {
        return internalGetCustomObj(parent, AccountShortResponse.class);
    }

    /**
     * Set the parent
     * @param parent the parent
     */
    public void setParent(AccountShortResponse parent) {
        this.parent = parent;
    }

    /**
     * @return The pickupWaypoint value.
     */
    public WaypointResponse getPickupWaypoint() {
        return internalGetCustomObj(pickupWaypoint, WaypointResponse.class);
    }

    /**
     * Set the pickupWaypoint
     * @param pickupWaypoint the pickupWaypoint
     */
    public void setPickupWaypoint(WaypointResponse pickupWaypoint) {
        this.pickupWaypoint = pickupWaypoint;
    }

    /**
     * @return The polyline value.
     */
    public String getPolyline() {
        return internalGetString(polyline);
    }

    /**
     * Set the polyline
     * @param polyline the polyline
     */
    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    /**
     * @return The price value.
     */
    public Double getPrice() {
        // Uses the inherited internalGetDouble helper for the Double field.
        return internalGetDouble(price);
    }

    /**
     * Set the price
     * @param price the price
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * @return The profile value.
     */
    public ProfileShortResponse getProfile() {
        return internalGetCustomObj(profile, ProfileShortResponse.class);
    }

    /**
     * Set the profile
     * @param profile the profile
     */
    public void setProfile(ProfileShortResponse profile) {
        this.profile = profile;
    }

    /**
     * @return The promotional code value.
     */
    public PromoCodeResponse getPromoCode() {
        return internalGetCustomObj(promoCode, PromoCodeResponse.class);
    }

    /**
     * Set the promotional code
     * @param promoCode the promotional code.
     */
    public void setPromoCode(PromoCodeResponse promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * @return The reserved value.
     */
    public Long getReserved() {
        return internalGetLong(reserved);
    }

    /**
     * Set the reserved
     * @param reserved the reserved
     */
    public void setReserved(Long reserved) {
        this.reserved = reserved;
    }

    /**
     * @return The route ID value.
     */
    public Long getRouteId() {
        // Uses internalGetId like getId, not internalGetLong.
        return internalGetId(routeId);
    }

    /**
     * Set the route ID
     * @param routeId the route ID
     */
    public void setRouteId(Long routeId) {
        this.routeId = routeId;
    }

    /**
     * @return The scheduled value.
     */
    public Long getScheduled() {
        return internalGetLong(scheduled);
    }

    /**
     * Set the scheduled
     * @param scheduled the scheduled
     */
    public void setScheduled(Long scheduled) {
        this.scheduled = scheduled;
    }

    /**
     * @return The started value.
     */
    public Long getStarted() {
        return internalGetLong(started);
    }

    /**
     * Set the started
     * @param started the started
     */
    public void setStarted(Long started) {
        this.started = started;
    }

    /**
     * @return Is this booking is a group trip booking?
     */
    public Boolean isGroupTrip() {
        // The getter shares its name with the field, while the setter is named setGroupTrip.
        return internalGetBoolean(isGroupTrip);
    }

    /**
     * Set group trip value
     * @param isGroupTrip group trip value
     */
    public void setGroupTrip(Boolean isGroupTrip) {
        // Accepts null, which equals, hashCode and the parcel code carry through as an absent
        // value.
        this.isGroupTrip = isGroupTrip;
    }

}
