/*
 * A route record that carries its start value, notes, passengers, directions, map strings, linked
 * retailer, promo, driver, concierge and image on top of the fields inherited from
 * RouteShortResponse. It moves between Android components through Parcel and can also be stored
 * through Java serialization. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, each after the superclass part, or data read back lands in the wrong fields.
 * Getters pass each field through an inherited internalGet helper, while equals, hashCode,
 * toString and the Parcel methods read the raw fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.playfield.networkcore.PFMessageInputStream;

import java.io.Serializable;
import java.util.List;

/**
 * Parcelable and Serializable are both implemented, so a change to the field set must be reflected
 * in the Parcel read and write methods, equals and hashCode, and it also affects the
 * Java-serialized form.
 */
public class RouteResponse extends RouteShortResponse implements Parcelable, Serializable {

	/**
	 * Android calls this creator to rebuild instances from a Parcel, for example through
	 * readParcelable or createTypedArrayList in a class that holds RouteResponse objects.
	 */
	public static final Creator<RouteResponse> CREATOR = new Creator<RouteResponse>() {
		@Override
		public RouteResponse createFromParcel(Parcel source) {
			return new RouteResponse(source);
		}

		@Override
		public RouteResponse[] newArray(int size) {
			return new RouteResponse[size];
		}
	};
	/**
	 * Java serialization compares this value on read, so changing it makes previously serialized
	 * instances fail to deserialize with an InvalidClassException.
	 */
	private static final long	serialVersionUID	= 7574860410430081080L;
	protected Long started;
	/**
	 * The count fields are kept separate from their lists; nothing in this class checks notesCount
	 * against notes.size(), so the two can disagree.
	 */
	protected List<NoteResponse> notes;
	protected Long notesCount;
	protected List<PassengerResponse> passengers;
	protected List<DirectionRouteResponse> directions;
	protected Long directionsCount;
	protected String polyline;
	protected String multiPolyline;
	protected String glympseToken;
	protected String stops;
	protected RetailerLocationResponse retailerLocation;
	protected PromoCodeResponse promoCode;
	protected AccountShortResponse driver;
	protected AccountShortResponse concierge;
	protected Boolean featured;
	protected Long availableSeats;
	protected AssetShortResponse image;
	protected String timeZone;

	/**
	 * The copy is shallow: the lists and nested response objects are shared by reference, so
	 * adding to copy.getNotes()'s backing list also changes this object's notes.
	 */
	public RouteResponse(RouteResponse copy) {
		super(copy);
		this.started = copy.started;
		this.notes = copy.notes;
		this.notesCount = copy.notesCount;
		this.passengers = copy.passengers;
		this.directions = copy.directions;
		this.directionsCount = copy.directionsCount;
		this.polyline = copy.polyline;
		this.multiPolyline = copy.multiPolyline;
		this.glympseToken = copy.glympseToken;
		this.stops = copy.stops;
		this.retailerLocation = copy.retailerLocation;
		this.promoCode = copy.promoCode;
		this.driver = copy.driver;
		this.concierge = copy.concierge;
		this.featured = copy.featured;
		this.availableSeats = copy.availableSeats;
		this.image = copy.image;
		this.timeZone = copy.timeZone;
	}

