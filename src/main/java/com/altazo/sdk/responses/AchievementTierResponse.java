/*
 * Holds the data of one achievement tier: its identifiers, goal count, text fields, icon,
 * timestamps and tier type, on top of the state kept by AltazoSimpleResponse. Instances move
 * between components through an Android Parcel, Java serialization or Gson, whose @Since tags
 * leave out the newer fields when an older version is configured. Parcel reading and writing must
 * stay in lockstep with each other, and each lets the parent handle its own part first. Getters
 * pass each raw field through an inherited helper chosen by the field's kind, while setters store
 * values exactly as given.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.sdk.enums.AchievementTierType;
import com.altazo.sdk.helpers.JsonHelp;

import java.io.Serializable;

public class AchievementTierResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{

	/**
	 * Fixes the stream identity for Java serialization; changing it makes previously serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = 8294368312531465702L;

	/**
	 * Android looks up this static field to rebuild instances: createFromParcel defers to the
	 * Parcel constructor and newArray allocates an empty typed array.
	 */
	public static final Creator<AchievementTierResponse> CREATOR = new Creator<AchievementTierResponse>()
	{

		@Override
		public AchievementTierResponse createFromParcel(Parcel parcel)
		{
			return new AchievementTierResponse(parcel);
		}

		@Override
		public AchievementTierResponse[] newArray(int size)
		{
			return new AchievementTierResponse[size];
		}
	};

	protected Long achievementTierId;
	@Since(3.15)
	protected Long created;
	protected String description;
	@Since(3.13)
	protected Long gameId;
	@Since(3.13)
	protected Long gameLevelId;
	@Since(3.13)
	protected Long gameObjectId;
	protected Long goalCount;
	@Since(3.15)
	protected Long groupAlbumId;
	protected AssetShortResponse icon;
	@Since(3.15)
	protected String metaData;
	@Since(3.13)
	protected Long missionId;
	@Since(3.13)
	protected Long packId;
	protected String title;
	@Since(3.15)
	protected Long updated;

	@Since(3.15)
	protected AchievementTierType tierType;

	public AchievementTierResponse()
	{
		//empty constructor
	}

	/**
	 * Shallow copy: the parent copies its own state, then each field is assigned by reference, so
	 * the copy and the source share the same icon object.
	 */
	public AchievementTierResponse(AchievementTierResponse copy)
	{
		super(copy);
		this.achievementTierId = copy.achievementTierId;
		this.created = copy.created;
		this.description = copy.description;
		this.gameId = copy.gameId;
		this.gameLevelId = copy.gameLevelId;
		this.gameObjectId = copy.gameObjectId;
		this.goalCount = copy.goalCount;
		this.groupAlbumId = copy.groupAlbumId;
		this.icon = copy.icon;
		this.metaData = copy.metaData;
		this.missionId = copy.missionId;
		this.packId = copy.packId;
		this.title = copy.title;
		this.updated = copy.updated;
		this.tierType = copy.tierType;
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them, after the parent has consumed
	 * its part; a change to one method must be mirrored in the other, or every later field reads
	 * the wrong data.
	 */
	protected AchievementTierResponse(Parcel in)
	{
		//noinspection ConstantConditions
		super(in);
		// readValue is used for the boxed Longs because it records a type tag and so carries null
		// through, which readLong could not.
		this.achievementTierId = (Long) in.readValue(Long.class.getClassLoader());
		this.created = (Long) in.readValue(Long.class.getClassLoader());
		this.description = in.readString();
		this.gameId = (Long) in.readValue(Long.class.getClassLoader());
		this.gameLevelId = (Long) in.readValue(Long.class.getClassLoader());
		this.gameObjectId = (Long) in.readValue(Long.class.getClassLoader());
		this.goalCount = (Long) in.readValue(Long.class.getClassLoader());
		this.groupAlbumId = (Long) in.readValue(Long.class.getClassLoader());
		this.icon = in.readParcelable(AssetShortResponse.class.getClassLoader());
		this.metaData = in.readString();
		this.missionId = (Long) in.readValue(Long.class.getClassLoader());
		this.packId = (Long) in.readValue(Long.class.getClassLoader());
		this.title = in.readString();
		this.updated = (Long) in.readValue(Long.class.getClassLoader());
		// The tier type travels as its ordinal, with -1 meaning null; a constant at ordinal 2 is
		// written as 2 and read back as values()[2], so reordering the enum constants changes what
		// stored parcels decode to.
		int tmpTierType = in.readInt();
		this.tierType = tmpTierType == -1 ? null : AchievementTierType.values()[tmpTierType];
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeValue(this.achievementTierId);
		dest.writeValue(this.created);
		dest.writeString(this.description);
		dest.writeValue(this.gameId);
		dest.writeValue(this.gameLevelId);
		dest.writeValue(this.gameObjectId);
		dest.writeValue(this.goalCount);
		dest.writeValue(this.groupAlbumId);
		dest.writeParcelable(this.icon, flags);
		dest.writeString(this.metaData);
		dest.writeValue(this.missionId);
		dest.writeValue(this.packId);
		dest.writeString(this.title);
		dest.writeValue(this.updated);
		dest.writeInt(tierType == null ? -1 : tierType.ordinal());
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o) return true;
		// Comparing getClass() means an instance of a subclass is never equal to an instance of
		// this class, unlike the instanceof checks used in the other responses.
		if(o == null || getClass() != o.getClass()) return false;
		// Parent state is compared first; each field below then uses the null-safe pattern in
		// which two nulls count as equal.
		if(!super.equals(o)) return false;

		AchievementTierResponse that = (AchievementTierResponse) o;

		if(achievementTierId != null ? !achievementTierId.equals(that.achievementTierId) : that.achievementTierId != null)
			return false;
		if(created != null ? !created.equals(that.created) : that.created != null) return false;
		if(description != null ? !description.equals(that.description) : that.description != null) return false;
		if(gameId != null ? !gameId.equals(that.gameId) : that.gameId != null) return false;
		if(gameLevelId != null ? !gameLevelId.equals(that.gameLevelId) : that.gameLevelId != null) return false;
		if(gameObjectId != null ? !gameObjectId.equals(that.gameObjectId) : that.gameObjectId != null) return false;
		if(goalCount != null ? !goalCount.equals(that.goalCount) : that.goalCount != null) return false;
		if(groupAlbumId != null ? !groupAlbumId.equals(that.groupAlbumId) : that.groupAlbumId != null) return false;
		if(icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
		if(metaData != null ? !metaData.equals(that.metaData) : that.metaData != null) return false;
		if(missionId != null ? !missionId.equals(that.missionId) : that.missionId != null) return false;
		if(packId != null ? !packId.equals(that.packId) : that.packId != null) return false;
		if(title != null ? !title.equals(that.title) : that.title != null) return false;
		if(updated != null ? !updated.equals(that.updated) : that.updated != null) return false;
		// Enum constants are singletons, so == is enough and also handles null.
		return tierType == that.tierType;

	}

	/**
	 * Builds the text by placing a decoded label before each field value, adding a closing quote
	 * after description, metaData and title, and ending with the parent's toString.
	 */
	@Override
	public String toString()
	{
		return new StringBuilder()
			.insert(0, PFMessageInputStream.decode(""))
			.append(achievementTierId).append(JsonHelp.decode("")).append(created)
			.append(PFMessageInputStream.decode("")).append(description).append('\'')
			.append(JsonHelp.decode("")).append(gameId)
			.append(PFMessageInputStream.decode("")).append(gameLevelId)
			.append(JsonHelp.decode("")).append(gameObjectId)
			.append(PFMessageInputStream.decode("")).append(goalCount)
			.append(JsonHelp.decode("")).append(groupAlbumId)
			.append(PFMessageInputStream.decode("")).append(icon)
			.append(JsonHelp.decode("")).append(metaData).append('\'')
			.append(PFMessageInputStream.decode("")).append(missionId)
			.append(JsonHelp.decode("")).append(packId).append(PFMessageInputStream.decode(""))
			.append(title).append('\'').append(JsonHelp.decode("")).append(updated)
			.append(PFMessageInputStream.decode("")).append(tierType).append(JsonHelp.decode(""))
			.append(super.toString()).toString();
	}

	//Getter and Setter methods
	public Long getAchievementTierId()
	{
		// Returns the field passed through the inherited internalGetId rather than the raw value;
		// the field itself is not modified, and each getter below follows the same pattern with
		// the helper for its kind.
		return internalGetId(this.achievementTierId);
	}

	public void setAchievementTierId(Long achievementTierId)
	{
		this.achievementTierId = achievementTierId;
	}

	public Long getCreated()
	{
		return internalGetTimestamp(this.created);
	}

	public void setCreated(Long created)
	{
		this.created = created;
	}

	public String getDescription()
	{
		return internalGetString(this.description);
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public Long getGameId()
	{
		return internalGetId(this.gameId);
	}

	public void setGameId(Long gameId)
	{
		this.gameId = gameId;
	}

	public Long getGameLevelId()
	{
		return internalGetId(this.gameLevelId);
	}

	public void setGameLevelId(Long gameLevelId)
	{
		this.gameLevelId = gameLevelId;
	}

	public Long getGameObjectId()
	{
		return internalGetId(this.gameObjectId);
	}

	public void setGameObjectId(Long gameObjectId)
	{
		this.gameObjectId = gameObjectId;
	}

	public Long getGoalCount()
	{
		return internalGetCount(this.goalCount);
	}

	public void setGoalCount(Long goalCount)
	{
		this.goalCount = goalCount;
	}

	public Long getGroupAlbumId()
	{
		return internalGetId(this.groupAlbumId);
	}

	public void setGroupAlbumId(Long groupAlbumId)
	{
		this.groupAlbumId = groupAlbumId;
	}

	public AssetShortResponse getIcon()
	{
		// The custom-object helper receives the target class as well as the stored value.
		return internalGetCustomObj(this.icon, AssetShortResponse.class);
	}

	public void setIcon(AssetShortResponse icon)
	{
		this.icon = icon;
	}

	public String getMetaData()
	{
		return internalGetString(this.metaData);
	}

	public void setMetaData(String metaData)
	{
		this.metaData = metaData;
	}

	public Long getMissionId()
	{
		return internalGetId(this.missionId);
	}

	public void setMissionId(Long missionId)
	{
		this.missionId = missionId;
	}

	public Long getPackId()
	{
		return internalGetId(this.packId);
	}

	public void setPackId(Long packId)
	{
		this.packId = packId;
	}

	public AchievementTierType getTierType()
	{
		// Passes AchievementTierType.NULL to the enum helper together with the stored value.
		return internalGetEnum(this.tierType, AchievementTierType.NULL);
	}

	public void setTierType(AchievementTierType tierType)
	{
		this.tierType = tierType;
	}

	public String getTitle()
	{
		return internalGetString(this.title);
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public Long getUpdated()
	{
		return internalGetTimestamp(this.updated);
	}

	public void setUpdated(Long updated)
	{
		this.updated = updated;
	}

	/**
	 * Mixes the parent's hash with every field that equals compares, each null adding 0, so equal
	 * objects hash alike; for parent hash h and a null achievementTierId, the first step gives
	 * 31*h + 0.
	 */
	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		result = 31 * result + (achievementTierId != null ? achievementTierId.hashCode() : 0);
		result = 31 * result + (created != null ? created.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (gameId != null ? gameId.hashCode() : 0);
		result = 31 * result + (gameLevelId != null ? gameLevelId.hashCode() : 0);
		result = 31 * result + (gameObjectId != null ? gameObjectId.hashCode() : 0);
		result = 31 * result + (goalCount != null ? goalCount.hashCode() : 0);
		result = 31 * result + (groupAlbumId != null ? groupAlbumId.hashCode() : 0);
		result = 31 * result + (icon != null ? icon.hashCode() : 0);
		result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
		result = 31 * result + (missionId != null ? missionId.hashCode() : 0);
		result = 31 * result + (packId != null ? packId.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (updated != null ? updated.hashCode() : 0);
		result = 31 * result + (tierType != null ? tierType.hashCode() : 0);
		return result;
	}
}
