/*
 * Creates, changes, deletes, reads and votes on tournaments. Every method returns at once when
 * isRunning() is true, so nothing is sent and finished is not called. Otherwise it sets up the
 * common parameters, adds the helper's accountId and its own fields to the shared params(), and
 * passes the tournament API call built from them to processApiCall with finished. After creation a
 * tournament is named by missionId. Only create and vote also send the app key, and only vote
 * sends the device id.
 */
package com.altazo.common.api;

import com.altazo.sdk.enums.MissionType;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedTournamentResponse;

/**
 * Builds tournament (challenge) requests on the shared AltazoApiHelper.
 */
public class TournamentApiHelper extends BaseApiHelper {

    public TournamentApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /**
     * Creates a tournament of the app starting at startDate (server time). Its levels run for
     * maximumLevelLength seconds each; metaData holds the app's JSON for the challenge.
     */
    public void performCreateTournament(String title, String description, Integer costToPlay, Integer minimumToPlay, Integer startingLimit,
                                        Integer availableLimit, Boolean enableBuyBack, Long startDate, Integer secondsBetweenLevels,
                                        Integer maximumLevelLength, Boolean fixedReward, Boolean allocateTickets, MissionType missionType,
                                        Integer preliminaryGroups, String preliminaryGroupAdvancements, Boolean enableMultipleEntries,
                                        Boolean featured, String metaData, IOnFinished<WrappedTournamentResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("appKey", altazo().getAppKey());
        // All eighteen arguments are sent as given, with no range check here.
        add("title", title);
        add("description", description);
        add("costToPlay", costToPlay);
        add("minimumToPlay", minimumToPlay);
        add("startingLimit", startingLimit);
        add("availableLimit", availableLimit);
        add("enableBuyBack", enableBuyBack);
        add("startDate", startDate);
        add("secondsBetweenLevels", secondsBetweenLevels);
        // maximumLevelLength counts seconds per level, so 600 gives levels of ten minutes each.
        add("maximumLevelLength", maximumLevelLength);
        add("fixedReward", fixedReward);
        add("allocateTickets", allocateTickets);
        add("missionType", missionType);
        add("preliminaryGroups", preliminaryGroups);
        // preliminaryGroupAdvancements is a String that is neither parsed nor checked here.
        add("preliminaryGroupAdvancements", preliminaryGroupAdvancements);
        add("enableMultipleEntries", enableMultipleEntries);
        add("featured", featured);
        add("metaData", metaData);

        processApiCall(altazo().api().tournamentApi().createTournament(params()), finished);
    }

    /** Updates the metaData of a tournament; other fields can come through addParam (e.g. active). */
    public void performUpdateTournament(Long missionId, String metaData, IOnFinished<WrappedTournamentResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        // Update names the tournament only by missionId; no appKey is sent, as with delete and
        // get.
        add("missionId", missionId);
        add("metaData", metaData);

        processApiCall(altazo().api().tournamentApi().updateTournament(params()), finished);
    }

    public void performDeleteTournament(Long missionId, IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        // Delete sends only the account and missionId and answers with a plain AltazoResponse
        // rather than a tournament.
        add("missionId", missionId);

        processApiCall(altazo().api().tournamentApi().deleteTournament(params()), finished);
    }

    /**
     * Gets a tournament by its missionId, or by joinCode when the id is not known. includeScores
     * says whose scores come with it.
     */
    public void performGetTournament(Long missionId, String joinCode, Ownership includeScores, IOnFinished<WrappedTournamentResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        // missionId and joinCode are both added as given; the method does not choose between them,
        // so a caller looking up by joinCode leaves missionId null.
        add("missionId", missionId);
        add("joinCode", joinCode);
        add("includeScores", includeScores);

        processApiCall(altazo().api().tournamentApi().getTournament(params()), finished);
    }

    /** Votes for one entry (game object) of a tournament. */
    public void performVote(Long missionId, Long gameObjectId, IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        // Voting sends account, device and app together, so a vote is tied to this device as well
        // as the account; gameObjectId names the entry within missionId.
        add("accountId", accountId());
        add("deviceId", altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        add("missionId", missionId);
        add("gameObjectId", gameObjectId);

        processApiCall(altazo().api().tournamentApi().submitTournamentVote(params()), finished);
    }
}