	/**
	 * Leaves every field declared here null.
	 */
	public RouteResponse() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: superclass fields first, then started,
	 * notes, notesCount and so on through timeZone.
	 */
	protected RouteResponse(Parcel source) {
		super(source);
		// readValue returns null when writeValue was given null, so a missing start value survives
		// the round trip as null rather than 0.
		started = (Long) source.readValue(Long.class.getClassLoader());
		// createTypedArrayList returns null when writeTypedList wrote a null list, so null and
		// empty lists stay distinct across the Parcel.
		notes = source.createTypedArrayList(NoteResponse.CREATOR);
		notesCount = (Long) source.readValue(Long.class.getClassLoader());
		passengers = source.createTypedArrayList(PassengerResponse.CREATOR);
		directions = source.createTypedArrayList(DirectionRouteResponse.CREATOR);
		directionsCount = (Long) source.readValue(Long.class.getClassLoader());
		polyline = source.readString();
		multiPolyline = source.readString();
		glympseToken = source.readString();
		stops = source.readString();
		// readParcelable returns null when writeParcelable was given null, and each class loader
		// is used to find the nested type's CREATOR.
		retailerLocation = source.readParcelable(RetailerLocationResponse.class.getClassLoader());
		promoCode = source.readParcelable(PromoCodeResponse.class.getClassLoader());
		driver = source.readParcelable(AccountShortResponse.class.getClassLoader());
		concierge = source.readParcelable(AccountShortResponse.class.getClassLoader());
		featured = (Boolean) source.readValue(Boolean.class.getClassLoader());
		availableSeats = (Long) source.readValue(Long.class.getClassLoader());
		image = source.readParcelable(AssetShortResponse.class.getClassLoader());
		timeZone = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass writes first so that the Parcel constructor, which calls super(source)
		// first, reads those bytes before this class's fields.
		super.writeToParcel(dest, flags);
		// writeValue is used for the boxed Long and Boolean fields because it records null, which
		// writeLong or writeInt cannot.
		dest.writeValue(started);
		dest.writeTypedList(notes);
		dest.writeValue(notesCount);
		dest.writeTypedList(passengers);
		dest.writeTypedList(directions);
		dest.writeValue(directionsCount);
		dest.writeString(polyline);
		dest.writeString(multiPolyline);
		dest.writeString(glympseToken);
		dest.writeString(stops);
		// The same flags are passed down so nested objects follow the caller's write mode.
		dest.writeParcelable(retailerLocation, flags);
		dest.writeParcelable(promoCode, flags);
		dest.writeParcelable(driver, flags);
		dest.writeParcelable(concierge, flags);
		dest.writeValue(featured);
		dest.writeValue(availableSeats);
		dest.writeParcelable(image, flags);
		dest.writeString(timeZone);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass() rather than using instanceof means a subclass instance is never
		// equal to a plain RouteResponse, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// Inherited fields are compared first; a difference there returns false before any field
		// of this class is checked.
		if (!super.equals(o)) {
			return false;
		}
		final RouteResponse that = (RouteResponse) o;
		// Each field check treats two nulls as equal and a null against a non-null value as
		// unequal, the same rule hashCode follows by using 0 for null.
		if (started != null ? !started.equals(that.started) : that.started != null) {
			return false;
		}
		// List.equals compares element by element in order, so the same notes in a different order
		// make the objects unequal.
		if (notes != null ? !notes.equals(that.notes) : that.notes != null) {
			return false;
		}
		if (notesCount != null ? !notesCount.equals(that.notesCount) : that.notesCount != null) {
			return false;
		}
		if (passengers != null ? !passengers.equals(that.passengers) : that.passengers != null) {
			return false;
		}
		if (directions != null ? !directions.equals(that.directions) : that.directions != null) {
			return false;
		}
		if (directionsCount != null ? !directionsCount.equals(that.directionsCount) : that.directionsCount != null) {
			return false;
		}
		if (polyline != null ? !polyline.equals(that.polyline) : that.polyline != null) {
			return false;
		}
		if (multiPolyline != null ? !multiPolyline.equals(that.multiPolyline) : that.multiPolyline != null) {
			return false;
		}
		if (glympseToken != null ? !glympseToken.equals(that.glympseToken) : that.glympseToken != null) {
			return false;
		}
		if (stops != null ? !stops.equals(that.stops) : that.stops != null) {
			return false;
		}
		if (retailerLocation != null ? !retailerLocation.equals(that.retailerLocation) : that.retailerLocation !=
				null) {
			return false;
		}
		if (promoCode != null ? !promoCode.equals(that.promoCode) : that.promoCode != null) {
			return false;
		}
		if (driver != null ? !driver.equals(that.driver) : that.driver != null) {
			return false;
		}
		if (concierge != null ? !concierge.equals(that.concierge) : that.concierge != null) {
			return false;
		}
		if (featured != null ? !featured.equals(that.featured) : that.featured != null) {
			return false;
		}
		if (availableSeats != null ? !availableSeats.equals(that.availableSeats) : that.availableSeats != null) {
			return false;
		}
		if (image != null ? !image.equals(that.image) : that.image != null) {
			return false;
		}
		// The last field decides the result directly, and all 18 fields declared here are
		// compared, matching the fields hashCode combines.
		return timeZone != null ? timeZone.equals(that.timeZone) : that.timeZone == null;
	}

