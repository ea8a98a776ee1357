/*
 * Holds the detailed record for one retailer location, adding assets, people, offers, counts, the
 * parent retailer and text fields such as hours and ids on top of the inherited short location
 * fields. Getters pass each field through inherited internalGet helpers instead of returning it
 * raw, while setters store exactly what they are given. equals, hashCode and toString each combine
 * the superclass result with every field declared here, so a new field has to be added to all
 * three. For Android transport, writeToParcel and the Parcel constructor must visit the fields in
 * the same order, superclass first.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.sdk.comparators.CompatibilityComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Supports two separate transport paths: Java serialization through Serializable, and Android
 * Parcel transfer through writeToParcel, the protected Parcel constructor and CREATOR.
 */
public class RetailerLocationResponse extends RetailerLocationShortResponse implements Serializable, Parcelable {


    /**
     * Fixed so that Java deserialization accepts data written earlier under this same value;
     * changing it makes those earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 2895439919352124151L;
    protected BillableEntityResponse billableEntity;
    @Since(3.02)
    protected String building;
    /**
     * Starts as an empty list, so a newly constructed object never returns a null list from here,
     * but setCategories, the copy constructor or a Parcel read can still put null here.
     */
    protected List<CategoryResponse> categories = new ArrayList<>();
    protected RetailerCountResponse counts;
    @Since(3.02)
    protected String detailsBody;
    @Since(3.02)
    protected String detailsHeader;
    protected List<FilterResponse> filters = new ArrayList<>();
    @Since(3.02)
    protected String hours;
    @Since(3.02)
    protected String locationToken;
    protected AssetShortResponse logo;
    protected ProfileShortResponse manager;
    protected OfferNoRetailersShortListResponse offers;
    protected AssetShortResponse picture1;
    protected AssetShortResponse picture2;
    protected ProfileShortResponse responsible;
    protected RetailerShortResponse retailer;
    /**
     * Both external ids are tagged 3.12, so a Gson configured with version 3.02 through 3.11 skips
     * them while still handling building, hours and the other 3.02 fields.
     */
    @Since(3.12)
    protected String googlePlaceId;
    @Since(3.12)
    protected String yelpId;
    @Since(3.02)
    protected String internalId;
    /**
     * A boxed Double so that "no distance" can be held as null; the Parcel code below relies on
     * this by using writeValue and readValue.
     */
    @Since(3.04)
    protected Double distance;
    @Since(3.03)
    protected String qrCodeUrl;

    /**
     * Leaves every reference field null except categories and filters, which get the empty lists
     * set by their initializers.
     */
    public RetailerLocationResponse (){
        super();
    }

    /**
     * Shallow copy: each field receives the same reference rhs holds, so rhs and the copy share
     * the categories and filters lists and the nested response objects, and changing one of them
     * through either object shows in both.
     */
    public RetailerLocationResponse(RetailerLocationResponse rhs) {
        super(rhs);
        this.logo = rhs.logo;
        this.picture1 = rhs.picture1;
        this.picture2 = rhs.picture2;
        this.billableEntity = rhs.billableEntity;
        this.distance = rhs.distance;
        this.categories = rhs.categories;
        this.filters = rhs.filters;
        this.offers = rhs.offers;
        this.manager = rhs.manager;
        this.responsible = rhs.responsible;
        this.counts = rhs.counts;
        this.retailer = rhs.retailer;
        this.building = rhs.building;
        this.detailsBody = rhs.detailsBody;
        this.detailsHeader = rhs.detailsHeader;
        this.googlePlaceId = rhs.googlePlaceId;
        this.hours = rhs.hours;
        this.internalId = rhs.internalId;
        this.locationToken = rhs.locationToken;
        this.qrCodeUrl = rhs.qrCodeUrl;
        this.yelpId = rhs.yelpId;
    }

    public BillableEntityResponse getBillableEntity() {
        // Like the other getters, returns whatever the inherited internalGetCustomObj helper makes
        // of the field; any null handling or default comes from that helper, not from here.
        return internalGetCustomObj(this.billableEntity, BillableEntityResponse.class);
    }

    public void setBillableEntity(BillableEntityResponse billableEntity) {
        this.billableEntity = billableEntity;
    }

