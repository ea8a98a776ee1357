/*
 * Models one game level on top of GameDataType: its id, name, level number, a free-form gameData
 * string, an image, and nested lists of game objects and scores. Every field passes through the
 * copy constructor, the Parcel constructor, writeToParcel, equals and hashCode in one fixed order.
 * The nested objects are themselves Parcelable types, read with their own class loaders. Getters
 * route each raw field through an internalGet helper chosen by the field's kind, and only
 * gameObjects has a setter.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.GameDataType;

import java.io.Serializable;

public class GameLevelResponse extends GameDataType implements Serializable, Parcelable {
    private static final long serialVersionUID = 1338219418378879538L;

    public static final Parcelable.Creator<GameLevelResponse> CREATOR = new Parcelable.Creator<GameLevelResponse>() {
        @Override
        public GameLevelResponse createFromParcel(Parcel in) {
            return new GameLevelResponse(in);
        }

        @Override
        public GameLevelResponse[] newArray(int size) {
            return new GameLevelResponse[size];
        }
    };

    protected Long gameLevelId;
    protected String name;
    protected Integer levelNumber;
    protected String gameData;
    protected AssetShortResponse image;
    /**
     * Nested list of GameObjectResponse items. It is the only field here that can be replaced
     * after construction, through setGameObjects.
     */
    protected GameObjectListResponse gameObjects;
    protected ScoreListResponse scores;

    public GameLevelResponse() {
        super();
    }

    public GameLevelResponse(GameLevelResponse from) {
        super(from);
        gameLevelId = from.gameLevelId;
        name = from.name;
        levelNumber = from.levelNumber;
        gameData = from.gameData;
        image = from.image;
        gameObjects = from.gameObjects;
        // Nested objects are assigned by reference, so the copy and the source share the same
        // image, gameObjects and scores instances.
        scores = from.scores;
    }

    protected GameLevelResponse(Parcel in) {
        super(in);
        // Each read must mirror writeToParcel: after super(in) come the Long id, name, the Integer
        // level, gameData, then the three Parcelables. Swapping any two shifts every later field.
        gameLevelId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        levelNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        gameData = in.readString();
        // readParcelable returns null when a null was written, so absent nested objects survive a
        // round trip as null.
        image = in.readParcelable(AssetShortResponse.class.getClassLoader());
        gameObjects = in.readParcelable(GameObjectListResponse.class.getClassLoader());
        scores = in.readParcelable(ScoreListResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(gameLevelId);
        dest.writeString(name);
        dest.writeValue(levelNumber);
        dest.writeString(gameData);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(gameObjects, flags);
        dest.writeParcelable(scores, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals runs first, so a difference in the GameDataType part decides the result
        // before any level field is compared.
        if (!super.equals(o)) return false;

        GameLevelResponse that = (GameLevelResponse) o;

        if (gameLevelId != null ? !gameLevelId.equals(that.gameLevelId) : that.gameLevelId != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (levelNumber != null ? !levelNumber.equals(that.levelNumber) : that.levelNumber != null) return false;
        if (gameData != null ? !gameData.equals(that.gameData) : that.gameData != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (gameObjects != null ? !gameObjects.equals(that.gameObjects) : that.gameObjects != null) return false;
        return scores != null ? scores.equals(that.scores) : that.scores == null;
    }

    @Override
    public int hashCode() {
        // Fields combine as result = 31 * result + fieldHash in declaration order, with 0 for
        // null, matching the seven fields equals compares. For example, a super hash of 1 and only
        // gameLevelId 5 set gives 1*31+5 = 36, then 36 multiplied by 31 six more times.
        int result = super.hashCode();
        result = 31 * result + (gameLevelId != null ? gameLevelId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (levelNumber != null ? levelNumber.hashCode() : 0);
        result = 31 * result + (gameData != null ? gameData.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (gameObjects != null ? gameObjects.hashCode() : 0);
        result = 31 * result + (scores != null ? scores.hashCode() : 0);
        return result;
    }

    public Long getGameLevelId() {
        return internalGetId(gameLevelId);
    }

    public String getName() {
        return internalGetString(name);
    }

    public Integer getLevelNumber() {
        return internalGetInteger(levelNumber);
    }

    public String getGameData() {
        return internalGetString(gameData);
    }

    public AssetShortResponse getImage() {
        return internalGetCustomObj(image, AssetShortResponse.class);
    }

    public GameObjectListResponse getGameObjects() {
        return internalGetCustomObj(gameObjects, GameObjectListResponse.class);
    }

    public void setGameObjects(GameObjectListResponse gameObjects) {
        this.gameObjects = gameObjects;
    }

    public ScoreListResponse getScores() {
        return internalGetCustomObj(scores, ScoreListResponse.class);
    }
}
