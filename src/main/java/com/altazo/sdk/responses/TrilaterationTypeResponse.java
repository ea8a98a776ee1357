/*
 * Carries a single string key on top of the parent data object, and every copy, parcel, equality,
 * hash and string path handles the key after the parent's state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.sdk.data.AltazoDataObject;

public class TrilaterationTypeResponse extends AltazoDataObject {

	private static final long serialVersionUID = 4586410920350083708L;

	protected String key;

	public TrilaterationTypeResponse(TrilaterationTypeResponse source) {
		super(source);
		this.key = source.key;
	}

	public TrilaterationTypeResponse(){

	}

	protected TrilaterationTypeResponse(Parcel in) {
		super(in);
		// The key is read after super(in), which mirrors writeToParcel writing it after the
		// parent's data. A null key written with writeString comes back as null.
		key = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(key);
	}

	@Override
    public int hashCode() {
		int result = super.hashCode();
		// With a parent hash of 7 and a null key, the result is 31 * 7 + 0 = 217.
		result = 31 * result + (key != null ? key.hashCode() : 0);
		return result;
	}

	@Override
    public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		TrilaterationTypeResponse that = (TrilaterationTypeResponse) o;

		return !(key != null ? !key.equals(that.key) : that.key != null);

	}

	@Override
    public String toString() {
		// The text from the two D helpers wraps the key, with a single quote appended right after
		// it, and the parent's toString follows.
		return new StringBuilder()
				.insert(0, PFPortableData.D(""))
				.append(key).append('\'').append(PFMessageInputStream.D(""))
				.append(super.toString())
				.toString();
	}

	public String getKey() { return internalGetString(this.key); }
	public void setKey(String key) { this.key = key; }

	public static final Parcelable.Creator<TrilaterationTypeResponse> CREATOR = new Parcelable.Creator<TrilaterationTypeResponse>() {
		@Override
		public TrilaterationTypeResponse createFromParcel(Parcel source) {
			return new TrilaterationTypeResponse(source);
		}

		@Override
		public TrilaterationTypeResponse[] newArray(int size) {
			return new TrilaterationTypeResponse[size];
		}
	};
}
