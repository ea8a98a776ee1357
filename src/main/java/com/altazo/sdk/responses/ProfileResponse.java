/*
 * Holds one profile record: viewer and relationship flags, a flag count, an account id, audience
 * data, and nested app, friend and profile response objects. Several fields carry Gson's @Since
 * marks, so Gson includes them only when set to a matching version. The Parcel constructor reads
 * the fields in the same fixed order that writeToParcel writes them, while Java serialization and
 * the static file helpers store whole objects. The getters pass each field through an inherited
 * internalGet helper, and the setters store values as given. equals, hashCode and toString cover
 * the same 23 fields and also call the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.loader.ApacheResourceLoader;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Implements both Serializable and Parcelable, so a change to the field list has to be made in the
 * Parcel read and write pair as well as in equals, hashCode and toString.
 */
public class ProfileResponse extends AltazoResponse implements Serializable, Parcelable{

	/**
	 * Java serialization compares this fixed value with the one in stored data; changing it makes
	 * objects saved earlier unreadable.
	 */
	private static final long serialVersionUID = -5192965415755083878L;
	protected AppInfoResponse appInfo;
	/**
	 * A Gson instance built with a version below 3.16 skips this field and the one below, leaving
	 * them null after parsing.
	 */
	@Since(3.16)
	protected String audienceIds;
	@Since(3.16)
	protected List<AudienceShortResponse> audiences;
	protected Boolean canViewAppInfo;
	protected Boolean canViewFriendInfo;
	protected Boolean canViewProfileInfo;
	protected Long flagCount;
	protected ConnectionInfoResponse friendInfo;
	protected Boolean isBlocked;
	protected Boolean isFlagged;
	protected Boolean isFollowing;
	protected Boolean isFriend;
	protected Boolean isFriendRequestPending;
	protected Boolean isFriendRequested;
	protected Boolean isProfileOwner;
	protected Boolean isTrusted;
	/**
	 * Gson skips the fields marked 3.15 when it is set to a lower version, so they can be null
	 * even when the server sent them.
	 */
	@Since(3.15)
	protected Long loginAccountId;
	protected Boolean metFlagThreshold;
	protected ProfileInfoResponse profileInfo;
	@Since(3.15)
	protected Boolean validated;
	@Since(3.15)
	protected Boolean active;
	@Since(3.15)
	protected Boolean isContact;
	@Since(3.15)
	protected Boolean isFollower;

	public ProfileResponse() {
	}

	/**
	 * Assigns each field by reference, so nested responses and the audiences list are shared with
	 * the source rather than duplicated.
	 */
	public ProfileResponse(ProfileResponse profileResponse) {
		super(profileResponse);
		appInfo = profileResponse.appInfo;
		audienceIds = profileResponse.audienceIds;
		audiences = profileResponse.audiences;
		canViewAppInfo = profileResponse.canViewAppInfo;
		canViewFriendInfo = profileResponse.canViewFriendInfo;
		canViewProfileInfo = profileResponse.canViewProfileInfo;
		flagCount = profileResponse.flagCount;
		friendInfo = profileResponse.friendInfo;
		isBlocked = profileResponse.isBlocked;
		isFlagged = profileResponse.isFlagged;
		isFollowing = profileResponse.isFollowing;
		isFriend = profileResponse.isFriend;
		isFriendRequestPending = profileResponse.isFriendRequestPending;
		isFriendRequested = profileResponse.isFriendRequested;
		isProfileOwner = profileResponse.isProfileOwner;
		isTrusted = profileResponse.isTrusted;
		loginAccountId = profileResponse.loginAccountId;
		metFlagThreshold = profileResponse.metFlagThreshold;
		profileInfo = profileResponse.profileInfo;
		validated = profileResponse.validated;
		active = profileResponse.active;
		isContact = profileResponse.isContact;
		isFollower = profileResponse.isFollower;
	}

	/**
	 * Each static file helper forwards to the inherited overload with ProfileResponse.class, so
	 * callers need not pass the type themselves.
	 */
	public static boolean deleteObject(File file, String key) {
		return deleteObject(file, key, ProfileResponse.class);
	}

	public static ProfileResponse getObject(File file, String key) {
		return getObject(file, key, ProfileResponse.class);
	}

	public static boolean saveObject(ProfileResponse object, File file,
			String key) {
		return saveObject(object, file, key, ProfileResponse.class);
	}

