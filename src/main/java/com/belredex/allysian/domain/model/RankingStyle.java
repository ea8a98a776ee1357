/*
 * Immutable pair of the rankings screen's main colour and experience name. Both strings are stored
 * as given, with no null or format check.
 */
package com.belredex.allysian.domain.model;

/**
 * White-label style of the rankings screen.
 */
public class RankingStyle {

    private final String mainColor;
    private final String experienceName;

    public RankingStyle(String mainColor, String experienceName) {
        this.mainColor = mainColor;
        this.experienceName = experienceName;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getExperienceName() {
        return experienceName;
    }
}
