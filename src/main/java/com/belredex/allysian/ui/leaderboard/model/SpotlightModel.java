/*
 * Plain data holder for one spotlight, filled through setters and read through getters. Each
 * accessor only stores or returns its field, with no checks and no copies, so a list or map passed
 * in is shared with the caller. The model travels as a Serializable extra, so every field value
 * must be serializable when it is written. The strings, the boolean and StatScore are, and scores
 * and linkto_headers must hold list and map implementations that are serializable too.
 */
package com.belredex.allysian.ui.leaderboard.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The spotlight of the day: the person shown (name, photo, description), the action button's link,
 * the sponsor and the person's scores. Passed to the spotlight screen as an intent extra.
 */
public class SpotlightModel implements Serializable {

    private String entityId;
    private String entityName;
    private String title;
    private String description;
    /**
     * A flag only; nothing in this class reads description differently because of it.
     */
    private boolean htmlFormat;
    private String actionTitle;
    private String externalUrl;
    private String internalUrl;
    private Map<String, String> linkto_headers;
    /**
     * The image fields are independent strings; nothing here joins imagePath with a name or picks
     * one size over another.
     */
    private String imagePath;
    private String imageName;
    private String imageNameSmall;
    private String imageNameMed;
    private String imageNameLarge;
    /**
     * The sponsor picture is split the same way, into a path and a name, with no combined value
     * stored.
     */
    private String sponsorImagePath;
    private String sponsorImageName;
    /**
     * Heading text for the scores, kept apart from them; it is stored whether scores is empty,
     * null or filled.
     */
    private String scoreTitle;
    /**
     * Entries keep the order they were given in, and getScores hands back this same list, so
     * changing it changes the model.
     */
    private List<StatScore> scores;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHtmlFormat() {
        return htmlFormat;
    }

    public void setHtmlFormat(boolean htmlFormat) {
        this.htmlFormat = htmlFormat;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getInternalUrl() {
        return internalUrl;
    }

    public void setInternalUrl(String internalUrl) {
        this.internalUrl = internalUrl;
    }

    public Map<String, String> getLinkto_headers() {
        return linkto_headers;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageNameSmall(String imageNameSmall) {
        this.imageNameSmall = imageNameSmall;
    }

    public String getImageNameMed() {
        return imageNameMed;
    }

    public void setImageNameMed(String imageNameMed) {
        this.imageNameMed = imageNameMed;
    }

    public void setImageNameLarge(String imageNameLarge) {
        this.imageNameLarge = imageNameLarge;
    }

    public String getSponsorImagePath() {
        return sponsorImagePath;
    }

    public void setSponsorImagePath(String sponsorImagePath) {
        this.sponsorImagePath = sponsorImagePath;
    }

    public String getSponsorImageName() {
        return sponsorImageName;
    }

    public void setSponsorImageName(String sponsorImageName) {
        this.sponsorImageName = sponsorImageName;
    }

    public String getScoreTitle() {
        return scoreTitle;
    }

    public void setScoreTitle(String scoreTitle) {
        this.scoreTitle = scoreTitle;
    }

    /**
     * Returns null until setScores has been called.
     */
    public List<StatScore> getScores() {
        return scores;
    }

    public void setScores(List<StatScore> scores) {
        this.scores = scores;
    }
}
