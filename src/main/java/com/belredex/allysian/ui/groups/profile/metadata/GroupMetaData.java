/*
 * Holds a group's profile metadata: ids, codes, descriptive text, a nested Settings object, a
 * comma-separated subgroup list, spotlight details and a chat lock flag. It can be passed between
 * Android components as a Parcel. Getters route each raw field through the base class's typed
 * internalGet helpers. Setters, equals, hashCode, toString and the parcel code all work on the raw
 * fields directly. writeToParcel writes the base state first and then each field in a fixed order,
 * and the protected Parcel constructor reads them back in exactly that order; CREATOR is how
 * Android rebuilds an instance.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.helpers.StringHelper;

import java.util.List;

/**
 * Every field is a boxed or object type, so each one can be null, and both writeValue and
 * writeString can record that null in a parcel.
 */
public class GroupMetaData extends AltazoDataObject implements Parcelable {


    protected Long albumAudienceId;
    protected Long groupCategoryId;
    protected String groupCode;
    protected Long groupLeaderboardId;
    protected String groupRankType;
    protected String locationDescription;
    /**
     * The nested object is flattened with writeParcelable and rebuilt with readParcelable, so
     * Settings must itself be Parcelable.
     */
    protected Settings settings;
    /**
     * The subgroups are stored only as this single string; getSubgroupIds derives a list from it
     * on demand.
     */
    protected String subgroups;
    protected Long spotlightUserAccountId;
    /**
     * Its getter goes through internalGetTimestamp, not internalGetId like the other Long fields.
     */
    protected Long spotlightUserLastUpdated;
    protected Boolean chat_locked;
    protected Long groupBroadcastAlbumId;

    public GroupMetaData() {
        super();
    }

    /**
     * Sets only the code and settings; the implicit no-argument super() runs first, and every
     * other field stays null.
     */
    public GroupMetaData(String code, Settings settings) {
        this.groupCode = code;
        this.settings = settings;
    }

    public Long getAlbumAudienceId() {
        // Hands the raw field to the base class's internalGetId; what comes back for a null field
        // is decided there.
        return internalGetId(albumAudienceId);
    }

    public void setAlbumAudienceId(Long albumAudienceId) {
        this.albumAudienceId = albumAudienceId;
    }

    public Long getGroupCategoryId() {
        return internalGetId(groupCategoryId);
    }

    public void setGroupCategoryId(Long groupCategoryId) {
        this.groupCategoryId = groupCategoryId;
    }

