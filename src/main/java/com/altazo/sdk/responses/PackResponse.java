/*
 * Describes one pack of game levels (its id, name, end time, winners per level and a nested
 * GameLevelListResponse) on top of PackAndUpGameDataType. It parcels and compares like the other
 * response types, superclass part first, then its five fields in declaration order.
 * getJsonElementFromGameData walks from the level list to one level's game data, turns that into a
 * Gson JsonObject through the inherited toJsonObject, and reads a single key from it.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.PackAndUpGameDataType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.List;

public class PackResponse extends PackAndUpGameDataType implements Serializable, Parcelable {
    private static final long serialVersionUID = -3768531533328678040L;

    public static final Parcelable.Creator<PackResponse> CREATOR = new Parcelable.Creator<PackResponse>() {
        @Override
        public PackResponse createFromParcel(Parcel in) {
            return new PackResponse(in);
        }

        @Override
        public PackResponse[] newArray(int size) {
            return new PackResponse[size];
        }
    };

    protected Long packId;
    protected String name;
    /**
     * Read back through internalGetTimestamp, unlike the id, which uses internalGetId.
     */
    protected Long endDate;
    protected Integer winnersPerLevel;
    /**
     * Nested parcelable; equality and hashing defer to GameLevelListResponse's own equals and
     * hashCode.
     */
    protected GameLevelListResponse levels;

    public PackResponse() {
        super();
    }

    public PackResponse(PackResponse from) {
        super(from);
        packId = from.packId;
        name = from.name;
        endDate = from.endDate;
        winnersPerLevel = from.winnersPerLevel;
        // Shares the source's levels object rather than copying it.
        levels = from.levels;
    }

    protected PackResponse(Parcel in) {
        super(in);
        packId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        endDate = (Long) in.readValue(Long.class.getClassLoader());
        winnersPerLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        // The class loader lets readParcelable resolve the class name that writeParcelable stored.
        levels = in.readParcelable(GameLevelListResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(packId);
        dest.writeString(name);
        dest.writeValue(endDate);
        dest.writeValue(winnersPerLevel);
        dest.writeParcelable(levels, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        PackResponse that = (PackResponse) o;

        if (packId != null ? !packId.equals(that.packId) : that.packId != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (winnersPerLevel != null ? !winnersPerLevel.equals(that.winnersPerLevel) : that.winnersPerLevel != null) return false;
        return levels != null ? levels.equals(that.levels) : that.levels == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (packId != null ? packId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (winnersPerLevel != null ? winnersPerLevel.hashCode() : 0);
        result = 31 * result + (levels != null ? levels.hashCode() : 0);
        return result;
    }

    public Long getPackId() {
        return internalGetId(packId);
    }

    public String getName() {
        return internalGetString(name);
    }

    public Long getEndDate() {
        return internalGetTimestamp(endDate);
    }

    public Integer getWinnersPerLevel() {
        return internalGetInteger(winnersPerLevel);
    }

    public GameLevelListResponse getLevels() {
        return internalGetCustomObj(levels, GameLevelListResponse.class);
    }

    /**
     * Reads one key of the game data of the level at {@code levelIndex}; null when the pack has
     * fewer levels or the level has no game data.
     */
    public JsonElement getJsonElementFromGameData(String key, int levelIndex) throws JsonSyntaxException {
        // Goes through getLevels, so the lookup uses the same internalGetCustomObj path as any
        // other caller.
        List<GameLevelResponse> levelList = getLevels().getItems();
        // A level exists at levelIndex when the list holds at least levelIndex + 1 entries: with 3
        // levels, index 2 passes and index 3 returns null. levelIndex must not be negative, since
        // -1 passes this check and get(-1) throws.
        if (levelList.size() >= levelIndex + 1) {
            // A null object from toJsonObject is handled on the next line rather than throwing.
            JsonObject gameData = toJsonObject(levelList.get(levelIndex).getGameData());
            // JsonObject.get returns null for a missing key, so a caller cannot tell an absent key
            // from absent game data.
            return gameData != null ? gameData.get(key) : null;
        }
        return null;
    }
}
