/*
 * A data holder describing one account's connection to another: identifiers, relationship flags
 * (blocked, following, friend, trusted and others), location and profile text. Fields are filled
 * from outside, often by Gson, whose @Since markers decide which fields a versioned Gson reads and
 * writes. Getters pass each raw field through the inherited internalGet* helpers of
 * AltazoResponse, so callers see processed values rather than the stored ones. The same state
 * travels by Java serialization and by Android Parcel. Parcel writing and reading walk the fields
 * in one fixed order after the superclass has handled its own part.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.enums.AccountType;

import java.io.Serializable;

/**
 * Both Serializable and Parcelable, so an instance can be stored with Java serialization or passed
 * between Android components through a Parcel.
 */
public class ConnectionResponse extends AltazoResponse implements Serializable, Parcelable
{
	/**
	 * Fixed so previously serialized instances still deserialize after compatible changes to the
	 * class; changing it makes those stored bytes unreadable.
	 */
	private static final long serialVersionUID = 2712885855406127361L;

	@Since(3.15)
	protected String aboutUs;
	/**
	 * Kept as a String even though getConnectionAccountId returns a Long, so the raw server text
	 * survives and the numeric form is parsed on demand.
	 */
	protected String connectionAccountId;
	@Since(3.13)
	protected String connectionAccountType;
	protected Long connectionId;
	protected String connectionPendingId;
	@Since(2.0)
	protected Long connectionViewedDate;
	protected String display;
	@Since(3.15)
	protected Boolean ignoreFriendRequest;
	protected Boolean isBlocked;
	@Since(3.15)
	protected Boolean isContact;
	protected Boolean isFollowing;
	protected Boolean isFollower;
	protected Boolean isFriend;
	protected Boolean isFriendRequestPending;
	protected Boolean isFriendRequested;
	protected Boolean isTrusted;
	@Since(3.13)
	protected Double latitude;
	@Since(3.15)
	protected String locationDescription;
	protected String locationDisplay;
	@Since(3.13)
	protected Double longitude;
	protected String profileImage;
	@Since(3.15)
	protected String tags;
	protected String title;
	@Since(3.13)
	protected String username;


	public ConnectionResponse()
	{
		super();
	}

	/**
	 * Field-by-field copy after the superclass copies its own state. Every field here is a String,
	 * Long, Boolean or Double, all immutable, so sharing the references cannot let one copy change
	 * the other.
	 */
	public ConnectionResponse(ConnectionResponse that)
	{
		super(that);
		this.aboutUs = that.aboutUs;
		this.connectionAccountId = that.connectionAccountId;
		this.connectionAccountType = that.connectionAccountType;
		this.connectionId = that.connectionId;
		this.connectionPendingId = that.connectionPendingId;
		this.connectionViewedDate = that.connectionViewedDate;
		this.display = that.display;
		this.ignoreFriendRequest = that.ignoreFriendRequest;
		this.isBlocked = that.isBlocked;
		this.isContact = that.isContact;
		this.isFollowing = that.isFollowing;
		this.isFollower = that.isFollower;
		this.isFriend = that.isFriend;
		this.isFriendRequestPending = that.isFriendRequestPending;
		this.isFriendRequested = that.isFriendRequested;
		this.isTrusted = that.isTrusted;
		this.latitude = that.latitude;
		this.locationDescription = that.locationDescription;
		this.locationDisplay = that.locationDisplay;
		this.longitude = that.longitude;
		this.profileImage = that.profileImage;
		this.tags = that.tags;
		this.title = that.title;
		this.username = that.username;
	}

