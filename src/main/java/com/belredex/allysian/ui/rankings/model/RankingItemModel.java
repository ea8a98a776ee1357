/*
 * A plain mutable bean: each field has a getter that returns it as stored and a setter that
 * replaces it, with no checks, defaults or derived values, so callers fill it field by field.
 * Because the model travels as a Serializable extra, every object put into it must itself be
 * serializable.
 */
package com.belredex.allysian.ui.rankings.model;

import com.altazo.sdk.enums.RankApiMap;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One ranking board (card) of the rankings screens: which ranking it is (rank type, sort field,
 * period), its looks (gradient, sponsor), its link and its users. Passed to the detail screen as
 * an intent extra.
 */
public class RankingItemModel implements Serializable {

    /**
     * Numeric fields start at 0 and the others at null. No setter is required before a getter, so
     * readers must allow for both values.
     */
    private long id;
    private String period;
    private String periodCode;
    private int periodOrder;
    private String category;
    private String bgStartColor;
    private String bgEndColor;
    private String sponsorImageName;
    private String sponsorImagePath;
    private int statisticId;
    private String linkUrl;
    private String linkOpenType;
    /**
     * The declared Map type does not promise serializability. The map set here must be a
     * serializable implementation such as HashMap, or writing the model into an intent fails.
     */
    private Map<String, String> linkto_headers;
    private String rankType;
    /**
     * The value set here has to be serializable as well, since it is written with the rest of the
     * model.
     */
    private RankApiMap sortField;
    /**
     * The same rule applies to the list: its implementation is written along with each
     * RankingUser, which is Serializable.
     */
    private List<RankingUser> rankingUsers;
    /**
     * Kept apart from rankingUsers. This class does not link the two, so this user may or may not
     * also appear in the list.
     */
    private RankingUser currentUser;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriodCode() {
        return periodCode;
    }

    public void setPeriodCode(String periodCode) {
        this.periodCode = periodCode;
    }

    public int getPeriodOrder() {
        return periodOrder;
    }

    public void setPeriodOrder(int periodOrder) {
        this.periodOrder = periodOrder;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBgStartColor() {
        return bgStartColor;
    }

    public void setBgStartColor(String bgStartColor) {
        this.bgStartColor = bgStartColor;
    }

    public String getBgEndColor() {
        return bgEndColor;
    }

    public void setBgEndColor(String bgEndColor) {
        this.bgEndColor = bgEndColor;
    }

    public String getSponsorImageName() {
        return sponsorImageName;
    }

    public void setSponsorImageName(String sponsorImageName) {
        this.sponsorImageName = sponsorImageName;
    }

    public String getSponsorImagePath() {
        return sponsorImagePath;
    }

    public void setSponsorImagePath(String sponsorImagePath) {
        this.sponsorImagePath = sponsorImagePath;
    }

    public int getStatisticId() {
        return statisticId;
    }

    public void setStatisticId(int statisticId) {
        this.statisticId = statisticId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkOpenType() {
        return linkOpenType;
    }

    public void setLinkOpenType(String linkOpenType) {
        this.linkOpenType = linkOpenType;
    }

    /**
     * Returns the stored map itself, so changes made through it change this model.
     */
    public Map<String, String> getLinkto_headers() {
        return linkto_headers;
    }

    public void setLinkto_headers(Map<String, String> linkto_headers) {
        this.linkto_headers = linkto_headers;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public RankApiMap getSortField() {
        return sortField;
    }

    public void setSortField(RankApiMap sortField) {
        this.sortField = sortField;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<RankingUser> getRankingUsers() {
        return rankingUsers;
    }

    /**
     * Stores the caller's list by reference, so later changes by the caller show up here too.
     */
    public void setRankingUsers(List<RankingUser> rankingUsers) {
        this.rankingUsers = rankingUsers;
    }

    /**
     * The signed-in user's own row on this board, or null.
     */
    public RankingUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(RankingUser currentUser) {
        this.currentUser = currentUser;
    }
}
