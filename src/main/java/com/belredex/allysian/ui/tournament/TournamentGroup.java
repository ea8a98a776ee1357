package com.belredex.allysian.ui.tournament;

import com.altazo.responses.TournamentMetaData;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.enums.MissionStatus;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.GameObjectResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One group (game level) of a tournament's active pack, as a row of the groups list
 * (TournamentGroupsActivity, TournamentGroupPresenter): the level, the stage it is shown in, the
 * number of winners per level and the mission status.
 */
public class TournamentGroup {

    private final GameLevelResponse gameLevelResponse;
    private final TournamentMetaData metaData;
    private final TournamentStageResponse stageResponse;
    private final int winnersPerLevel;
    private final MissionStatus missionStatus;

    public TournamentGroup(GameLevelResponse gameLevelResponse, TournamentMetaData metaData,
                           TournamentStageResponse stageResponse, Integer winnersPerLevel,
                           MissionStatus missionStatus) {
        this.gameLevelResponse = gameLevelResponse;
        this.metaData = metaData;
        this.stageResponse = stageResponse;
        this.winnersPerLevel = winnersPerLevel != null ? winnersPerLevel : 0;
        this.missionStatus = missionStatus;
    }

    public GameLevelResponse getGameLevelResponse() {
        return gameLevelResponse;
    }

    public Long getGameLevelId() {
        return gameLevelResponse.getGameLevelId();
    }

    public TournamentStageResponse getStageResponse() {
        return stageResponse;
    }

    /**
     * The stage's group title with the level number ("Pool 2"), or the level's own name when there
     * is no stage or the stage has no group title.
     */
    public String getGroupTitle() {
        if (stageResponse != null) {
            return stageResponse.processGroupName(gameLevelResponse);
        }
        return gameLevelResponse.getName();
    }

    /**
     * Gradient colours of the group card, from the stage's groups widget; null without a stage.
     */
    public String getBgStartColor() {
        return stageResponse != null ? stageResponse.getLeaderboardView1Title2GroupsWidgetBackgroundColor1() : null;
    }

    public String getBgEndColor() {
        return stageResponse != null ? stageResponse.getLeaderboardView1Title2GroupsWidgetBackgroundColor2() : null;
    }

    /**
     * The group's submissions with the most points first, at most count of them. The level's own
     * list is left in its order.
     */
    public List<GameObjectResponse> getTopXSubmissions(int count) {
        List<GameObjectResponse> sorted = new ArrayList<>();
        if (gameLevelResponse.getGameObjects() != null && gameLevelResponse.getGameObjects().getItems() != null) {
            sorted.addAll(gameLevelResponse.getGameObjects().getItems());
        }
        Collections.sort(sorted, (a, b) -> Integer.compare(points(b), points(a)));
        return sorted.size() > count ? sorted.subList(0, count) : sorted;
    }

    /**
     * True while the mission is in its tie breaker and the last winner's place is shared: the
     * submission at place winnersPerLevel has as many points as the one after it.
     */
    public boolean hasTie() {
        if (!MissionStatus.TIE_BREAKER.equals(missionStatus) || winnersPerLevel < 1) {
            return false;
        }
        List<GameObjectResponse> sorted = getTopXSubmissions(Integer.MAX_VALUE);
        if (sorted.size() > winnersPerLevel) {
            return points(sorted.get(winnersPerLevel - 1)) == points(sorted.get(winnersPerLevel));
        }
        return false;
    }

    private static int points(GameObjectResponse gameObject) {
        if (gameObject.getScores() != null && gameObject.getScores().getItems() != null
                && gameObject.getScores().getItems().size() > 0) {
            Integer points = gameObject.getScores().getItems().get(0).getPoints();
            return points != null ? points : 0;
        }
        return 0;
    }
}
