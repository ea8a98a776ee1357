/*
 * Holds a full audience record on top of AudienceShortResponse: several typed lists of targeting
 * data, association and grouping fields, owner, gender, visibility, an account count and a map of
 * album-type counts. Fields tagged with Gson's @Since are skipped by a Gson instance configured
 * with a lower version. An instance can be shallow-copied, written to and rebuilt from an Android
 * Parcel in one fixed field order, or Java-serialized. Getters route each field through a
 * base-class helper. The equals, hashCode, toString and parcel methods work on the raw fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.utils.ThreadPooler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field starts out null except albumTypesCounts, whose initializer makes it an empty
 * HashMap; fields are protected, so subclasses read them without the getter helpers.
 */
@SuppressWarnings("deprecation")
public class AudienceResponse extends AudienceShortResponse implements Parcelable, Serializable {
    /**
     * Pins the Java serialization identity; changing it breaks reading streams written with the
     * current value.
     */
    private static final long serialVersionUID = 5227075966159894498L;
    
    /**
     * List of age groups for the audience
     */
    protected List<AgeGroupResponse> ageGroups;
    
     /**
      * The applications for the audience
      */
    protected List<ApplicationShortResponse> applications;
    
    /**
     * A description of the intent of the audience
     */
    @Since(3.15)
    protected String associateDescription;
    
    /**
     * The id associated with this audience
     */
    @Since(3.14)
    protected Long associateId;
    
    /**
     * The type of the associated object
     */
    @Since(3.14)
    protected String associateType;
    
    /**
     * The categories for the audience
     */
    @Since(3.04)
    protected List<CategoryResponse> categories;
    
    /**
     * @since 3.16
     */
    @Since(3.16)
    protected List<CohortRegionResponse> cohortRegions;
    
    /**
     * The device information for the audience
     */
    protected List<AudienceDeviceResponse> devices;
    
    /**
     * The game experience level
     */
    protected String gameExperienceLevel;
    
    /**
     * The gender of the audience
     */
    protected AudienceGender gender;
    
    /**
     * The audiences that are logically grouped by id 
     */
    @Since(3.16)
    protected List<Long> groupedIds;
    
    /**
     * The grouping id the audience is part of
     */
    @Since(3.16)
    protected String groupingId;
    
    /**
     * The locations for the audience
     */
    @Since(3.03)
    protected List<GeocodeLatLngResponse> locations;
    
    /**
     * Meta data about the audience
     */
    @Since(3.16)
    protected String metaData;
    
    /**
     * The owner id for the audience
     */
    protected Long ownerId;
    
    /**
     * Any trilateration types allowed for the audience
     */
    @Since(3.16)
    protected List<TrilaterationTypeResponse> trilaterationTypes;
    
    /**
     * Whether order is used for the audience
     */
    @Since(3.16)
    protected Boolean useOrder;
    
    /**
     * The visibility and use of the audience
     */
    @Since(3.16)
    protected String visibility;
    
    /**
     * The number of accounts that match this audience
     */
    @Since(3.16)
    protected Long accountCount;
    
    /**
     * The album types and their counts
     */
    @Since(3.16)
    protected Map<String, Long> albumTypesCounts = new HashMap<String, Long>();

    /**
     * After super(), albumTypesCounts holds its empty initial map and every other field of this
     * class is null.
     */
    public AudienceResponse () {
        super();
    }
    
    /**
     * Create from another AudienceResponse
     * 
     * @param copyFrom
     */
    public AudienceResponse (AudienceResponse copyFrom) {
        // Shallow copy: the lists and the albumTypesCounts map are shared with copyFrom, so
        // mutating one of them through either instance shows in both.
        super(copyFrom);
        this.ageGroups = copyFrom.ageGroups;
        this.applications = copyFrom.applications;
        this.associateDescription = copyFrom.associateDescription;
        this.associateId = copyFrom.associateId;
        this.associateType = copyFrom.associateType;
        this.categories = copyFrom.categories;
        this.cohortRegions = copyFrom.cohortRegions;
        this.devices = copyFrom.devices;
        this.gameExperienceLevel = copyFrom.gameExperienceLevel;
        this.gender = copyFrom.gender;
        this.groupedIds = copyFrom.groupedIds;
        this.groupingId = copyFrom.groupingId;
        this.locations = copyFrom.locations;
        this.metaData = copyFrom.metaData;
        this.ownerId = copyFrom.ownerId;
        this.trilaterationTypes = copyFrom.trilaterationTypes;
        this.useOrder = copyFrom.useOrder;
        this.visibility = copyFrom.visibility;
        this.accountCount = copyFrom.accountCount;
        this.albumTypesCounts = copyFrom.albumTypesCounts;
    }

