/*
 * Holds a short vehicle record with id, name, description, seat count, picture and an active flag,
 * which can be moved through Java serialization and Android Parcels. The Parcel constructor and
 * writeToParcel share one field order after the superclass data, and CREATOR routes incoming
 * Parcels to that constructor. Getters pass each raw field through an inherited internalGet
 * helper, while equals, hashCode and parceling use the fields directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.data.AltazoKeys;

import java.io.Serializable;

public class VehicleShortResponse extends AltazoSimpleResponse implements Parcelable, Serializable {

	/**
	 * Android looks up this exact field name to rebuild instances; it delegates to the protected
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<VehicleShortResponse> CREATOR = new Parcelable.Creator<VehicleShortResponse>() {
		public VehicleShortResponse createFromParcel(Parcel in) {
			return new VehicleShortResponse(in);
		}

		public VehicleShortResponse[] newArray(int size) {
			return new VehicleShortResponse[size];
		}
	};
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8240323103451231700L;
	protected Boolean active; // Whether the vehicle is active
	protected AssetShortResponse picture; // Photo of the vehicle
	protected String description; // Description of the vehicle
	protected Long id; // ID of the vehicle
	protected String name; // Name of the vehicle
	protected Long seatQuantity;
	
	public VehicleShortResponse() {
		super();
	}

	/**
	 * Reads id, name, description, seatQuantity, picture and active in the same order
	 * writeToParcel writes them; swapping two reads would misplace values or fail the casts.
	 */
	protected VehicleShortResponse(Parcel in) {
		super(in);
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.name = in.readString();
		this.description = in.readString();
		this.seatQuantity = (Long) in.readValue(Long.class.getClassLoader());
		this.picture = (AssetShortResponse) in.readParcelable(AssetShortResponse.class.getClassLoader());
		this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	public VehicleShortResponse(VehicleShortResponse vehicleShortResponse) {
		// Shallow copy: picture refers to the same AssetShortResponse object as in the source.
		super(vehicleShortResponse);
		this.id = vehicleShortResponse.id;
		this.name = vehicleShortResponse.name;
		this.description = vehicleShortResponse.description;
		this.seatQuantity = vehicleShortResponse.seatQuantity;
		this.picture = vehicleShortResponse.picture;
		this.active = vehicleShortResponse.active;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(this.id);
		dest.writeString(this.name);
		dest.writeString(this.description);
		dest.writeValue(this.seatQuantity);
		// Passes the caller's flags on to the picture; a null picture is written as a marker that
		// reads back as null.
		dest.writeParcelable(this.picture, flags);
		dest.writeValue(this.active);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// With the getClass comparison, a subclass instance never equals a plain
		// VehicleShortResponse, even when every field matches.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		
		VehicleShortResponse that = (VehicleShortResponse) o;
		
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (description != null ? !description.equals(that.description) : that.description != null)
			return false;
		if (seatQuantity != null ? !seatQuantity.equals(that.seatQuantity) : that.seatQuantity != null)
			return false;
		if (picture != null ? !picture.equals(that.picture) : that.picture != null) return false;
		// active comes last, and a null active equals only another null active.
		return active != null ? active.equals(that.active) : that.active == null;
		
	}

	@Override
	public String toString() {
		// Each value follows the string returned by the D call before it, alternating between the
		// two helper classes, with super.toString() last.
		final StringBuilder sb = new StringBuilder("");
		sb.append(AltazoKeys.D("")).append(id);
		sb.append(StopWatch.D("")).append(name).append('\'');
		sb.append(AltazoKeys.D("")).append(description).append('\'');
		sb.append(StopWatch.D("")).append(seatQuantity);
		sb.append(AltazoKeys.D("")).append(picture);
		sb.append(StopWatch.D("")).append(active);
		sb.append(AltazoKeys.D("")).append(super.toString());
		return sb.toString();
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return internalGetString(this.description);
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return internalGetId(this.id);
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return internalGetString(this.name);
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the picture
	 */
	public AssetShortResponse getPicture() {
		return internalGetCustomObj(this.picture,AssetShortResponse.class);
	}

	/**
	 * @param picture
	 *            the picture to set
	 */
	public void setPicture(AssetShortResponse picture) {
		this.picture = picture;
	}

	/**
	 * @return the seatQuantity
	 */
	public Long getSeatQuantity() {
		return internalGetLong(this.seatQuantity);
	}

	/**
	 * @param seatQuantity
	 *            the seatQuantity to set
	 */
	public void setSeatQuantity(Long seatQuantity) {
		this.seatQuantity = seatQuantity;
	}

	@Override
	public int hashCode() {
		// Starts from id rather than the superclass hash and folds in the other fields with a
		// multiplier of 31, each null adding 0. Because equals requires all six fields to match,
		// equal objects still hash alike. For id 5 with everything else null, the result is 5 ×
		// 31^5 = 143,145,755.
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (seatQuantity != null ? seatQuantity.hashCode() : 0);
		result = 31 * result + (picture != null ? picture.hashCode() : 0);
		result = 31 * result + (active != null ? active.hashCode() : 0);
		return result;
	}

	public Boolean isActive() {
		return internalGetBoolean(this.active);
	}

	public void setActive(Boolean active) {
		this.active = active;
	}
	
	
}
