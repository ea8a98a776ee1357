/*
 * Holds a short summary of one mission as received from the server, with counts, flags, dates,
 * cost fields, nested icon, image and owner objects, and a visibility enum. Gson fills the fields
 * from JSON, and the version in each @Since tag decides whether that field is read at all. The
 * same state moves between Android components as a Parcel: writeToParcel writes every field after
 * the superclass state, and the Parcel constructor reads them back in the same order. The getters
 * route every stored value through inherited internalGet helpers. Equality, hashing and toString
 * cover every field plus the superclass state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.sdk.data.PackAndUpGameDataType;
import com.altazo.sdk.enums.OfferVisibility;
import com.altazo.sdk.helpers.StringHelper;

import java.io.Serializable;

/**
 * Extends PackAndUpGameDataType, which supplies the internalGet helpers, its own Parcel read and
 * write, and its own equals, hashCode and toString, all of which the methods here chain into.
 */
public class MissionShortResponse extends PackAndUpGameDataType implements Serializable, Parcelable {

    /**
     * Fixed so that Java serialization can match this class across builds; changing it makes
     * streams written under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 631109454573317915L;

    @Since(3.13)
    protected Integer acceptedCount;
    @Since(3.02)
    protected Boolean active;
    @Since(1.5)
    protected String authorOverride;
    @Since(3.13)
    protected Integer availableLimit;
    @Since(3.02)
    protected Double balance;
    @Since(3.13)
    protected Long childCount;
    protected Integer costToPlay;
    @Since(3.15)
    protected String costToPlayType;
    @Since(1.5)
    protected String description;
    @Since(3.13)
    protected Boolean enableBuyBack;
    @Since(1.5)
    protected Long endDate;
    @Since(1.5)
    protected AssetShortResponse icon;
    @Since(1.5)
    protected AssetShortResponse image;
    @Since(3.13)
    protected Integer inviteCount;
    @Since(3.15)
    protected String joinCode;
    @Since(3.13)
    protected Integer minimumToPlay;
    protected Long missionId;
    @Since(3.02)
    protected String missionType;
    protected AccountShortResponse owner;
    @Since(3.13)
    protected Boolean refunded;
    @Since(3.13)
    protected Boolean rewarded;
    @Since(1.5)
    protected String sequenceType;
    @Since(1.5)
    protected Long startDate;
    protected Long ticketsEarned;
    @Since(1.5)
    protected String title;
    @Since(1.5)
    protected Long updatedDate;
    @Since(3.15)
    protected OfferVisibility visibility;
    @Since(3.15)
    protected Boolean featured;

    /**
     * Gson uses a no-argument constructor when one exists, so a JSON object without missionId or
     * ticketsEarned leaves them at 0L, while every other field stays null.
     */
    public MissionShortResponse() {
        missionId = 0L;
        ticketsEarned = 0L;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass has
     * consumed its own part; any field added, removed or moved must change both methods at the
     * same position, or every later value is read from the wrong slot. Boxed numbers and booleans
     * use readValue so null survives the round trip, and the nested objects use readParcelable
     * with their own class loader.
     */
    protected MissionShortResponse(Parcel in) {
        super(in);
        acceptedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        authorOverride = in.readString();
        availableLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        balance = (Double) in.readValue(Double.class.getClassLoader());
        childCount = (Long) in.readValue(Long.class.getClassLoader());
        costToPlay = (Integer) in.readValue(Integer.class.getClassLoader());
        costToPlayType = in.readString();
        description = in.readString();
        enableBuyBack = (Boolean) in.readValue(Boolean.class.getClassLoader());
        endDate = (Long) in.readValue(Long.class.getClassLoader());
        icon = in.readParcelable(AssetShortResponse.class.getClassLoader());
        image = in.readParcelable(AssetShortResponse.class.getClassLoader());
        inviteCount = (Integer) in.readValue(Integer.class.getClassLoader());
        joinCode = in.readString();
        minimumToPlay = (Integer) in.readValue(Integer.class.getClassLoader());
        missionId = (Long) in.readValue(Long.class.getClassLoader());
        missionType = in.readString();
        owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
        refunded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        rewarded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sequenceType = in.readString();
        startDate = (Long) in.readValue(Long.class.getClassLoader());
        ticketsEarned = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        updatedDate = (Long) in.readValue(Long.class.getClassLoader());
        // Visibility travels as an int, its enum ordinal or -1 for null, so a written 2 comes back
        // as OfferVisibility.values()[2] and -1 comes back as null. Reordering or inserting enum
        // constants changes which constant an int read here maps to.
        int tmpVisibility = in.readInt();
        visibility = tmpVisibility == -1 ? null : OfferVisibility.values()[tmpVisibility];
        featured = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Builds a shallow copy: boxed values, strings and the enum are immutable, but icon, image and
     * owner are the same object references as in the source, so mutating a nested object through
     * either copy affects both.
     */
    public MissionShortResponse(MissionShortResponse other) {
        super(other);
        acceptedCount = other.acceptedCount;
        active = other.active;
        authorOverride = other.authorOverride;
        availableLimit = other.availableLimit;
        balance = other.balance;
        childCount = other.childCount;
        costToPlay = other.costToPlay;
        costToPlayType = other.costToPlayType;
        description = other.description;
        enableBuyBack = other.enableBuyBack;
        endDate = other.endDate;
        icon = other.icon;
        image = other.image;
        inviteCount = other.inviteCount;
        joinCode = other.joinCode;
        minimumToPlay = other.minimumToPlay;
        missionId = other.missionId;
        missionType = other.missionType;
        owner = other.owner;
        refunded = other.refunded;
        rewarded = other.rewarded;
        sequenceType = other.sequenceType;
        startDate = other.startDate;
        ticketsEarned = other.ticketsEarned;
        title = other.title;
        updatedDate = other.updatedDate;
        visibility = other.visibility;
        featured = other.featured;
    }

    /**
     * Concatenates every field in declaration order, each preceded by separator text from the two
     * helper decoders, and puts a quote character after each String field. It reads the fields
     * directly rather than through the getters, so null fields print as "null". The superclass
     * toString is appended last.
     */
    @Override
    public String toString() {
        return StringHelper.decodeString("") +
                acceptedCount +
                PFLogListener.decryptString("") +
                active +
                StringHelper.decodeString("") +
                authorOverride +
                '\'' +
                PFLogListener.decryptString("") +
                availableLimit +
                StringHelper.decodeString("") +
                balance +
                PFLogListener.decryptString("") +
                childCount +
                StringHelper.decodeString("") +
                costToPlay +
                PFLogListener.decryptString("") +
                costToPlayType +
                '\'' +
                StringHelper.decodeString("") +
                description +
                '\'' +
                PFLogListener.decryptString("") +
                enableBuyBack +
                StringHelper.decodeString("") +
                endDate +
                PFLogListener.decryptString("") +
                icon +
                StringHelper.decodeString("") +
                image +
                PFLogListener.decryptString("") +
                inviteCount +
                StringHelper.decodeString("") +
                joinCode +
                '\'' +
                PFLogListener.decryptString("") +
                minimumToPlay +
                StringHelper.decodeString("") +
                missionId +
                PFLogListener.decryptString("") +
                missionType +
                '\'' +
                StringHelper.decodeString("") +
                owner +
                PFLogListener.decryptString("") +
                refunded +
                StringHelper.decodeString("") +
                rewarded +
                PFLogListener.decryptString("") +
                sequenceType +
                '\'' +
                StringHelper.decodeString("") +
                startDate +
                PFLogListener.decryptString("") +
                ticketsEarned +
                StringHelper.decodeString("") +
                title +
                '\'' +
                PFLogListener.decryptString("") +
                updatedDate +
                StringHelper.decodeString("") +
                visibility +
                PFLogListener.decryptString("") +
                featured +
                StringHelper.decodeString("") +
                super.toString();
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * MissionShortResponse even with identical fields. It then requires the superclass fields to
     * match before checking any field here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MissionShortResponse that = (MissionShortResponse) o;

        // Each check treats two nulls as equal and a null against a non-null value as different.
        // It compares the stored fields, not the getter results, so two objects whose getters
        // return the same value can still differ when only one stores null.
        if (acceptedCount != null ? !acceptedCount.equals(that.acceptedCount) : that.acceptedCount != null)
            return false;
        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (authorOverride != null ? !authorOverride.equals(that.authorOverride) : that.authorOverride != null)
            return false;
        if (availableLimit != null ? !availableLimit.equals(that.availableLimit) : that.availableLimit != null)
            return false;
        if (balance != null ? !balance.equals(that.balance) : that.balance != null) return false;
        if (childCount != null ? !childCount.equals(that.childCount) : that.childCount != null)
            return false;
        if (costToPlay != null ? !costToPlay.equals(that.costToPlay) : that.costToPlay != null)
            return false;
        if (costToPlayType != null ? !costToPlayType.equals(that.costToPlayType) : that.costToPlayType != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (enableBuyBack != null ? !enableBuyBack.equals(that.enableBuyBack) : that.enableBuyBack != null)
            return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (inviteCount != null ? !inviteCount.equals(that.inviteCount) : that.inviteCount != null)
            return false;
        if (joinCode != null ? !joinCode.equals(that.joinCode) : that.joinCode != null) return false;
        if (minimumToPlay != null ? !minimumToPlay.equals(that.minimumToPlay) : that.minimumToPlay != null)
            return false;
        if (missionId != null ? !missionId.equals(that.missionId) : that.missionId != null)
            return false;
        if (missionType != null ? !missionType.equals(that.missionType) : that.missionType != null)
            return false;
        if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
        if (refunded != null ? !refunded.equals(that.refunded) : that.refunded != null)
            return false;
        if (rewarded != null ? !rewarded.equals(that.rewarded) : that.rewarded != null)
            return false;
        if (sequenceType != null ? !sequenceType.equals(that.sequenceType) : that.sequenceType != null)
            return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
            return false;
        if (ticketsEarned != null ? !ticketsEarned.equals(that.ticketsEarned) : that.ticketsEarned != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (updatedDate != null ? !updatedDate.equals(that.updatedDate) : that.updatedDate != null)
            return false;
        // Enum constants are singletons, so identity comparison is exact here and also handles
        // null.
        if (visibility != that.visibility) return false;
        // The last field's result is returned directly instead of through another if, which keeps
        // the same null handling.
        return featured != null ? featured.equals(that.featured) : that.featured == null;
    }

    /**
     * Hashes the same fields that equals compares, so equal objects get equal hashes. Each step
     * multiplies the running value by 31 and adds the field hash, with null counting as 0; for
     * example, with a superclass hash h and acceptedCount null, the value after the first step is
     * 31 * h.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (acceptedCount != null ? acceptedCount.hashCode() : 0);
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (authorOverride != null ? authorOverride.hashCode() : 0);
        result = 31 * result + (availableLimit != null ? availableLimit.hashCode() : 0);
        result = 31 * result + (balance != null ? balance.hashCode() : 0);
        result = 31 * result + (childCount != null ? childCount.hashCode() : 0);
        result = 31 * result + (costToPlay != null ? costToPlay.hashCode() : 0);
        result = 31 * result + (costToPlayType != null ? costToPlayType.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (enableBuyBack != null ? enableBuyBack.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (inviteCount != null ? inviteCount.hashCode() : 0);
        result = 31 * result + (joinCode != null ? joinCode.hashCode() : 0);
        result = 31 * result + (minimumToPlay != null ? minimumToPlay.hashCode() : 0);
        result = 31 * result + (missionId != null ? missionId.hashCode() : 0);
        result = 31 * result + (missionType != null ? missionType.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (refunded != null ? refunded.hashCode() : 0);
        result = 31 * result + (rewarded != null ? rewarded.hashCode() : 0);
        result = 31 * result + (sequenceType != null ? sequenceType.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (ticketsEarned != null ? ticketsEarned.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (updatedDate != null ? updatedDate.hashCode() : 0);
        // Enum hashCode is the identity hash of the constant, so this part of the result can
        // differ between processes, though it stays consistent within one.
        result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
        result = 31 * result + (featured != null ? featured.hashCode() : 0);
        return result;
    }

    /**
     * Each getter returns the stored field through the inherited helper for its kind (count, id,
     * timestamp, string, integer, double, boolean, enum or nested object) rather than returning it
     * directly. Setters store the argument as given, including null.
     */
    public Integer getAcceptedCount() {
        return internalGetCount(acceptedCount);
    }

    public void setAcceptedCount(Integer acceptedCount) {
        this.acceptedCount = acceptedCount;
    }

    public String getAuthorOverride() {
        return internalGetString(authorOverride);
    }

    public void setAuthorOverride(String authorOverride) {
        this.authorOverride = authorOverride;
    }

    public Integer getAvailableLimit() {
        return internalGetCount(availableLimit);
    }

    public void setAvailableLimit(Integer availableLimit) {
        this.availableLimit = availableLimit;
    }

    public Double getBalance() {
        return internalGetDouble(balance);
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    /**
     * The field is a Long but goes through the same count helper as the Integer counts, which
     * means an overload for Long is used here.
     */
    public Long getChildCount() {
        return internalGetCount(childCount);
    }

    public void setChildCount(Long childCount) {
        this.childCount = childCount;
    }

    /**
     * Uses the integer helper, not the count helper used for acceptedCount, so null or absent
     * values can be treated differently from those counts.
     */
    public Integer getCostToPlay() {
        return internalGetInteger(costToPlay);
    }

    public void setCostToPlay(Integer costToPlay) {
        this.costToPlay = costToPlay;
    }

    public String getCostToPlayType() {
        return internalGetString(costToPlayType);
    }

    public void setCostToPlayType(String costToPlayType) {
        this.costToPlayType = costToPlayType;
    }

    public String getDescription() {
        return internalGetString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The start, end and updated dates are raw Long values passed through the timestamp helper; no
     * conversion happens in this class.
     */
    public Long getEndDate() {
        return internalGetTimestamp(endDate);
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    /**
     * The helper is given the target class, which it needs to produce or check a value of the
     * right nested type.
     */
    public AssetShortResponse getIcon() {
        return internalGetCustomObj(icon, AssetShortResponse.class);
    }

    public void setIcon(AssetShortResponse icon) {
        this.icon = icon;
    }

    public AssetShortResponse getImage() {
        return internalGetCustomObj(image, AssetShortResponse.class);
    }

    public void setImage(AssetShortResponse image) {
        this.image = image;
    }

    public Integer getInviteCount() {
        return internalGetCount(inviteCount);
    }

    public void setInviteCount(Integer inviteCount) {
        this.inviteCount = inviteCount;
    }

    public String getJoinCode() {
        return internalGetString(joinCode);
    }

    public void setJoinCode(String joinCode) {
        this.joinCode = joinCode;
    }

    public Integer getMinimumToPlay() {
        return internalGetInteger(minimumToPlay);
    }

    public void setMinimumToPlay(Integer minimumToPlay) {
        this.minimumToPlay = minimumToPlay;
    }

    /**
     * The only getter that uses the id helper; the default constructor stores 0L here instead of
     * null.
     */
    public Long getMissionId() {
        return internalGetId(missionId);
    }

    public void setMissionId(Long missionId) {
        this.missionId = missionId;
    }

    public String getMissionType() {
        return internalGetString(missionType);
    }

    public void setMissionType(String missionType) {
        this.missionType = missionType;
    }

    public AccountShortResponse getOwner() {
        return internalGetCustomObj(owner, AccountShortResponse.class);
    }

    public void setOwner(AccountShortResponse owner) {
        this.owner = owner;
    }

    public String getSequenceType() {
        return internalGetString(sequenceType);
    }

    public void setSequenceType(String sequenceType) {
        this.sequenceType = sequenceType;
    }

    public Long getStartDate() {
        return internalGetTimestamp(startDate);
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    /**
     * Stored as 0L by the default constructor, but the Parcel and copy constructors can still set
     * it to null.
     */
    public Long getTicketsEarned() {
        return internalGetCount(ticketsEarned);
    }

    public void setTicketsEarned(Long ticketsEarned) {
        this.ticketsEarned = ticketsEarned;
    }

    public String getTitle() {
        return internalGetString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getUpdatedDate() {
        return internalGetTimestamp(updatedDate);
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * OfferVisibility.NULL is passed to the enum helper as the fallback, which keeps the stored
     * field separate from that constant. A null field and a field holding NULL therefore still
     * differ in equals and in the Parcel.
     */
    public OfferVisibility getVisibility() {
        return internalGetEnum(visibility, OfferVisibility.NULL);
    }

    public void setVisibility(OfferVisibility visibility) {
        this.visibility = visibility;
    }

    /**
     * Boolean flags use the "is" prefix, while featured below uses getFeatured; every one of them
     * goes through the same boolean helper.
     */
    public Boolean isActive() {
        return internalGetBoolean(active);
    }

    public Boolean isEnableBuyBack() {
        return internalGetBoolean(enableBuyBack);
    }

    public Boolean isRefunded() {
        return internalGetBoolean(refunded);
    }

    public Boolean isRewarded() {
        return internalGetBoolean(rewarded);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setEnableBuyBack(Boolean enableBuyBack) {
        this.enableBuyBack = enableBuyBack;
    }

    public void setRefunded(Boolean refunded) {
        this.refunded = refunded;
    }

    public void setRewarded(Boolean rewarded) {
        this.rewarded = rewarded;
    }

    public Boolean getFeatured() {
        return internalGetBoolean(featured);
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    /**
     * Returns 0 because the flattened state holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The superclass writes first so that its constructor can read its own part before this class
     * reads its fields. Boxed values use writeValue, which records a type tag and can carry null;
     * strings use writeString and nested objects writeParcelable with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(acceptedCount);
        dest.writeValue(active);
        dest.writeString(authorOverride);
        dest.writeValue(availableLimit);
        dest.writeValue(balance);
        dest.writeValue(childCount);
        dest.writeValue(costToPlay);
        dest.writeString(costToPlayType);
        dest.writeString(description);
        dest.writeValue(enableBuyBack);
        dest.writeValue(endDate);
        dest.writeParcelable(icon, flags);
        dest.writeParcelable(image, flags);
        dest.writeValue(inviteCount);
        dest.writeString(joinCode);
        dest.writeValue(minimumToPlay);
        dest.writeValue(missionId);
        dest.writeString(missionType);
        dest.writeParcelable(owner, flags);
        dest.writeValue(refunded);
        dest.writeValue(rewarded);
        dest.writeString(sequenceType);
        dest.writeValue(startDate);
        dest.writeValue(ticketsEarned);
        dest.writeString(title);
        dest.writeValue(updatedDate);
        // Null is encoded as -1 because ordinals start at 0; the Parcel constructor maps -1 back
        // to null.
        dest.writeInt(visibility == null ? -1 : visibility.ordinal());
        dest.writeValue(featured);
    }

    /**
     * Android finds this field by reflection by its exact name, so it must stay public, static,
     * final and named CREATOR for Parcel reading to work.
     */
    public static final Parcelable.Creator<MissionShortResponse> CREATOR = new Parcelable.Creator<MissionShortResponse>() {
        @Override
        public MissionShortResponse createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so all field order rules live in that
            // constructor and writeToParcel.
            return new MissionShortResponse(source);
        }

        @Override
        public MissionShortResponse[] newArray(int size) {
            // Returns an array of nulls with the requested length, which the Parcel machinery
            // fills when reading a typed array.
            return new MissionShortResponse[size];
        }
    };
}
