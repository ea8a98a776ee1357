/*
 * Describes a prize for display: an amount, colours, a title with sub-texts, an asset, and a
 * sponsor asset with text. Instances travel as Parcelables. The Parcel constructor reads the
 * superclass state and then ten fields, in exactly the order that writeToParcel writes them.
 * Getters go through the superclass helpers: internalGetCustomObj for the two nested objects,
 * internalGetInteger for the amount and internalGetString for the texts. equals and hashCode cover
 * all ten fields plus the superclass result.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.responses.AssetShortResponse;

public class PrizeResponse extends AltazoDataObject implements Parcelable {

	protected AssetShortResponse asset;
	
	protected String backgroundColor2;
	
	protected Integer prize;
	
	protected CustomAssetShortResponse sponsorAsset;
	
	protected String sponsorText;
	
	protected String subText1;
	
	protected String subText2;
	
	protected String subTitle;

	protected String title;
	
	protected String widgetBackgroundColor1;

	/**	 * Constructor	 */
	public PrizeResponse() {		
		super();
	}

	protected PrizeResponse (Parcel in) {
		super(in);
		// The class loader lets the Parcel find the AssetShortResponse CREATOR; this read pairs
		// with writeParcelable in writeToParcel.
		asset = in.readParcelable(AssetShortResponse.class.getClassLoader());
		backgroundColor2 = in.readString();
		// readValue keeps a null prize, which matches writeValue on the writing side.
		prize = (Integer) in.readValue(Integer.class.getClassLoader());
		sponsorAsset = in.readParcelable(CustomAssetShortResponse.class.getClassLoader());
		sponsorText = in.readString();
		subText1 = in.readString();
		subText2 = in.readString();
		subTitle = in.readString();
		title = in.readString();
		// The last read must stay widgetBackgroundColor1 so that it matches the final write in
		// writeToParcel.
		widgetBackgroundColor1 = in.readString();

	}

	/**	 * Copy Constructor	 */
	public PrizeResponse(PrizeResponse copy) {
		// The asset and sponsorAsset assignments copy references, so the copy and the original
		// share those nested objects, and changes made through a setter on them show in both.
		super(copy);
		prize = copy.prize;
		widgetBackgroundColor1 = copy.widgetBackgroundColor1;
		backgroundColor2 = copy.backgroundColor2;
		title = copy.title;
		subTitle = copy.subTitle;
		// Field order here differs from the parcel order, which is harmless because it uses plain
		// assignments.
		asset = copy.asset;
		subText1 = copy.subText1;
		subText2 = copy.subText2;
		sponsorAsset = copy.sponsorAsset;
		sponsorText = copy.sponsorText;
	}

	/**	 * @return the asset	 */
	public AssetShortResponse getAsset() {
		// Passes the target class along with the field to internalGetCustomObj, unlike the String
		// getters, which pass only the field.
		return internalGetCustomObj(asset, AssetShortResponse.class);
	}

	/**	 * @param asset the asset to set	 */
	public void setAsset(AssetShortResponse asset) {
		this.asset = asset;
	}

	/**	 * @return the backgroundColor2	 */
	public String getBackgroundColor2() {
		return internalGetString(backgroundColor2);
	}

	/**	 * @param backgroundColor2 the backgroundColor2 to set	 */
	public void setBackgroundColor2(String backgroundColor2) {
		this.backgroundColor2 = backgroundColor2;
	}

	/**	 * @return the prize	 */
	public Integer getPrize() {
		// Unlike LinkToDataResponse.getValue, no fallback value is passed here.
		return internalGetInteger(prize);
	}

	/**	 * @param prize the prize to set	 */
	public void setPrize(Integer prize) {
		this.prize = prize;
	}

	/**	 * @return the sponsorAsset	 */
	public CustomAssetShortResponse getSponsorAsset() {
		// sponsorAsset is a CustomAssetShortResponse, not the AssetShortResponse used for asset,
		// so a different class is passed.
		return internalGetCustomObj(sponsorAsset, CustomAssetShortResponse.class);
	}

	/**	 * @param sponsorAsset the sponsorAsset to set	 */
	public void setSponsorAsset(CustomAssetShortResponse sponsorAsset) {
		this.sponsorAsset = sponsorAsset;
	}

	/**	 * @return the sponsorText	 */
	public String getSponsorText() {
		return internalGetString(sponsorText);
	}

	/**	 * @param sponsorText the sponsorText to set	 */
	public void setSponsorText(String sponsorText) {
		this.sponsorText = sponsorText;
	}

	/**	 * @return the subText1	 */
	public String getSubText1() {
		return internalGetString(subText1);
	}

	/**	 * @param subText1 the subText1 to set	 */
	public void setSubText1(String subText1) {
		this.subText1 = subText1;
	}

	/**	 * @return the subText2	 */
	public String getSubText2() {
		return internalGetString(subText2);
	}

	/**	 * @param subText2 the subText2 to set	 */
	public void setSubText2(String subText2) {
		this.subText2 = subText2;
	}

	/**	 * @return the subTitle	 */
	public String getSubTitle() {
		return internalGetString(subTitle);
	}

	/**	 * @param subTitle the subTitle to set	 */
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	/**	 * @return the title	 */
	public String getTitle() {
		return internalGetString(title);
	}

	/**	 * @param title the title to set	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**	 * @return the widgetBackgroundColor1	 */
	public String getWidgetBackgroundColor1() {
		return internalGetString(widgetBackgroundColor1);
	}

	/**	 * @param widgetBackgroundColor1 the widgetBackgroundColor1 to set	 */
	public void setWidgetBackgroundColor1(String widgetBackgroundColor1) {
		this.widgetBackgroundColor1 = widgetBackgroundColor1;
	}

	public static final Creator<PrizeResponse> CREATOR = new Creator<PrizeResponse>() {
		@Override
		public PrizeResponse createFromParcel(Parcel in) {
			return new PrizeResponse(in);
		}

		@Override
		public PrizeResponse[] newArray(int size) {
			return new PrizeResponse[size];
		}
	};

	/**
	 * Any added field must be written here and read in the Parcel constructor at the same
	 * position; otherwise every following field reads shifted data.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// flags are passed on so nested parcelables see the same write context.
		dest.writeParcelable(asset, flags);
		dest.writeString(backgroundColor2);
		dest.writeValue(prize);
		dest.writeParcelable(sponsorAsset, flags);
		dest.writeString(sponsorText);
		dest.writeString(subText1);
		dest.writeString(subText2);
		dest.writeString(subTitle);
		dest.writeString(title);
		dest.writeString(widgetBackgroundColor1);
	}

	/**
	 * The getClass comparison means a subclass instance never equals a PrizeResponse, even when
	 * the fields match.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		PrizeResponse that = (PrizeResponse) o;

		if (asset != null ? !asset.equals(that.asset) : that.asset != null) return false;
		if (backgroundColor2 != null ? !backgroundColor2.equals(that.backgroundColor2) : that.backgroundColor2 != null)
			return false;
		if (prize != null ? !prize.equals(that.prize) : that.prize != null) return false;
		if (sponsorAsset != null ? !sponsorAsset.equals(that.sponsorAsset) : that.sponsorAsset != null) return false;
		if (sponsorText != null ? !sponsorText.equals(that.sponsorText) : that.sponsorText != null) return false;
		if (subText1 != null ? !subText1.equals(that.subText1) : that.subText1 != null) return false;
		if (subText2 != null ? !subText2.equals(that.subText2) : that.subText2 != null) return false;
		if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		return widgetBackgroundColor1 != null ? widgetBackgroundColor1.equals(that.widgetBackgroundColor1) : that.widgetBackgroundColor1 == null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Uses the same fields as equals, so equal objects produce equal hashes.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (asset != null ? asset.hashCode() : 0);
		result = 31 * result + (backgroundColor2 != null ? backgroundColor2.hashCode() : 0);
		result = 31 * result + (prize != null ? prize.hashCode() : 0);
		result = 31 * result + (sponsorAsset != null ? sponsorAsset.hashCode() : 0);
		result = 31 * result + (sponsorText != null ? sponsorText.hashCode() : 0);
		result = 31 * result + (subText1 != null ? subText1.hashCode() : 0);
		result = 31 * result + (subText2 != null ? subText2.hashCode() : 0);
		result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (widgetBackgroundColor1 != null ? widgetBackgroundColor1.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// The string lists the fields in the copy-constructor order, not the parcel order, and
		// appends the superclass string last.
		return "PrizeResponse{" +
				"prize=" + prize +
				", widgetBackgroundColor1='" + widgetBackgroundColor1 + '\'' +
				", backgroundColor2='" + backgroundColor2 + '\'' +
				", title='" + title + '\'' +
				", subTitle='" + subTitle + '\'' +
				", asset=" + asset +
				", subText1='" + subText1 + '\'' +
				", subText2='" + subText2 + '\'' +
				", sponsorAsset=" + sponsorAsset +
				", sponsorText='" + sponsorText + '\'' +
				"} " + super.toString();
	}
}
