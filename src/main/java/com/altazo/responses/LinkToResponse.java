/*
 * Holds a link target as a title and a string value, and carries it through a Parcel after the
 * superclass state. Reading and writing keep the same field order, title then value. Getters go
 * through internalGetString, while setters store the argument as given. equals and hashCode
 * include the superclass result and treat null fields as equal.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

public class LinkToResponse extends AltazoDataObject implements Parcelable {

	private static final long serialVersionUID = 6656101195363676806L;
	
	protected String title;
	
	protected String value;

	/**	 * Constructor	 */
	public LinkToResponse() {		
		super();
	}
	
	protected LinkToResponse (Parcel in) {
		super(in);
		// Must read title before value because writeToParcel writes them in that order; both go
		// through readString and writeString, which carry nulls.
		title = in.readString();
		value = in.readString();
	}

	/**	 * Copy Constructor	 */
	public LinkToResponse(LinkToResponse copy) {
		super(copy);
		title = copy.title;
		value = copy.value;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public String toString() {
		return "LinkToResponse{" +
			"title='" + title + '\'' +
			", value='" + value + '\'' +
			"} " + super.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass state goes first to match the super(in) call in the Parcel constructor.
		super.writeToParcel(dest, flags);
		dest.writeString(title);
		dest.writeString(value);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		LinkToResponse that = (LinkToResponse) o;

		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		return value != null ? value.equals(that.value) : that.value == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (value != null ? value.hashCode() : 0);
		return result;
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
	public String getValue() {
		// The value is a String here, unlike the Long value in LinkToDataResponse, so it goes
		// through internalGetString.
		return internalGetString(value);
	}

	/**	 * @param value the value to set	 */
	public void setValue(String value) {
		this.value = value;
	}

	public static final Creator<LinkToResponse> CREATOR = new Creator<LinkToResponse>() {
		@Override
		public LinkToResponse createFromParcel(Parcel in) {
			return new LinkToResponse(in);
		}

		@Override
		public LinkToResponse[] newArray(int size) {
			return new LinkToResponse[size];
		}
	};
}
