/*
 * Holds one AlbumResponse plus a type string on top of the AltazoResponse base and makes them
 * Parcelable. The class declares no Parcelable itself; its describeContents and writeToParcel
 * carry @Override, so they override members the base already declares or inherits. The fields
 * travel as base data, then item, then type, and the Parcel constructor behind CREATOR reads them
 * back in that order. equals and hashCode combine the base result with both fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.loader.ApacheResourceLoader;

public class WrappedAlbumResponse extends AltazoResponse{

	private static final long serialVersionUID = -5703181826038021511L;
	

    protected AlbumResponse item;
    protected String type;

    public WrappedAlbumResponse() {
    }

    protected WrappedAlbumResponse(Parcel in) {
        super(in);
        // Mirrors writeToParcel: base fields first, then item, then type. The two must change
        // together.
        item = in.readParcelable(AlbumResponse.class.getClassLoader());
        type = in.readString();
    }

    /**
     * Copies references only; the new wrapper shares the template's AlbumResponse object.
     */
    public WrappedAlbumResponse(WrappedAlbumResponse template) {
        super(template);
        item = template.item;
        type = template.type;
    }

    public static final Parcelable.Creator<WrappedAlbumResponse> CREATOR = new Parcelable.Creator<WrappedAlbumResponse>() {
        @Override
        public WrappedAlbumResponse createFromParcel(Parcel in) {
            return new WrappedAlbumResponse(in);
        }

        @Override
        public WrappedAlbumResponse[] newArray(int size) {
            return new WrappedAlbumResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item, 0);
        dest.writeString(type);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison rejects null and any subclass, so only exact
        // WrappedAlbumResponse instances can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        WrappedAlbumResponse that = (WrappedAlbumResponse) o;

        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public String toString() {
        return StopWatch.decode("") +
                item + ApacheResourceLoader.decode("") + type + '\'' +
                StopWatch.decode("") + super.toString();
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        // Each step multiplies by 31 before adding the next field's hash, so the result depends on
        // field order. For example, a base of 1 and a null item give 31, and a type hashing to 2
        // then gives 31*31 + 2 = 963.
        hashCode = 31 * hashCode + (item != null ? item.hashCode() : 0);
        hashCode = 31 * hashCode + (type != null ? type.hashCode() : 0);
        return hashCode;
    }
    
    public AlbumResponse getItem() {
		return super
				.<AlbumResponse>internalGetCustomObj(item, AlbumResponse.class);
	}

	public void setItem(AlbumResponse item) {
		this.item = item;
	}

    
	public String getType() {
		return super.<String> internalGetString(type);
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
