/*
 * Holds a user's privacy, location-display, suggestion and notification settings as one response
 * object that can be moved through Gson, Java serialization and Android Parcels. The Parcel
 * constructor and writeToParcel read and write the fields in one fixed order after the
 * superclass's own data, and CREATOR hands incoming Parcels to that constructor. All fields are
 * nullable boxed values or references. Getters pass them through inherited internalGet helpers,
 * while equals, hashCode, the copy constructor and parceling work on the raw fields. Setters store
 * their argument unchanged.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;

public class UserSettingsResponse extends AltazoResponse implements Serializable,Parcelable {
	/**
	 * Android finds this public static field by name when rebuilding instances; createFromParcel
	 * delegates to the protected Parcel constructor, and newArray only allocates an array whose
	 * slots all start as null.
	 */
	public static final Parcelable.Creator<UserSettingsResponse> CREATOR = new Parcelable.Creator<UserSettingsResponse>() {
		public UserSettingsResponse createFromParcel(Parcel in) {
			return new UserSettingsResponse(in);
		}

		public UserSettingsResponse[] newArray(int size) {
			return new UserSettingsResponse[size];
		}
	};
	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1043995520179019887L;
	// The visibility for factors about this user that this user has specified about them.
	@Since(3.03)
	protected Visibility favoriteVisibility;
	/**
	 * Nested settings object, written and read as a Parcelable, so NotificationSettingsResponse
	 * needs its own CREATOR for the Parcel constructor to rebuild it.
	 */
	protected NotificationSettingsResponse notifications;
	// If other users can see the user's friend information
	protected Boolean publicShowFriendInfo;
	// If other users can see the user's gameplay information
	protected Boolean publicShowGameInfo;
	// If other users can see the user's profile information
	protected Boolean publicShowProfileInfo;
	// If the user's location is shown as a postal (zip) code within the notification (e.g. informing friends) or any other info that may go out publicly.
	protected Boolean showAsZipcode;
	// If the user's precise location is shown within the notification (e.g. informing friends) or any other info that may go out publicly.
	protected Boolean showExactLocation;
	// When showing someone elses location, this allows for them to determine how the other's location should be shown.
	protected Boolean showOthersExactLocation;
	/**
	 * Under Gson's version support, these three suggestion fields are skipped when the Gson
	 * instance is built with a version below 3.02; with no version set they are always handled.
	 */
	@Since(3.02)
	protected Integer suggestionCount;
	@Since(3.02)
	protected Integer suggestionTimeFrame;
	@Since(3.02)
	protected String suggestionMethod;
	/**
	 * Leaves every field declared here null until a setter, Gson or deserialization fills it.
	 */
	public UserSettingsResponse (){}
	
	
	/**
	 * Reads exactly the sequence writeToParcel produces: superclass data first, then six Booleans,
	 * two Integers, the notifications Parcelable, the method string and the visibility ordinal. A
	 * change on one side must be mirrored on the other, or every later value is read from the
	 * wrong position.
	 */
	protected UserSettingsResponse(Parcel in) {
		super(in);
		// readValue returns the boxed value or null, so an unset flag comes back as null rather
		// than false.
		this.publicShowFriendInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.publicShowGameInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.publicShowProfileInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.showAsZipcode = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.showExactLocation = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.showOthersExactLocation = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.suggestionCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.suggestionTimeFrame = (Integer) in.readValue(Integer.class.getClassLoader());
		this.notifications = (NotificationSettingsResponse) in.readParcelable(NotificationSettingsResponse.class.getClassLoader());
		this.suggestionMethod = in.readString();
		int tmpFavoriteVisibility = in.readInt();
		// -1 marks a null enum; any other number is used as an index into Visibility.values(), so
		// 2 yields the third declared constant. Reordering the enum's constants changes what a
		// stored ordinal means, and an out-of-range number throws ArrayIndexOutOfBoundsException.
		this.favoriteVisibility = tmpFavoriteVisibility == -1 ? null : Visibility.values()[tmpFavoriteVisibility];
	}
	
	
	/**
	 * 
	 * Copy Constructor
	 * 
	 * @param userSettingsResponse
	 */
	public UserSettingsResponse(UserSettingsResponse userSettingsResponse) {
		// Shallow copy: boxed values and strings are immutable, but notifications ends up
		// referring to the same object as in the source, so a change made through one is seen
		// through the other.
		super(userSettingsResponse);
		this.publicShowFriendInfo = userSettingsResponse.publicShowFriendInfo;
		this.publicShowGameInfo = userSettingsResponse.publicShowGameInfo;
		this.publicShowProfileInfo = userSettingsResponse.publicShowProfileInfo;
		this.showAsZipcode = userSettingsResponse.showAsZipcode;
		this.showExactLocation = userSettingsResponse.showExactLocation;
		this.showOthersExactLocation = userSettingsResponse.showOthersExactLocation;
		this.suggestionCount = userSettingsResponse.suggestionCount;
		this.suggestionTimeFrame = userSettingsResponse.suggestionTimeFrame;
		this.notifications = userSettingsResponse.notifications;
		this.suggestionMethod = userSettingsResponse.suggestionMethod;
		this.favoriteVisibility = userSettingsResponse.favoriteVisibility;
	}

	
	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass data goes first because the Parcel constructor calls super(in) before reading
		// any field of this class.
		super.writeToParcel(dest, flags);
		dest.writeValue(this.publicShowFriendInfo);
		dest.writeValue(this.publicShowGameInfo);
		dest.writeValue(this.publicShowProfileInfo);
		dest.writeValue(this.showAsZipcode);
		dest.writeValue(this.showExactLocation);
		dest.writeValue(this.showOthersExactLocation);
		dest.writeValue(this.suggestionCount);
		dest.writeValue(this.suggestionTimeFrame);
		// writeParcelable records the nested object's class name so readParcelable can find its
		// CREATOR; a null reference is written as a marker that reads back as null.
		dest.writeParcelable(this.notifications, 0);
		dest.writeString(this.suggestionMethod);
		// Null is stored as -1 and any value as its ordinal, the encoding the Parcel constructor
		// reverses.
		dest.writeInt(this.favoriteVisibility == null ? -1 : this.favoriteVisibility.ordinal());
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof rejects null and also accepts subclass instances; the superclass comparison
		// runs before any field of this class is examined.
		if (!(o instanceof UserSettingsResponse)) return false;
		if (!super.equals(o)) return false;
		
		UserSettingsResponse that = (UserSettingsResponse) o;
		
		// Enum constants are single instances, so comparing references is enough, and it also
		// covers null on either side.
		if (favoriteVisibility != that.favoriteVisibility) return false;
		// Each nullable field counts as equal only when both sides are null or equals() holds, so
		// null against Boolean.FALSE is unequal.
		if (notifications != null ? !notifications.equals(that.notifications) : that.notifications != null)
			return false;
		if (publicShowFriendInfo != null ? !publicShowFriendInfo.equals(that.publicShowFriendInfo) : that.publicShowFriendInfo != null)
			return false;
		if (publicShowGameInfo != null ? !publicShowGameInfo.equals(that.publicShowGameInfo) : that.publicShowGameInfo != null)
			return false;
		if (publicShowProfileInfo != null ? !publicShowProfileInfo.equals(that.publicShowProfileInfo) : that.publicShowProfileInfo != null)
			return false;
		if (showAsZipcode != null ? !showAsZipcode.equals(that.showAsZipcode) : that.showAsZipcode != null)
			return false;
		if (showExactLocation != null ? !showExactLocation.equals(that.showExactLocation) : that.showExactLocation != null)
			return false;
		if (showOthersExactLocation != null ? !showOthersExactLocation.equals(that.showOthersExactLocation) : that.showOthersExactLocation != null)
			return false;
		if (suggestionCount != null ? !suggestionCount.equals(that.suggestionCount) : that.suggestionCount != null)
			return false;
		if (suggestionMethod != null ? !suggestionMethod.equals(that.suggestionMethod) : that.suggestionMethod != null)
			return false;
		// Negated form of the same null-safe test; the method returns true only when
		// suggestionTimeFrame also matches.
		return !(suggestionTimeFrame != null ? !suggestionTimeFrame.equals(that.suggestionTimeFrame) : that.suggestionTimeFrame != null);
		
	}


	@Override
	public String toString() {
		// Each field value follows the string returned by the D call before it, with the calls
		// alternating between the two helper classes; suggestionMethod gets a trailing quote and
		// super.toString() comes last.
		final StringBuilder sb = new StringBuilder("");
		sb.append(MachTimer.D("")).append(publicShowFriendInfo);
		sb.append(PFLogListener.D("")).append(publicShowGameInfo);
		sb.append(MachTimer.D("")).append(publicShowProfileInfo);
		sb.append(PFLogListener.D("")).append(showAsZipcode);
		sb.append(MachTimer.D("")).append(showExactLocation);
		sb.append(PFLogListener.D("")).append(showOthersExactLocation);
		sb.append(MachTimer.D("")).append(suggestionCount);
		sb.append(PFLogListener.D("")).append(suggestionTimeFrame);
		sb.append(MachTimer.D("")).append(notifications);
		sb.append(PFLogListener.D("")).append(suggestionMethod).append('\'');
		sb.append(MachTimer.D("")).append(favoriteVisibility);
		sb.append(PFLogListener.D("")).append(super.toString());
		return sb.toString();
	}


	@Override
	public int hashCode() {
		// Starts from the superclass hash and folds in the same eleven fields that equals
		// compares, so equal objects hash alike. Each step multiplies by 31 and adds the field's
		// hash, with null adding 0; a super hash of 1 and a null favoriteVisibility give 31 before
		// notifications is folded in.
		int result = super.hashCode();
		result = 31 * result + (favoriteVisibility != null ? favoriteVisibility.hashCode() : 0);
		result = 31 * result + (notifications != null ? notifications.hashCode() : 0);
		result = 31 * result + (publicShowFriendInfo != null ? publicShowFriendInfo.hashCode() : 0);
		result = 31 * result + (publicShowGameInfo != null ? publicShowGameInfo.hashCode() : 0);
		result = 31 * result + (publicShowProfileInfo != null ? publicShowProfileInfo.hashCode() : 0);
		result = 31 * result + (showAsZipcode != null ? showAsZipcode.hashCode() : 0);
		result = 31 * result + (showExactLocation != null ? showExactLocation.hashCode() : 0);
		result = 31 * result + (showOthersExactLocation != null ? showOthersExactLocation.hashCode() : 0);
		result = 31 * result + (suggestionCount != null ? suggestionCount.hashCode() : 0);
		result = 31 * result + (suggestionMethod != null ? suggestionMethod.hashCode() : 0);
		result = 31 * result + (suggestionTimeFrame != null ? suggestionTimeFrame.hashCode() : 0);
		return result;
	}


	/**
	 * @return the favoriteVisibility
	 */
	public Visibility getFavoriteVisibility() {
		// Hands the raw field and Visibility.NULL to the inherited internalGetEnum helper. Callers
		// receive the helper's result, while equals, hashCode and parceling keep using the stored
		// field, null included.
		return internalGetEnum(this.favoriteVisibility, Visibility.NULL);
	}


	/**
	 * @param favoriteVisibility the favoriteVisibility to set
	 */
	public void setFavoriteVisibility(Visibility favoriteVisibility) {
		// Stores the value as given; a null here is parceled as -1.
		this.favoriteVisibility = favoriteVisibility;
	}


	/**
	 * @return the notifications
	 */
	public NotificationSettingsResponse getNotifications() {
		// internalGetCustomObj receives the class object alongside the raw field, the only type
		// information it gets about it.
		return internalGetCustomObj(this.notifications,NotificationSettingsResponse.class);
	}


	/**
	 * @param notifications the notifications to set
	 */
	public void setNotifications(NotificationSettingsResponse notifications) {
		this.notifications = notifications;
	}


	/**
	 * @return the suggestionCount
	 */
	public Integer getSuggestionCount() {
		// Goes through internalGetCount, whereas suggestionTimeFrame, also an Integer, goes
		// through internalGetInteger.
		return internalGetCount(this.suggestionCount);
	}


	/**
	 * @param suggestionCount the suggestionCount to set
	 */
	public void setSuggestionCount(Integer suggestionCount) {
		this.suggestionCount = suggestionCount;
	}


	/**
	 * @return the suggestionMethod
	 */
	public String getSuggestionMethod() {
		return internalGetString(this.suggestionMethod);
	}


	/**
	 * @param suggestionMethod the suggestionMethod to set
	 */
	public void setSuggestionMethod(String suggestionMethod) {
		this.suggestionMethod = suggestionMethod;
	}


	/**
	 * @return the suggestionTimeFrame
	 */
	public Integer getSuggestionTimeFrame() {
		return internalGetInteger(this.suggestionTimeFrame);
	}


	/**
	 * @param suggestionTimeFrame the suggestionTimeFrame to set
	 */
	public void setSuggestionTimeFrame(Integer suggestionTimeFrame) {
		this.suggestionTimeFrame = suggestionTimeFrame;
	}


	/**
	 * @return the publicShowFriendInfo
	 */
	public Boolean isPublicShowFriendInfo() {
		return internalGetBoolean(this.publicShowFriendInfo);
	}


	/**
	 * @return the publicShowGameInfo
	 */
	public Boolean isPublicShowGameInfo() {
		return internalGetBoolean(this.publicShowGameInfo);
	}


	/**
	 * @return the publicShowProfileInfo
	 */
	public Boolean isPublicShowProfileInfo() {
		return internalGetBoolean(this.publicShowProfileInfo);
	}


	/**
	 * @return the showAsZipcode
	 */
	public Boolean isShowAsZipcode() {
		return internalGetBoolean(this.showAsZipcode);
	}


	/**
	 * @return the showExactLocation
	 */
	public Boolean isShowExactLocation() {
		return internalGetBoolean(this.showExactLocation);
	}


	/**
	 * @return the showOthersExactLocation
	 */
	public Boolean isShowOthersExactLocation() {
		return internalGetBoolean(this.showOthersExactLocation);
	}


	/**
	 * @param publicShowFriendInfo the publicShowFriendInfo to set
	 */
	public void setPublicShowFriendInfo(Boolean publicShowFriendInfo) {
		this.publicShowFriendInfo = publicShowFriendInfo;
	}


	/**
	 * @param publicShowGameInfo the publicShowGameInfo to set
	 */
	public void setPublicShowGameInfo(Boolean publicShowGameInfo) {
		this.publicShowGameInfo = publicShowGameInfo;
	}


	/**
	 * @param publicShowProfileInfo the publicShowProfileInfo to set
	 */
	public void setPublicShowProfileInfo(Boolean publicShowProfileInfo) {
		this.publicShowProfileInfo = publicShowProfileInfo;
	}


	/**
	 * @param showAsZipcode the showAsZipcode to set
	 */
	public void setShowAsZipcode(Boolean showAsZipcode) {
		this.showAsZipcode = showAsZipcode;
	}


	/**
	 * @param showExactLocation the showExactLocation to set
	 */
	public void setShowExactLocation(Boolean showExactLocation) {
		this.showExactLocation = showExactLocation;
	}


	/**
	 * @param showOthersExactLocation the showOthersExactLocation to set
	 */
	public void setShowOthersExactLocation(Boolean showOthersExactLocation) {
		this.showOthersExactLocation = showOthersExactLocation;
	}

}