	/**
	 * Compares the superclass state first, then every field including title, treating two nulls as
	 * equal. The getClass test means an instance of a subclass never equals a plain
	 * ConnectionResponse.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		ConnectionResponse that = (ConnectionResponse) o;

		if (aboutUs != null ? !aboutUs.equals(that.aboutUs) : that.aboutUs != null) return false;
		if (connectionAccountId != null ? !connectionAccountId.equals(that.connectionAccountId) : that.connectionAccountId != null) return false;
		if (connectionAccountType != null ? !connectionAccountType.equals(that.connectionAccountType) : that.connectionAccountType != null) return false;
		if (connectionId != null ? !connectionId.equals(that.connectionId) : that.connectionId != null) return false;
		if (connectionPendingId != null ? !connectionPendingId.equals(that.connectionPendingId) : that.connectionPendingId != null) return false;
		if (connectionViewedDate != null ? !connectionViewedDate.equals(that.connectionViewedDate) : that.connectionViewedDate != null) return false;
		if (display != null ? !display.equals(that.display) : that.display != null) return false;
		if (ignoreFriendRequest != null ? !ignoreFriendRequest.equals(that.ignoreFriendRequest) : that.ignoreFriendRequest != null) return false;
		if (isBlocked != null ? !isBlocked.equals(that.isBlocked) : that.isBlocked != null) return false;
		if (isContact != null ? !isContact.equals(that.isContact) : that.isContact != null) return false;
		if (isFollowing != null ? !isFollowing.equals(that.isFollowing) : that.isFollowing != null) return false;
		if (isFollower != null ? !isFollower.equals(that.isFollower) : that.isFollower != null) return false;
		if (isFriend != null ? !isFriend.equals(that.isFriend) : that.isFriend != null) return false;
		if (isFriendRequestPending != null ? !isFriendRequestPending.equals(that.isFriendRequestPending) : that.isFriendRequestPending != null) return false;
		if (isFriendRequested != null ? !isFriendRequested.equals(that.isFriendRequested) : that.isFriendRequested != null) return false;
		if (isTrusted != null ? !isTrusted.equals(that.isTrusted) : that.isTrusted != null) return false;
		if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
		if (locationDescription != null ? !locationDescription.equals(that.locationDescription) : that.locationDescription != null) return false;
		if (locationDisplay != null ? !locationDisplay.equals(that.locationDisplay) : that.locationDisplay != null) return false;
		if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
		if (profileImage != null ? !profileImage.equals(that.profileImage) : that.profileImage != null) return false;
		if (tags != null ? !tags.equals(that.tags) : that.tags != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		// The last comparison returns directly: username equal, or both null, decides the result
		// once all earlier fields have matched.
		return username != null ? username.equals(that.username) : that.username == null;

	}

	/**
	 * Mixes the same fields as equals, in the same order, so equal objects hash equally; each null
	 * field contributes 0 before the running total is multiplied by 31.
	 */
	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		result = 31 * result + (aboutUs != null ? aboutUs.hashCode() : 0);
		result = 31 * result + (connectionAccountId != null ? connectionAccountId.hashCode() : 0);
		result = 31 * result + (connectionAccountType != null ? connectionAccountType.hashCode() : 0);
		result = 31 * result + (connectionId != null ? connectionId.hashCode() : 0);
		result = 31 * result + (connectionPendingId != null ? connectionPendingId.hashCode() : 0);
		result = 31 * result + (connectionViewedDate != null ? connectionViewedDate.hashCode() : 0);
		result = 31 * result + (display != null ? display.hashCode() : 0);
		result = 31 * result + (ignoreFriendRequest != null ? ignoreFriendRequest.hashCode() : 0);
		result = 31 * result + (isBlocked != null ? isBlocked.hashCode() : 0);
		result = 31 * result + (isContact != null ? isContact.hashCode() : 0);
		result = 31 * result + (isFollowing != null ? isFollowing.hashCode() : 0);
		result = 31 * result + (isFollower != null ? isFollower.hashCode() : 0);
		result = 31 * result + (isFriend != null ? isFriend.hashCode() : 0);
		result = 31 * result + (isFriendRequestPending != null ? isFriendRequestPending.hashCode() : 0);
		result = 31 * result + (isFriendRequested != null ? isFriendRequested.hashCode() : 0);
		result = 31 * result + (isTrusted != null ? isTrusted.hashCode() : 0);
		result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
		result = 31 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
		result = 31 * result + (locationDisplay != null ? locationDisplay.hashCode() : 0);
		result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
		result = 31 * result + (profileImage != null ? profileImage.hashCode() : 0);
		result = 31 * result + (tags != null ? tags.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (username != null ? username.hashCode() : 0);
		return result;
	}

