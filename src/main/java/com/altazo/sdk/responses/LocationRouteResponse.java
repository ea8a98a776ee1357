/*
 * Holds one location entry of a route as nullable boxed fields on top of the inherited simple
 * response data, and supports both Android Parcelable transport and Java serialization. The Parcel
 * constructor and writeToParcel must stay in step: each handles the superclass first, then the
 * twenty-three fields of this class in the same alphabetical order, so adding or reordering a
 * field means changing both the same way. The copy constructor, equals and hashCode each cover all
 * twenty-three fields. Getters read through inherited internalGet helpers chosen by field type,
 * while setters store the argument with no check.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;
import com.altazo.sdk.api.AltazoBaseObject;

import java.io.Serializable;
import java.util.List;

public class LocationRouteResponse extends AltazoSimpleResponse implements Parcelable, Serializable {

    /**
     * Fixed stream identifier; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7645305306231350926L;


    /**
     * Every field is a boxed or reference type, so each may be null; equals, hashCode and the
     * Parcel code all treat null as its own value rather than substituting a default.
     */
    protected Boolean active;
    protected String address;
    protected String businesPhone;
    protected String city;
    /**
     * The copy constructor shares this list with its source, while a Parcel round trip rebuilds it
     * as a new list of NoteResponse elements.
     */
    protected List<NoteResponse> comments;
    protected Long commentsCount;
    protected Boolean destination;
    protected String groupingId;
    protected Double latitude;
    protected String locationDescription;
    protected Long locationId;
    protected String locationName;
    protected Double longitude;
    protected String name;
    protected PartnerLocationResponse partnerLocation;
    protected AssetShortResponse picture;
    protected ProgramResponse program;
    protected RetailerLocationResponse retailerLocation;
    protected String state;
    protected TerritoryResponse territory;
    protected String timeFramesAllowed;
    protected Long usageCount;
    protected String zipcode;

    public LocationRouteResponse() {
        super();
    }

    /**
     * Assigns field by field, so the comments list and the nested response objects are shared with
     * the source, not duplicated; changing their contents through one instance is visible through
     * the other.
     */
    public LocationRouteResponse(LocationRouteResponse source)
    {
        super(source);
        locationId = source.locationId;
        name = source.name;
        locationName = source.locationName;
        longitude = source.longitude;
        latitude = source.latitude;
        locationDescription = source.locationDescription;
        address = source.address;
        city = source.city;
        state = source.state;
        zipcode = source.zipcode;
        businesPhone = source.businesPhone;
        picture = source.picture;
        comments = source.comments;
        commentsCount = source.commentsCount;
        territory = source.territory;
        retailerLocation = source.retailerLocation;
        program = source.program;
        groupingId = source.groupingId;
        destination = source.destination;
        timeFramesAllowed = source.timeFramesAllowed;
        partnerLocation = source.partnerLocation;
        usageCount = source.usageCount;
        active = source.active;
    }

    /**
     * Rebuilds an instance from data written by writeToParcel. super(in) must run first so that
     * the read position sits at this class's first field. Boxed numbers and booleans go through
     * readValue with a class loader because it restores a written null, which readLong or
     * readDouble could not.
     */
    protected LocationRouteResponse(Parcel in) {
        super(in);
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        address = in.readString();
        businesPhone = in.readString();
        city = in.readString();
        // Pairs with writeTypedList: reads the element count, then builds each NoteResponse
        // through its CREATOR.
        comments = in.createTypedArrayList(NoteResponse.CREATOR);
        commentsCount = (Long) in.readValue(Long.class.getClassLoader());
        destination = (Boolean) in.readValue(Boolean.class.getClassLoader());
        groupingId = in.readString();
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        locationDescription = in.readString();
        locationId = (Long) in.readValue(Long.class.getClassLoader());
        locationName = in.readString();
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        name = in.readString();
        // Pairs with writeParcelable, which records the concrete class name; the given class
        // loader is used to find that class's CREATOR, and a null that was written reads back as
        // null.
        partnerLocation = in.readParcelable(PartnerLocationResponse.class.getClassLoader());
        picture = in.readParcelable(AssetShortResponse.class.getClassLoader());
        program = in.readParcelable(ProgramResponse.class.getClassLoader());
        retailerLocation = in.readParcelable(RetailerLocationResponse.class.getClassLoader());
        state = in.readString();
        territory = in.readParcelable(TerritoryResponse.class.getClassLoader());
        timeFramesAllowed = in.readString();
        usageCount = (Long) in.readValue(Long.class.getClassLoader());
        zipcode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel instances; both
     * methods delegate to the Parcel constructor or plain array allocation.
     */
    public static final Parcelable.Creator<LocationRouteResponse> CREATOR = new Parcelable.Creator<LocationRouteResponse>() {
        @Override
        public LocationRouteResponse createFromParcel(Parcel in) {
            return new LocationRouteResponse(in);
        }

        @Override
        public LocationRouteResponse[] newArray(int size) {
            return new LocationRouteResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data carries no field names, so this order must match the Parcel constructor
        // exactly; swapping address and businesPhone here alone would silently exchange their
        // values on the reading side and leave every later field aligned only by chance of type.
        super.writeToParcel(dest, flags);
        // writeValue stores a type tag before the value, which is what lets a null Boolean, Long
        // or Double come back as null.
        dest.writeValue(active);
        dest.writeString(address);
        dest.writeString(businesPhone);
        dest.writeString(city);
        dest.writeTypedList(comments);
        dest.writeValue(commentsCount);
        dest.writeValue(destination);
        dest.writeString(groupingId);
        dest.writeValue(latitude);
        dest.writeString(locationDescription);
        dest.writeValue(locationId);
        dest.writeString(locationName);
        dest.writeValue(longitude);
        dest.writeString(name);
        // The caller's flags are passed through to each nested Parcelable so they are written
        // under the same conditions as this object.
        dest.writeParcelable(partnerLocation, flags);
        dest.writeParcelable(picture, flags);
        dest.writeParcelable(program, flags);
        dest.writeParcelable(retailerLocation, flags);
        dest.writeString(state);
        dest.writeParcelable(territory, flags);
        dest.writeString(timeFramesAllowed);
        dest.writeValue(usageCount);
        dest.writeString(zipcode);
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut first, then an exact class match via getClass, so a subclass instance
        // never equals a LocationRouteResponse even with matching fields; inherited state is
        // compared before any field of this class.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LocationRouteResponse that = (LocationRouteResponse) o;

        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (businesPhone != null ? !businesPhone.equals(that.businesPhone) : that.businesPhone != null)
            return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (comments != null ? !comments.equals(that.comments) : that.comments != null)
            return false;
        if (commentsCount != null ? !commentsCount.equals(that.commentsCount) : that.commentsCount != null)
            return false;
        if (destination != null ? !destination.equals(that.destination) : that.destination != null)
            return false;
        if (groupingId != null ? !groupingId.equals(that.groupingId) : that.groupingId != null)
            return false;
        // Double.equals compares bit patterns, so two NaN latitudes count as equal while 0.0 and
        // -0.0 do not.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (locationDescription != null ? !locationDescription.equals(that.locationDescription) : that.locationDescription != null)
            return false;
        if (locationId != null ? !locationId.equals(that.locationId) : that.locationId != null)
            return false;
        if (locationName != null ? !locationName.equals(that.locationName) : that.locationName != null)
            return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (partnerLocation != null ? !partnerLocation.equals(that.partnerLocation) : that.partnerLocation != null)
            return false;
        if (picture != null ? !picture.equals(that.picture) : that.picture != null) return false;
        if (program != null ? !program.equals(that.program) : that.program != null) return false;
        if (retailerLocation != null ? !retailerLocation.equals(that.retailerLocation) : that.retailerLocation != null)
            return false;
        if (state != null ? !state.equals(that.state) : that.state != null) return false;
        if (territory != null ? !territory.equals(that.territory) : that.territory != null)
            return false;
        if (timeFramesAllowed != null ? !timeFramesAllowed.equals(that.timeFramesAllowed) : that.timeFramesAllowed != null)
            return false;
        if (usageCount != null ? !usageCount.equals(that.usageCount) : that.usageCount != null)
            return false;
        // The last field's comparison is the result itself, true only when every earlier check
        // passed.
        return zipcode != null ? zipcode.equals(that.zipcode) : that.zipcode == null;

    }

    @Override
    public String toString() {
        // Builds a label-then-value sequence over all twenty-three fields, with label text
        // produced by alternating calls to the two decoding helpers; string-valued fields are
        // followed by a single-quote character, and the superclass's toString is appended last.
        return new StringBuilder()
            .append(AltazoBaseObject.xorDecode("")).append(active)
            .append(PortableDataWriter.decodePortable("")).append(address).append('\'')
            .append(AltazoBaseObject.xorDecode("")).append(businesPhone).append('\'')
            .append(PortableDataWriter.decodePortable("")).append(city).append('\'')
            .append(AltazoBaseObject.xorDecode("")).append(comments)
            .append(PortableDataWriter.decodePortable("")).append(commentsCount)
            .append(AltazoBaseObject.xorDecode("")).append(destination)
            .append(PortableDataWriter.decodePortable("")).append(groupingId).append('\'')
            .append(AltazoBaseObject.xorDecode("")).append(latitude)
            .append(PortableDataWriter.decodePortable("")).append(locationDescription).append('\'')
            .append(AltazoBaseObject.xorDecode("")).append(locationId)
            .append(PortableDataWriter.decodePortable("")).append(locationName).append('\'')
            .append(AltazoBaseObject.xorDecode("")).append(longitude)
            .append(PortableDataWriter.decodePortable("")).append(name).append('\'')
            .append(AltazoBaseObject.xorDecode("")).append(partnerLocation)
            .append(PortableDataWriter.decodePortable("")).append(picture)
            .append(AltazoBaseObject.xorDecode("")).append(program)
            .append(PortableDataWriter.decodePortable("")).append(retailerLocation)
            .append(AltazoBaseObject.xorDecode("")).append(state).append('\'')
            .append(PortableDataWriter.decodePortable("")).append(territory)
            .append(AltazoBaseObject.xorDecode("")).append(timeFramesAllowed).append('\'')
            .append(PortableDataWriter.decodePortable("")).append(usageCount)
            .append(AltazoBaseObject.xorDecode("")).append(zipcode).append('\'')
            .append(PortableDataWriter.decodePortable("")).append(super.toString())
            .toString();
    }

    public String getAddress() {
        // Unlike the setters, getters do not return the field directly but pass it through the
        // inherited helper matching its type; strings use internalGetString.
        return internalGetString(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinesPhone() {
        return internalGetString(businesPhone);
    }

    public void setBusinesPhone(String businesPhone) {
        this.businesPhone = businesPhone;
    }

    public String getCity() {
        return internalGetString(city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The list is passed through internalGetList rather than returned as stored.
     */
    public List<NoteResponse> getComments() {
        return internalGetList(comments);
    }

    public void setComments(List<NoteResponse> comments) {
        this.comments = comments;
    }

    /**
     * Count fields use internalGetCount while locationId uses internalGetId, so the two kinds of
     * Long values are read through different helpers.
     */
    public Long getCommentsCount() {
        return internalGetCount(commentsCount);
    }

    public void setCommentsCount(Long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getGroupingId() {
        return internalGetString(groupingId);
    }

    public void setGroupingId(String groupingId) {
        this.groupingId = groupingId;
    }

    /**
     * Both coordinates go through internalGetDouble.
     */
    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getLocationDescription() {
        return internalGetString(locationDescription);
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public Long getLocationId() {
        return internalGetId(locationId);
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return internalGetString(locationName);
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return internalGetString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Nested response objects are read through internalGetCustomObj, which receives the expected
     * class token alongside the field value.
     */
    public PartnerLocationResponse getPartnerLocation() {
        return internalGetCustomObj(partnerLocation,PartnerLocationResponse.class);
    }

    public void setPartnerLocation(PartnerLocationResponse partnerLocation) {
        this.partnerLocation = partnerLocation;
    }

    public AssetShortResponse getPicture() {
        return internalGetCustomObj(picture,AssetShortResponse.class);
    }

    public void setPicture(AssetShortResponse picture) {
        this.picture = picture;
    }

    public ProgramResponse getProgram() {
        return internalGetCustomObj(program,ProgramResponse.class);
    }

    public void setProgram(ProgramResponse program) {
        this.program = program;
    }

    public RetailerLocationResponse getRetailerLocation() {
        return internalGetCustomObj(retailerLocation,RetailerLocationResponse.class);
    }

    public void setRetailerLocation(RetailerLocationResponse retailerLocation) {
        this.retailerLocation = retailerLocation;
    }

    public String getState() {
        return internalGetString(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public TerritoryResponse getTerritory() {
        return internalGetCustomObj(territory,TerritoryResponse.class);
    }

    public void setTerritory(TerritoryResponse territory) {
        this.territory = territory;
    }

    public String getTimeFramesAllowed() {
        return internalGetString(timeFramesAllowed);
    }

    public void setTimeFramesAllowed(String timeFramesAllowed) {
        this.timeFramesAllowed = timeFramesAllowed;
    }

    public Long getUsageCount() {
        return internalGetCount(usageCount);
    }

    public void setUsageCount(Long usageCount) {
        this.usageCount = usageCount;
    }

    public String getZipcode() {
        return internalGetString(zipcode);
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, a null field adding 0. With
        // every field null the result is 0; with only zipcode set to "a" every earlier step keeps
        // 0 and the last gives 31*0+97 = 97. The arithmetic is int and wraps on overflow.
        // Inherited fields do not contribute, so objects that differ only there share a hash,
        // which the equals and hashCode contract permits.
        int result = active != null ? active.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (businesPhone != null ? businesPhone.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (comments != null ? comments.hashCode() : 0);
        result = 31 * result + (commentsCount != null ? commentsCount.hashCode() : 0);
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + (groupingId != null ? groupingId.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
        result = 31 * result + (locationId != null ? locationId.hashCode() : 0);
        result = 31 * result + (locationName != null ? locationName.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (partnerLocation != null ? partnerLocation.hashCode() : 0);
        result = 31 * result + (picture != null ? picture.hashCode() : 0);
        result = 31 * result + (program != null ? program.hashCode() : 0);
        result = 31 * result + (retailerLocation != null ? retailerLocation.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (territory != null ? territory.hashCode() : 0);
        result = 31 * result + (timeFramesAllowed != null ? timeFramesAllowed.hashCode() : 0);
        result = 31 * result + (usageCount != null ? usageCount.hashCode() : 0);
        result = 31 * result + (zipcode != null ? zipcode.hashCode() : 0);
        return result;
    }

    /**
     * The boxed Boolean from internalGetBoolean is returned as is, so a caller unboxing it into a
     * primitive must allow for null.
     */
    public Boolean isActive() {
        return internalGetBoolean(active);
    }

    public Boolean isDestination() {
        return internalGetBoolean(destination);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setDestination(Boolean destination) {
        this.destination = destination;
    }
}
