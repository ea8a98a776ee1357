/*
 * Holds one mission invite as received from the service: its owner account, ranked and rewarded
 * flags, timestamps, status and text fields. Gson fills the fields, and every getter passes the
 * raw value through an inherited internalGet helper before returning it. The same data can be
 * cloned with the copy constructor and compared through equals and hashCode. It can also be passed
 * between Android components as a Parcelable, where writeToParcel and the Parcel constructor must
 * keep one identical field order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.data.AltazoKeys;
import com.altazo.sdk.enums.MissionInviteStatus;

import java.io.Serializable;

public class MissionInviteResponse extends AltazoSimpleResponse implements Serializable,Parcelable {

	private static final long serialVersionUID = -4921668112975261708L;

	@Since(3.03) protected String description;
	/**
	 * The three date fields, endDate, startDate and updated, are read back through
	 * internalGetTimestamp rather than internalGetId, even though all of them are Long values.
	 */
	@Since(3.03) protected Long endDate;
	@Since(3.03) protected Long id;
	@Since(3.03) protected AccountShortResponse owner;
	@Since(3.03) protected Long permissionableId;
	@Since(3.03) protected String permissionableType;
	@Since(3.03) protected Boolean ranked;
	@Since(3.03) protected Boolean rewarded;	
	@Since(3.03) protected Long startDate;
	@Since(3.03) protected MissionInviteStatus status;
	@Since(3.03) protected String title;
	@Since(3.03) protected Long updated;
	/**
	 * @return the description
	 */
	public String getDescription() {
		return internalGetString(description);
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the endDate
	 */
	public Long getEndDate() {
		return internalGetTimestamp(endDate);
	}
	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}
	/**
	 * @return the id
	 */
	public Long getId() {
		return internalGetId(id);
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * @return the owner
	 */
	public AccountShortResponse getOwner() {
		// Unlike the scalar getters, this one also hands AccountShortResponse.class to the
		// inherited helper along with the field.
		return internalGetCustomObj(this.owner, AccountShortResponse.class);
	}
	/**
	 * @param owner the owner to set
	 */
	public void setOwner(AccountShortResponse owner) {
		this.owner = owner;
	}
	/**
	 * @return the permissionableId
	 */
	public Long getPermissionableId() {
		return internalGetId(permissionableId);
	}
	/**
	 * @param permissionableId the permissionableId to set
	 */
	public void setPermissionableId(Long permissionableId) {
		this.permissionableId = permissionableId;
	}
	/**
	 * @return the permissionableType
	 */
	public String getPermissionableType() {
		return internalGetString(permissionableType);
	}
	/**
	 * @param permissionableType the permissionableType to set
	 */
	public void setPermissionableType(String permissionableType) {
		this.permissionableType = permissionableType;
	}
	/**
	 * @return the ranked
	 */
	public Boolean isRanked() {
		return internalGetBoolean(ranked);
	}
	/**
	 * @return the rewarded
	 */
	public Boolean isRewarded() {
		return internalGetBoolean(rewarded);
	}
	/**
	 * @return the startDate
	 */
	public Long getStartDate() {
		return internalGetTimestamp(startDate);
	}
	
	/**
	 * @param ranked the ranked to set
	 */
	public void setRanked(Boolean ranked) {
		this.ranked = ranked;
	}
	/**
	 * @param rewarded the rewarded to set
	 */
	public void setRewarded(Boolean rewarded) {
		this.rewarded = rewarded;
	}
	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(Long startDate) {
		this.startDate = startDate;
	}
	/**
	 * @return the status
	 */
	public MissionInviteStatus getStatus() {
		// The helper is given the MissionInviteStatus.NULL constant as its second argument. A Java
		// null stored in the field is a separate case, which equals, hashCode and the parcel code
		// handle directly.
		return internalGetEnum(status, MissionInviteStatus.NULL);
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(MissionInviteStatus status) {
		this.status = status;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return internalGetString(title);
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the updated
	 */
	public Long getUpdated() {
		return internalGetTimestamp(updated);
	}
	/**
	 * @param updated the updated to set
	 */
	public void setUpdated(Long updated) {
		this.updated = updated;
	}
	public MissionInviteResponse () { super();	}
	
	/**
	 * Copies field by field, with the superclass part copied through super(other). The owner
	 * object is shared by reference, so changes made to it show in both instances; the boxed and
	 * String fields are immutable.
	 */
	public MissionInviteResponse(MissionInviteResponse other){
		super(other);
		this.description = other.description;
		this.endDate = other.endDate;
		this.id = other.id;
		this.owner = other.owner;
		this.permissionableId = other.permissionableId;
		this.permissionableType = other.permissionableType;
		this.ranked = other.ranked;
		this.rewarded = other.rewarded;
		this.startDate = other.startDate ;
		this.status = other.status;
		this.title = other.title;
		this.updated = other.updated;
	}
	
	


	/**
	 * Two invites are equal only when the superclass check passes and all twelve fields match,
	 * with two nulls counting as a match. The instanceof test lets a subclass instance compare
	 * equal to this type.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof MissionInviteResponse)) return false;
		if (!super.equals(o)) return false;

		MissionInviteResponse that = (MissionInviteResponse) o;

		if (description != null ? !description.equals(that.description) : that.description != null) return false;
		if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
		if (permissionableId != null ? !permissionableId.equals(that.permissionableId) : that.permissionableId != null)
			return false;
		if (permissionableType != null ? !permissionableType.equals(that.permissionableType) : that.permissionableType != null)
			return false;
		if (ranked != null ? !ranked.equals(that.ranked) : that.ranked != null) return false;
		if (rewarded != null ? !rewarded.equals(that.rewarded) : that.rewarded != null) return false;
		if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
		// Enum constants are singletons, so comparing by identity is enough, and it also covers a
		// null on either side.
		if (status != that.status) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		return updated != null ? updated.equals(that.updated) : that.updated == null;

	}


	/**
	 * Folds the superclass hash and the same twelve fields used by equals with the 31 multiplier,
	 * so equal objects get equal hashes. A null field adds 0; with every field null, the result is
	 * the superclass hash multiplied by 31 twelve times, with int overflow wrapping.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (owner != null ? owner.hashCode() : 0);
		result = 31 * result + (permissionableId != null ? permissionableId.hashCode() : 0);
		result = 31 * result + (permissionableType != null ? permissionableType.hashCode() : 0);
		result = 31 * result + (ranked != null ? ranked.hashCode() : 0);
		result = 31 * result + (rewarded != null ? rewarded.hashCode() : 0);
		result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
		result = 31 * result + (status != null ? status.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (updated != null ? updated.hashCode() : 0);
		return result;
	}

	/**
	 * Appends owner, ranked, rewarded, the date and id fields, the three strings and status in the
	 * same order as the parcel layout. The fields are separated by xorDecode results, and the
	 * superclass text comes last.
	 */
	@Override
	public String toString() {
		return StopWatch.xorDecode("") + owner + AltazoKeys.xorDecode("") + ranked + StopWatch.xorDecode("") + rewarded + AltazoKeys.xorDecode("") + endDate + StopWatch.xorDecode("") + id + AltazoKeys.xorDecode("") + permissionableId + StopWatch.xorDecode("") + startDate + AltazoKeys.xorDecode("") + updated + StopWatch.xorDecode("") + description + '\'' + AltazoKeys.xorDecode("") + permissionableType + '\'' + StopWatch.xorDecode("") + title + '\'' + AltazoKeys.xorDecode("") + status + StopWatch.xorDecode("") + super.toString();
	}




	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}




	/**
	 * The superclass writes first, and the Parcel constructor reads that part first through
	 * super(in). Every later value must be read back in exactly this order with the matching call:
	 * writeValue for the boxed types so nulls survive, and writeString for the strings.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// The owner is written as a nested Parcelable with no flags, and readParcelable restores
		// it using AccountShortResponse's class loader.
		out.writeParcelable(owner, 0);
		out.writeValue(ranked);
		out.writeValue(rewarded);
		out.writeValue(endDate);
		out.writeValue(id);
		out.writeValue(permissionableId);
		out.writeValue(startDate);
		out.writeValue(updated);
		out.writeString(description);
		out.writeString(permissionableType);
		out.writeString(title);
		// Status travels as its ordinal, with -1 standing for null. For example, a null status
		// writes -1 and reads back as null, while the third constant writes 2 and reads back as
		// values()[2], so both sides depend on the enum's declaration order.
		out.writeInt(status == null ? -1: status.ordinal());
	}
	
	/**
	 * Reached through CREATOR or from subclasses. It mirrors writeToParcel call for call, so a
	 * field added on one side must be added at the same position on the other.
	 */
	protected MissionInviteResponse(Parcel in) {		
		super(in);
		owner = (AccountShortResponse) in.readParcelable(AccountShortResponse.class.getClassLoader());
		ranked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		rewarded = (Boolean) in.readValue(Boolean.class.getClassLoader());
		endDate = (Long) in.readValue(Long.class.getClassLoader());
		id = (Long) in.readValue(Long.class.getClassLoader());
		permissionableId = (Long) in.readValue(Long.class.getClassLoader());
		startDate = (Long) in.readValue(Long.class.getClassLoader());
		updated = (Long) in.readValue(Long.class.getClassLoader());
		description = in.readString();
		permissionableType = in.readString();
		title = in.readString();
		int tmpStatus = in.readInt();
		status = (tmpStatus == -1) ? null : MissionInviteStatus.values()[tmpStatus];
	}
	


	/**
	 * Android uses this creator to rebuild single instances, and arrays of them, from a Parcel.
	 */
	public static final Parcelable.Creator<MissionInviteResponse> CREATOR = new Parcelable.Creator<MissionInviteResponse>() {
		public MissionInviteResponse createFromParcel(Parcel source) {
			return new MissionInviteResponse(source);
		}

		public MissionInviteResponse[] newArray(int size) {
			return new MissionInviteResponse[size];
		}
	};

	
	
}