	/**
	 * Builds one string by alternating label text from PFLogListener.decode and ApiManager.decode
	 * with each field value, adding a closing quote after most String fields, and ends with the
	 * superclass text.
	 */
	@Override
	public String toString()
	{
		return new StringBuilder()
				.insert(0, PFLogListener.decode(""))
				.append(aboutUs).append('\'').append(ApiManager.decode(""))
				.append(connectionAccountId).append('\'')
				.append(PFLogListener.decode(""))
				.append(connectionAccountType).append('\'').append(ApiManager.decode("")).append(connectionId)
				.append(PFLogListener.decode(""))
				.append(connectionPendingId).append('\'').append(ApiManager.decode(""))
				.append(connectionViewedDate).append(PFLogListener.decode("")).append(display)
				.append('\'').append(ApiManager.decode("")).append(ignoreFriendRequest)
				.append(PFLogListener.decode("")).append(isBlocked)
				.append(ApiManager.decode("")).append(isContact)
				.append(PFLogListener.decode("")).append(isFollowing)
				.append(ApiManager.decode("")).append(isFollower)
				.append(PFLogListener.decode("")).append(isFriend)
				.append(ApiManager.decode("")).append(isFriendRequestPending)
				.append(PFLogListener.decode(""))
				.append(isFriendRequested).append(ApiManager.decode("")).append(isTrusted)
				.append(PFLogListener.decode("")).append(latitude)
				.append(ApiManager.decode("")).append(locationDescription).append('\'')
				.append(PFLogListener.decode("")).append(locationDisplay)
				.append('\'').append(ApiManager.decode("")).append(longitude)
				.append(PFLogListener.decode("")).append(profileImage).append('\'')
				.append(ApiManager.decode("")).append(tags).append('\'')
				.append(PFLogListener.decode("")).append(title).append('\'')
				.append(ApiManager.decode("")).append(username).append('\'').append(PFLogListener.decode(""))
				.append(super.toString()).toString();
	}

	public String getAboutUs()
	{
		return internalGetString(aboutUs);
	}

	public void setAboutUs(String aboutUs)
	{
		this.aboutUs = aboutUs;
	}

	/**
	 * Converts the stored string to a Long on read. For example, "42" is parsed to 42L and handed
	 * to internalGetId.
	 */
	public Long getConnectionAccountId()
	{
		// TextUtils.isEmpty is true for both null and "", so an absent or blank id takes the null
		// branch rather than reaching Long.parseLong.
		if (TextUtils.isEmpty(connectionAccountId))
		{
			return internalGetLong((Long) null);
		}
		else
		{
			// Long.parseLong throws NumberFormatException for text that is not a decimal long, for
			// example "abc" or a value above Long.MAX_VALUE.
			return internalGetId(Long.parseLong(connectionAccountId));
		}
	}

	/**
	 * Stores the id as its decimal text, so 7L becomes "7", and null clears the field. A bare null
	 * literal matches this overload and the String one, so such a call needs a cast to compile.
	 */
	public void setConnectionAccountId(Long id)
	{
		if (id != null)
		{
			connectionAccountId = Long.toString(id);
		}
		else
		{
			connectionAccountId = null;
		}
	}

	public void setConnectionAccountId(String accountId)
	{
		this.connectionAccountId = accountId;
	}

	public String getConnectionAccountIdString()
	{
		return internalGetString(connectionAccountId);
	}

	/**
	 * Turns the raw string into an AccountType with valueOfOrNull, then hands that result together
	 * with AccountType.NULL to the inherited enum helper.
	 */
	public AccountType getConnectionAccountType()
	{
		return internalGetEnum(AccountType.valueOfOrNull(connectionAccountType), AccountType.NULL);
	}

	/**
	 * Returns the unconverted type text, useful when the value names no AccountType constant.
	 */
	public String getConnectionAccountTypeString()
	{
		return internalGetString(connectionAccountType);
	}

	public void setConnectionAccountType(String connectionAccountType)
	{
		this.connectionAccountType = connectionAccountType;
	}