	@Override
	public String toString() {
		// Builds a debug string by joining each field's value with separator strings from
		// decryptString calls, wrapping the three map strings and timeZone in a closing quote, and
		// appending super.toString() at the end; lists and nested objects print through their own
		// toString.
		return PFMessageInputStream.decryptString("") + started + PFLogListener.decryptString("") + notes
				+ PFMessageInputStream.decryptString("")
				+ notesCount + PFLogListener.decryptString("") + passengers + PFMessageInputStream.decryptString
				("") + directions + PFLogListener.decryptString("") + directionsCount + PFMessageInputStream.decryptString
				("") + polyline + '\'' + PFLogListener.decryptString("") + multiPolyline + '\'' + PFMessageInputStream
				.decryptString("") + glympseToken + '\'' + PFLogListener.decryptString("") + stops +
				PFMessageInputStream.decryptString("") + retailerLocation + PFLogListener.decryptString("") + promoCode +
				PFMessageInputStream.decryptString("") + driver + PFLogListener.decryptString("") + concierge +
				PFMessageInputStream.decryptString("") + featured + PFLogListener.decryptString("") + availableSeats
				+ PFMessageInputStream.decryptString("") + image + PFLogListener.decryptString
				("") + timeZone + '\'' + PFMessageInputStream.decryptString("") + super.toString();
	}

	@Override
	public int hashCode() {
		// Starts from the inherited hash so objects equal in this class's fields but different in
		// inherited ones usually hash differently.
		int result = super.hashCode();
		// Each step multiplies by 31 and adds the field hash; for example, if super.hashCode() is
		// h and started is 5L, the result here is 31*h + 5, and if started is null it is 31*h.
		result = 31 * result + (started != null ? started.hashCode() : 0);
		result = 31 * result + (notes != null ? notes.hashCode() : 0);
		result = 31 * result + (notesCount != null ? notesCount.hashCode() : 0);
		result = 31 * result + (passengers != null ? passengers.hashCode() : 0);
		result = 31 * result + (directions != null ? directions.hashCode() : 0);
		result = 31 * result + (directionsCount != null ? directionsCount.hashCode() : 0);
		result = 31 * result + (polyline != null ? polyline.hashCode() : 0);
		result = 31 * result + (multiPolyline != null ? multiPolyline.hashCode() : 0);
		result = 31 * result + (glympseToken != null ? glympseToken.hashCode() : 0);
		result = 31 * result + (stops != null ? stops.hashCode() : 0);
		result = 31 * result + (retailerLocation != null ? retailerLocation.hashCode() : 0);
		result = 31 * result + (promoCode != null ? promoCode.hashCode() : 0);
		result = 31 * result + (driver != null ? driver.hashCode() : 0);
		result = 31 * result + (concierge != null ? concierge.hashCode() : 0);
		result = 31 * result + (featured != null ? featured.hashCode() : 0);
		result = 31 * result + (availableSeats != null ? availableSeats.hashCode() : 0);
		result = 31 * result + (image != null ? image.hashCode() : 0);
		result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
		// Uses the same fields as equals, so equal objects always produce equal hashes.
		return result;
	}

	/**
	 * @return the availableSeats
	 */
	public Long getAvailableSeats() {
		// The value comes through the inherited internalGetLong helper, not straight from the
		// field, so code that needs the stored value should check that helper rather than assume
		// the two match.
		return this.internalGetLong(availableSeats);
	}

	/**
	 * @param value the availableSeats to set
	 */
	public void setAvailableSeats(final Long value) {
		// Stores the value as given, including null; no range or sign check is made on the seat
		// count.
		this.availableSeats = value;
	}

	/**
	 * @return the concierge
	 */
	public AccountShortResponse getConcierge() {
		// internalGetCustomObj is given the expected class along with the field, unlike the Long
		// and String helpers.
		return this.internalGetCustomObj(concierge, AccountShortResponse.class);
	}

	/**
	 * @param value the concierge to set
	 */
	public void setConcierge(final AccountShortResponse value) {
		this.concierge = value;
	}

	/**
	 * @return the directions
	 */
	public List<DirectionRouteResponse> getDirections() {
		// The list goes through internalGetList; the setter stores the caller's list by reference,
		// so later changes to that list show through this object.
		return this.internalGetList(directions);
	}

	/**
	 * @param value the directions to set
	 */
	public void setDirections(final List<DirectionRouteResponse> value) {
		this.directions = value;
	}

	/**
	 * @return the directionsCount
	 */
	public Long getDirectionsCount() {
		// Count fields use internalGetCount while availableSeats and started use internalGetLong,
		// so the two kinds of Long field may not read back the same way for the same stored value.
		return this.internalGetCount(directionsCount);
	}

