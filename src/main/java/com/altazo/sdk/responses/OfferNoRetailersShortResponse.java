/*
 * Holds one offer entry in compact form (name, location name, image, distance and like count) and
 * moves it through a Parcel or Java serialization. The parcel constructor must read the fields in
 * exactly the order writeToParcel writes them, after the superclass part, or every later value
 * lands in the wrong field. Public reads go through the inherited internalGet* helpers rather than
 * returning the fields directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OfferNoRetailersShortResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3046432337558890821L;

    /**
     * Android looks this static field up by name to rebuild instances from a Parcel; newArray
     * serves typed array allocation.
     */
    public static final Parcelable.Creator<OfferNoRetailersShortResponse> CREATOR = new Parcelable.Creator<OfferNoRetailersShortResponse>() {
        @Override
        public OfferNoRetailersShortResponse createFromParcel(Parcel in) {
            return new OfferNoRetailersShortResponse(in);
        }

        @Override
        public OfferNoRetailersShortResponse[] newArray(int size) {
            return new OfferNoRetailersShortResponse[size];
        }
    };

    protected String offerName;
    protected String locationName;
    protected String image;
    /**
     * Boxed so that an absent value stays null; writeValue and readValue carry a type tag that
     * lets null survive the Parcel round trip, which writeDouble and writeLong could not.
     */
    protected Double distance;
    protected Long likeCount;

    public OfferNoRetailersShortResponse() {
        super();
    }

    public OfferNoRetailersShortResponse(OfferNoRetailersShortResponse from) {
        super(from);
        offerName = from.offerName;
        locationName = from.locationName;
        image = from.image;
        distance = from.distance;
        likeCount = from.likeCount;
    }

    protected OfferNoRetailersShortResponse(Parcel in) {
        super(in);
        // Order here mirrors writeToParcel: three strings, then the two tagged values.
        offerName = in.readString();
        locationName = in.readString();
        image = in.readString();
        distance = (Double) in.readValue(Double.class.getClassLoader());
        likeCount = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(offerName);
        dest.writeString(locationName);
        dest.writeString(image);
        dest.writeValue(distance);
        dest.writeValue(likeCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        OfferNoRetailersShortResponse that = (OfferNoRetailersShortResponse) o;

        if (offerName != null ? !offerName.equals(that.offerName) : that.offerName != null) return false;
        if (locationName != null ? !locationName.equals(that.locationName) : that.locationName != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        // Double.equals compares bit patterns, so two NaN distances are equal while 0.0 and -0.0
        // are not.
        if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
        return likeCount != null ? likeCount.equals(that.likeCount) : that.likeCount == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies the running value by 31 and adds the next field's hash, null
        // counting as 0; with every field null the result is the superclass hash times 31^5 =
        // 28629151, wrapping on int overflow.
        result = 31 * result + (offerName != null ? offerName.hashCode() : 0);
        result = 31 * result + (locationName != null ? locationName.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (likeCount != null ? likeCount.hashCode() : 0);
        return result;
    }

    public String getOfferName() {
        return internalGetString(offerName);
    }

    public String getLocationName() {
        return internalGetString(locationName);
    }

    public String getImage() {
        return internalGetString(image);
    }

    public Double getDistance() {
        return internalGetDouble(distance);
    }

    public Long getLikeCount() {
        return internalGetCount(likeCount);
    }
}
