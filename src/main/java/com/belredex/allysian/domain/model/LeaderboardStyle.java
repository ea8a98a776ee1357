/*
 * Mutable value object for a leaderboard's display and ranking settings. The constructor fixes
 * five core values, while the ranking and podium values start as null and are filled in later
 * through setters. Callers reading those later values must handle null until the matching setter
 * has run.
 */
package com.belredex.allysian.domain.model;

import com.altazo.sdk.enums.RankApiMap;

public class LeaderboardStyle {
    private String title;
    private String brandingColor;
    private String experienceTitle;
    private String rankType;
    /**
     * Stored as the SDK's RankApiMap type rather than a string. A separate rankingSortField of the
     * same type holds the ranking variant.
     */
    private RankApiMap sortField;
    /**
     * Boxed Integer, so it stays null unless setRankingStatId is called.
     */
    private Integer rankingStatId;
    private String rankingPeriod;
    private String rankingRankType;
    private RankApiMap rankingSortField;
    private String podiumImageName;
    private String podiumImagePath;
    private String rankingTitle;


    /**
     * Assigns brandingColor before title even though title is the first parameter. The order has
     * no effect because each argument goes to its own field. None of the ranking or podium fields
     * are set here.
     */
    public LeaderboardStyle(String title, String brandingColor, String experienceTitle, String rankType, RankApiMap sortField) {
        this.brandingColor = brandingColor;
        this.experienceTitle = experienceTitle;
        this.title = title;
        this.rankType = rankType;
        this.sortField = sortField;
    }

    public String getBrandingColor() {
        return brandingColor;
    }

    public String getExperienceTitle() {
        return experienceTitle;
    }

    public String getRankType() {
        return rankType;
    }

    public RankApiMap getSortField() {
        return sortField;
    }

    public String getTitle() {
        return title;
    }

    public Integer getRankingStatId() {
        return rankingStatId;
    }

    public String getRankingPeriod() {
        return rankingPeriod;
    }

    public String getRankingRankType() {
        return rankingRankType;
    }

    public RankApiMap getRankingSortField() {
        return rankingSortField;
    }

    public String getPodiumImageName() {
        return podiumImageName;
    }

    public String getPodiumImagePath() {
        return podiumImagePath;
    }

    public String getRankingTitle() {
        return rankingTitle;
    }

    public void setPodiumImageName(String podiumImageName) {
        this.podiumImageName = podiumImageName;
    }

    public void setPodiumImagePath(String podiumImagePath) {
        this.podiumImagePath = podiumImagePath;
    }

    public void setRankingPeriod(String rankingPeriod) {
        this.rankingPeriod = rankingPeriod;
    }

    public void setRankingRankType(String rankingRankType) {
        this.rankingRankType = rankingRankType;
    }

    public void setRankingSortField(RankApiMap rankingSortField) {
        this.rankingSortField = rankingSortField;
    }

    public void setRankingStatId(Integer rankingStatId) {
        this.rankingStatId = rankingStatId;
    }

    public void setRankingTitle(String rankingTitle) {
        this.rankingTitle = rankingTitle;
    }
}