	/**
	 * @param value the directionsCount to set
	 */
	public void setDirectionsCount(final Long value) {
		this.directionsCount = value;
	}

	/**
	 * @return the driver
	 */
	public AccountShortResponse getDriver() {
		return this.internalGetCustomObj(driver, AccountShortResponse.class);
	}

	/**
	 * @param value the driver to set
	 */
	public void setDriver(final AccountShortResponse value) {
		this.driver = value;
	}

	/**
	 * @return the glympseToken
	 */
	public String getGlympseToken() {
		// The string fields go through internalGetString rather than returning the field directly.
		return this.internalGetString(glympseToken);
	}

	/**
	 * @param value the glympseToken to set
	 */
	public void setGlympseToken(final String value) {
		this.glympseToken = value;
	}

	/**
	 * @return the image
	 */
	public AssetShortResponse getImage() {
		return this.internalGetCustomObj(image, AssetShortResponse.class);
	}

	/**
	 * @param value the image to set
	 */
	public void setImage(final AssetShortResponse value) {
		this.image = value;
	}

	/**
	 * @return the multiPolyline
	 */
	public String getMultiPolyline() {
		return this.internalGetString(multiPolyline);
	}

	/**
	 * @param value the multiPolyline to set
	 */
	public void setMultiPolyline(final String value) {
		this.multiPolyline = value;
	}

	/**
	 * @return the notes
	 */
	public List<NoteResponse> getNotes() {
		return this.internalGetList(notes);
	}

	/**
	 * @param value the notes to set
	 */
	public void setNotes(final List<NoteResponse> value) {
		this.notes = value;
	}

	/**
	 * @return the notesCount
	 */
	public Long getNotesCount() {
		return this.internalGetCount(notesCount);
	}

	/**
	 * @param value the notesCount to set
	 */
	public void setNotesCount(final Long value) {
		this.notesCount = value;
	}

	/**
	 * @return the passengers
	 */
	public List<PassengerResponse> getPassengers() {
		return this.internalGetList(passengers);
	}

	/**
	 * @param value the passengers to set
	 */
	public void setPassengers(final List<PassengerResponse> value) {
		this.passengers = value;
	}

	/**
	 * @return the polyline
	 */
	public String getPolyline() {
		return this.internalGetString(polyline);
	}

	/**
	 * @param value the polyline to set
	 */
	public void setPolyline(final String value) {
		this.polyline = value;
	}

	/**
	 * @return the promoCode
	 */
	public PromoCodeResponse getPromoCode() {
		return this.internalGetCustomObj(promoCode, PromoCodeResponse.class);
	}

	/**
	 * @param value the promoCode to set
	 */
	public void setPromoCode(final PromoCodeResponse value) {
		this.promoCode = value;
	}

	/**
	 * @return the retailerLocation
	 */
	public RetailerLocationResponse getRetailerLocation() {
		return this.internalGetCustomObj(retailerLocation, RetailerLocationResponse.class);
	}

	/**
	 * @param value the retailerLocation to set
	 */
	public void setRetailerLocation(final RetailerLocationResponse value) {
		this.retailerLocation = value;
	}

	/**
	 * @return the started
	 */
	public Long getStarted() {
		return this.internalGetLong(started);
	}

	/**
	 * @param value the started to set
	 */
	public void setStarted(final Long value) {
		this.started = value;
	}

	/**
	 * @return the stops
	 */
	public String getStops() {
		// stops is kept as a single String rather than a list, and nothing in this class parses
		// it.
		return this.internalGetString(stops);
	}

	/**
	 * @param value the stops to set
	 */
	public void setStops(final String value) {
		this.stops = value;
	}

	/**
	 * @return the timeZone
	 */
	public String getTimeZone() {
		// timeZone is stored as an unparsed String; nothing here checks that it names a valid
		// zone.
		return this.internalGetString(timeZone);
	}

	/**
	 * @param value the timeZone to set
	 */
	public void setTimeZone(final String value) {
		this.timeZone = value;
	}

	/**
	 * @return the featured
	 */
	public Boolean isFeatured() {
		// Returns a boxed Boolean through internalGetBoolean, so callers that unbox it should
		// check what that helper returns for a null field.
		return this.internalGetBoolean(featured);
	}

	/**
	 * @param value the featured to set
	 */
	public void setFeatured(final Boolean value) {
		this.featured = value;
	}
}