    /**
     * Mirrors writeToParcel step for step after super(in) consumes the superclass data; adding or
     * moving a field means changing both methods at the same position.
     */
    protected AudienceResponse(Parcel in) {
        super(in);
        // writeTypedList(null) writes a negative length and createTypedArrayList then returns
        // null, so a null typed list arrives as null.
        this.ageGroups = in.createTypedArrayList(AgeGroupResponse.CREATOR);
        this.applications = in.createTypedArrayList(ApplicationShortResponse.CREATOR);
        this.associateDescription = in.readString();
        // readValue returns null when writeValue was given null, so nullable Long and Boolean
        // fields keep their null state.
        this.associateId = (Long) in.readValue(Long.class.getClassLoader());
        this.associateType = in.readString();
        this.categories = in.createTypedArrayList(CategoryResponse.CREATOR);
        this.cohortRegions = in.createTypedArrayList(CohortRegionResponse.CREATOR);
        this.devices = in.createTypedArrayList(AudienceDeviceResponse.CREATOR);
        this.gameExperienceLevel = in.readString();
        // Gender arrives as its ordinal, with -1 meaning null; e.g. a stored 1 becomes
        // AudienceGender.values()[1]. Reordering AudienceGender's constants changes which gender a
        // stored ordinal decodes to.
        int tmpGender = in.readInt();
        this.gender = tmpGender == -1 ? null : AudienceGender.values()[tmpGender];
        // readList fills a list it is given rather than creating one, so an empty ArrayList is
        // made first.
        this.groupedIds = new ArrayList<Long>();
        in.readList(this.groupedIds, Long.class.getClassLoader());
        this.groupingId = in.readString();
        this.locations = in.createTypedArrayList(GeocodeLatLngResponse.CREATOR);
        this.metaData = in.readString();
        this.ownerId = (Long) in.readValue(Long.class.getClassLoader());
        this.trilaterationTypes = in.createTypedArrayList(TrilaterationTypeResponse.CREATOR);
        this.useOrder = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.visibility = in.readString();
        this.accountCount = (Long) in.readValue(Long.class.getClassLoader());
        // The map comes as a count followed by that many key/value pairs; e.g. 2, "x", 3, "y",
        // null becomes {x=3, y=null}. The count also presizes the HashMap.
        int albumTypesSize = in.readInt();
        this.albumTypesCounts = new HashMap<String, Long>(albumTypesSize);
        for (int i=0; i<albumTypesSize; i++){
       	 this.albumTypesCounts.put(in.readString(), (Long) in.readValue(Long.class.getClassLoader()));
        }
    }
    
