/*
 * Holds one location record (address parts, coordinates, distance, favorite flags, contact names,
 * logo, website and linked offer location ids) as nullable boxed fields on top of the shared
 * AltazoResponse state. Instances can be copied, serialized, or passed between Android components
 * as a Parcel. writeToParcel and the private Parcel constructor share one field order: the own
 * fields come first and the inherited fields last. equals and hashCode extend the superclass
 * versions with every field declared here. Getters route values through the inherited internalGet
 * helpers instead of returning the fields directly.
 */
package com.altazo.sdk.responsesJackson;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationResponse extends AltazoResponse implements Serializable, Parcelable{

	/**
	 * A fixed serialization id lets previously serialized instances still deserialize as long as
	 * later field changes stay compatible.
	 */
	private static final long serialVersionUID = 5362009287091143323L;

	/**
	 * Android looks this field up by name to rebuild instances from a Parcel. createFromParcel
	 * hands the parcel to the private constructor, which reads the fields in writeToParcel order.
	 */
	public static Parcelable.Creator<LocationResponse> CREATOR = 
			new Parcelable.Creator<LocationResponse>() {
		public LocationResponse createFromParcel(Parcel parcel) {
			return new LocationResponse(parcel); 
		}

		public LocationResponse[] newArray(int size) {
			return new LocationResponse[size];
		} 
	};
	
	public LocationResponse(){
		super();
	}
	/* Copy constructor */
	public LocationResponse(LocationResponse other){
		// The inherited state is copied first, through the superclass copy constructor.
		super((AltazoResponse)other);
		this.address = other.address;
		this.city = other.city;
		this.description = other.description;
		this.distance = other.distance;
		this.favorite = other.favorite;
		this.favoriteId = other.favoriteId;
		this.firstname = other.firstname;
		this.id = other.id;
		this.lastname = other.lastname;
		this.latitude = other.latitude;
		this.logo = other.logo;
		this.longitude = other.longitude;
		this.name = other.name;
		this.offercount = other.offercount;
		// The id list is copied into a new ArrayList, so later edits to either object's list do
		// not show in the other. The other fields hold strings and boxed numbers, which cannot be
		// changed, so sharing them is harmless. A null list stays null.
		this.offerLocationIds = other.offerLocationIds != null ? new ArrayList<Long>(other.offerLocationIds) : null;
		this.phone = other.phone;
		this.state = other.state;
		this.website = other.website;
		this.zip = other.zip;
	}
	
	/* Parcelation Constructor */
	private LocationResponse(Parcel in){
		// There is no explicit super call, so the superclass no-arg constructor runs and the
		// inherited fields are filled in at the end of this body. Reads must follow writeToParcel
		// exactly: each read consumes the next slot, so one swapped or missing line shifts every
		// later field.
		this.address = in.readString();
		this.city = in.readString();
		this.description = in.readString();
		// readValue is used for the boxed numbers and flags because it records null, which a
		// primitive read such as readDouble cannot represent.
		this.distance = (Double) in.readValue(Double.class.getClassLoader());
		this.favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.favoriteId = (Long) in.readValue(Long.class.getClassLoader());
		this.firstname = in.readString();
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.lastname = in.readString();
		this.latitude = (Double) in.readValue(Double.class.getClassLoader());
		this.logo = in.readString();
		this.longitude = (Double) in.readValue(Double.class.getClassLoader());
		this.name = in.readString();
		this.offercount = (Long) in.readValue(Long.class.getClassLoader());
		// The list must exist before reading because readList appends into a list it is given. As
		// a result, offerLocationIds is never null after this constructor, even when the writer
		// held null.
		this.offerLocationIds = new ArrayList<Long>();
		in.readList(offerLocationIds, Long.class.getClassLoader());
		this.phone = in.readString();
		this.state = in.readString();
		this.website = in.readString();
		this.zip = in.readString();
		
		// Inherited fields
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		// version, message, valid and both JSON strings are read last, matching the tail of
		// writeToParcel.
		this.message = in.readString();			
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader()); 			
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}
	
	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the parcel format. The Parcel constructor reads the same sequence:
		// the own fields, then version, message, valid, formattedJsonString and jsonString. Any
		// field added here must be read at the same position there.
		dest.writeString(this.address);
		dest.writeString(this.city);
		dest.writeString(this.description);
		dest.writeValue(this.distance);
		dest.writeValue(this.favorite);
		dest.writeValue(this.favoriteId);		
		dest.writeString(this.firstname);
		dest.writeValue(this.id);
		dest.writeString(this.lastname);
		dest.writeValue(this.latitude);
		dest.writeString(this.logo);
		dest.writeValue(this.longitude);
		dest.writeString(this.name);
		dest.writeValue(this.offercount);
		// writeList writes each element as a typed value, which is why the reader passes the class
		// loader of Long.
		dest.writeList(this.offerLocationIds);
		dest.writeString(this.phone);
		dest.writeString(this.state);
		dest.writeString(this.website);
		dest.writeString(this.zip);
		
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid); 		
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}
	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;

		if(!(obj instanceof LocationResponse))
			return false;

		// Inherited state is compared first, so two locations with equal own fields but different
		// superclass state are unequal. Each field below is then compared null-safely, and two
		// nulls count as equal.
		if(!super.equals(obj))
			return false;

		LocationResponse that = (LocationResponse) obj;

		if(this.address != null ? !this.address.equals(that.address) : that.address != null)
			return false;
		if(this.city != null ? !this.city.equals(that.city) : that.city != null)
			return false;
		if(this.description != null ? !this.description.equals(that.description) : that.description != null)
			return false;
		if(this.distance != null ? !this.distance.equals(that.distance) : that.distance != null)
			return false;
		if(this.favorite != null ? !this.favorite.equals(that.favorite) : that.favorite != null)
			return false;
		if(this.favoriteId != null ? !this.favoriteId.equals(that.favoriteId) : that.favoriteId != null)
			return false;
		if(this.firstname != null ? !this.firstname.equals(that.firstname) : that.firstname != null)
			return false;
		if(this.id != null ? !this.id.equals(that.id) : that.id != null)
			return false;
		if(this.lastname != null ? !this.lastname.equals(that.lastname) : that.lastname != null)
			return false;
		if(this.latitude != null ? !this.latitude.equals(that.latitude) : that.latitude != null)
			return false;
		if(this.logo != null ? !this.logo.equals(that.logo) : that.logo != null)
			return false;
		if(this.longitude != null ? !this.longitude.equals(that.longitude) : that.longitude != null)
			return false;
		if(this.name != null ? !this.name.equals(that.name) : that.name != null)
			return false;
		if(this.offerLocationIds != null ? !this.offerLocationIds.equals(that.offerLocationIds) : that.offerLocationIds != null)
			return false;
		if(this.offercount != null ? !this.offercount.equals(that.offercount) : that.offercount != null)
			return false;
		if(this.phone != null ? !this.phone.equals(that.phone) : that.phone != null)
			return false;
		if(this.state != null ? !this.state.equals(that.state) : that.state != null)
			return false;
		if(this.website != null ? !this.website.equals(that.website) : that.website != null)
			return false;
		if(this.zip != null ? !this.zip.equals(that.zip) : that.zip != null)
			return false;
		return true;
	}
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Produces one string: first the numeric, flag and list fields, then the text fields, each
		// followed by a quote character. Text returned by the D calls on TimedObjectHolder and
		// AltazoApiCallV2 sits between the values, and the superclass toString comes at the end.
		// Inserting at index 0 of the empty builder behaves like an append.
		sb.insert(0, TimedObjectHolder.D(""))
		.append(this.favorite).append(AltazoApiCallV2.D(""))
		.append(this.distance).append(TimedObjectHolder.D(""))
		.append(this.latitude).append(AltazoApiCallV2.D(""))
		.append(this.longitude).append(TimedObjectHolder.D(""))
		.append(this.offerLocationIds).append(AltazoApiCallV2.D("")) 
		.append(this.favoriteId).append(TimedObjectHolder.D(""))
		.append(this.id).append(AltazoApiCallV2.D("")) 
		.append(this.offercount).append(TimedObjectHolder.D("")) 
		.append(this.address).append('\'').append(AltazoApiCallV2.D("")) 
		.append(this.city).append('\'').append(TimedObjectHolder.D("")) 
		.append(this.description).append('\'').append(AltazoApiCallV2.D("")) 
		.append(this.firstname).append('\'').append(TimedObjectHolder.D("")) 
		.append(this.lastname).append('\'').append(AltazoApiCallV2.D("")) 
		.append(this.logo).append('\'').append(TimedObjectHolder.D("")) 
		.append(this.name).append('\'').append(AltazoApiCallV2.D("")) 
		.append(this.phone).append('\'').append(TimedObjectHolder.D("")) 
		.append(this.state).append('\'').append(AltazoApiCallV2.D("")) 
		.append(this.website).append('\'').append(TimedObjectHolder.D("")) 
		.append(this.zip).append('\'').append(AltazoApiCallV2.D("")) 
		.append(super.toString());
		return sb.toString();
	}
	@Override
	public int hashCode() {
		// Seeding from the superclass hash keeps this consistent with equals, which also checks
		// super.equals. Each field then folds in as 31 * result + hash, with null adding 0. For
		// example, a seed of 1 and address "a" (hash 97) give 31 + 97 = 128, and a null city next
		// gives 31 * 128 = 3968.
		int result = super.hashCode();
		result = 31 * result + ((this.address != null) ? this.address.hashCode() : 0);
		result = 31 * result + ((this.city != null) ? this.city.hashCode() : 0);
		result = 31 * result + ((this.description != null) ? this.description.hashCode() : 0);
		result = 31 * result + ((this.distance != null) ? this.distance.hashCode() : 0);
		result = 31 * result + ((this.favorite != null) ? this.favorite.hashCode() : 0);
		result = 31 * result + ((this.favoriteId != null) ? this.favoriteId.hashCode() : 0);
		result = 31 * result + ((this.firstname != null) ? this.firstname.hashCode() : 0);
		result = 31 * result + ((this.id != null) ? this.id.hashCode() : 0);
		result = 31 * result + ((this.lastname != null) ? this.lastname.hashCode() : 0);
		result = 31 * result + ((this.latitude != null) ? this.latitude.hashCode() : 0);
		result = 31 * result + ((this.logo != null) ? this.logo.hashCode() : 0);
		result = 31 * result + ((this.longitude != null) ? this.longitude.hashCode() : 0);
		result = 31 * result + ((this.name != null) ? this.name.hashCode() : 0);
		result = 31 * result + ((this.offercount != null) ? this.offercount.hashCode() : 0);
		result = 31 * result + ((this.offerLocationIds != null) ? this.offerLocationIds.hashCode() : 0);
		result = 31 * result + ((this.phone != null) ? this.phone.hashCode() : 0);
		result = 31 * result + ((this.state != null) ? this.state.hashCode() : 0);
		result = 31 * result + ((this.website != null) ? this.website.hashCode() : 0);
		result = 31 * result + ((this.zip != null) ? this.zip.hashCode() : 0);
		return result;
	}

	/**
	 * Boxed types let every field be null when a value is absent. The parcel code, equals and
	 * hashCode all handle that null case field by field.
	 */
	protected String address;
	protected String city;
	protected String description;
	protected Double distance;
	protected Boolean favorite;
	protected Long favoriteId;
	protected String firstname;
	protected Long id;
	protected String lastname;
	protected Double latitude;
	protected String logo;
	protected Double longitude;
	protected String name;
	protected List<Long> offerLocationIds;
	protected Long offercount;
	protected String phone;
	protected String state;
	protected String website;
	protected String zip;

	public String getAddress(){
		// Every getter reads through an inherited internalGet helper rather than returning the
		// field. Every setter stores the value as given, including null.
		return internalGetString(this.address);
	}

	public void setAddress(String address){
		this.address=address;
	}

	public String getCity(){
		return internalGetString(this.city);
	}

	public void setCity(String city){
		this.city=city;
	}

	public String getDescription(){
		return internalGetString(this.description);
	}

	public void setDescription(String description){
		this.description=description;
	}

	public Double getDistance(){
		return internalGetDouble(this.distance);
	}

	public void setDistance(Double distance){
		this.distance=distance;
	}

	public Long getFavoriteId(){
		return internalGetLong(this.favoriteId);
	}

	public void setFavoriteId(Long favoriteId){
		this.favoriteId=favoriteId;
	}

	public String getFirstname(){
		return internalGetString(this.firstname);
	}

	public void setFirstname(String firstname){
		this.firstname=firstname;
	}

	public Long getId(){
		return internalGetLong(this.id);   
	}

	public void setId(Long id){
		this.id=id;
	}

	public String getLastname(){
		return internalGetString(this.lastname);
	}

	public void setLastname(String lastname){
		this.lastname=lastname;
	}

	public Double getLatitude(){
		return internalGetDouble(this.latitude);
	}

	public void setLatitude(Double latitude){
		this.latitude=latitude;
	}

	public String getLogo(){
		return internalGetString(this.logo);
	}

	public void setLogo(String logo){
		this.logo=logo;
	}

	public Double getLongitude(){
		return internalGetDouble(this.longitude);
	}

	public void setLongitude(Double longitude){
		this.longitude=longitude;
	}

	public String getName(){
		return internalGetString(this.name);
	}

	public void setName(String name){
		this.name=name;
	}

	public List<Long> getOfferLocationIds(){
		// The stored list passes through internalGetList. setOfferLocationIds keeps the caller's
		// list object rather than a copy, unlike the copy constructor.
		return internalGetList(this.offerLocationIds);
	}

	public void setOfferLocationIds(List<Long> offerLocationIds){
		this.offerLocationIds=offerLocationIds;
	}
	
	public Long getOffercount(){
		// Unlike getId and getFavoriteId, this getter passes 0L as a second argument to
		// internalGetLong.
		return internalGetLong(this.offercount,0L);
	}

	public void setOffercount(Long offercount){
		this.offercount=offercount;
	}

	public String getPhone(){
		return internalGetString(this.phone);
	}

	public void setPhone(String phone){
		this.phone=phone;
	}

	public String getState(){
		return internalGetString(this.state);
	}

	public void setState(String state){
		this.state=state;
	}

	public String getWebsite(){
		return internalGetString(this.website);
	}

	public void setWebsite(String website){
		this.website=website;
	}

	public String getZip(){
		return internalGetString(this.zip);
	}

	public void setZip(String zip){
		this.zip=zip;
	}

	public Boolean isFavorite(){
		// This getter uses the is-prefix but returns the boxed Boolean, read through
		// internalGetBoolean like the other getters.
		return internalGetBoolean(this.favorite);
	}

	public void setFavorite(Boolean favorite){
		this.favorite=favorite;
	}

} // End of Class
