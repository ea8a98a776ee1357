/*
 * Holds the fields shared by offer-style responses: 44 nullable fields of boxed, String, list and
 * enum types. Gson fills them, with @Since deciding which fields a given API version reads.
 * Android moves them between components as a Parcel, and they are compared by value. An instance
 * is built empty, as a field-by-field copy of another instance, or by reading a Parcel in exactly
 * the order writeToParcel writes it, so those two methods are one format and must change together.
 * Every getter passes its raw field through an inherited internalGet* helper, sometimes with an
 * explicit fallback such as -1.0 or false. Every setter stores the value as given, null included.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;

import com.google.gson.annotations.Since;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.enums.SpecialOfferType;
import com.altazo.sdk.helpers.JsonHelp;

import java.util.List;

/*
 * A base offer response holding the fields shared by offer-like responses.
 */
public class BaseOfferResponse extends AltazoSimpleResponse {
    /**
     * Fixes the Java serialization stream identifier for this class; changing it makes instances
     * serialized under the old value unreadable.
     */
    private static final long serialVersionUID = 3401774878856152799L;

    @Since(3.02)
    protected Long activated;
    @Since(2.2)
    protected Boolean active;
    @Since(3.04)
    protected Integer addedCount;
    @Since(3.04)
    protected Integer addedLimit;
    @Since(3.15)
    protected String availabilitySummary;
    protected String barcode;
    @Since(3.14)
    protected Long billableEntityId;
    @Since(3.04)
    protected Integer clickedCount;
    @Since(3.14)
    protected Long deleted;
    protected String details;
    @Since(3.04)
    protected Double discountPrice;
    @Since(3.13)
    protected Long dislikeCount;
    @Since(3.02)
    protected Long expiration;
    @Since(3.05)
    protected String externalRedeemOptions;
    @Since(3.04)
    protected String externalUrl;
    protected Boolean favorite;
    @Since(3.13)
    protected Long favoriteCount;
    @Since(3.15)
    protected Long flagCount;
    @Since(3.15)
    protected Long flagThreshold;
    @Since(3.04)
    protected Double fullPrice;
    protected String image;
    protected String image1;
    protected String image2;
    protected String image3;
    protected String image4;
    protected String image5;
    /**
     * Each element is parceled through AssetResponse.CREATOR, so AssetResponse has to stay
     * Parcelable for this class to parcel at all.
     */
    @Since(3.02)
    protected List<AssetResponse> images;
    @Since(3.13)
    protected Long likeCount;
    @Since(3.13)
    protected Long noteCount;
    protected String offerType;
    /**
     * The version is compared as a double: with setVersion(3.14), billableEntityId (3.14) is
     * handled but this field is skipped, because 3.141 is greater than 3.14.
     */
    @Since(3.141)
    protected String offerVisibility;
    @Since(3.04)
    protected String publisher;
    @Since(3.04)
    protected Long redeemableEnd;
    @Since(3.04)
    protected Long redeemableStart;
    @Since(3.04)
    protected Integer removedCount;
    @Since(3.14)
    protected Long responsibleAccountId;
    /**
     * Stored in a Parcel by ordinal, so the declaration order of SpecialOfferType's constants is
     * part of the parcel format.
     */
    @Since(3.13)
    protected SpecialOfferType specialOfferType;
    @Since(3.04)
    protected String subDetails;
    @Since(3.03)
    protected String subTitle;
    @Since(3.13)
    protected Long ticketsReward;
    /**
     * Unlike the other fields it is private, so subclasses can reach it only through
     * getTicketsRewardType and setTicketsRewardType.
     */
    @Since(3.15)
    private String ticketsRewardType;
    protected String title;
    @Since(3.04)
    protected Integer usedCount;
    @Since(3.04)
    protected Integer viewedCount;

    /**
     * Declares no field initializers, so every field of this class starts as null until Gson or
     * the setters fill it.
     */
    public BaseOfferResponse() {
        super();
    }