	/**
	 * Unlike the account and pending ids, this id is stored as a Long already, so no parsing is
	 * needed before internalGetId.
	 */
	public Long getConnectionId()
	{
		return internalGetId(connectionId);
	}

	public void setConnectionId(Long connectionId)
	{
		this.connectionId = connectionId;
	}

	/**
	 * Same parse-on-read path as getConnectionAccountId: empty or null text goes to
	 * internalGetLong, and anything else must be a decimal long or parseLong throws.
	 */
	public Long getConnectionPendingId()
	{
		if (TextUtils.isEmpty(connectionPendingId))
		{
			return internalGetLong((Long) null);
		}
		else
		{
			return internalGetId(Long.parseLong(connectionPendingId));
		}
	}

	public void setConnectionPendingId(Long id)
	{
		if (id != null)
		{
			connectionPendingId = Long.toString(id);
		}
		else
		{
			connectionPendingId = null;
		}
	}

	public void setConnectionPendingId(String connectionPendingId)
	{
		this.connectionPendingId = connectionPendingId;
	}

	public String getConnectionPendingIdString()
	{
		return internalGetString(connectionPendingId);
	}

	/**
	 * The stored Long goes through internalGetTimestamp rather than the plain Long helper.
	 */
	public Long getConnectionViewedDate()
	{
		return internalGetTimestamp(connectionViewedDate);
	}

	public void setConnectionViewedDate(Long connectionViewedDate)
	{
		this.connectionViewedDate = connectionViewedDate;
	}

	public String getDisplay()
	{
		return internalGetString(display);
	}

	public void setDisplay(String display)
	{
		this.display = display;
	}

	public Boolean getIgnoreFriendRequest()
	{
		return internalGetBoolean(ignoreFriendRequest);
	}

	public void setIgnoreFriendRequest(Boolean ignoreFriendRequest)
	{
		this.ignoreFriendRequest = ignoreFriendRequest;
	}

	/**
	 * Passes -1d to the helper as the second argument; longitude does the same.
	 */
	public Double getLatitude()
	{
		return internalGetDouble(this.latitude, -1d);
	}

	public void setLatitude(Double latitude)
	{
		this.latitude = latitude;
	}

	public String getLocationDescription()
	{
		return internalGetString(locationDescription);
	}

	public void setLocationDescription(String locationDescription)
	{
		this.locationDescription = locationDescription;
	}

	public String getLocationDisplay()
	{
		return internalGetString(locationDisplay);
	}

	public void setLocationDisplay(String locationDisplay)
	{
		this.locationDisplay = locationDisplay;
	}

	public Double getLongitude()
	{
		return internalGetDouble(this.longitude, -1d);
	}

	public void setLongitude(Double longitude)
	{
		this.longitude = longitude;
	}

	public String getProfileImage()
	{
		return internalGetString(profileImage);
	}

	public void setProfileImage(String profileImage)
	{
		this.profileImage = profileImage;
	}

	public String getTags()
	{
		return internalGetString(tags);
	}

	public void setTags(String tags)
	{
		this.tags = tags;
	}

