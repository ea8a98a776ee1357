/*
 * Holds eight nullable settings values as boxed fields on top of the parent data object. The
 * values are three boolean flags, a sample size, a minimum RSSI, a processing type and two
 * rolling-average counts, and the no-argument constructor gives each one a default. Instances move
 * across Android parcels through the Parcel constructor, writeToParcel and CREATOR, which read and
 * write the fields in one fixed order after the parent's own data. The copy constructor, equals,
 * hashCode, toString and both parcel paths each cover all eight fields, so a new field has to be
 * added to every one of them.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.wifi.WrappedAddress;
import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.enums.TrilatProcessingType;
import com.altazo.sdk.helpers.StringHelper;

public class TrilatAppSettings extends AltazoDataObject {

	private static final long serialVersionUID = -6235756520173695242L;

	/**
	 * Every setting is a boxed type, so any of them can be null. writeValue and readValue carry
	 * that null through a parcel unchanged.
	 */
	protected Integer maxSampleSize;
	protected Boolean enableOutsideAdjustments;
	protected Boolean enableQuadrantDetection;
	protected Double minRSSI;
	protected Boolean enableCustomRegionMatching;
	protected TrilatProcessingType processingType;
	protected Integer rollingAverageInterval;
	protected Integer rollingAverageMinimumLocationOccurences;

	/**
	 * These defaults apply only to instances built here. A parceled or copied instance takes
	 * whatever values its source had, null included.
	 */
	public TrilatAppSettings(){
		enableCustomRegionMatching = false;
		enableOutsideAdjustments = true;
		enableQuadrantDetection = false;
		maxSampleSize = 60;
		minRSSI = -255.0;
		processingType = TrilatProcessingType.FINGERPRINT;
		rollingAverageInterval = 0;
		rollingAverageMinimumLocationOccurences = 0;
	}

	/**
	 * Reads must follow writeToParcel exactly. First super(in) consumes the parent's data, then
	 * the three flags, sample size, minRSSI, the processing-type int and the two rolling values
	 * come in turn. A mismatch shifts every later field.
	 */
	protected TrilatAppSettings(Parcel in) {
		super(in);
		enableCustomRegionMatching = (Boolean) in.readValue(Boolean.class.getClassLoader());
		enableOutsideAdjustments = (Boolean) in.readValue(Boolean.class.getClassLoader());
		enableQuadrantDetection = (Boolean) in.readValue(Boolean.class.getClassLoader());
		maxSampleSize = (Integer) in.readValue(Integer.class.getClassLoader());
		minRSSI = (Double) in.readValue(Double.class.getClassLoader());
		int tmpProcessingType = in.readInt();
		// The value -1 restores a null type. Any other int is used as an index into values(), so a
		// value outside the enum's range throws, and reordering the enum constants changes which
		// type an existing parcel decodes to.
		processingType = tmpProcessingType == -1 ? null : TrilatProcessingType.values()[tmpProcessingType];
		rollingAverageInterval = (Integer) in.readValue(Integer.class.getClassLoader());
		rollingAverageMinimumLocationOccurences = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	public TrilatAppSettings(TrilatAppSettings source) {
		super(source);
		enableCustomRegionMatching = false;
		enableOutsideAdjustments = true;
		enableQuadrantDetection = false;
		maxSampleSize = 60;
		minRSSI = -255.0;
		processingType = TrilatProcessingType.FINGERPRINT;
		rollingAverageInterval = 0;
		rollingAverageMinimumLocationOccurences = 0;

		// The defaults assigned above are all overwritten here from the source. The copy therefore
		// matches the source field for field, including fields that are null in the source.
		this.processingType = source.processingType;
		this.maxSampleSize = source.maxSampleSize;
		this.minRSSI = source.minRSSI;
		this.enableOutsideAdjustments = source.enableOutsideAdjustments;
		this.enableQuadrantDetection = source.enableQuadrantDetection;
		this.enableCustomRegionMatching = source.enableCustomRegionMatching;
		this.rollingAverageInterval = source.rollingAverageInterval;
		this.rollingAverageMinimumLocationOccurences = source.rollingAverageMinimumLocationOccurences;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(enableCustomRegionMatching);
		dest.writeValue(enableOutsideAdjustments);
		dest.writeValue(enableQuadrantDetection);
		dest.writeValue(maxSampleSize);
		dest.writeValue(minRSSI);
		// The enum is written as its ordinal rather than through writeValue, with -1 standing in
		// for null. This must stay in sync with the decoding in the Parcel constructor.
		dest.writeInt(this.processingType == null ? -1 : this.processingType.ordinal());
		dest.writeValue(rollingAverageInterval);
		dest.writeValue(rollingAverageMinimumLocationOccurences);
	}

	@Override
    public int hashCode() {
		// The hash starts from the parent's hash, and each field is then folded in with a
		// multiplier of 31, a null field counting as 0. Int overflow wraps silently, which hashing
		// tolerates.
		int result = super.hashCode();
		result = 31 * result + (enableCustomRegionMatching != null ? enableCustomRegionMatching.hashCode() : 0);
		result = 31 * result + (enableOutsideAdjustments != null ? enableOutsideAdjustments.hashCode() : 0);
		result = 31 * result + (enableQuadrantDetection != null ? enableQuadrantDetection.hashCode() : 0);
		result = 31 * result + (maxSampleSize != null ? maxSampleSize.hashCode() : 0);
		result = 31 * result + (minRSSI != null ? minRSSI.hashCode() : 0);
		result = 31 * result + (processingType != null ? processingType.hashCode() : 0);
		result = 31 * result + (rollingAverageInterval != null ? rollingAverageInterval.hashCode() : 0);
		result = 31 * result + (rollingAverageMinimumLocationOccurences != null ? rollingAverageMinimumLocationOccurences.hashCode() : 0);
		return result;
	}

	@Override
    public boolean equals(Object o) {
		if (this == o) return true;
		// Because the check uses getClass, an instance of a subclass never equals an instance of
		// this class, even when every field matches.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		TrilatAppSettings that = (TrilatAppSettings) o;

		if (enableCustomRegionMatching != null ? !enableCustomRegionMatching.equals(that.enableCustomRegionMatching) : that.enableCustomRegionMatching != null)
			return false;
		if (enableOutsideAdjustments != null ? !enableOutsideAdjustments.equals(that.enableOutsideAdjustments) : that.enableOutsideAdjustments != null)
			return false;
		if (enableQuadrantDetection != null ? !enableQuadrantDetection.equals(that.enableQuadrantDetection) : that.enableQuadrantDetection != null)
			return false;
		if (maxSampleSize != null ? !maxSampleSize.equals(that.maxSampleSize) : that.maxSampleSize != null)
			return false;
		if (minRSSI != null ? !minRSSI.equals(that.minRSSI) : that.minRSSI != null)
			return false;
		// Comparing with == is enough here because each enum constant exists once. The same test
		// also covers the case where both types are null.
		if (processingType != that.processingType) return false;
		if (rollingAverageInterval != null ? !rollingAverageInterval.equals(that.rollingAverageInterval) : that.rollingAverageInterval != null)
			return false;
		return !(rollingAverageMinimumLocationOccurences != null ? !rollingAverageMinimumLocationOccurences.equals(that.rollingAverageMinimumLocationOccurences) : that.rollingAverageMinimumLocationOccurences != null);

	}

	@Override
    public String toString() {
		// The fields are appended in declaration order, separated by text returned from the D
		// helpers, and the parent's toString goes last.
		return new StringBuilder()
				.insert(0, StringHelper.D(""))
				.append(enableCustomRegionMatching).append(WrappedAddress.D(""))
				.append(enableOutsideAdjustments).append(StringHelper.D(""))
				.append(enableQuadrantDetection).append(WrappedAddress.D(""))
				.append(maxSampleSize).append(StringHelper.D(""))
				.append(minRSSI).append(WrappedAddress.D(""))
				.append(processingType).append(StringHelper.D(""))
				.append(rollingAverageInterval).append(WrappedAddress.D(""))
				.append(rollingAverageMinimumLocationOccurences).append(StringHelper.D(""))
				.append(super.toString())
				.toString();
	}

	/**
	 * Each getter passes the field through one of the parent's internalGet helpers instead of
	 * returning it directly. The setters store whatever they are given, null included.
	 */
	public Boolean getEnableCustomRegionMatching() { return internalGetBoolean(this.enableCustomRegionMatching); }
	public void setEnableCustomRegionMatching(Boolean enableCustomRegionMatching) { this.enableCustomRegionMatching = enableCustomRegionMatching; }

	public Boolean getEnableOutsideAdjustments() { return internalGetBoolean(this.enableOutsideAdjustments); }
	public void setEnableOutsideAdjustments(Boolean enableOutsideAdjustments) { this.enableOutsideAdjustments = enableOutsideAdjustments; }

	public Boolean getEnableQuadrantDetection() { return internalGetBoolean(this.enableQuadrantDetection); }
	public void setEnableQuadrantDetection(Boolean enableQuadrantDetection) { this.enableQuadrantDetection = enableQuadrantDetection; }

	public Integer getMaxSampleSize() { return internalGetInteger(this.maxSampleSize); }
	public void setMaxSampleSize(Integer maxSampleSize) { this.maxSampleSize = maxSampleSize; }

	public Double getMinRSSI() { return internalGetDouble(this.minRSSI); }
	public void setMinRSSI(Double minRSSI) { this.minRSSI = minRSSI; }

	/**
	 * FINGERPRINT is passed to internalGetEnum together with the field, unlike the other getters,
	 * which pass only the field.
	 */
	public TrilatProcessingType getProcessingType() { return internalGetEnum(this.processingType, TrilatProcessingType.FINGERPRINT); }
	public void setProcessingType(TrilatProcessingType processingType) { this.processingType = processingType; }

	public Integer getRollingAverageInterval() { return internalGetInteger(this.rollingAverageInterval); }
	public void setRollingAverageInterval(Integer rollingAverageInterval) { this.rollingAverageInterval = rollingAverageInterval; }

	public Integer getRollingAverageMinimumLocationOccurences() { return internalGetInteger(this.rollingAverageMinimumLocationOccurences); }
	public void setRollingAverageMinimumLocationOccurences(Integer rollingAverageMinimumLocationOccurences) { this.rollingAverageMinimumLocationOccurences = rollingAverageMinimumLocationOccurences; }

	/**
	 * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor.
	 * newArray supplies typed arrays for parceled arrays of this class.
	 */
	public static final Parcelable.Creator<TrilatAppSettings> CREATOR = new Parcelable.Creator<TrilatAppSettings>() {
		@Override
		public TrilatAppSettings createFromParcel(Parcel source) {
			return new TrilatAppSettings(source);
		}

		@Override
		public TrilatAppSettings[] newArray(int size) {
			return new TrilatAppSettings[size];
		}
	};
}