    /**
     * Copies references, not contents: the images list becomes shared between the two objects, so
     * adding to it through one shows in the other. A null argument ends in a NullPointerException
     * no later than the first field read.
     */
    public BaseOfferResponse(BaseOfferResponse response) {
        super(response);

        this.activated = response.activated;
        this.active = response.active;
        this.addedCount = response.addedCount;
        this.addedLimit = response.addedLimit;
        this.availabilitySummary = response.availabilitySummary;
        this.barcode = response.barcode;
        this.billableEntityId = response.billableEntityId;
        this.clickedCount = response.clickedCount;
        this.deleted = response.deleted;
        this.details = response.details;
        this.discountPrice = response.discountPrice;
        this.dislikeCount = response.dislikeCount;
        this.expiration = response.expiration;
        this.externalRedeemOptions = response.externalRedeemOptions;
        this.externalUrl = response.externalUrl;
        this.favorite = response.favorite;
        this.favoriteCount = response.favoriteCount;
        this.flagCount = response.flagCount;
        this.flagThreshold = response.flagThreshold;
        this.fullPrice = response.fullPrice;
        this.image = response.image;
        this.image1 = response.image1;
        this.image2 = response.image2;
        this.image3 = response.image3;
        this.image4 = response.image4;
        this.image5 = response.image5;
        // Same List instance as the source, not a new list.
        this.images = response.images;
        this.likeCount = response.likeCount;
        this.noteCount = response.noteCount;
        this.offerType = response.offerType;
        this.offerVisibility = response.offerVisibility;
        this.publisher = response.publisher;
        this.redeemableEnd = response.redeemableEnd;
        this.redeemableStart = response.redeemableStart;
        this.removedCount = response.removedCount;
        this.responsibleAccountId = response.responsibleAccountId;
        this.specialOfferType = response.specialOfferType;
        this.subDetails = response.subDetails;
        this.subTitle = response.subTitle;
        this.ticketsReward = response.ticketsReward;
        this.title = response.title;
        this.usedCount = response.usedCount;
        this.viewedCount = response.viewedCount;
        // Readable here despite being private because the source is the same class.
        this.ticketsRewardType = response.ticketsRewardType;
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order and with matching read and
     * write methods. super(in) runs first because the superclass fields were written first, and
     * any shift makes every later field read the wrong bytes.
     */
    protected BaseOfferResponse(Parcel in) {
        super(in);
        // readValue returns the boxed value or null exactly as writeValue recorded it, so a null
        // Long written on one side comes back null on the other.
        activated = (Long) in.readValue(Long.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        addedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        addedLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        availabilitySummary = in.readString();
        barcode = in.readString();
        billableEntityId = (Long) in.readValue(Long.class.getClassLoader());
        clickedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        deleted = (Long) in.readValue(Long.class.getClassLoader());
        details = in.readString();
        discountPrice = (Double) in.readValue(Double.class.getClassLoader());
        dislikeCount = (Long) in.readValue(Long.class.getClassLoader());
        expiration = (Long) in.readValue(Long.class.getClassLoader());
        externalRedeemOptions = in.readString();
        externalUrl = in.readString();
        favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        favoriteCount = (Long) in.readValue(Long.class.getClassLoader());
        flagCount = (Long) in.readValue(Long.class.getClassLoader());
        flagThreshold = (Long) in.readValue(Long.class.getClassLoader());
        fullPrice = (Double) in.readValue(Double.class.getClassLoader());
        image = in.readString();
        image1 = in.readString();
        image2 = in.readString();
        image3 = in.readString();
        image4 = in.readString();
        image5 = in.readString();
        // Returns null when the writer had a null list (writeTypedList then writes -1). Otherwise
        // it builds a new ArrayList whose elements AssetResponse.CREATOR creates.
        images = in.createTypedArrayList(AssetResponse.CREATOR);
        likeCount = (Long) in.readValue(Long.class.getClassLoader());
        noteCount = (Long) in.readValue(Long.class.getClassLoader());
        offerType = in.readString();
        offerVisibility = in.readString();
        publisher = in.readString();
        redeemableEnd = (Long) in.readValue(Long.class.getClassLoader());
        redeemableStart = (Long) in.readValue(Long.class.getClassLoader());
        removedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        responsibleAccountId = (Long) in.readValue(Long.class.getClassLoader());
        // An int is read here because writeToParcel writes -1 for null and the ordinal otherwise;
        // for example, 2 maps to SpecialOfferType.values()[2] and -1 maps back to null.
        int tmpSpecialOfferType = in.readInt();
        specialOfferType = tmpSpecialOfferType == -1 ? null : SpecialOfferType.values()[tmpSpecialOfferType];
        subDetails = in.readString();
        subTitle = in.readString();
        ticketsReward = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        usedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        viewedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Read last because it is written last; a new field must be appended at the same point in
        // both methods.
        ticketsRewardType = in.readString();
    }

    /**
     * getClass equality means a subclass instance never equals a plain BaseOfferResponse, even
     * with identical fields, which keeps the comparison symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The superclass state is checked before any field of this class, so a difference there
        // returns false right away.
        if (!super.equals(o)) return false;

        BaseOfferResponse that = (BaseOfferResponse) o;

        // Every field uses the same null-safe rule: two nulls are equal, a null and a non-null
        // value are not, and otherwise the value's own equals decides.
        if (activated != null ? !activated.equals(that.activated) : that.activated != null) return false;
        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (addedCount != null ? !addedCount.equals(that.addedCount) : that.addedCount != null) return false;
        if (addedLimit != null ? !addedLimit.equals(that.addedLimit) : that.addedLimit != null) return false;
        if (availabilitySummary != null ? !availabilitySummary.equals(that.availabilitySummary) : that.availabilitySummary != null) return false;
        if (barcode != null ? !barcode.equals(that.barcode) : that.barcode != null) return false;
        if (billableEntityId != null ? !billableEntityId.equals(that.billableEntityId) : that.billableEntityId != null) return false;
        if (clickedCount != null ? !clickedCount.equals(that.clickedCount) : that.clickedCount != null) return false;
        if (deleted != null ? !deleted.equals(that.deleted) : that.deleted != null) return false;
        if (details != null ? !details.equals(that.details) : that.details != null) return false;
        // Double.equals compares bit patterns, so NaN equals NaN here while 0.0 and -0.0 differ.
        if (discountPrice != null ? !discountPrice.equals(that.discountPrice) : that.discountPrice != null) return false;
        if (dislikeCount != null ? !dislikeCount.equals(that.dislikeCount) : that.dislikeCount != null) return false;
        if (expiration != null ? !expiration.equals(that.expiration) : that.expiration != null) return false;
        if (externalRedeemOptions != null ? !externalRedeemOptions.equals(that.externalRedeemOptions) : that.externalRedeemOptions != null) return false;
        if (externalUrl != null ? !externalUrl.equals(that.externalUrl) : that.externalUrl != null) return false;
        if (favorite != null ? !favorite.equals(that.favorite) : that.favorite != null) return false;
        if (favoriteCount != null ? !favoriteCount.equals(that.favoriteCount) : that.favoriteCount != null) return false;
        if (flagCount != null ? !flagCount.equals(that.flagCount) : that.flagCount != null) return false;
        if (flagThreshold != null ? !flagThreshold.equals(that.flagThreshold) : that.flagThreshold != null) return false;
        if (fullPrice != null ? !fullPrice.equals(that.fullPrice) : that.fullPrice != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (image1 != null ? !image1.equals(that.image1) : that.image1 != null) return false;
        if (image2 != null ? !image2.equals(that.image2) : that.image2 != null) return false;
        if (image3 != null ? !image3.equals(that.image3) : that.image3 != null) return false;
        if (image4 != null ? !image4.equals(that.image4) : that.image4 != null) return false;
        if (image5 != null ? !image5.equals(that.image5) : that.image5 != null) return false;
        // List.equals compares elements in order regardless of list class, so the ArrayList
        // rebuilt from a Parcel still equals the list it was written from if the elements compare
        // equal.
        if (images != null ? !images.equals(that.images) : that.images != null) return false;
        if (likeCount != null ? !likeCount.equals(that.likeCount) : that.likeCount != null) return false;
        if (noteCount != null ? !noteCount.equals(that.noteCount) : that.noteCount != null) return false;
        if (offerType != null ? !offerType.equals(that.offerType) : that.offerType != null) return false;
        if (offerVisibility != null ? !offerVisibility.equals(that.offerVisibility) : that.offerVisibility != null) return false;
        if (publisher != null ? !publisher.equals(that.publisher) : that.publisher != null) return false;
        if (redeemableEnd != null ? !redeemableEnd.equals(that.redeemableEnd) : that.redeemableEnd != null) return false;
        if (redeemableStart != null ? !redeemableStart.equals(that.redeemableStart) : that.redeemableStart != null) return false;
        if (removedCount != null ? !removedCount.equals(that.removedCount) : that.removedCount != null) return false;
        if (responsibleAccountId != null ? !responsibleAccountId.equals(that.responsibleAccountId) : that.responsibleAccountId != null) return false;
        // Enums are singletons, so identity comparison is enough and is also null-safe.
        if (specialOfferType != that.specialOfferType) return false;
        if (subDetails != null ? !subDetails.equals(that.subDetails) : that.subDetails != null) return false;
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) return false;
        if (ticketsReward != null ? !ticketsReward.equals(that.ticketsReward) : that.ticketsReward != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (usedCount != null ? !usedCount.equals(that.usedCount) : that.usedCount != null) return false;
        if (viewedCount != null ? !viewedCount.equals(that.viewedCount) : that.viewedCount != null) return false;
        // The last field's comparison is returned directly instead of being followed by return
        // true.
        return ticketsRewardType != null ? ticketsRewardType.equals(that.ticketsRewardType) : that.ticketsRewardType == null;

    }

    /**
     * Concatenates a label piece from JsonHelp.decode or StopWatch.decode in turn with each
     * field's value, then appends super.toString(). String concatenation turns a null field into
     * the text null. String-typed fields are followed by a quote character, and images is rendered
     * by List.toString and so by each AssetResponse's own toString.
     */
    @Override
    public String toString() {
        return JsonHelp.decode("") + activated +
            StopWatch.decode("") + active +
            JsonHelp.decode("") + addedCount +
            StopWatch.decode("") + addedLimit +
            JsonHelp.decode("") + availabilitySummary + '\'' +
            StopWatch.decode("") + barcode + '\'' +
            JsonHelp.decode("") + billableEntityId +
            StopWatch.decode("") + clickedCount +
            JsonHelp.decode("") + deleted +
            StopWatch.decode("") + details + '\'' +
            JsonHelp.decode("") + discountPrice +
            StopWatch.decode("") + dislikeCount +
            JsonHelp.decode("") + expiration +
            StopWatch.decode("") + externalRedeemOptions + '\'' +
            JsonHelp.decode("") + externalUrl + '\'' +
            StopWatch.decode("") + favorite +
            JsonHelp.decode("") + favoriteCount +
            StopWatch.decode("") + flagCount +
            JsonHelp.decode("") + flagThreshold +
            StopWatch.decode("") + fullPrice +
            JsonHelp.decode("") + image + '\'' +
            StopWatch.decode("") + image1 + '\'' +
            JsonHelp.decode("") + image2 + '\'' +
            StopWatch.decode("") + image3 + '\'' +
            JsonHelp.decode("") + image4 + '\'' +
            StopWatch.decode("") + image5 + '\'' +
            JsonHelp.decode("") + images +
            StopWatch.decode("") + likeCount +
            JsonHelp.decode("") + noteCount +
            StopWatch.decode("") + offerType + '\'' +
            JsonHelp.decode("") + offerVisibility + '\'' +
            StopWatch.decode("") + publisher + '\'' +
            JsonHelp.decode("") + redeemableEnd +
            StopWatch.decode("") + redeemableStart +
            JsonHelp.decode("") + removedCount +
            StopWatch.decode("") + responsibleAccountId +
            JsonHelp.decode("") + specialOfferType +
            StopWatch.decode("") + subDetails + '\'' +
            JsonHelp.decode("") + subTitle + '\'' +
            StopWatch.decode("") + ticketsReward +
            JsonHelp.decode("") + title + '\'' +
            StopWatch.decode("") + usedCount +
            JsonHelp.decode("") + viewedCount +
            StopWatch.decode("") + ticketsRewardType + '\'' +
            JsonHelp.decode("") + super.toString();
    }

    /**
     * Hands the raw field to internalGetTimestamp; deleted, expiration and the redeemable range
     * use the same helper, so they share its treatment of null.
     */
    public Long getActivated() {
        return internalGetTimestamp(activated);
    }

    public void setActivated(Long activated) {
        this.activated = activated;
    }

    /**
     * internalGetCount takes both Integer fields, such as this one, and Long fields, such as
     * dislikeCount.
     */
    public Integer getAddedCount() {
        return internalGetCount(addedCount);
    }

    public void setAddedCount(Integer addedCount) {
        this.addedCount = addedCount;
    }

    public Integer getAddedLimit() {
        return internalGetCount(addedLimit);
    }

    public void setAddedLimit(Integer addedLimit) {
        this.addedLimit = addedLimit;
    }

    public String getAvailabilitySummary() {
        return internalGetString(availabilitySummary);
    }

    public void setAvailabilitySummary(String availabilitySummary) {
        this.availabilitySummary = availabilitySummary;
    }

    public String getBarcode() {
        return internalGetString(barcode);
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Id-type fields, this one and responsibleAccountId, go through internalGetId rather than the
     * count or long helpers.
     */
    public Long getBillableEntityId() {
        return internalGetId(billableEntityId);
    }

    public void setBillableEntityId(Long billableEntityId) {
        this.billableEntityId = billableEntityId;
    }

    public Integer getClickedCount() {
        return internalGetCount(clickedCount);
    }

    public void setClickedCount(Integer clickedCount) {
        this.clickedCount = clickedCount;
    }

    public Long getDeleted() {
        return internalGetTimestamp(deleted);
    }

    public void setDeleted(Long deleted) {
        this.deleted = deleted;
    }

    public String getDetails() {
        return internalGetString(details);
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Passes -1.0 as the explicit second argument to internalGetDouble; fullPrice uses the same
     * value.
     */
    public Double getDiscountPrice() {
        return internalGetDouble(discountPrice, Double.valueOf(-1.0));
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Long getDislikeCount() {
        return internalGetCount(dislikeCount);
    }

    public void setDislikeCount(Long dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public Long getExpiration() {
        return internalGetTimestamp(expiration);
    }

    public void setExpiration(Long expiration) {
        this.expiration = expiration;
    }

    public String getExternalRedeemOptions() {
        return internalGetString(externalRedeemOptions);
    }

    public void setExternalRedeemOptions(String externalRedeemOptions) {
        this.externalRedeemOptions = externalRedeemOptions;
    }

    public String getExternalUrl() {
        return internalGetString(externalUrl);
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public Long getFavoriteCount() {
        return internalGetCount(favoriteCount);
    }

    public void setFavoriteCount(Long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public Long getFlagCount() {
        return internalGetCount(flagCount);
    }

    public void setFlagCount(Long flagCount) {
        this.flagCount = flagCount;
    }

    /**
     * Uses internalGetLong with -1L rather than internalGetCount, unlike flagCount, although both
     * fields are Long.
     */
    public Long getFlagThreshold() {
        return internalGetLong(flagThreshold, Long.valueOf(-1L));
    }

    public void setFlagThreshold(Long flagThreshold) {
        this.flagThreshold = flagThreshold;
    }

    public Double getFullPrice() {
        return internalGetDouble(fullPrice, Double.valueOf(-1.0));
    }

    public void setFullPrice(Double fullPrice) {
        this.fullPrice = fullPrice;
    }

    public String getImage() {
        return internalGetString(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage1() {
        return internalGetString(image1);
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return internalGetString(image2);
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return internalGetString(image3);
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage4() {
        return internalGetString(image4);
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public String getImage5() {
        return internalGetString(image5);
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    /**
     * Returns what internalGetList gives for the field, which the copy constructor may share with
     * another instance.
     */
    public List<AssetResponse> getImages() {
        return internalGetList(images);
    }

    public void setImages(List<AssetResponse> images) {
        this.images = images;
    }

    public Long getLikeCount() {
        return internalGetCount(likeCount);
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public Long getNoteCount() {
        return internalGetCount(noteCount);
    }

    public void setNoteCount(Long noteCount) {
        this.noteCount = noteCount;
    }

    public String getOfferType() {
        return internalGetString(offerType);
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getOfferVisibility() {
        return internalGetString(offerVisibility);
    }

    public void setOfferVisibility(String offerVisibility) {
        this.offerVisibility = offerVisibility;
    }

    public String getPublisher() {
        return internalGetString(publisher);
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public Long getRedeemableEnd() {
        return internalGetTimestamp(redeemableEnd);
    }

    public void setRedeemableEnd(Long redeemableEnd) {
        this.redeemableEnd = redeemableEnd;
    }

    public Long getRedeemableStart() {
        return internalGetTimestamp(redeemableStart);
    }

    public void setRedeemableStart(Long redeemableStart) {
        this.redeemableStart = redeemableStart;
    }

    public Integer getRemovedCount() {
        return internalGetCount(removedCount);
    }

    public void setRemovedCount(Integer removedCount) {
        this.removedCount = removedCount;
    }

    public Long getResponsibleAccountId() {
        return internalGetId(responsibleAccountId);
    }

    public void setResponsibleAccountId(Long responsibleAccountId) {
        this.responsibleAccountId = responsibleAccountId;
    }

    /**
     * equals, hashCode and writeToParcel use the raw field, so a null field and
     * SpecialOfferType.NULL are different states there: null parcels as -1, while NULL parcels as
     * its ordinal.
     */
    public SpecialOfferType getSpecialOfferType() {
        return internalGetEnum(specialOfferType, SpecialOfferType.NULL);
    }

    public void setSpecialOfferType(SpecialOfferType specialOfferType) {
        this.specialOfferType = specialOfferType;
    }

    public String getSubDetails() {
        return internalGetString(subDetails);
    }

    public void setSubDetails(String subDetails) {
        this.subDetails = subDetails;
    }

    public String getSubTitle() {
        return internalGetString(subTitle);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Goes through internalGetCount although the field is a Long reward amount.
     */
    public Long getTicketsReward() {
        return internalGetCount(ticketsReward);
    }

    public void setTicketsReward(Long ticketsReward) {
        this.ticketsReward = ticketsReward;
    }

    public String getTicketsRewardType() {
        return internalGetString(ticketsRewardType);
    }

    public void setTicketsRewardType(String ticketsRewardType) {
        this.ticketsRewardType = ticketsRewardType;
    }

    public String getTitle() {
        return internalGetString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getUsedCount() {
        return internalGetCount(usedCount);
    }

    public void setUsedCount(Integer usedCount) {
        this.usedCount = usedCount;
    }

    public Integer getViewedCount() {
        return internalGetCount(viewedCount);
    }

    public void setViewedCount(Integer viewedCount) {
        this.viewedCount = viewedCount;
    }

    /**
     * Starts at 0 and folds each field in with multiplier 31, listing the same fields as equals,
     * so equal objects hash alike. Superclass state is left out, so objects that differ only there
     * share a hash without breaking the contract. With every field of this class null the result
     * is 0.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (activated != null ? activated.hashCode() : 0);
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (addedCount != null ? addedCount.hashCode() : 0);
        result = 31 * result + (addedLimit != null ? addedLimit.hashCode() : 0);
        result = 31 * result + (availabilitySummary != null ? availabilitySummary.hashCode() : 0);
        result = 31 * result + (barcode != null ? barcode.hashCode() : 0);
        result = 31 * result + (billableEntityId != null ? billableEntityId.hashCode() : 0);
        result = 31 * result + (clickedCount != null ? clickedCount.hashCode() : 0);
        result = 31 * result + (deleted != null ? deleted.hashCode() : 0);
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result + (discountPrice != null ? discountPrice.hashCode() : 0);
        result = 31 * result + (dislikeCount != null ? dislikeCount.hashCode() : 0);
        result = 31 * result + (expiration != null ? expiration.hashCode() : 0);
        result = 31 * result + (externalRedeemOptions != null ? externalRedeemOptions.hashCode() : 0);
        result = 31 * result + (externalUrl != null ? externalUrl.hashCode() : 0);
        result = 31 * result + (favorite != null ? favorite.hashCode() : 0);
        result = 31 * result + (favoriteCount != null ? favoriteCount.hashCode() : 0);
        result = 31 * result + (flagCount != null ? flagCount.hashCode() : 0);
        result = 31 * result + (flagThreshold != null ? flagThreshold.hashCode() : 0);
        result = 31 * result + (fullPrice != null ? fullPrice.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (image1 != null ? image1.hashCode() : 0);
        result = 31 * result + (image2 != null ? image2.hashCode() : 0);
        result = 31 * result + (image3 != null ? image3.hashCode() : 0);
        result = 31 * result + (image4 != null ? image4.hashCode() : 0);
        result = 31 * result + (image5 != null ? image5.hashCode() : 0);
        result = 31 * result + (images != null ? images.hashCode() : 0);
        result = 31 * result + (likeCount != null ? likeCount.hashCode() : 0);
        result = 31 * result + (noteCount != null ? noteCount.hashCode() : 0);
        result = 31 * result + (offerType != null ? offerType.hashCode() : 0);
        result = 31 * result + (offerVisibility != null ? offerVisibility.hashCode() : 0);
        result = 31 * result + (publisher != null ? publisher.hashCode() : 0);
        result = 31 * result + (redeemableEnd != null ? redeemableEnd.hashCode() : 0);
        result = 31 * result + (redeemableStart != null ? redeemableStart.hashCode() : 0);
        result = 31 * result + (removedCount != null ? removedCount.hashCode() : 0);
        result = 31 * result + (responsibleAccountId != null ? responsibleAccountId.hashCode() : 0);
        // An enum's hashCode is the identity-based one from Object, so this term can differ
        // between runs of the process.
        result = 31 * result + (specialOfferType != null ? specialOfferType.hashCode() : 0);
        result = 31 * result + (subDetails != null ? subDetails.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (ticketsReward != null ? ticketsReward.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (usedCount != null ? usedCount.hashCode() : 0);
        result = 31 * result + (viewedCount != null ? viewedCount.hashCode() : 0);
        result = 31 * result + (ticketsRewardType != null ? ticketsRewardType.hashCode() : 0);
        return result;
    }

    /**
     * Passes false as the explicit second argument to internalGetBoolean, and isFavorite does the
     * same; the return type is still Boolean, not boolean.
     */
    public Boolean isActive() {
        return internalGetBoolean(active, Boolean.valueOf(false));
    }

    public Boolean isFavorite() {
        return internalGetBoolean(favorite, Boolean.valueOf(false));
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns 0 because no file descriptors are among the parceled fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes superclass state first, then each field in exactly the order the Parcel constructor
     * reads it back; a field added or moved here must be added or moved there in the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // writeValue writes a type tag with the value and a null tag for null, so boxed fields
        // keep their null state across the Parcel.
        dest.writeValue(activated);
        dest.writeValue(active);
        dest.writeValue(addedCount);
        dest.writeValue(addedLimit);
        // writeString keeps null as null, matching readString on the other side.
        dest.writeString(availabilitySummary);
        dest.writeString(barcode);
        dest.writeValue(billableEntityId);
        dest.writeValue(clickedCount);
        dest.writeValue(deleted);
        dest.writeString(details);
        dest.writeValue(discountPrice);
        dest.writeValue(dislikeCount);
        dest.writeValue(expiration);
        dest.writeString(externalRedeemOptions);
        dest.writeString(externalUrl);
        dest.writeValue(favorite);
        dest.writeValue(favoriteCount);
        dest.writeValue(flagCount);
        dest.writeValue(flagThreshold);
        dest.writeValue(fullPrice);
        dest.writeString(image);
        dest.writeString(image1);
        dest.writeString(image2);
        dest.writeString(image3);
        dest.writeString(image4);
        dest.writeString(image5);
        // A null list is written as the count -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(images);
        dest.writeValue(likeCount);
        dest.writeValue(noteCount);
        dest.writeString(offerType);
        dest.writeString(offerVisibility);
        dest.writeString(publisher);
        dest.writeValue(redeemableEnd);
        dest.writeValue(redeemableStart);
        dest.writeValue(removedCount);
        dest.writeValue(responsibleAccountId);
        // Writes -1 for null, a value no constant's ordinal can take, so the reader can tell the
        // two apart.
        dest.writeInt(specialOfferType == null ? -1 : specialOfferType.ordinal());
        dest.writeString(subDetails);
        dest.writeString(subTitle);
        dest.writeValue(ticketsReward);
        dest.writeString(title);
        dest.writeValue(usedCount);
        dest.writeValue(viewedCount);
        dest.writeString(ticketsRewardType);
    }
}
