/*
 * Holds a link target made of a numeric value, a title and help text, and moves it between Android
 * components as a Parcelable. The Parcel constructor reads the superclass state first and then the
 * three fields, in the same order that writeToParcel writes them. The getters return the fields
 * through the superclass helpers rather than returning them directly. equals and hashCode fold in
 * the superclass result, so two instances match only if the inherited state matches too.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

public class LinkToDataResponse extends AltazoDataObject implements Parcelable {

	private static final long serialVersionUID = 833748861974929591L;
	
	protected Long value;
	
	protected String title;
	
	protected String help_text;

	/**	 * Constructor	 */
	public LinkToDataResponse() {		
		super();
	}
	
	protected LinkToDataResponse (Parcel in) {
		super(in);
		// readValue pairs with writeValue in writeToParcel, so a null value survives the round
		// trip, which readLong could not do for a boxed Long.
		value = (Long) in.readValue(Long.class.getClassLoader());
		title = in.readString();
		help_text = in.readString();
	}

	/**	 * Copy Constructor	 */
	public LinkToDataResponse(LinkToDataResponse copy) {
		super(copy);
		// The fields are immutable types, so copying the references gives an independent copy of
		// these three fields.
		value = copy.value;
		title = copy.title;
		help_text = copy.help_text;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public String toString() {
		return "LinkToDataResponse{" +
				"value=" + value +
				", title='" + title + '\'' +
				", help_text='" + help_text + '\'' +
				"} " + super.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass must write first because the Parcel constructor calls super(in) before
		// reading these fields; swapping the order would misalign every read.
		super.writeToParcel(dest, flags);
		dest.writeValue(value);
		dest.writeString(title);
		dest.writeString(help_text);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		LinkToDataResponse that = (LinkToDataResponse) o;

		if (value != null ? !value.equals(that.value) : that.value != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		return help_text != null ? help_text.equals(that.help_text) : that.help_text == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Standard 31-multiplier chaining; a null field adds 0, which matches equals treating two
		// nulls as equal.
		result = 31 * result + (value != null ? value.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (help_text != null ? help_text.hashCode() : 0);
		return result;
	}

	/**	 * @return the help_text	 */
	public String getHelp_text() {
		return internalGetString(help_text);
	}

	/**	 * @param help_text the help_text to set	 */
	public void setHelp_text(String help_text) {
		this.help_text = help_text;
	}

	/**	 * @return the title	 */
	public String getTitle() {
		return internalGetString(title);
	}

	/**	 * @param title the title to set	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**	 * @return the value	 */
	public Long getValue() {
		// Passes -1L as the default argument to internalGetLong instead of returning the raw
		// field, unlike the string getters, which pass no default.
		return internalGetLong(value, -1L);
	}

	/**	 * @param value the value to set	 */
	public void setValue(Long value) {
		this.value = value;
	}

	/**
	 * Android uses this to rebuild instances from a Parcel and to size arrays of them.
	 */
	public static final Creator<LinkToDataResponse> CREATOR = new Creator<LinkToDataResponse>() {
		@Override
		public LinkToDataResponse createFromParcel(Parcel in) {
			return new LinkToDataResponse(in);
		}

		@Override
		public LinkToDataResponse[] newArray(int size) {
			return new LinkToDataResponse[size];
		}
	};
}