    public String getGroupCode() {
        return internalGetString(groupCode);
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getLocationDescription() {
        return internalGetString(locationDescription);
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public Settings getSettings() {
        // Passes Settings.class so the base helper can return a result typed as Settings.
        return internalGetCustomObj(settings, Settings.class);
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public List<Long> getSubgroupIds() {
        // No list is cached, so every call parses the current subgroups string again, and a
        // setSubgroups call changes what the next call returns.
        return StringHelper.extractCommaSeparatedLongs(getSubgroups());
    }

    public String getSubgroups() {
        return internalGetString(subgroups);
    }

    public void setSubgroups(String subgroups) {
        this.subgroups = subgroups;
    }

    public Long getGroupLeaderboardId() {
        return internalGetId(groupLeaderboardId);
    }

    public void setGroupLeaderboardId(Long groupLeaderboardId) {
        this.groupLeaderboardId = groupLeaderboardId;
    }

    public String getGroupRankType() {
        return internalGetString(groupRankType);
    }

    public void setGroupRankType(String groupRankType) {
        this.groupRankType = groupRankType;
    }

    public Long getSpotlightUserAccountId() {
        return internalGetId(spotlightUserAccountId);
    }

    public void setSpotlightUserAccountId(Long spotlightUserAccountId) {
        this.spotlightUserAccountId = spotlightUserAccountId;
    }

    public Long getSpotlightUserLastUpdated() {
        // Uses the timestamp helper instead of the id helper, so its handling of this value can
        // differ from the other Long getters.
        return internalGetTimestamp(spotlightUserLastUpdated);
    }

    public void setSpotlightUserLastUpdated(Long spotlightUserLastUpdated) {
        this.spotlightUserLastUpdated = spotlightUserLastUpdated;
    }

    public Boolean getChat_locked() {
        return internalGetBoolean(chat_locked);
    }

    public void setChat_locked(Boolean chat_locked) {
        this.chat_locked = chat_locked;
    }

    public Long getGroupBroadcastAlbumId() {
        return internalGetId(groupBroadcastAlbumId);
    }

    public void setGroupBroadcastAlbumId(Long groupBroadcastAlbumId) {
        this.groupBroadcastAlbumId = groupBroadcastAlbumId;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getter results, so an unset field shows as null,
        // and then appends the base class's own string.
        return "GroupMetaData{" +
                "albumAudienceId=" + albumAudienceId +
                ", groupCategoryId=" + groupCategoryId +
                ", groupCode='" + groupCode + '\'' +
                ", groupLeaderboardId=" + groupLeaderboardId +
                ", groupRankType='" + groupRankType + '\'' +
                ", locationDescription='" + locationDescription + '\'' +
                ", settings=" + settings +
                ", subgroups='" + subgroups + '\'' +
                ", spotlightUserAccountId=" + spotlightUserAccountId +
                ", spotlightUserLastUpdated=" + spotlightUserLastUpdated +
                ", chat_locked=" + chat_locked +
                ", groupBroadcastAlbumId=" + groupBroadcastAlbumId +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so an instance of a subclass never equals a
        // plain GroupMetaData, which keeps the comparison symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // The base class's state must match before any field of this class is checked.
        if (!super.equals(o)) return false;

        GroupMetaData that = (GroupMetaData) o;

        // Each field check is null-safe: two nulls count as equal, while a null and a non-null
        // value do not.
        if (albumAudienceId != null ? !albumAudienceId.equals(that.albumAudienceId) : that.albumAudienceId != null)
            return false;
        if (groupCategoryId != null ? !groupCategoryId.equals(that.groupCategoryId) : that.groupCategoryId != null)
            return false;
        if (groupCode != null ? !groupCode.equals(that.groupCode) : that.groupCode != null)
            return false;
        if (groupLeaderboardId != null ? !groupLeaderboardId.equals(that.groupLeaderboardId) : that.groupLeaderboardId != null)
            return false;
        if (groupRankType != null ? !groupRankType.equals(that.groupRankType) : that.groupRankType != null)
            return false;
        if (locationDescription != null ? !locationDescription.equals(that.locationDescription) : that.locationDescription != null)
            return false;
        if (settings != null ? !settings.equals(that.settings) : that.settings != null)
            return false;
        if (subgroups != null ? !subgroups.equals(that.subgroups) : that.subgroups != null)
            return false;
        if (spotlightUserAccountId != null ? !spotlightUserAccountId.equals(that.spotlightUserAccountId) : that.spotlightUserAccountId != null)
            return false;
        if (spotlightUserLastUpdated != null ? !spotlightUserLastUpdated.equals(that.spotlightUserLastUpdated) : that.spotlightUserLastUpdated != null)
            return false;
        if (chat_locked != null ? !chat_locked.equals(that.chat_locked) : that.chat_locked != null)
            return false;
        // The last field's result is returned directly, so the object is equal only when every
        // earlier check has passed.
        return groupBroadcastAlbumId != null ? groupBroadcastAlbumId.equals(that.groupBroadcastAlbumId) : that.groupBroadcastAlbumId == null;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in the same twelve fields that equals compares, so
        // equal objects get equal hashes. Each step multiplies by 31 and adds the field's hash,
        // with null adding 0. If only groupCode is "a" (hash 97) and the base hash is h, the
        // result after three steps is 29791h + 97. Int arithmetic wraps silently on overflow.
        int result = super.hashCode();
        result = 31 * result + (albumAudienceId != null ? albumAudienceId.hashCode() : 0);
        result = 31 * result + (groupCategoryId != null ? groupCategoryId.hashCode() : 0);
        result = 31 * result + (groupCode != null ? groupCode.hashCode() : 0);
        result = 31 * result + (groupLeaderboardId != null ? groupLeaderboardId.hashCode() : 0);
        result = 31 * result + (groupRankType != null ? groupRankType.hashCode() : 0);
        result = 31 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        result = 31 * result + (subgroups != null ? subgroups.hashCode() : 0);
        result = 31 * result + (spotlightUserAccountId != null ? spotlightUserAccountId.hashCode() : 0);
        result = 31 * result + (spotlightUserLastUpdated != null ? spotlightUserLastUpdated.hashCode() : 0);
        result = 31 * result + (chat_locked != null ? chat_locked.hashCode() : 0);
        result = 31 * result + (groupBroadcastAlbumId != null ? groupBroadcastAlbumId.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state is written first because the Parcel constructor calls super(in) before it
        // reads any field of this class.
        super.writeToParcel(dest, flags);
        // writeValue also records a type tag, so a null Long survives the round trip, which a
        // primitive writeLong could not do.
        dest.writeValue(this.albumAudienceId);
        dest.writeValue(this.groupCategoryId);
        dest.writeString(this.groupCode);
        dest.writeValue(this.groupLeaderboardId);
        dest.writeString(this.groupRankType);
        dest.writeString(this.locationDescription);
        dest.writeParcelable(this.settings, flags);
        dest.writeString(this.subgroups);
        dest.writeValue(this.spotlightUserAccountId);
        dest.writeValue(this.spotlightUserLastUpdated);
        dest.writeValue(this.chat_locked);
        dest.writeValue(this.groupBroadcastAlbumId);
    }

    /**
     * Reads must follow writeToParcel exactly, field for field. If one field is added or moved on
     * only one side, every later field reads the wrong bytes.
     */
    protected GroupMetaData(Parcel in) {
        super(in);
        // readValue returns Object, so each value is cast back to its declared type; the class
        // loader lets the tagged value be resolved.
        this.albumAudienceId = (Long) in.readValue(Long.class.getClassLoader());
        this.groupCategoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.groupCode = in.readString();
        this.groupLeaderboardId = (Long) in.readValue(Long.class.getClassLoader());
        this.groupRankType = in.readString();
        this.locationDescription = in.readString();
        // The Settings class loader is needed to find that class's CREATOR when the nested object
        // is rebuilt.
        this.settings = in.readParcelable(Settings.class.getClassLoader());
        this.subgroups = in.readString();
        this.spotlightUserAccountId = (Long) in.readValue(Long.class.getClassLoader());
        this.spotlightUserLastUpdated = (Long) in.readValue(Long.class.getClassLoader());
        this.chat_locked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.groupBroadcastAlbumId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name when it unparcels the class; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<GroupMetaData> CREATOR = new Creator<GroupMetaData>() {
        @Override
        public GroupMetaData createFromParcel(Parcel source) {
            return new GroupMetaData(source);
        }

        @Override
        public GroupMetaData[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null.
            return new GroupMetaData[size];
        }
    };
}
