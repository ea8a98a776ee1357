/*
 * Holds a ticket offer's id, description, image URL, retailer and title on top of the fields of
 * AltazoSimpleResponse, and carries them through Android Parcels, Java serialization and a copy
 * constructor. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, each after the superclass's own block, so the two methods must always change together.
 * equals and hashCode cover the same five fields plus the superclass result. The getters read
 * through inherited internalGet helpers rather than returning the fields directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.utils.ThreadPooler;

import java.io.Serializable;

public class TicketOfferResponse extends AltazoSimpleResponse implements Serializable, Parcelable {


    /**
     * Fixed value, so Java-serialized data of this class stays readable for as long as the UID is
     * unchanged.
     */
    private static final long serialVersionUID = -4561238349282594346L;

    protected String description;
    protected Long   id;
    protected String imageURL;
    protected String retailer;
    protected String title;

    public TicketOfferResponse(){
        super();
    }

    /**
     * Reads the superclass block first, then id, description, imageURL, retailer and title, which
     * is exactly the order writeToParcel uses; swapping two string reads would silently put one
     * value into the other field. readValue gives back null when null was written, so an unset id
     * survives the round trip.
     */
    protected TicketOfferResponse(Parcel in) {
        super(in);
        this.id = (Long)in.readValue(Long.class.getClassLoader());
        this.description = in.readString();
        this.imageURL = in.readString();
        this.retailer = in.readString();
        this.title = in.readString();
    }

    /**
     * Assigns the same references as the source; for these five fields that is enough, because
     * String and Long are immutable.
     */
    public TicketOfferResponse(TicketOfferResponse copy) {
        super(copy);
        this.id = copy.id;
        this.description = copy.description;
        this.imageURL = copy.imageURL;
        this.retailer = copy.retailer;
        this.title = copy.title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // writeValue is used rather than writeLong because writeLong cannot take a null id.
        dest.writeValue(this.id);
        dest.writeString(this.description);
        dest.writeString(this.imageURL);
        dest.writeString(this.retailer);
        dest.writeString(this.title);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<TicketOfferResponse> CREATOR = new Creator<TicketOfferResponse>() {
        @Override
        public TicketOfferResponse createFromParcel(Parcel in) {
            return new TicketOfferResponse(in);
        }

        @Override
        public TicketOfferResponse[] newArray(final int size) {
            return new TicketOfferResponse[size];
        }
    };


    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses instanceof, so subclass instances pass this check, whereas TicketResponse compares
        // exact classes with getClass.
        if (!(o instanceof TicketOfferResponse)) return false;
        if (!super.equals(o)) return false;

        final TicketOfferResponse that = (TicketOfferResponse) o;

        // Each comparison counts two nulls as equal and null against non-null as different.
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (imageURL != null ? !imageURL.equals(that.imageURL) : that.imageURL != null) return false;
        if (retailer != null ? !retailer.equals(that.retailer) : that.retailer != null) return false;
        return !(title != null ? !title.equals(that.title) : that.title != null);

    }

    @Override
    public String toString() {
        // Appends each field with text from the D helper calls between them, then ends with the
        // superclass's own string.
        final StringBuilder sb = new StringBuilder();
        sb.append(ThreadPooler.D("")).append(id);
        sb.append(TimedObjectHolder.D("")).append(description).append('\'');
        sb.append(ThreadPooler.D("")).append(imageURL).append('\'');
        sb.append(TimedObjectHolder.D("")).append(retailer).append('\'');
        sb.append(ThreadPooler.D("")).append(title).append('\'');
        sb.append(TimedObjectHolder.D(""));
        sb.append(super.toString());
        return sb.toString();
    }

    public String getDescription() {
        // Goes through the inherited internalGetString helper instead of returning the field as
        // is, while the setter stores exactly what it is given.
        return internalGetString(description);
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public Long getId() {
        return internalGetId(id);
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getImageURL() {
        return internalGetString(imageURL);
    }

    public void setImageURL(final String imageURL) {
        this.imageURL = imageURL;
    }

    public String getRetailer() {
        return internalGetString(retailer);
    }

    public void setRetailer(final String retailer) {
        this.retailer = retailer;
    }

    public String getTitle() {
        return internalGetString(title);
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with a multiplier of 31, with
        // null adding 0; for example, a super hash of 7 and all five fields null gives 7 × 31^5 =
        // 200404057.
        int result = super.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (imageURL != null ? imageURL.hashCode() : 0);
        result = 31 * result + (retailer != null ? retailer.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