	public Boolean canViewAppInfo() {
		return internalGetBoolean(canViewAppInfo);
	}
	
	public Boolean canViewFriendInfo() {
		return internalGetBoolean(canViewFriendInfo);
	}
	
	public Boolean canViewProfileInfo() {
		return internalGetBoolean(canViewProfileInfo);
	}

	/**
	 * Returning 0 declares that the flattened form holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the superclass state first, then the fields in the exact order the Parcel constructor
	 * reads them; any reordering, insertion or removal here must be mirrored there, or later reads
	 * get the wrong values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeParcelable and writeValue record a null marker, so absent nested objects and null
		// Booleans or Longs come back as null instead of false or 0.
		dest.writeParcelable(appInfo, flags);
		dest.writeString(audienceIds);
		// writeTypedList writes a marker for a null list, which createTypedArrayList turns back
		// into null.
		dest.writeTypedList(audiences);
		dest.writeValue(canViewAppInfo);
		dest.writeValue(canViewFriendInfo);
		dest.writeValue(canViewProfileInfo);
		dest.writeValue(flagCount);
		dest.writeParcelable(friendInfo, flags);
		dest.writeValue(isBlocked);
		dest.writeValue(isFlagged);
		dest.writeValue(isFollowing);
		dest.writeValue(isFriend);
		dest.writeValue(isFriendRequestPending);
		dest.writeValue(isFriendRequested);
		dest.writeValue(isProfileOwner);
		dest.writeValue(isTrusted);
		dest.writeValue(loginAccountId);
		dest.writeValue(metFlagThreshold);
		dest.writeParcelable(profileInfo, flags);
		dest.writeValue(validated);
		dest.writeValue(active);
		dest.writeValue(isContact);
		dest.writeValue(isFollower);
	}

	/**
	 * Reads the superclass state first to match writeToParcel, then each field in the same
	 * sequence; the casts rely on writeValue having stored a Boolean or Long at that position.
	 */
	protected ProfileResponse(Parcel in) {
		super(in);
		appInfo = in.readParcelable(AppInfoResponse.class.getClassLoader());
		audienceIds = in.readString();
		// Needs AudienceShortResponse.CREATOR to rebuild each element, so that class must remain
		// Parcelable.
		audiences = in.createTypedArrayList(AudienceShortResponse.CREATOR);
		canViewAppInfo = (Boolean)in.readValue(Boolean.class.getClassLoader());
		canViewFriendInfo = (Boolean)in.readValue(Boolean.class.getClassLoader());
		canViewProfileInfo = (Boolean)in.readValue(Boolean.class.getClassLoader());
		flagCount = (Long)in.readValue(Long.class.getClassLoader());
		friendInfo = in.readParcelable(ConnectionInfoResponse.class.getClassLoader());
		isBlocked = (Boolean)in.readValue(Boolean.class.getClassLoader());
		isFlagged = (Boolean)in.readValue(Boolean.class.getClassLoader());
		isFollowing = (Boolean)in.readValue(Boolean.class.getClassLoader());
		isFriend = (Boolean)in.readValue(Boolean.class.getClassLoader());
		isFriendRequestPending = (Boolean)in.readValue(Boolean.class.getClassLoader());
		isFriendRequested = (Boolean)in.readValue(Boolean.class.getClassLoader());
		isProfileOwner = (Boolean)in.readValue(Boolean.class.getClassLoader());
		isTrusted = (Boolean)in.readValue(Boolean.class.getClassLoader());
		loginAccountId = (Long)in.readValue(Long.class.getClassLoader());
		metFlagThreshold = (Boolean)in.readValue(Boolean.class.getClassLoader());
		profileInfo = in.readParcelable(ProfileInfoResponse.class.getClassLoader());
		validated = (Boolean)in.readValue(Boolean.class.getClassLoader());
		active = (Boolean)in.readValue(Boolean.class.getClassLoader());
		isContact = (Boolean)in.readValue(Boolean.class.getClassLoader());
		isFollower = (Boolean)in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * Android looks up this public static field by name when it rebuilds a ProfileResponse from a
	 * Parcel, including through readParcelable or createTypedArrayList in other classes.
	 */
	public static final Creator<ProfileResponse> CREATOR = new Creator<ProfileResponse>() {
		@Override
		public ProfileResponse createFromParcel(Parcel source) {
			return new ProfileResponse(source);
		}

		@Override
		public ProfileResponse[] newArray(int size) {
			return new ProfileResponse[size];
		}
	};

	/**
	 * Two nulls count as equal and a null never equals a non-null value, field by field; the first
	 * differing field ends the check with false.
	 */
	@Override
	public boolean equals(Object o) {
	if (this == o) return true;
	// Compares exact runtime classes, so an instance of a subclass never equals a plain
	// ProfileResponse even with identical fields.
	if (o == null || getClass() != o.getClass()) return false;
	// Superclass fields must match before any field of this class is examined.
	if (!super.equals(o)) return false;

	ProfileResponse that = (ProfileResponse) o;

	if (appInfo != null ? !appInfo.equals(that.appInfo) : that.appInfo != null) return false;
	if (audienceIds != null ? !audienceIds.equals(that.audienceIds) : that.audienceIds != null)
		return false;
	if (audiences != null ? !audiences.equals(that.audiences) : that.audiences != null)
		return false;
	if (canViewAppInfo != null ? !canViewAppInfo.equals(that.canViewAppInfo) : that.canViewAppInfo != null)
		return false;
	if (canViewFriendInfo != null ? !canViewFriendInfo.equals(that.canViewFriendInfo) : that.canViewFriendInfo != null)
		return false;
	if (canViewProfileInfo != null ? !canViewProfileInfo.equals(that.canViewProfileInfo) : that.canViewProfileInfo != null)
		return false;
	if (flagCount != null ? !flagCount.equals(that.flagCount) : that.flagCount != null)
		return false;
	if (friendInfo != null ? !friendInfo.equals(that.friendInfo) : that.friendInfo != null)
		return false;

	if (isBlocked != null ? !isBlocked.equals(that.isBlocked) : that.isBlocked != null)
		return false;
	if (isFlagged != null ? !isFlagged.equals(that.isFlagged) : that.isFlagged != null)
		return false;
	if (isFollowing != null ? !isFollowing.equals(that.isFollowing) : that.isFollowing != null)
		return false;
	if (isFriend != null ? !isFriend.equals(that.isFriend) : that.isFriend != null)
		return false;

	if (isFriendRequestPending != null ? !isFriendRequestPending.equals(that.isFriendRequestPending) : that.isFriendRequestPending != null)
		return false;
	if (isFriendRequested != null ? !isFriendRequested.equals(that.isFriendRequested) : that.isFriendRequested != null)
		return false;
	if (isProfileOwner != null ? !isProfileOwner.equals(that.isProfileOwner) : that.isProfileOwner != null)
		return false;
	if (isTrusted != null ? !isTrusted.equals(that.isTrusted) : that.isTrusted != null)
		return false;

	if (loginAccountId != null ? !loginAccountId.equals(that.loginAccountId) : that.loginAccountId != null)
		return false;
	if (metFlagThreshold != null ? !metFlagThreshold.equals(that.metFlagThreshold) : that.metFlagThreshold != null)
		return false;
	if (profileInfo != null ? !profileInfo.equals(that.profileInfo) : that.profileInfo != null)
		return false;
	if (validated != null ? !validated.equals(that.validated) : that.validated != null)
		return false;
	if (active != null ? !active.equals(that.active) : that.active != null)
		return false;
	if (isContact != null ? !isContact.equals(that.isContact) : that.isContact != null)
		return false;
	// The last field's result is returned directly instead of through another if.
	return isFollower != null ? isFollower.equals(that.isFollower) : that.isFollower == null;
	}

	/**
	 * Builds the text by putting a piece returned by a decode call before each field value,
	 * alternating between two helper classes, and appends the superclass text last; null fields
	 * print as the word null.
	 */
	@Override
	public String toString() {
	// The quote character after audienceIds is added as a char literal, not through a decode call.
	return ApacheResourceLoader.decode("") + appInfo +
	 BluetoothLESettings.decode("") + audienceIds + '\'' +
	 ApacheResourceLoader.decode("") + audiences +
	 BluetoothLESettings.decode("") + canViewAppInfo +
	 ApacheResourceLoader.decode("") + canViewFriendInfo +
	 BluetoothLESettings.decode("") + canViewProfileInfo +
	 ApacheResourceLoader.decode("") + flagCount +
	 BluetoothLESettings.decode("") + friendInfo +

	 ApacheResourceLoader.decode("") + isBlocked +
	 BluetoothLESettings.decode("") + isFlagged +
	 ApacheResourceLoader.decode("") + isFollowing +
	 BluetoothLESettings.decode("") + isFriend +

	 ApacheResourceLoader.decode("") + isFriendRequestPending +
	 BluetoothLESettings.decode("") + isFriendRequested +
	 ApacheResourceLoader.decode("") + isProfileOwner +
	 BluetoothLESettings.decode("") + isTrusted +
	 ApacheResourceLoader.decode("") + loginAccountId +
	 BluetoothLESettings.decode("") + metFlagThreshold +
	 ApacheResourceLoader.decode("") + profileInfo +
	 BluetoothLESettings.decode("") + validated +
	 ApacheResourceLoader.decode("") + active +
	 BluetoothLESettings.decode("") + isContact +
	 ApacheResourceLoader.decode("") + isFollower +
		BluetoothLESettings.decode("") + super.toString();
	}

	/**
	 * Uses the same 23 fields as equals, so objects that are equal also share a hash code.
	 */
	@Override
	public int hashCode() {
	final int prime = 31;
	// Starting from the superclass hash mixes in its fields, matching the super.equals check.
	int result = super.hashCode();
	// A null field adds 0; otherwise the running value is multiplied by 31 and the field hash
	// added. For example, with a superclass hash of 1 and a null appInfo, result becomes 31, and
	// if audienceIds is also null it becomes 961.
	result = prime * result + (appInfo != null ? appInfo.hashCode() : 0);
	result = prime * result + (audienceIds != null ? audienceIds.hashCode() : 0);
	result = prime * result + (audiences != null ? audiences.hashCode() : 0);
	result = prime * result + (canViewAppInfo != null ? canViewAppInfo.hashCode() : 0);
	result = prime * result + (canViewFriendInfo != null ? canViewFriendInfo.hashCode() : 0);
	result = prime * result + (canViewProfileInfo != null ? canViewProfileInfo.hashCode() : 0);
	result = prime * result + (flagCount != null ? flagCount.hashCode() : 0);
	result = prime * result + (friendInfo != null ? friendInfo.hashCode() : 0);
	result = prime * result + (isBlocked != null ? isBlocked.hashCode() : 0);
	result = prime * result + (isFlagged != null ? isFlagged.hashCode() : 0);
	result = prime * result + (isFollowing != null ? isFollowing.hashCode() : 0);
	result = prime * result + (isFriend != null ? isFriend.hashCode() : 0);
	result = prime * result + (isFriendRequestPending != null ? isFriendRequestPending.hashCode() : 0);
	result = prime * result + (isFriendRequested != null ? isFriendRequested.hashCode() : 0);
	result = prime * result + (isProfileOwner != null ? isProfileOwner.hashCode() : 0);
	result = prime * result + (isTrusted != null ? isTrusted.hashCode() : 0);
	result = prime * result + (loginAccountId != null ? loginAccountId.hashCode() : 0);
	result = prime * result + (metFlagThreshold != null ? metFlagThreshold.hashCode() : 0);
	result = prime * result + (profileInfo != null ? profileInfo.hashCode() : 0);
	result = prime * result + (validated != null ? validated.hashCode() : 0);
	result = prime * result + (active != null ? active.hashCode() : 0);
	result = prime * result + (isContact != null ? isContact.hashCode() : 0);
	result = prime * result + (isFollower != null ? isFollower.hashCode() : 0);
	return result;
	}

	public Boolean getActive() {
		return internalGetBoolean(active);
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public AppInfoResponse getAppInfo() {
		return internalGetCustomObj(appInfo, AppInfoResponse.class);
	}

	public void setAppInfo(AppInfoResponse appInfo) {
		this.appInfo = appInfo;
	}

	public String getAudienceIds() {
		return internalGetString(audienceIds);
	}

	public void setAudienceIds(String audienceIds) {
		this.audienceIds = audienceIds;
	}

	/**
	 * Passes the stored audienceIds string through getAudienceIds and then to StringHelper, which
	 * returns it as a list of Long values.
	 */
	public List<Long> getAudienceIdsLong() {
		return StringHelper.extractCommaSeparatedLongs(getAudienceIds());
	}

	public List<AudienceShortResponse> getAudiences() {
		return internalGetList(audiences);
	}

	public void setAudiences(List<AudienceShortResponse> audiences) {
		this.audiences = audiences;
	}

	/**
	 * The setter below takes a primitive long, so a null count can only come from parsing, a
	 * Parcel, the copy constructor or the default state.
	 */
	public Long getFlagCount() {
		return internalGetCount(flagCount);
	}

	public void setFlagCount(long flagCount) {
		this.flagCount = flagCount;
	}

	public ConnectionInfoResponse getFriendInfo() {
		return internalGetCustomObj(friendInfo, ConnectionInfoResponse.class);
	}

	public void setFriendInfo(ConnectionInfoResponse friendInfo) {
		this.friendInfo = friendInfo;
	}

	public Long getLoginAccountId() {
		return internalGetId(loginAccountId);
	}

	public void setLoginAccountId(Long loginAccountId) {
		this.loginAccountId = loginAccountId;
	}

	public ProfileInfoResponse getProfileInfo() {
		return internalGetCustomObj(profileInfo, ProfileInfoResponse.class);
	}

	public void setProfileInfo(ProfileInfoResponse profileInfo) {
		this.profileInfo = profileInfo;
	}

	/**
	 * The Boolean getters return the value from internalGetBoolean, not the raw field, so callers
	 * should not assume they see null exactly when the field is null.
	 */
	public Boolean isBlocked() {
		return internalGetBoolean(isBlocked);
	}

	public Boolean isContact() {
		return internalGetBoolean(isContact);
	}

	public Boolean isFlagged() {
		return internalGetBoolean(isFlagged);
	}

	public Boolean isFollower() {
		return internalGetBoolean(isFollower);
	}

	public Boolean isFollowing() {
		return internalGetBoolean(isFollowing);
	}

	public Boolean isFriend() {
		return internalGetBoolean(isFriend);
	}

	public Boolean isFriendRequestPending() {
		return internalGetBoolean(isFriendRequestPending);
	}

	public Boolean isFriendRequested() {
		return internalGetBoolean(isFriendRequested);
	}

	public Boolean isProfileOwner() {
		return internalGetBoolean(isProfileOwner);
	}

	public Boolean isTrusted() {
		return internalGetBoolean(isTrusted);
	}

	/**
	 * Unlike the other Boolean getters, this passes Boolean.FALSE as a second argument to
	 * internalGetBoolean.
	 */
	public Boolean isValidated() {
		return internalGetBoolean(validated, Boolean.FALSE);
	}

	public Boolean metFlagThreshold() {
		return internalGetBoolean(metFlagThreshold);
	}

	public void setBlocked(Boolean isBlocked) {
		this.isBlocked = isBlocked;
	}

	public void setCanViewAppInfo(Boolean canViewAppInfo) {
		this.canViewAppInfo = canViewAppInfo;
	}

	public void setCanViewFriendInfo(Boolean canViewFriendInfo) {
		this.canViewFriendInfo = canViewFriendInfo;
	}

	public void setCanViewProfileInfo(Boolean canViewProfileInfo) {
		this.canViewProfileInfo = canViewProfileInfo;
	}

	public void setContact(Boolean isContact) {
		this.isContact = isContact;
	}

	public void setFlagged(Boolean isFlagged) {
		this.isFlagged = isFlagged;
	}

	public void setFollower(Boolean isFollower) {
		this.isFollower = isFollower;
	}

	public void setFollowing(Boolean isFollowing) {
		this.isFollowing = isFollowing;
	}

	public void setFriend(Boolean isFriend) {
		this.isFriend = isFriend;
	}

	/**
	 * This setter and the four after it take a primitive boolean that is autoboxed, so unlike the
	 * Boolean setters they cannot set the field back to null.
	 */
	public void setFriendRequestPending(boolean isFriendRequestPending) {
		this.isFriendRequestPending = isFriendRequestPending;
	}

	public void setFriendRequested(boolean isFriendRequested) {
		this.isFriendRequested = isFriendRequested;
	}

	public void setMetFlagThreshold(boolean metFlagThreshold) {
		this.metFlagThreshold = metFlagThreshold;
	}

	public void setProfileOwner(boolean isProfileOwner) {
		this.isProfileOwner = isProfileOwner;
	}

	public void setTrusted(boolean isTrusted) {
		this.isTrusted = isTrusted;
	}

	/**
	 * Accepts null, which puts the field back in its unset state.
	 */
	public void setValidated(Boolean validated) {
		this.validated = validated;
	}

}
