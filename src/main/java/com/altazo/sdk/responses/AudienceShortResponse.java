/*
 * Holds an optional numeric id and a name on top of AltazoResponse, and carries them through Java
 * serialization, Parcel transfer, copying and value equality. writeToParcel appends both fields
 * after the superclass data and the Parcel constructor reads them back in that order, so the two
 * must change together. Getters pass the raw fields through superclass helpers rather than
 * returning them directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AudienceShortResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2020795556606791304L;

    public static final Parcelable.Creator<AudienceShortResponse> CREATOR = new Parcelable.Creator<AudienceShortResponse>() {
        @Override
        public AudienceShortResponse createFromParcel(Parcel in) {
            return new AudienceShortResponse(in);
        }

        @Override
        public AudienceShortResponse[] newArray(int size) {
            return new AudienceShortResponse[size];
        }
    };

    /**
     * Boxed so an absent id stays null; readValue and writeValue carry a type tag that lets null
     * survive a round trip.
     */
    protected Long id;
    protected String name;

    public AudienceShortResponse() {
        super();
    }

    public AudienceShortResponse(AudienceShortResponse from) {
        super(from);
        id = from.id;
        name = from.name;
    }

    protected AudienceShortResponse(Parcel in) {
        super(in);
        // Reads after super(in) because writeToParcel writes id after the superclass fields;
        // swapping either side shifts every later read.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeString(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AudienceShortResponse that = (AudienceShortResponse) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Example: with id 5 and name null, result becomes 31 * super.hashCode() + 5, then 31
        // times that plus 0.
        int result = super.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public Long getId() {
        return internalGetId(id);
    }

    public String getName() {
        return internalGetString(name);
    }
}
