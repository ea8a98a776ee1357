/*
 * Holds a list of ticket offer entries plus a valid flag and a formattedJsonString, and includes
 * them in copying, Android Parcel transport, equality, hashing and text output. The Parcel order
 * is superclass data, valid, the items list, then the string, and the Parcel constructor reads
 * them in that exact order. The formattedJsonString and valid accessors carry @Override, so the
 * superclass already declares them; the versions here replace those and read or write the fields
 * declared in this class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.sdk.loader.ApacheResourceLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketOfferListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -4948880748436800545L;

    /**
     * Starts as an empty list so a default-constructed instance has non-null items; the copy and
     * Parcel constructors replace it.
     */
    protected List<TicketOfferResponse> items = new ArrayList();
    protected String formattedJsonString;
    protected Boolean valid;

    public TicketOfferListResponse() {

    }

    public TicketOfferListResponse(TicketOfferListResponse source) {
        super(source);
        this.valid = source.valid;
        // Assigns the same list instance, so the copy and the source share their items.
        this.items = source.items;
        this.formattedJsonString = source.formattedJsonString;
    }

    protected TicketOfferListResponse(Parcel in) {
        super(in);
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Read between valid and the string, matching writeToParcel; any change to that order must
        // be made on both sides.
        this.items = in.createTypedArrayList(TicketOfferResponse.CREATOR);
        this.formattedJsonString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.valid);
        dest.writeTypedList(this.items);
        dest.writeString(this.formattedJsonString);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketOfferListResponse> CREATOR = new Creator<TicketOfferListResponse>() {
        public TicketOfferListResponse createFromParcel(Parcel source) {
            return new TicketOfferListResponse(source);
        }

        public TicketOfferListResponse[] newArray(int size) {
            return new TicketOfferListResponse[size];
        }
    };

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses, unlike the getClass checks used by the profile and
        // network responses.
        if (!(o instanceof TicketOfferListResponse)) return false;
        if (!super.equals(o)) return false;

        TicketOfferListResponse that = (TicketOfferListResponse) o;

        if (formattedJsonString != null ? !formattedJsonString.equals(that.formattedJsonString) : that.formattedJsonString != null)
            return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        // Null-safe: two null valid flags count as equal.
        return valid != null ? valid.equals(that.valid) : that.valid == null;

    }

    @java.lang.Override
    public java.lang.String toString() {
        final StringBuilder sb = new StringBuilder(PFEvent.D(""));
        sb.append(valid);
        sb.append(ApacheResourceLoader.D("")).append(items);
        // A closing quote follows the string value; the superclass text is appended last.
        sb.append(PFEvent.D("")).append(formattedJsonString).append('\'');
        sb.append(ApacheResourceLoader.D("")).append(super.toString());
        return sb.toString();
    }

    @java.lang.Override
    public int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false, so with valid true the last step
        // adds 1231 to 31 times the previous result.
        int result = super.hashCode();
        result = 31 * result + (formattedJsonString != null ? formattedJsonString.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (valid != null ? valid.hashCode() : 0);
        return result;
    }

    @Override
    public String getFormattedJsonString() {
        // Reads this class's own field through the inherited string helper.
        return internalGetString(formattedJsonString);
    }

    @Override
    public void setFormattedJsonString(final String formattedJsonString) {
        this.formattedJsonString = formattedJsonString;
    }

    @Override
    public Boolean isValid() {
        return internalGetBoolean(valid);
    }

    public List<TicketOfferResponse> getItems() {
        return internalGetList(items);
    }

    public void setItems(final List<TicketOfferResponse> items) {
        this.items = items;
    }

    @Override
    public void setValid(final Boolean valid) {
        this.valid = valid;
    }
}