	public String getUsername()
	{
		return internalGetString(username);
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	/**
	 * Unlike the other flag getters, this one passes true as the second argument to
	 * internalGetBoolean.
	 */
	public Boolean isBlocked()
	{
		return internalGetBoolean(this.isBlocked, true);
	}

	/**
	 * Passes false as the second argument, which also differs from the single-argument calls used
	 * by most other flag getters.
	 */
	public Boolean isContact()
	{
		return internalGetBoolean(this.isContact, false);
	}

	public Boolean isFollowing()
	{
		return internalGetBoolean(this.isFollowing);
	}

	public Boolean isFollower()
	{
		return internalGetBoolean(this.isFollower);
	}

	public Boolean isFriend()
	{
		return internalGetBoolean(this.isFriend);
	}

	public Boolean isFriendRequestPending()
	{
		return internalGetBoolean(isFriendRequestPending);
	}

	public Boolean isFriendRequested()
	{
		return internalGetBoolean(isFriendRequested);
	}

	public Boolean isTrusted()
	{
		return internalGetBoolean(this.isTrusted);
	}

	/**
	 * Takes a primitive boolean that is autoboxed, so this setter and the other flag setters below
	 * can set true or false but can never put the field back to null.
	 */
	public void setBlocked(boolean blocked)
	{
		this.isBlocked = blocked;
	}

	public void setContact(boolean contact)
	{
		isContact = contact;
	}

	public void setFollowing(boolean following)
	{
		isFollowing = following;
	}

	public void setFriend(boolean isFriend)
	{
		this.isFriend = isFriend;
	}

	public void setFriendRequestPending(boolean isFriendRequestPending)
	{
		this.isFriendRequestPending = isFriendRequestPending;
	}

	public void setFriendRequested(boolean isFriendRequested)
	{
		this.isFriendRequested = isFriendRequested;
	}

	public void setTrusted(boolean trusted)
	{
		isTrusted = trusted;
	}

	/**
	 * Android looks up this public static field named CREATOR to rebuild instances from a Parcel,
	 * through the protected Parcel constructor.
	 */
	public static final Creator<ConnectionResponse> CREATOR = new Creator<ConnectionResponse>()
	{
		@Override
		public ConnectionResponse createFromParcel(Parcel in)
		{
			return new ConnectionResponse(in);
		}

		@Override
		public ConnectionResponse[] newArray(int size)
		{
			// Lets Android allocate typed arrays when a Parcel holds several of these objects.
			return new ConnectionResponse[size];
		}
	};

	/**
	 * Returning 0 declares that the flattened form holds no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The write order here must match the read order in the Parcel constructor exactly, because a
	 * Parcel keeps no field names and a shifted read would assign values to the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The superclass writes first, so the superclass constructor must also read first.
		super.writeToParcel(dest, flags);
		dest.writeString(this.aboutUs);
		dest.writeString(this.connectionAccountId);
		dest.writeString(this.connectionAccountType);
		// writeValue is used for boxed numbers and flags because it records a type tag and so
		// keeps null distinct from 0 or false; writeString handles null Strings by itself.
		dest.writeValue(this.connectionId);
		dest.writeString(this.connectionPendingId);
		dest.writeValue(this.connectionViewedDate);
		dest.writeString(this.display);
		dest.writeValue(this.ignoreFriendRequest);
		dest.writeValue(this.isBlocked);
		dest.writeValue(this.isContact);
		dest.writeValue(this.isFollowing);
		dest.writeValue(this.isFollower);
		dest.writeValue(this.isFriend);
		dest.writeValue(this.isFriendRequestPending);
		dest.writeValue(this.isFriendRequested);
		dest.writeValue(this.isTrusted);
		dest.writeValue(this.latitude);
		dest.writeString(this.locationDescription);
		dest.writeString(this.locationDisplay);
		dest.writeValue(this.longitude);
		dest.writeString(this.profileImage);
		dest.writeString(this.tags);
		dest.writeString(this.title);
		dest.writeString(this.username);
	}

	/**
	 * Reads fields in the same sequence writeToParcel wrote them, so any new field must be added
	 * at the same position in both methods.
	 */
	protected ConnectionResponse(Parcel in)
	{
		super(in);
		this.aboutUs = in.readString();
		this.connectionAccountId = in.readString();
		this.connectionAccountType = in.readString();
		// readValue returns Object, so each boxed value is cast back to its field type; a null
		// written by writeValue comes back as null.
		this.connectionId = (Long) in.readValue(Long.class.getClassLoader());
		this.connectionPendingId = in.readString();
		this.connectionViewedDate = (Long) in.readValue(Long.class.getClassLoader());
		this.display = in.readString();
		this.ignoreFriendRequest = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isBlocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isContact = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isFollowing = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isFollower = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isFriend = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isFriendRequestPending = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isFriendRequested = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isTrusted = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.latitude = (Double) in.readValue(Double.class.getClassLoader());
		this.locationDescription = in.readString();
		this.locationDisplay = in.readString();
		this.longitude = (Double) in.readValue(Double.class.getClassLoader());
		this.profileImage = in.readString();
		this.tags = in.readString();
		this.title = in.readString();
		// username is read last, matching its position as the final write in writeToParcel.
		this.username = in.readString();
	}
}
