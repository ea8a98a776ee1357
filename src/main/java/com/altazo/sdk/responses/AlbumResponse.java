/*
 * Describes a single album: its ids, type and subtype, text fields, owner, cover asset, start and
 * end values, coordinates, visibility, like and comment counts, liked flag, user count and created
 * and updated values. It moves through Java serialization and Android Parcels, and the Parcel
 * constructor must read the superclass part and then every field in the same order and with the
 * same read and write pairs that writeToParcel uses. Getters pass each raw field through an
 * inherited helper chosen by the kind of value (id, string, count, timestamp, double, enum, nested
 * object). A few fields also have setters. equals and hashCode cover all twenty-two fields on top
 * of the superclass result.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;

public class AlbumResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3673296190288794645L;

    /**
     * Android looks up this static CREATOR to rebuild an AlbumResponse, and it forwards the Parcel
     * to the protected constructor.
     */
    public static final Parcelable.Creator<AlbumResponse> CREATOR = new Parcelable.Creator<AlbumResponse>() {
        @Override
        public AlbumResponse createFromParcel(Parcel in) {
            return new AlbumResponse(in);
        }

        @Override
        public AlbumResponse[] newArray(int size) {
            return new AlbumResponse[size];
        }
    };

    protected Long albumId;
    protected Long albumTypeId;
    protected String albumType;
    protected String subType;
    protected String title;
    protected String description;
    protected String metaData;
    /**
     * The owner and cover asset are nested Parcelable responses, so they travel through
     * writeParcelable and readParcelable rather than writeValue.
     */
    protected AccountShortResponse owner;
    protected Long ownerId;
    protected AssetResponse coverAsset;
    protected Long startDate;
    protected Long endDate;
    protected Double latitude;
    protected Double longitude;
    protected String locationDescription;
    protected Visibility visibility;
    protected Long likeCount;
    protected Integer commentsCount;
    protected Boolean liked;
    protected Integer userCount;
    protected Long dateCreated;
    protected Long dateUpdated;

    public AlbumResponse() {
        super();
    }

    /**
     * Copies field references one by one, so owner and coverAsset end up as the same objects in
     * both instances and are not duplicated.
     */
    public AlbumResponse(AlbumResponse from) {
        super(from);
        albumId = from.albumId;
        albumTypeId = from.albumTypeId;
        albumType = from.albumType;
        subType = from.subType;
        title = from.title;
        description = from.description;
        metaData = from.metaData;
        owner = from.owner;
        ownerId = from.ownerId;
        coverAsset = from.coverAsset;
        startDate = from.startDate;
        endDate = from.endDate;
        latitude = from.latitude;
        longitude = from.longitude;
        locationDescription = from.locationDescription;
        visibility = from.visibility;
        likeCount = from.likeCount;
        commentsCount = from.commentsCount;
        liked = from.liked;
        userCount = from.userCount;
        dateCreated = from.dateCreated;
        dateUpdated = from.dateUpdated;
    }

    /**
     * Each line reads exactly one slot in the same order as writeToParcel. Inserting, removing or
     * reordering a field on only one side shifts every later read onto the wrong data.
     */
    protected AlbumResponse(Parcel in) {
        super(in);
        albumId = (Long) in.readValue(Long.class.getClassLoader());
        albumTypeId = (Long) in.readValue(Long.class.getClassLoader());
        albumType = in.readString();
        subType = in.readString();
        title = in.readString();
        description = in.readString();
        metaData = in.readString();
        // readParcelable uses the class loader of the nested type to find its creator, and returns
        // null when writeParcelable was given null.
        owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
        ownerId = (Long) in.readValue(Long.class.getClassLoader());
        coverAsset = in.readParcelable(AssetResponse.class.getClassLoader());
        startDate = (Long) in.readValue(Long.class.getClassLoader());
        endDate = (Long) in.readValue(Long.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        locationDescription = in.readString();
        // Visibility travels as an int: -1 marks null, and any other value is an index into
        // Visibility.values(). For example, a visibility with ordinal 2 is written as 2 and read
        // back as values()[2], so the writer and reader need the same order of constants.
        int tmpVisibility = in.readInt();
        visibility = tmpVisibility == -1 ? null : Visibility.values()[tmpVisibility];
        likeCount = (Long) in.readValue(Long.class.getClassLoader());
        commentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userCount = (Integer) in.readValue(Integer.class.getClassLoader());
        dateCreated = (Long) in.readValue(Long.class.getClassLoader());
        dateUpdated = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(albumId);
        dest.writeValue(albumTypeId);
        dest.writeString(albumType);
        dest.writeString(subType);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(metaData);
        dest.writeParcelable(owner, flags);
        dest.writeValue(ownerId);
        dest.writeParcelable(coverAsset, flags);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(locationDescription);
        // Writing -1 for null still fills the one int slot, so the reader stays aligned with the
        // fields that follow.
        dest.writeInt(visibility == null ? -1 : visibility.ordinal());
        dest.writeValue(likeCount);
        dest.writeValue(commentsCount);
        dest.writeValue(liked);
        dest.writeValue(userCount);
        dest.writeValue(dateCreated);
        dest.writeValue(dateUpdated);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, a subclass instance is never equal to a plain
        // AlbumResponse, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AlbumResponse that = (AlbumResponse) o;

        // Fields are compared null-safely one at a time, and the first mismatch returns false. Two
        // nulls count as equal, while a null and a value do not.
        if (albumId != null ? !albumId.equals(that.albumId) : that.albumId != null) return false;
        if (albumTypeId != null ? !albumTypeId.equals(that.albumTypeId) : that.albumTypeId != null) return false;
        if (albumType != null ? !albumType.equals(that.albumType) : that.albumType != null) return false;
        if (subType != null ? !subType.equals(that.subType) : that.subType != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null) return false;
        if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
        if (ownerId != null ? !ownerId.equals(that.ownerId) : that.ownerId != null) return false;
        if (coverAsset != null ? !coverAsset.equals(that.coverAsset) : that.coverAsset != null) return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
        if (locationDescription != null ? !locationDescription.equals(that.locationDescription) : that.locationDescription != null) return false;
        // Visibility is an enum, so equals here is plain identity of constants.
        if (visibility != null ? !visibility.equals(that.visibility) : that.visibility != null) return false;
        if (likeCount != null ? !likeCount.equals(that.likeCount) : that.likeCount != null) return false;
        if (commentsCount != null ? !commentsCount.equals(that.commentsCount) : that.commentsCount != null) return false;
        if (liked != null ? !liked.equals(that.liked) : that.liked != null) return false;
        if (userCount != null ? !userCount.equals(that.userCount) : that.userCount != null) return false;
        if (dateCreated != null ? !dateCreated.equals(that.dateCreated) : that.dateCreated != null) return false;
        return dateUpdated != null ? dateUpdated.equals(that.dateUpdated) : that.dateUpdated == null;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds each field in as 31 * result + hash, with 0
        // for null, in the order equals checks them. Any field added to equals must also be added
        // here so equal objects keep equal hashes.
        int result = super.hashCode();
        result = 31 * result + (albumId != null ? albumId.hashCode() : 0);
        result = 31 * result + (albumTypeId != null ? albumTypeId.hashCode() : 0);
        result = 31 * result + (albumType != null ? albumType.hashCode() : 0);
        result = 31 * result + (subType != null ? subType.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (ownerId != null ? ownerId.hashCode() : 0);
        result = 31 * result + (coverAsset != null ? coverAsset.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
        result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
        result = 31 * result + (likeCount != null ? likeCount.hashCode() : 0);
        result = 31 * result + (commentsCount != null ? commentsCount.hashCode() : 0);
        result = 31 * result + (liked != null ? liked.hashCode() : 0);
        result = 31 * result + (userCount != null ? userCount.hashCode() : 0);
        result = 31 * result + (dateCreated != null ? dateCreated.hashCode() : 0);
        result = 31 * result + (dateUpdated != null ? dateUpdated.hashCode() : 0);
        return result;
    }

    /**
     * Passes the stored id through the inherited internalGetId helper instead of returning the
     * field directly.
     */
    public Long getAlbumId() {
        return internalGetId(albumId);
    }

    /**
     * The setter stores the value as given. No null check or range check is applied here.
     */
    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public Long getAlbumTypeId() {
        return internalGetId(albumTypeId);
    }

    public String getAlbumType() {
        return internalGetString(albumType);
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public String getSubType() {
        return internalGetString(subType);
    }

    public String getTitle() {
        return internalGetString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return internalGetString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMetaData() {
        return internalGetString(metaData);
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public AccountShortResponse getOwner() {
        // The class token goes with the nested value to the inherited internalGetCustomObj helper;
        // the same pattern is used for the cover asset.
        return internalGetCustomObj(owner, AccountShortResponse.class);
    }

    public Long getOwnerId() {
        return internalGetId(ownerId);
    }

    public AssetResponse getCoverAsset() {
        return internalGetCustomObj(coverAsset, AssetResponse.class);
    }

    public void setCoverAsset(AssetResponse coverAsset) {
        this.coverAsset = coverAsset;
    }

    public Long getStartDate() {
        // Start, end, created and updated values all pass through the inherited
        // internalGetTimestamp helper.
        return internalGetTimestamp(startDate);
    }

    public Long getEndDate() {
        return internalGetTimestamp(endDate);
    }

    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    public String getLocationDescription() {
        return internalGetString(locationDescription);
    }

    public Visibility getVisibility() {
        // Visibility.NULL is passed to internalGetEnum along with the stored value.
        return internalGetEnum(visibility, Visibility.NULL);
    }

    public Long getLikeCount() {
        // The like count is a Long, while the comments and user counts are Integers. All three go
        // through the overloaded internalGetCount helper.
        return internalGetCount(likeCount);
    }

    /**
     * Only albumId, albumType, title, description, metaData, coverAsset, likeCount and liked have
     * setters in this class. The other protected fields are set by the constructors, or by
     * subclasses and code in the same package.
     */
    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getCommentsCount() {
        return internalGetCount(commentsCount);
    }

    public Boolean isLiked() {
        return internalGetBoolean(liked);
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public Integer getUserCount() {
        return internalGetCount(userCount);
    }

    public Long getDateCreated() {
        return internalGetTimestamp(dateCreated);
    }

    public Long getDateUpdated() {
        return internalGetTimestamp(dateUpdated);
    }
}
