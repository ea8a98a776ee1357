/*
 * Extends a wrapped tournament with lookups that walk its games, packs, levels, game objects and
 * scores. Most lookups start from getActivePack, which finds the pack whose id equals the
 * tournament's active pack id. The current round comes from the converted metadata when it gives
 * one, and otherwise from the tournament itself; the current stage is then the metadata stage
 * whose round order matches that round. Vote checks compare score account ids with
 * UserDBEntity.loggedInId(). Only the wrapped state goes through a Parcel, so seedAlbum is null
 * after rebuilding from one.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.altazo.AltazoProxy;
import com.altazo.sdk.enums.MissionStatus;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.GameObjectResponse;
import com.altazo.sdk.responses.GameResponse;
import com.altazo.sdk.responses.PackResponse;
import com.altazo.sdk.responses.ScoreResponse;
import com.altazo.sdk.responses.TournamentResponse;
import com.altazo.sdk.responses.WrappedTournamentResponse;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SkylabTournamentResponse extends WrappedTournamentResponse implements Parcelable {

    public final static String TAG = "SkylabTournamentResponse";

    public SkylabTournamentResponse(WrappedTournamentResponse copy) {
        super(copy);
    }

    /**
     * Takes seedAlbum from a previously stored instance, so it is kept when a new server copy
     * replaces the old one; a null stored instance leaves seedAlbum null.
     */
    public SkylabTournamentResponse(WrappedTournamentResponse copy, SkylabTournamentResponse storedTournament) {
        this(copy);
        if (storedTournament != null) {
            this.seedAlbum = storedTournament.seedAlbum;
        }
    }

    /**
     * Returns the first pack in any game whose id matches, or null when none matches.
     */
    public PackResponse getActivePack() {
        long activePackId = getItem().getActivePackId();

        for (GameResponse game : getItem().getGames().getItems()) {
            for (PackResponse pack : game.getPacks().getItems()) {
                if (pack.getPackId().equals(activePackId)) {
                    return pack;
                }
            }
        }
        return null;
    }

    /**
     * Only a non-empty stage list is scanned. For example, a round type with value 2 selects the
     * stage whose round order is 2; no match gives null.
     */
    public TournamentStageResponse getCurrentStage() {
        if (item == null) return null;
        RoundType roundType = getCurrentRoundType();
        TournamentMetaData tournamentMetaData = getMetaData();

        if (tournamentMetaData != null && tournamentMetaData.getStages().size() > 0) {
            for (TournamentStageResponse tsr : tournamentMetaData.getStages()) {
                if (tsr.getRoundOrder().equals(roundType.getValue())) {
                    return tsr;
                }
            }
        }

        return null;
    }

    /**
     * -1 marks the case where the metadata has no round. For example, a metadata round of 3
     * returns the RoundType whose getValue is 3, while a round with no matching enum value falls
     * through to NULL.
     */
    public RoundType getCurrentRoundType() {
        if (item == null) {
            return RoundType.NULL;
        }

        int currentRound = -1;
        TournamentMetaData metaData = getMetaData();
        if (metaData != null) {
            currentRound = metaData.getCurrentRound();
        }
        TournamentResponse tournamentResponse = getItem();

        if (currentRound == -1) {
            return tournamentResponse.getCurrentRoundType();
        } else {
            for (RoundType roundType : RoundType.values()) {
                if (roundType.getValue() == currentRound) {
                    return roundType;
                }
            }
        }

        return RoundType.NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing to the parcel; seedAlbum is not written.
        super.writeToParcel(dest, flags);
    }

    protected SkylabTournamentResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SkylabTournamentResponse> CREATOR = new Parcelable.Creator<SkylabTournamentResponse>() {
        @Override
        public SkylabTournamentResponse createFromParcel(Parcel in) {
            return new SkylabTournamentResponse(in);
        }

        @Override
        public SkylabTournamentResponse[] newArray(int size) {
            return new SkylabTournamentResponse[size];
        }
    };

    /**
     * When multiple votes are enabled, this always reports false so that voting stays open.
     */
    public boolean hasAlreadyVotedOnTournament() {
        if (getItem().getEnableMultipleVotes()) {
            return false;
        }

        // Only the scores of the first level of the active pack are checked
        for (GameResponse game : getItem().getGames().getItems()) {
            for (PackResponse pack : game.getPacks().getItems()) {
                if (pack.getPackId().equals(getItem().getActivePackId())) {
                    Iterator<GameLevelResponse> levels = pack.getLevels().getItems().iterator();
                    // A match in the first level returns true. If the first level has no match,
                    // the method returns false without looking at other packs; an active pack with
                    // no levels lets the search go on.
                    if (levels.hasNext()) {
                        for (ScoreResponse score : levels.next().getScores().getItems()) {
                            if (score.getAccountId().equals(UserDBEntity.loggedInId())) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
            }
        }

        return false;
    }

    /**
     * A vote counts only when a single score carries both this game object's id and the logged-in
     * account id.
     */
    public boolean hasVotedOnGameObject(GameObjectResponse gor) {
        GameLevelResponse level = getGameLevelResponseForGameObject(gor);

        if (level != null) {
            for (ScoreResponse scoreResponse : level.getScores().getItems()) {
                if (scoreResponse.getGameObjectId().equals(gor.getGameObjectId())) {
                    if (scoreResponse.getAccountId().equals(UserDBEntity.loggedInId())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Searches only the active pack and returns the level that contains a game object with the
     * same id, or null when there is no active pack or no match.
     */
    public GameLevelResponse getGameLevelResponseForGameObject(GameObjectResponse gor) {
        PackResponse activePack = getActivePack();

        if (activePack != null) {
            for (GameLevelResponse group : activePack.getLevels().getItems()) {
                for (GameObjectResponse seedTarget : group.getGameObjects().getItems()) {
                    if (seedTarget.getGameObjectId().equals(gor.getGameObjectId())) {
                        return group;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Set through the two-argument constructor or directly; it is not part of the parcel.
     */
    public AlbumFullResponse seedAlbum;

    public boolean isActive() {
        return getItem().isActive();
    }

    /**
     * Lets the current stage format the group name, and falls back to the raw level name when no
     * stage matches.
     */
    public String processGroupName(GameLevelResponse group) {
        TournamentStageResponse stage = getCurrentStage();
        if (stage != null) {
            return stage.processGroupName(group);
        } else {
            return group.getName();
        }
    }

    /**
     * A negative id returns null without searching.
     */
    public GameLevelResponse getGroupById(long id) {
        if (id >= 0) {
            PackResponse activePack = getActivePack();

            if (activePack != null) {
                for (GameLevelResponse group : activePack.getLevels().getItems()) {
                    if (group.getGameLevelId().equals(id)) {
                        return group;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Converts the tournament's raw metadata on every call, with nothing cached, so callers that
     * need it often pay for the conversion each time.
     */
    public TournamentMetaData getMetaData() {
        TournamentResponse tournamentResponse = getItem();
        return AltazoProxy.toTournamentMetaData(tournamentResponse.getMetaData(), tournamentResponse.getMissionId());
    }

    /**
     * Compares the points at targetIndex-1 and targetIndex after sorting by points from high to
     * low, so targetIndex must be at least 1. For example, points 5, 3, 3 with targetIndex 2
     * compare 3 with 3 and report a tie. Outside TIE_BREAKER status the method returns false at
     * once.
     */
    public boolean hasTie(GameLevelResponse group, int targetIndex) {
        boolean tie = false;
        boolean isTieBreaker = getItem().getMissionStatus().equals(MissionStatus.TIE_BREAKER);

        if (!isTieBreaker) {
            return tie;
        }

        // Sorts the list returned by getItems in place, using only each object's first score; an
        // object with no scores counts as 0 points.
        Collections.sort(group.getGameObjects().getItems(), (a, b) -> {
            int scoreA = 0;
            int scoreB = 0;

            if (a.getScores().getItems().size() > 0) {
                scoreA = a.getScores().getItems().get(0).getPoints();
            }

            if (b.getScores().getItems().size() > 0) {
                scoreB = b.getScores().getItems().get(0).getPoints();
            }

            return Integer.compare(scoreA, scoreB) * -1;
        });


        // With targetIndex at or beyond the list size there is no pair to compare, so the result
        // stays false.
        if (group.getGameObjects().getItems().size() > targetIndex) {
            GameObjectResponse top = group.getGameObjects().getItems().get(targetIndex - 1);
            GameObjectResponse bottom = group.getGameObjects().getItems().get(targetIndex);

            int scoreA = 0;
            int scoreB = 0;

            if (top.getScores().getItems().size() > 0) {
                scoreA = top.getScores().getItems().get(0).getPoints();
            }

            if (bottom.getScores().getItems().size() > 0) {
                scoreB = bottom.getScores().getItems().get(0).getPoints();
            }

            if (scoreA == scoreB) {
                tie = true;
            }
        }

        return tie;
    }

	/**
	 * Matches on each game object's submission album id, scanning every level of the active pack.
	 */
	public GameObjectResponse getGorBySubmissionAlbumId(long albumId) {
		long activePackId = getItem().getActivePackId();
		for (GameResponse game : getItem().getGames().getItems()) {
			for (PackResponse pack : game.getPacks().getItems()) {
				if (pack.getPackId().equals(activePackId)) {
					for (GameLevelResponse level : pack.getLevels().getItems()) {
						for (GameObjectResponse gor : level.getGameObjects().getItems()) {
							if (gor.getAlbum().getAlbumId().equals(albumId)) {
								return gor;
							}
						}
					}
				}
			}
		}
		return null;
	}

    /**
     * Takes the first level in the active pack that has at least two game objects; index 0 is the
     * blue side and index 1 is the other side.
     */
    public GameObjectResponse getChallengeGameObject(boolean bluesSide) {
        PackResponse pack = getActivePack();

        if (pack != null) {
            for (GameLevelResponse level : pack.getLevels().getItems()) {
                List<GameObjectResponse> gameObjectResponses = level.getGameObjects().getItems();
                if (gameObjectResponses.size() >= 2) {
                    return gameObjectResponses.get(bluesSide ? 0 : 1);
                }
            }
        }

        return null;
    }

    /**
     * A challenge side as the search previews use it: the game object standing for one side of
     * the challenge, read for its submission album. {@link GameObjectResponse} is one.
     */
    public interface ChallengeBuilder {
        com.altazo.sdk.responses.AlbumResponse getAlbum();
    }
}
