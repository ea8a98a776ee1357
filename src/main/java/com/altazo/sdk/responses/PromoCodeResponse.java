/*
 * Holds one promo code and carries it across Android process boundaries. The Parcel constructor
 * and writeToParcel form a matched pair: each handles the superclass state first, then the twelve
 * fields in one fixed order, and CREATOR is the entry Android uses to rebuild an instance from a
 * Parcel. The copy constructor copies field references, and equals and hashCode compare field by
 * field. Each getter passes its raw field to an inherited internalGet helper instead of returning
 * it directly, while each setter stores its argument unchanged, null included.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.comparators.DistanceComparator;
import com.altazo.sdk.data.AltazoKeys;
import com.altazo.sdk.enums.PromoType;

import java.io.Serializable;
import java.util.List;

public class PromoCodeResponse extends AltazoSimpleResponse implements Parcelable, Serializable {

	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3993977813369094282L;

	/**
	 * Android looks up this static CREATOR field to unparcel the class, and createFromParcel
	 * delegates to the protected Parcel constructor.
	 */
	public static final Creator<PromoCodeResponse> CREATOR
			= new Creator<PromoCodeResponse>() {
		public PromoCodeResponse createFromParcel(Parcel in) {
			return new PromoCodeResponse(in);
		}

		public PromoCodeResponse[] newArray(int size) {
			return new PromoCodeResponse[size];
		}
	};

	/**
	 * Every field is a boxed or reference type, so any of them can be null when absent. writeValue
	 * and readValue carry that null through a Parcel unchanged.
	 */
	protected Boolean active;
	protected String code;
	protected Long endDate;
	protected Long id;
	protected String name;
	protected List<OfferShortResponse> offers;
	protected ProgramResponse program;
	protected PromoType promoType;
	protected List<RetailerLocationResponse> retailerLocations;
	protected Long startDate;
	protected Integer usedCount;
	protected Integer value;

	public PromoCodeResponse() {
	}

	/**
	 * Shallow copy: offers, retailerLocations and program are copied as references. Changes to
	 * those lists or to the program object made through one instance therefore show up in the
	 * other.
	 */
	public PromoCodeResponse(PromoCodeResponse src) {
		super(src);
		this.active = src.active;
		this.code = src.code;
		this.endDate = src.endDate;
		this.id = src.id;
		this.name = src.name;
		this.offers = src.offers;
		this.program = src.program;
		this.promoType = src.promoType;
		this.retailerLocations = src.retailerLocations;
		this.startDate = src.startDate;
		this.usedCount = src.usedCount;
		this.value = src.value;
	}

	/**
	 * Reads must follow exactly the order writeToParcel writes: superclass state, then active,
	 * code, endDate, id, name, offers, program, promoType, retailerLocations, startDate,
	 * usedCount, value. Reordering, or adding a field on only one side, shifts every later read.
	 */
	protected PromoCodeResponse(Parcel in) {
		super(in);
		// readValue is used for boxed fields so a null written by writeValue comes back as null
		// rather than a default such as false or 0.
		active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		code = in.readString();
		endDate = (Long) in.readValue(Long.class.getClassLoader());
		id = (Long) in.readValue(Long.class.getClassLoader());
		name = in.readString();
		offers = in.createTypedArrayList(OfferShortResponse.CREATOR);
		program = in.readParcelable(ProgramResponse.class.getClassLoader());
		// promoType travels as its ordinal, with -1 marking null. For example, a stored 2 maps
		// back to PromoType.values()[2], so reordering or inserting constants in PromoType changes
		// how existing parcels decode.
		int tmpPromoType = in.readInt();
		promoType = tmpPromoType == -1 ? null : PromoType.values()[tmpPromoType];
		retailerLocations = in.createTypedArrayList(RetailerLocationResponse.CREATOR);
		startDate = (Long) in.readValue(Long.class.getClassLoader());
		usedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		value = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Nothing here writes file descriptors, so no content flags are reported.
	 */
	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(active);
		dest.writeString(code);
		dest.writeValue(endDate);
		dest.writeValue(id);
		dest.writeString(name);
		dest.writeTypedList(offers);
		dest.writeParcelable(program, flags);
		// Mirror of the read side: null is written as -1, otherwise the constant's ordinal
		// position in PromoType.
		dest.writeInt(promoType == null ? -1 : promoType.ordinal());
		dest.writeTypedList(retailerLocations);
		dest.writeValue(startDate);
		dest.writeValue(usedCount);
		dest.writeValue(value);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Superclass state must match before any field here is compared. Because of the getClass
		// comparison above, a subclass instance never equals a plain PromoCodeResponse.
		if (!super.equals(o)) return false;

		PromoCodeResponse that = (PromoCodeResponse) o;

		if (active != null ? !active.equals(that.active) : that.active != null) return false;
		if (code != null ? !code.equals(that.code) : that.code != null) return false;
		if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (offers != null ? !offers.equals(that.offers) : that.offers != null) return false;
		if (program != null ? !program.equals(that.program) : that.program != null) return false;
		// Enum constants are singletons, so reference comparison is enough and also treats two
		// nulls as equal.
		if (promoType != that.promoType) return false;
		if (retailerLocations != null ? !retailerLocations.equals(that.retailerLocations) : that.retailerLocations != null)
			return false;
		if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
		if (usedCount != null ? !usedCount.equals(that.usedCount) : that.usedCount != null) return false;
		return value != null ? value.equals(that.value) : that.value == null;
	}

	@Override
	public String toString() {
		// Builds a debug string listing each field value in a fixed order. Separators come from
		// the decode helpers, a quote character follows code and name, and the superclass toString
		// is appended at the end.
		final StringBuilder sb = new StringBuilder(AltazoKeys.decodeKeyString(""));
		sb.append(active);
		sb.append(DistanceComparator.xorDecode(""));
		sb.append(code).append('\'');
		sb.append(AltazoKeys.decodeKeyString(""));
		sb.append(endDate);
		sb.append(DistanceComparator.xorDecode(""));
		sb.append(id);
		sb.append(AltazoKeys.decodeKeyString(""));
		sb.append(name).append('\'');
		sb.append(DistanceComparator.xorDecode(""));
		sb.append(offers);
		sb.append(AltazoKeys.decodeKeyString(""));
		sb.append(program);
		sb.append(DistanceComparator.xorDecode(""));
		sb.append(promoType);
		sb.append(AltazoKeys.decodeKeyString(""));
		sb.append(retailerLocations);
		sb.append(DistanceComparator.xorDecode(""));
		sb.append(startDate);
		sb.append(AltazoKeys.decodeKeyString(""));
		sb.append(usedCount);
		sb.append(DistanceComparator.xorDecode(""));
		sb.append(value);
		sb.append(AltazoKeys.decodeKeyString(""));
		sb.append(super.toString());
		return sb.toString();
	}

	/**
	 * Delegates to the inherited internalGetString helper, so callers may receive something other
	 * than the stored field; the other getters follow the same pattern with their own helpers.
	 */
	public String getCode() {
		return internalGetString(code);
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Long getEndDate() {
		return internalGetTimestamp(endDate);
	}

	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}

	public Long getId() {
		return internalGetId(id);
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return internalGetString(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<OfferShortResponse> getOffers() {
		return internalGetList(offers);
	}

	public void setOffers(List<OfferShortResponse> offers) {
		this.offers = offers;
	}

	public ProgramResponse getProgram() {
		return internalGetCustomObj(program, ProgramResponse.class);
	}

	public void setProgram(ProgramResponse program) {
		this.program = program;
	}

	/**
	 * Passes PromoType.NULL to the inherited enum helper along with the stored field.
	 */
	public PromoType getPromoType() {
		return internalGetEnum(promoType, PromoType.NULL);
	}

	public void setPromoType(PromoType promoType) {
		this.promoType = promoType;
	}

	public List<RetailerLocationResponse> getRetailerLocations() {
		return internalGetList(retailerLocations);
	}

	public void setRetailerLocations(List<RetailerLocationResponse> retailerLocations) {
		this.retailerLocations = retailerLocations;
	}

	public Long getStartDate() {
		return internalGetTimestamp(startDate);
	}

	public void setStartDate(Long startDate) {
		this.startDate = startDate;
	}

	public Integer getUsedCount() {
		return internalGetCount(usedCount);
	}

	public void setUsedCount(Integer usedCount) {
		this.usedCount = usedCount;
	}

	public Integer getValue() {
		return internalGetCount(value);
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	@Override
	public int hashCode() {
		// Folds the same twelve fields that equals compares using a 31 multiplier, with 0 for each
		// null. An instance with every field null therefore hashes to 0.
		int result = active != null ? active.hashCode() : 0;
		result = 31 * result + (code != null ? code.hashCode() : 0);
		result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (offers != null ? offers.hashCode() : 0);
		result = 31 * result + (program != null ? program.hashCode() : 0);
		result = 31 * result + (promoType != null ? promoType.hashCode() : 0);
		result = 31 * result + (retailerLocations != null ? retailerLocations.hashCode() : 0);
		result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
		result = 31 * result + (usedCount != null ? usedCount.hashCode() : 0);
		result = 31 * result + (value != null ? value.hashCode() : 0);
		return result;
	}

	public Boolean isActive() {
		return internalGetBoolean(active);
	}

	public void setActive(Boolean active) {
		this.active = active;
	}
}
