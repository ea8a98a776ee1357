/*
 * Models one game object on top of GameDataType: its id, owner account, album, a player score
 * count and a nested score list. It also implements SkylabTournamentResponse.ChallengeBuilder.
 * After the superclass part, the five fields move through the copy constructor, Parcel
 * constructor, writeToParcel, equals and hashCode in the same order. Boxed ids and counts use
 * writeValue/readValue so that null survives parceling, and the nested types are read with their
 * own class loaders. Only album can be replaced after construction.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.sdk.data.GameDataType;

import java.io.Serializable;

public class GameObjectResponse extends GameDataType implements Serializable, Parcelable, SkylabTournamentResponse.ChallengeBuilder {
    private static final long serialVersionUID = -2055337986342400338L;

    public static final Parcelable.Creator<GameObjectResponse> CREATOR = new Parcelable.Creator<GameObjectResponse>() {
        @Override
        public GameObjectResponse createFromParcel(Parcel in) {
            return new GameObjectResponse(in);
        }

        @Override
        public GameObjectResponse[] newArray(int size) {
            return new GameObjectResponse[size];
        }
    };

    protected Long gameObjectId;
    protected AccountShortResponse owner;
    protected AlbumResponse album;
    /**
     * Boxed Long whose getter goes through internalGetCount, not internalGetId as gameObjectId's
     * does.
     */
    protected Long playerScoreCount;
    protected ScoreListResponse scores;

    public GameObjectResponse() {
        super();
    }

    public GameObjectResponse(GameObjectResponse from) {
        super(from);
        gameObjectId = from.gameObjectId;
        owner = from.owner;
        album = from.album;
        playerScoreCount = from.playerScoreCount;
        // References are shared with the source, so owner, album and scores are the same instances
        // in both objects.
        scores = from.scores;
    }

    protected GameObjectResponse(Parcel in) {
        super(in);
        // Order must match writeToParcel field for field. Both Long fields use readValue, which
        // restores a written null.
        gameObjectId = (Long) in.readValue(Long.class.getClassLoader());
        owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
        album = in.readParcelable(AlbumResponse.class.getClassLoader());
        playerScoreCount = (Long) in.readValue(Long.class.getClassLoader());
        scores = in.readParcelable(ScoreListResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so that super(in) in the Parcel constructor consumes exactly
        // its part before the fields below are read.
        super.writeToParcel(dest, flags);
        dest.writeValue(gameObjectId);
        dest.writeParcelable(owner, flags);
        dest.writeParcelable(album, flags);
        dest.writeValue(playerScoreCount);
        dest.writeParcelable(scores, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // GameObjectResponse, even with identical fields.
        if (!super.equals(o)) return false;

        GameObjectResponse that = (GameObjectResponse) o;

        if (gameObjectId != null ? !gameObjectId.equals(that.gameObjectId) : that.gameObjectId != null) return false;
        if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
        if (album != null ? !album.equals(that.album) : that.album != null) return false;
        if (playerScoreCount != null ? !playerScoreCount.equals(that.playerScoreCount) : that.playerScoreCount != null) return false;
        return scores != null ? scores.equals(that.scores) : that.scores == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Same 31-multiplier chain, in the same field order as equals, with null counting as 0, so
        // equal objects hash alike.
        result = 31 * result + (gameObjectId != null ? gameObjectId.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (album != null ? album.hashCode() : 0);
        result = 31 * result + (playerScoreCount != null ? playerScoreCount.hashCode() : 0);
        result = 31 * result + (scores != null ? scores.hashCode() : 0);
        return result;
    }

    public Long getGameObjectId() {
        return internalGetId(gameObjectId);
    }

    public AccountShortResponse getOwner() {
        return internalGetCustomObj(owner, AccountShortResponse.class);
    }

    public AlbumResponse getAlbum() {
        return internalGetCustomObj(album, AlbumResponse.class);
    }

    public void setAlbum(AlbumResponse album) {
        // Replaces the album by reference; no copy is made.
        this.album = album;
    }

    public Long getPlayerScoreCount() {
        return internalGetCount(playerScoreCount);
    }

    public ScoreListResponse getScores() {
        return internalGetCustomObj(scores, ScoreListResponse.class);
    }
}