	/**
	 * No special objects such as file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		  return 0;
	  }

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoSimpleResponse#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass data goes first so the reading constructor's super(in) consumes exactly that
		// part before this class's fields.
		super.writeToParcel(dest, flags);
		dest.writeTypedList(ageGroups);
		dest.writeTypedList(applications);
		dest.writeString(associateDescription);
		dest.writeValue(associateId);
		dest.writeString(associateType);
		dest.writeTypedList(categories);
		dest.writeTypedList(cohortRegions);
		dest.writeTypedList(devices);
		dest.writeString(gameExperienceLevel);
		// -1 is the null marker that the reading constructor checks for before indexing values().
		dest.writeInt(gender == null ? -1 : gender.ordinal());
		// Written untyped with writeList, unlike the other lists, to match the readList call in
		// the constructor.
		dest.writeList(groupedIds);
		dest.writeString(groupingId);
		dest.writeTypedList(locations);
		dest.writeString(metaData);
		dest.writeValue(ownerId);
		dest.writeTypedList(trilaterationTypes);
		dest.writeValue(useOrder);
		dest.writeString(visibility);
		dest.writeValue(accountCount);
		// The size precedes the entries so the reader knows how many pairs to read. HashMap
		// iteration order is unspecified, but that does not matter because the reader puts the
		// pairs back into a map.
		dest.writeInt(albumTypesCounts.size());
        for (Map.Entry<String, Long> entry : albumTypesCounts.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoSimpleResponse#hashCode()
	 */
	@Override
	public int hashCode() {
		// Same 31-multiplier fold as the parent chain, with null fields contributing 0. The gender
		// term is Enum.hashCode, which is identity-based, so the total is stable only within one
		// process.
		int result = super.hashCode();
		result = 31 * result + (ageGroups != null ? ageGroups.hashCode() : 0);
		result = 31 * result + (applications != null ? applications.hashCode() : 0);
		result = 31 * result + (associateDescription != null ? associateDescription.hashCode() : 0);
		result = 31 * result + (associateId != null ? associateId.hashCode() : 0);
		result = 31 * result + (associateType != null ? associateType.hashCode() : 0);
		result = 31 * result + (categories != null ? categories.hashCode() : 0);
		result = 31 * result + (cohortRegions != null ? cohortRegions.hashCode() : 0);
		result = 31 * result + (devices != null ? devices.hashCode() : 0);
		result = 31 * result + (gameExperienceLevel != null ? gameExperienceLevel.hashCode() : 0);
		result = 31 * result + (gender != null ? gender.hashCode() : 0);
		result = 31 * result + (groupedIds != null ? groupedIds.hashCode() : 0);
		result = 31 * result + (groupingId != null ? groupingId.hashCode() : 0);
		result = 31 * result + (locations != null ? locations.hashCode() : 0);
		result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
		result = 31 * result + (ownerId != null ? ownerId.hashCode() : 0);
		result = 31 * result + (trilaterationTypes != null ? trilaterationTypes.hashCode() : 0);
		result = 31 * result + (useOrder != null ? useOrder.hashCode() : 0);
		result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
		result = 31 * result + (accountCount != null ? accountCount.hashCode() : 0);
		result = 31 * result + (albumTypesCounts != null ? albumTypesCounts.hashCode() : 0);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoSimpleResponse#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Requires the exact same runtime class, so an instance of a subclass never equals a plain
		// AudienceResponse.
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o))
			return false;

		AudienceResponse that = (AudienceResponse) o;

		if (ageGroups != null ? !ageGroups.equals(that.ageGroups) : that.ageGroups != null)
			return false;
		if (applications != null ? !applications.equals(that.applications) : that.applications != null)
			return false;
		if (associateDescription != null ? !associateDescription.equals(that.associateDescription) : that.associateDescription != null)
			return false;
		if (associateId != null ? !associateId.equals(that.associateId) : that.associateId != null)
			return false;
		if (associateType != null ? !associateType.equals(that.associateType) : that.associateType != null)
			return false;
		if (categories != null ? !categories.equals(that.categories) : that.categories != null)
			return false;
		if (cohortRegions != null ? !cohortRegions.equals(that.cohortRegions) : that.cohortRegions != null)
			return false;
		if (devices != null ? !devices.equals(that.devices) : that.devices != null)
			return false;
		if (gameExperienceLevel != null ? !gameExperienceLevel.equals(that.gameExperienceLevel) : that.gameExperienceLevel != null)
			return false;
		// Enum constants are singletons, so reference comparison handles both the null case and
		// the equal case.
		if (gender != that.gender)
			return false;
		if (groupedIds != null ? !groupedIds.equals(that.groupedIds) : that.groupedIds != null)
			return false;
		if (groupingId != null ? !groupingId.equals(that.groupingId) : that.groupingId != null)
			return false;
		if (locations != null ? !locations.equals(that.locations) : that.locations != null)
			return false;
		if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null)
			return false;
		if (ownerId != null ? !ownerId.equals(that.ownerId) : that.ownerId != null)
			return false;
		if (trilaterationTypes != null ? !trilaterationTypes.equals(that.trilaterationTypes) : that.trilaterationTypes != null)
			return false;
		if (useOrder != null ? !useOrder.equals(that.useOrder) : that.useOrder != null)
			return false;
		if (visibility != null ? !visibility.equals(that.visibility) : that.visibility != null)
			return false;
		if (accountCount != null ? !accountCount.equals(that.accountCount) : that.accountCount != null)
			return false;
		// The final field decides the result; a null albumTypesCounts equals only another null
		// one.
		return !(albumTypesCounts != null ? !albumTypesCounts.equals(that.albumTypesCounts) : that.albumTypesCounts != null);

	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoSimpleResponse#toString()
	 */
	@Override
	public String toString() {
		// Lists the raw fields in declaration order, puts a closing apostrophe after each String
		// field, and appends the superclass's string last.
		return StopWatch.D("") +
				ageGroups +
				ThreadPooler.D("") + applications +
				StopWatch.D("") + associateDescription + '\'' +
				ThreadPooler.D("") + associateId +
				StopWatch.D("") + associateType + '\'' +
				ThreadPooler.D("") + categories +
				StopWatch.D("") + cohortRegions +
				ThreadPooler.D("") + devices +
				StopWatch.D("") + gameExperienceLevel + '\'' +
				ThreadPooler.D("") + gender +
				StopWatch.D("") + groupedIds +
				ThreadPooler.D("") + groupingId + '\'' +
				StopWatch.D("") + locations +
				ThreadPooler.D("") + metaData + '\'' +
				StopWatch.D("") + ownerId +
				ThreadPooler.D("") + trilaterationTypes +
				StopWatch.D("") + useOrder +
				ThreadPooler.D("") + visibility + '\'' +
				StopWatch.D("") + accountCount +
				ThreadPooler.D("") + albumTypesCounts +
				StopWatch.D("") + super.toString();
	}

	/**
	 * @return the accountCount
	 */
	public Long getAccountCount() {
		// Uses internalGetCount, a different helper from the internalGetId used for associateId
		// and ownerId.
		return internalGetCount(accountCount);
	}

	/**
	 * @param accountCount the accountCount to set
	 */
	public void setAccountCount(Long accountCount) {
		this.accountCount = accountCount;
	}

	/**
	 * @return the ageGroups
	 */
	public List<AgeGroupResponse> getAgeGroups() {
		// Returns internalGetList's result for the raw list, not necessarily the stored reference
		// that equals and hashCode compare.
		return internalGetList(ageGroups);
	}

	/**
	 * @param ageGroups the ageGroups to set
	 */
	public void setAgeGroups(List<AgeGroupResponse> ageGroups) {
		// Like every setter here, stores the caller's reference without copying, so later changes
		// the caller makes show through.
		this.ageGroups = ageGroups;
	}
	
	/**
	 * @return the albumTypesCounts
	 */
	public Map<String, Long> getAlbumTypesCounts() {
		// Goes through internalGetMap, the map counterpart of the list and string helpers.
		return internalGetMap(this.albumTypesCounts);
	}

	/**
	 * @param albumTypesCounts the albumTypesCounts to set
	 */
	public void setAlbumTypesCounts(Map<String, Long> albumTypesCounts) {
		// The map given here becomes the one writeToParcel walks for its size and entries.
		this.albumTypesCounts = albumTypesCounts;
	}

	/**
	 * @return the applications
	 */
	public List<ApplicationShortResponse> getApplications() {
		return internalGetList(applications);
	}

	/**
	 * @param applications the applications to set
	 */
	public void setApplications(List<ApplicationShortResponse> applications) {
		this.applications = applications;
	}

	/**
	 * @return the associateDescription
	 */
	public String getAssociateDescription() {
		// String fields all pass through internalGetString rather than being returned raw.
		return internalGetString(associateDescription);
	}

	/**
	 * @param associateDescription the associateDescription to set
	 */
	public void setAssociateDescription(String associateDescription) {
		this.associateDescription = associateDescription;
	}

	/**
	 * @return the associateId
	 */
	public Long getAssociateId() {
		// Id-like Long fields (associateId, ownerId) share the internalGetId helper.
		return internalGetId(associateId);
	}

	/**
	 * @param associateId the associateId to set
	 */
	public void setAssociateId(Long associateId) {
		this.associateId = associateId;
	}

	/**
	 * @return the associateType
	 */
	public String getAssociateType() {
		return internalGetString(associateType);
	}

	/**
	 * @param associateType the associateType to set
	 */
	public void setAssociateType(String associateType) {
		this.associateType = associateType;
	}

	/**
	 * @return the categories
	 */
	public List<CategoryResponse> getCategories() {
		return internalGetList(categories);
	}

	/**
	 * @param categories the categories to set
	 */
	public void setCategories(List<CategoryResponse> categories) {
		this.categories = categories;
	}

	/**
	 * @return the cohortRegions
	 */
	public List<CohortRegionResponse> getCohortRegions() {
		return internalGetList(cohortRegions);
	}

	/**
	 * @param cohortRegions the cohortRegions to set
	 */
	public void setCohortRegions(List<CohortRegionResponse> cohortRegions) {
		this.cohortRegions = cohortRegions;
	}

	/**
	 * @return the devices
	 */
	public List<AudienceDeviceResponse> getDevices() {
		return internalGetList(devices);
	}

	/**
	 * @param devices the devices to set
	 */
	public void setDevices(List<AudienceDeviceResponse> devices) {
		this.devices = devices;
	}

	/**
	 * @return the gameExperienceLevel
	 */
	public String getGameExperienceLevel() {
		return internalGetString(gameExperienceLevel);
	}

	/**
	 * @param gameExperienceLevel the gameExperienceLevel to set
	 */
	public void setGameExperienceLevel(String gameExperienceLevel) {
		this.gameExperienceLevel = gameExperienceLevel;
	}

	/**
	 * @return the gender
	 */
	public AudienceGender getGender() {
		// Passes AudienceGender.NULL to internalGetEnum together with the raw field.
		return internalGetEnum(gender, AudienceGender.NULL);
	}

	/**
	 * @param gender the gender to set
	 */
	public void setGender(AudienceGender gender) {
		this.gender = gender;
	}

	/**
	 * @return the groupedIds
	 */
	public List<Long> getGroupedIds() {
		// groupedIds goes through the same list helper as the typed lists, even though it is
		// parceled with writeList/readList.
		return internalGetList(groupedIds);
	}

	/**
	 * @param groupedIds the groupedIds to set
	 */
	public void setGroupedIds(List<Long> groupedIds) {
		this.groupedIds = groupedIds;
	}

	/**
	 * @return the groupingId
	 */
	public String getGroupingId() {
		return internalGetString(groupingId);
	}

	/**
	 * @param groupingId the groupingId to set
	 */
	public void setGroupingId(String groupingId) {
		this.groupingId = groupingId;
	}

	/**
	 * @return the locations
	 */
	public List<GeocodeLatLngResponse> getLocations() {
		return internalGetList(locations);
	}

	/**
	 * @param locations the locations to set
	 */
	public void setLocations(List<GeocodeLatLngResponse> locations) {
		this.locations = locations;
	}

	/**
	 * @return the metaData
	 */
	public String getMetaData() {
		return internalGetString(metaData);
	}

	/**
	 * @param metaData the metaData to set
	 */
	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	/**
	 * @return the ownerId
	 */
	public Long getOwnerId() {
		// Same internalGetId path as associateId.
		return internalGetId(ownerId);
	}

	/**
	 * @param ownerId the ownerId to set
	 */
	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * @return the trilaterationTypes
	 */
	public List<TrilaterationTypeResponse> getTrilaterationTypes() {
		// Like the other list getters, result comes from internalGetList.
		return internalGetList(trilaterationTypes);
	}

	/**
	 * @param trilaterationTypes the trilaterationTypes to set
	 */
	public void setTrilaterationTypes(List<TrilaterationTypeResponse> trilaterationTypes) {
		this.trilaterationTypes = trilaterationTypes;
	}

	/**
	 * @return the visibility
	 */
	public String getVisibility() {
		return internalGetString(visibility);
	}

	/**
	 * @param visibility the visibility to set
	 */
	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	/**
	 * @return the useOrder
	 */
	public Boolean isUseOrder() {
		// Returns the Boolean wrapper from internalGetBoolean, not a primitive, despite the is-
		// prefix.
		return internalGetBoolean(useOrder);
	}

	/**
	 * @param useOrder the useOrder to set
	 */
	public void setUseOrder(Boolean useOrder) {
		this.useOrder = useOrder;
	}

	  /**
	   * Android rebuilds instances from parcels through this CREATOR, which calls the protected
	   * Parcel constructor; newArray only allocates a null-filled array.
	   */
	  public static final Parcelable.Creator<AudienceResponse> CREATOR = new Parcelable.Creator<AudienceResponse>() {
		  public AudienceResponse createFromParcel(Parcel in) {
			  return new AudienceResponse(in);
		  }

		  public AudienceResponse[] newArray(int size) {
		      return new AudienceResponse[size];
		  }
	  };
}
