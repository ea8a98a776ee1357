/*
 * Holds an offer trigger record (age groups, interests, gender, radius, a billable entity, game
 * experience strings, a list of offers, an id and a name) on top of AltazoSimpleResponse. It
 * passes between Android components as a Parcel, and writeToParcel and the private Parcel
 * constructor share one field order. The nested age, interest and offer lists are rebuilt through
 * their element types' CREATOR objects, and the billable entity through readParcelable. equals,
 * hashCode and the parcel format cover only the nine fields declared here, never inherited state.
 */
package com.altazo.sdk.responsesJackson;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.sdk.responses.AgeGroupResponse;
import com.altazo.sdk.responses.AudienceInterestResponse;
import com.altazo.sdk.responses.BillableEntityResponse;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.AltazoSimpleResponse;
import com.altazo.utils.ThreadPooler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfferTriggerResponse extends AltazoSimpleResponse implements Serializable, Parcelable{

	private static final long serialVersionUID = 7354462249638601436L;

	/**
	 * Android finds this field by name when unparceling. createFromParcel delegates to the private
	 * constructor.
	 */
	public static Parcelable.Creator<OfferTriggerResponse> CREATOR = 
			new Parcelable.Creator<OfferTriggerResponse>() {
		public OfferTriggerResponse createFromParcel(Parcel parcel) {
			return new OfferTriggerResponse(parcel); 
		}

		public OfferTriggerResponse[] newArray(int size) {
			return new OfferTriggerResponse[size];
		} 
	};

	public OfferTriggerResponse(){ 
		super(); 
	}
	
	/* Parcelation Constructor */
	private OfferTriggerResponse(Parcel in){
		// Each list is created before reading because readTypedList fills an existing list using
		// the element type's CREATOR. The reads must stay in writeToParcel order, or every later
		// field shifts.
		if(this.ages == null){ ages= new ArrayList<AgeGroupResponse>(); }
		in.readTypedList(this.ages, AgeGroupResponse.CREATOR);
		if(this.billableEntityResponse == null){ billableEntityResponse= new BillableEntityResponse(); }
		// The placeholder entity only supplies a class loader for readParcelable. The field is
		// then replaced by whatever was parceled.
		this.billableEntityResponse = (BillableEntityResponse) in.readParcelable(billableEntityResponse.getClass().getClassLoader()); 
		this.gameExperiences = new ArrayList<String>();
		if(this.gameExperiences == null){ gameExperiences= new ArrayList<String>(); }
		in.readList(this.gameExperiences, String.class.getClassLoader());		
		this.gender = in.readString();
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		if( this.interests == null ){interests = new ArrayList<AudienceInterestResponse>(); } 
		in.readTypedList(this.interests, AudienceInterestResponse.CREATOR);
		this.name = in.readString();
		if( this.offers == null) { offers = new ArrayList<OfferResponse>(); } 
		in.readTypedList(this.offers, OfferResponse.CREATOR);	
		// No inherited fields are read here, matching writeToParcel, which writes none. Superclass
		// state stays as the implicit no-arg super constructor left it.
		this.radius = (Double) in.readValue(Double.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the parcel format read back by the Parcel constructor. Typed lists
		// write their elements through each element's own writeToParcel.
		dest.writeTypedList(this.ages);
		// The entity is written with flags 0, not with the flags passed in.
		dest.writeParcelable(this.billableEntityResponse,0);
		dest.writeList(this.gameExperiences);
		dest.writeString(this.gender);
		dest.writeValue(this.id);		
		dest.writeTypedList(this.interests);
		dest.writeString(this.name);
		dest.writeTypedList(this.offers);
		dest.writeValue(this.radius);
	}
	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;		
				
		if(!(obj instanceof OfferTriggerResponse))
			return false;		
			
		// Equality checks only the fields declared here and never calls super.equals, which
		// matches hashCode starting from 0 instead of the superclass hash. Each comparison is
		// null-safe, with two nulls counting as equal.
		OfferTriggerResponse that = (OfferTriggerResponse) obj;
		if(this.ages != null ? !this.ages.equals(that.ages) : that.ages != null)
			return false;
		if(this.billableEntityResponse != null ? !this.billableEntityResponse.equals(that.billableEntityResponse) : that.billableEntityResponse != null)
			return false;
		if(this.gameExperiences != null ? !this.gameExperiences.equals(that.gameExperiences) : that.gameExperiences != null)
			return false;
		if(this.gender != null ? !this.gender.equals(that.gender) : that.gender != null)
			return false;
		if(this.id != null ? !this.id.equals(that.id) : that.id != null)
			return false;
		if(this.interests != null ? !this.interests.equals(that.interests) : that.interests != null)
			return false;
		if(this.name != null ? !this.name.equals(that.name) : that.name != null)
			return false;
		if(this.offers != null ? !this.offers.equals(that.offers) : that.offers != null)
			return false;
		if(this.radius != null ? !this.radius.equals(that.radius) : that.radius != null)
			return false;		
		return true;
	}
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Appends the entity, radius and the lists first, then id, gender and name. Text from the
		// PFEvent.D and ThreadPooler.D calls goes between the values, a quote follows each of the
		// two strings, and a closing brace ends the string. No superclass text is included.
		sb.insert(0, PFEvent.D(""))
		.append(this.billableEntityResponse).append(ThreadPooler.D(""))
		.append(this.radius).append(PFEvent.D(""))
		.append(this.ages).append(ThreadPooler.D(""))
		.append(this.interests).append(PFEvent.D(""))
		.append(this.offers).append(ThreadPooler.D(""))
		.append(this.gameExperiences).append(PFEvent.D(""))
		.append(this.id).append(ThreadPooler.D(""))
		.append(this.gender).append('\'').append(PFEvent.D("")) 
		.append(this.name).append('\'')
		.append('}');
		return sb.toString();
	}

	protected List<AgeGroupResponse> ages;
	protected	 BillableEntityResponse billableEntityResponse;
	protected List<String> gameExperiences;
	protected String gender;
	protected Long id;						
	protected List<AudienceInterestResponse> interests;
	protected String name;
	protected List<OfferResponse> offers;		
	protected Double radius;


	public List<AgeGroupResponse> getAges(){
		// List getters pass the stored list through internalGetList. List setters keep the
		// caller's list object, not a copy.
		return internalGetList(this.ages);
	}

	public void setAges(List<AgeGroupResponse> ages){
		this.ages=ages;
	}

	public BillableEntityResponse getBillableEntityResponse(){
		// This getter reads through internalGetCustomObj with the class token, unlike the list and
		// scalar getters.
		return internalGetCustomObj(this.billableEntityResponse,BillableEntityResponse.class); 
	}

	public void setBillableEntityResponse(BillableEntityResponse billableEntityResponse){
		this.billableEntityResponse=billableEntityResponse;
	}

	public List<String> getGameExperiences(){
		return internalGetList(this.gameExperiences);
	}

	public void setGameExperiences(List<String> gameExperiences){
		this.gameExperiences=gameExperiences;
	}

	public String getGender(){
		return internalGetString(this.gender);
	}

	public void setGender(String gender){
		this.gender=gender;
	}

	public Long getId(){
		return internalGetLong(this.id);
	}

	public void setId(Long id){
		this.id=id; 
	}

	public List<AudienceInterestResponse> getInterests(){
		return internalGetList(this.interests);
	}

	public void setInterests(List<AudienceInterestResponse> interests){
		this.interests=interests;
	}

	public String getName(){
		return internalGetString(this.name);
	}

	public void setName(String name){
		this.name=name;
	}

	public List<OfferResponse> getOffers(){
		return internalGetList(this.offers);
	}

	public void setOffers(List<OfferResponse> offers){
		this.offers=offers;
	}

	public Double getRadius(){
		return internalGetDouble(this.radius);
	}

	public void setRadius(Double radius){
		this.radius=radius; 
	}
	@Override
	public int hashCode() {
		// Folds each field in as 31 * result + hash, with null adding 0. For example, with only id
		// = 5L set the result is 5 after id, then it is multiplied by 31 once for each of the four
		// later fields: 5 * 923521 = 4617605.
		int result = 0;
		result = 31 * result + ((this.ages != null) ? this.ages.hashCode() : 0);
		result = 31 * result + ((this.billableEntityResponse != null) ? this.billableEntityResponse.hashCode() : 0);
		result = 31 * result + ((this.gameExperiences != null) ? this.gameExperiences.hashCode() : 0);
		result = 31 * result + ((this.gender != null) ? this.gender.hashCode() : 0);
		result = 31 * result + ((this.id != null) ? this.id.hashCode() : 0);		
		result = 31 * result + ((this.interests != null) ? this.interests.hashCode() : 0);
		result = 31 * result + ((this.name != null) ? this.name.hashCode() : 0);
		result = 31 * result + ((this.offers != null) ? this.offers.hashCode() : 0);
		result = 31 * result + ((this.radius != null) ? this.radius.hashCode() : 0);
		return result;
	}
} // End of Class