    public String getBuilding() {
        return internalGetString(this.building);
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public List<CategoryResponse> getCategories() {
        // Returns the result of the inherited list helper, not necessarily this.categories itself.
        return internalGetList(this.categories);
    }

    public void setCategories(List<CategoryResponse> categories) {
        this.categories = categories;
    }

    public RetailerCountResponse getCounts() {
        return internalGetCustomObj(this.counts, RetailerCountResponse.class);
    }

    public void setCounts(RetailerCountResponse counts) {
        this.counts = counts;
    }

    public String getDetailsBody() {
        return internalGetString(this.detailsBody);
    }

    public void setDetailsBody(String detailsBody) {
        this.detailsBody = detailsBody;
    }

    public String getDetailsHeader() {
        return internalGetString(this.detailsHeader);
    }

    public void setDetailsHeader(String detailsHeader) {
        this.detailsHeader = detailsHeader;
    }

    public Double getDistance() {
        // A null distance still goes through internalGetDouble, so whatever that helper yields for
        // null is what callers see.
        return internalGetDouble(this.distance);
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public List<FilterResponse> getFilters() {
        return internalGetList(this.filters);
    }

    public void setFilters(List<FilterResponse> filters) {
        this.filters = filters;
    }

    public String getGooglePlaceId() {
        return internalGetString(this.googlePlaceId);
    }

    public void setGooglePlaceId(String googlePlaceId) {
        this.googlePlaceId = googlePlaceId;
    }

    public String getHours() {
        return internalGetString(this.hours);
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getInternalId() {
        return internalGetString(this.internalId);
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public String getLocationToken() {
        return internalGetString(this.locationToken);
    }

    public void setLocationToken(String locationToken) {
        this.locationToken = locationToken;
    }

    public AssetShortResponse getLogo() {
        return internalGetCustomObj(this.logo, AssetShortResponse.class);
    }

    public void setLogo(AssetShortResponse logo) {
        this.logo = logo;
    }

    public ProfileShortResponse getManager() {
        return internalGetCustomObj(this.manager, ProfileShortResponse.class);
    }

    public void setManager(ProfileShortResponse manager) {
        this.manager = manager;
    }

    public OfferNoRetailersShortListResponse getOffers() {
        return internalGetCustomObj(this.offers, OfferNoRetailersShortListResponse.class);
    }

    public void setOffers(OfferNoRetailersShortListResponse offers) {
        this.offers = offers;
    }

    public AssetShortResponse getPicture1() {
        return internalGetCustomObj(this.picture1, AssetShortResponse.class);
    }

    public void setPicture1(AssetShortResponse picture1) {
        this.picture1 = picture1;
    }

    public AssetShortResponse getPicture2() {
        return internalGetCustomObj(this.picture2, AssetShortResponse.class);
    }

    public void setPicture2(AssetShortResponse picture2) {
        this.picture2 = picture2;
    }

    public String getQrCodeUrl() {
        return internalGetString(this.qrCodeUrl);
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public ProfileShortResponse getResponsible() {
        return internalGetCustomObj(this.responsible, ProfileShortResponse.class);
    }

    public void setResponsible(ProfileShortResponse responsible) {
        this.responsible = responsible;
    }

    public RetailerShortResponse getRetailer() {
        return internalGetCustomObj(this.retailer, RetailerShortResponse.class);
    }

    public void setRetailer(RetailerShortResponse retailer) {
        this.retailer = retailer;
    }

    public String getYelpId() {
        return internalGetString(this.yelpId);
    }

    public void setYelpId(String yelpId) {
        this.yelpId = yelpId;
    }


    /**
     * Compares every field declared here with a null-safe test (two nulls match, null against
     * non-null does not) after super.equals has passed; lists compare element by element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this is an instanceof test, an instance of a subclass can pass this check.
        if ((o instanceof RetailerLocationResponse) == false) return false;
        // Checking the superclass first lets a mismatch in the inherited fields end the comparison
        // before any field here is read.
        if (super.equals(o) == false) return false;
        RetailerLocationResponse that = (RetailerLocationResponse) o;
        if (this.billableEntity != null ? !this.billableEntity.equals(that.billableEntity) : that.billableEntity != null)
            return false;
        if (this.building != null ? !this.building.equals(that.building) : that.building != null) return false;
        if (this.categories != null ? !this.categories.equals(that.categories) : that.categories != null)
            return false;
        if (this.counts != null ? !this.counts.equals(that.counts) : that.counts != null) return false;
        if (this.detailsBody != null ? !this.detailsBody.equals(that.detailsBody) : that.detailsBody != null)
            return false;
        if (this.detailsHeader != null ? !this.detailsHeader.equals(that.detailsHeader) : that.detailsHeader != null)
            return false;
        if (this.distance != null ? !this.distance.equals(that.distance) : that.distance != null) return false;
        if (this.filters != null ? !this.filters.equals(that.filters) : that.filters != null) return false;
        if (this.googlePlaceId != null ? !this.googlePlaceId.equals(that.googlePlaceId) : that.googlePlaceId != null)
            return false;
        if (this.hours != null ? !this.hours.equals(that.hours) : that.hours != null) return false;
        if (this.internalId != null ? !this.internalId.equals(that.internalId) : that.internalId != null)
            return false;
        if (this.locationToken != null ? !this.locationToken.equals(that.locationToken) : that.locationToken != null)
            return false;
        if (this.logo != null ? !this.logo.equals(that.logo) : that.logo != null) return false;
        if (this.manager != null ? !this.manager.equals(that.manager) : that.manager != null) return false;
        if (this.offers != null ? !this.offers.equals(that.offers) : that.offers != null) return false;
        if (this.picture1 != null ? !this.picture1.equals(that.picture1) : that.picture1 != null) return false;
        if (this.picture2 != null ? !this.picture2.equals(that.picture2) : that.picture2 != null) return false;
        if (this.qrCodeUrl != null ? !this.qrCodeUrl.equals(that.qrCodeUrl) : that.qrCodeUrl != null) return false;
        if (this.responsible != null ? !this.responsible.equals(that.responsible) : that.responsible != null)
            return false;
        if (this.retailer != null ? !this.retailer.equals(that.retailer) : that.retailer != null) return false;
        // The last field's comparison is returned directly instead of being tested and followed by
        // return true.
        return this.yelpId != null ? this.yelpId.equals(that.yelpId) : that.yelpId == null;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(PFPortableData.D(""))
                .append(this.logo)
                .append(CompatibilityComparator.D(""))
                .append(this.picture1)
                .append(PFPortableData.D(""))
                .append(this.picture2)
                .append(CompatibilityComparator.D(""))
                .append(this.billableEntity)
                .append(PFPortableData.D(""))
                .append(this.distance)
                .append(CompatibilityComparator.D(""))
                .append(this.categories)
                .append(PFPortableData.D(""))
                .append(this.filters)
                .append(CompatibilityComparator.D(""))
                .append(this.offers)
                .append(PFPortableData.D(""))
                .append(this.manager)
                .append(CompatibilityComparator.D(""))
                .append(this.responsible)
                .append(PFPortableData.D(""))
                .append(this.counts)
                .append(CompatibilityComparator.D(""))
                .append(this.retailer)
                .append(PFPortableData.D(""))
                .append(this.building)
                .append('\'')
                .append(CompatibilityComparator.D(""))
                .append(this.detailsBody)
                .append('\'')
                .append(PFPortableData.D(""))
                .append(this.detailsHeader)
                .append('\'')
                .append(CompatibilityComparator.D(""))
                .append(this.googlePlaceId)
                .append('\'')
                .append(PFPortableData.D(""))
                .append(this.hours)
                .append('\'')
                .append(CompatibilityComparator.D(""))
                .append(this.internalId)
                .append('\'')
                .append(PFPortableData.D(""))
                .append(this.locationToken)
                .append('\'')
                .append(CompatibilityComparator.D(""))
                .append(this.qrCodeUrl)
                .append('\'')
                .append(PFPortableData.D(""))
                .append(this.yelpId)
                .append('\'')
                .append(CompatibilityComparator.D(""))
                .append(super.toString())
            .toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each null field adds 0, so an object whose fields here are all null still has a hash
        // shaped by the superclass value and the number of steps.
        result = 31 * result +
                ((this.logo != null)?this.logo.hashCode():0);
        result = 31 * result +
                    ((this.picture1 != null)?this.picture1.hashCode():0);
        result = 31 * result +
                    ((this.picture2 != null)?this.picture2.hashCode():0);
        result = 31 * result +
                    ((this.billableEntity != null)?this.billableEntity.hashCode():0);
        result = 31 * result +
                    ((this.distance != null)?this.distance.hashCode():0);
        result = 31 * result +
                    ((this.categories != null)?this.categories.hashCode():0);
        result = 31 * result +
                    ((this.filters != null)?this.filters.hashCode():0);
        result = 31 * result +
                    ((this.offers != null)?this.offers.hashCode():0);
        result = 31 * result +
                    ((this.manager != null)?this.manager.hashCode():0);
        result = 31 * result +
                    ((this.responsible != null)?this.responsible.hashCode():0);
        result = 31 * result +
                    ((this.counts != null)?this.counts.hashCode():0);
        result = 31 * result +
                    ((this.retailer != null)?this.retailer.hashCode():0);
        result = 31 * result +
                    ((this.building != null)?this.building.hashCode():0);
        result = 31 * result +
                    ((this.detailsBody != null)?this.detailsBody.hashCode():0);
        result = 31 * result +
                    ((this.detailsHeader != null)?this.detailsHeader.hashCode():0);
        result = 31 * result +
                    ((this.googlePlaceId != null)?this.googlePlaceId.hashCode():0);
        result = 31 * result +
                    ((this.hours != null)?this.hours.hashCode():0);
        result = 31 * result +
                    ((this.internalId != null)?this.internalId.hashCode():0);
        result = 31 * result +
                    ((this.locationToken != null)?this.locationToken.hashCode():0);
        result = 31 * result +
                    ((this.qrCodeUrl != null)?this.qrCodeUrl.hashCode():0);
        result = 31 * result +
                    ((this.yelpId != null)?this.yelpId.hashCode():0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, and the Parcel constructor reads them first
        // through super(in); the two sequences must stay in the same order, or every later read
        // gets the wrong data.
        super.writeToParcel(dest,flags);
        // Nested objects are written with flag 0 instead of forwarding the caller's flags, so no
        // write flags reach them.
        dest.writeParcelable(this.logo, 0);
        dest.writeParcelable(this.picture1, 0);
        dest.writeParcelable(this.picture2, 0);
        dest.writeParcelable(this.billableEntity, 0);
        // writeValue writes a type tag before the value, which lets a null distance survive the
        // trip; readValue in the constructor gives null back.
        dest.writeValue(this.distance);
        // A null list is written as a length of -1, which createTypedArrayList reads back as null,
        // so null and empty lists stay distinct across the Parcel.
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.filters);
        dest.writeParcelable(this.offers, 0);
        dest.writeParcelable(this.manager, 0);
        dest.writeParcelable(this.responsible, 0);
        dest.writeParcelable(this.counts, 0);
        dest.writeParcelable(this.retailer, 0);
        // The String fields come last, in the same order the constructor reads them; a null String
        // is written and read back as null.
        dest.writeString(this.building);
        dest.writeString(this.detailsBody);
        dest.writeString(this.detailsHeader);
        dest.writeString(this.googlePlaceId);
        dest.writeString(this.hours);
        dest.writeString(this.internalId);
        dest.writeString(this.locationToken);
        dest.writeString(this.qrCodeUrl);
        dest.writeString(this.yelpId);
    }

    /**
     * Rebuilds an object from a Parcel filled by writeToParcel, reading each field in exactly the
     * order it was written; it is protected so that subclasses can chain to it the way this class
     * chains to its superclass.
     */
    protected RetailerLocationResponse(Parcel in) {
        super(in);
        // Each nested read uses the class loader of the expected type so that the Parcel can find
        // the concrete Parcelable class to create.
        this.logo = in.readParcelable(AssetShortResponse.class.getClassLoader());
        this.picture1 = in.readParcelable(AssetShortResponse.class.getClassLoader());
        this.picture2 = in.readParcelable(AssetShortResponse.class.getClassLoader());
        this.billableEntity = in.readParcelable(BillableEntityResponse.class.getClassLoader());
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        // The lists are created through the element types' CREATOR objects, which pairs with
        // writeTypedList on the writing side.
        this.categories = in.createTypedArrayList(CategoryResponse.CREATOR);
        this.filters = in.createTypedArrayList(FilterResponse.CREATOR);
        this.offers = in.readParcelable(OfferNoRetailersShortListResponse.class.getClassLoader());
        this.manager = in.readParcelable(ProfileShortResponse.class.getClassLoader());
        this.responsible = in.readParcelable(ProfileShortResponse.class.getClassLoader());
        this.counts = in.readParcelable(RetailerCountResponse.class.getClassLoader());
        this.retailer = in.readParcelable(RetailerShortResponse.class.getClassLoader());
        this.building = in.readString();
        this.detailsBody = in.readString();
        this.detailsHeader = in.readString();
        this.googlePlaceId = in.readString();
        this.hours = in.readString();
        this.internalId = in.readString();
        this.locationToken = in.readString();
        this.qrCodeUrl = in.readString();
        this.yelpId = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel, so it must keep its name and stay public static final.
     */
    public static final Parcelable.Creator<RetailerLocationResponse> CREATOR = new Parcelable.Creator<RetailerLocationResponse>() {
        @Override
        public RetailerLocationResponse createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which does all the reading.
            return new RetailerLocationResponse(source);
        }

        @Override
        public RetailerLocationResponse[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcel needs when it
            // reads arrays of this type.
            return new RetailerLocationResponse[size];
        }
    };



}
