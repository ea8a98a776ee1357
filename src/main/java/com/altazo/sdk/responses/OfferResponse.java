/*
 * Carries the full detail of one offer: identity, texts, full and discounted price, image,
 * location name, distance, coordinates, a QR code URL, a redemption code and the list of locations
 * where it applies. It adds fifteen fields to AltazoResponse, and the copy constructor, parcel
 * constructor, writeToParcel, equals and hashCode each handle them in the same order. Adding a
 * field means touching all five in step, with the parcel pair kept in identical order, plus a
 * getter that routes through the matching internalGet* helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class OfferResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -895662727058114613L;

    public static final Parcelable.Creator<OfferResponse> CREATOR = new Parcelable.Creator<OfferResponse>() {
        @Override
        public OfferResponse createFromParcel(Parcel in) {
            return new OfferResponse(in);
        }

        @Override
        public OfferResponse[] newArray(int size) {
            return new OfferResponse[size];
        }
    };

    /**
     * Numeric fields are boxed so a missing value is null rather than 0; they cross the Parcel
     * through writeValue/readValue, which tag null.
     */
    protected Long offerId;
    protected String offerName;
    protected String details;
    protected String subDetails;
    protected String finePrint;
    protected Double fullPrice;
    protected Double discountPrice;
    protected String image;
    protected String locationName;
    protected Double distance;
    protected Double latitude;
    protected Double longitude;
    protected String qrCodeUrl;
    protected String redemptionCode;
    /**
     * Unlike the list in OfferNoRetailersShortListResponse, this has no initializer, so a
     * default-constructed instance holds null here.
     */
    protected List<OfferShortResponse> offerLocations;

    public OfferResponse() {
        super();
    }

    public OfferResponse(OfferResponse from) {
        super(from);
        offerId = from.offerId;
        offerName = from.offerName;
        details = from.details;
        subDetails = from.subDetails;
        finePrint = from.finePrint;
        fullPrice = from.fullPrice;
        discountPrice = from.discountPrice;
        image = from.image;
        locationName = from.locationName;
        distance = from.distance;
        latitude = from.latitude;
        longitude = from.longitude;
        qrCodeUrl = from.qrCodeUrl;
        redemptionCode = from.redemptionCode;
        // Shallow copy: the location list instance is shared with the source, so changes to it
        // through either object are seen by both.
        offerLocations = from.offerLocations;
    }

    protected OfferResponse(Parcel in) {
        super(in);
        // Reads must follow writeToParcel exactly: after the superclass part, offerId, four
        // strings, two prices, two strings, three doubles, two strings, then the location list;
        // one slip shifts every later field.
        offerId = (Long) in.readValue(Long.class.getClassLoader());
        offerName = in.readString();
        details = in.readString();
        subDetails = in.readString();
        finePrint = in.readString();
        fullPrice = (Double) in.readValue(Double.class.getClassLoader());
        discountPrice = (Double) in.readValue(Double.class.getClassLoader());
        image = in.readString();
        locationName = in.readString();
        distance = (Double) in.readValue(Double.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        qrCodeUrl = in.readString();
        redemptionCode = in.readString();
        // createTypedArrayList returns null when the written list was null, since writeTypedList
        // records a -1 length for null; each element is rebuilt with OfferShortResponse.CREATOR.
        offerLocations = in.createTypedArrayList(OfferShortResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first so the parcel constructor, which calls super(in) before
        // reading its own fields, finds them at the start.
        super.writeToParcel(dest, flags);
        dest.writeValue(offerId);
        dest.writeString(offerName);
        dest.writeString(details);
        dest.writeString(subDetails);
        dest.writeString(finePrint);
        dest.writeValue(fullPrice);
        dest.writeValue(discountPrice);
        dest.writeString(image);
        dest.writeString(locationName);
        dest.writeValue(distance);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(qrCodeUrl);
        dest.writeString(redemptionCode);
        dest.writeTypedList(offerLocations);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Runs the superclass comparison before any field here; the getClass check means a
        // subclass instance never equals an OfferResponse even with matching fields.
        if (!super.equals(o)) return false;

        OfferResponse that = (OfferResponse) o;

        if (offerId != null ? !offerId.equals(that.offerId) : that.offerId != null) return false;
        if (offerName != null ? !offerName.equals(that.offerName) : that.offerName != null) return false;
        if (details != null ? !details.equals(that.details) : that.details != null) return false;
        if (subDetails != null ? !subDetails.equals(that.subDetails) : that.subDetails != null) return false;
        if (finePrint != null ? !finePrint.equals(that.finePrint) : that.finePrint != null) return false;
        // Prices compare by exact Double value, not within a tolerance: 0.1 + 0.2 stored as
        // 0.30000000000000004 does not equal 0.3.
        if (fullPrice != null ? !fullPrice.equals(that.fullPrice) : that.fullPrice != null) return false;
        if (discountPrice != null ? !discountPrice.equals(that.discountPrice) : that.discountPrice != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (locationName != null ? !locationName.equals(that.locationName) : that.locationName != null) return false;
        if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
        if (qrCodeUrl != null ? !qrCodeUrl.equals(that.qrCodeUrl) : that.qrCodeUrl != null) return false;
        if (redemptionCode != null ? !redemptionCode.equals(that.redemptionCode) : that.redemptionCode != null) return false;
        // List equality walks both lists in order and compares entries with
        // OfferShortResponse.equals, so the same locations in a different order make the offers
        // unequal.
        return offerLocations != null ? offerLocations.equals(that.offerLocations) : that.offerLocations == null;
    }

    @Override
    public int hashCode() {
        // Folds each field into the running value as 31 * result + hash, null as 0, over the same
        // fields equals checks, so objects that are equal get the same hash.
        int result = super.hashCode();
        result = 31 * result + (offerId != null ? offerId.hashCode() : 0);
        result = 31 * result + (offerName != null ? offerName.hashCode() : 0);
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result + (subDetails != null ? subDetails.hashCode() : 0);
        result = 31 * result + (finePrint != null ? finePrint.hashCode() : 0);
        result = 31 * result + (fullPrice != null ? fullPrice.hashCode() : 0);
        result = 31 * result + (discountPrice != null ? discountPrice.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (locationName != null ? locationName.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (qrCodeUrl != null ? qrCodeUrl.hashCode() : 0);
        result = 31 * result + (redemptionCode != null ? redemptionCode.hashCode() : 0);
        result = 31 * result + (offerLocations != null ? offerLocations.hashCode() : 0);
        return result;
    }

    public Long getOfferId() {
        // Ids go through internalGetId, prices and coordinates through internalGetDouble, texts
        // through internalGetString; all these helpers are inherited.
        return internalGetId(offerId);
    }

    public String getOfferName() {
        return internalGetString(offerName);
    }

    public String getDetails() {
        return internalGetString(details);
    }

    public String getSubDetails() {
        return internalGetString(subDetails);
    }

    public String getFinePrint() {
        return internalGetString(finePrint);
    }

    public Double getFullPrice() {
        return internalGetDouble(fullPrice);
    }

    public Double getDiscountPrice() {
        return internalGetDouble(discountPrice);
    }

    public String getImage() {
        return internalGetString(image);
    }

    public String getLocationName() {
        return internalGetString(locationName);
    }

    public Double getDistance() {
        return internalGetDouble(distance);
    }

    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    public String getQrCodeUrl() {
        return internalGetString(qrCodeUrl);
    }

    public String getRedemptionCode() {
        return internalGetString(redemptionCode);
    }

    public List<OfferShortResponse> getOfferLocations() {
        // The location list is returned through internalGetList rather than as the field itself.
        return internalGetList(offerLocations);
    }
}
