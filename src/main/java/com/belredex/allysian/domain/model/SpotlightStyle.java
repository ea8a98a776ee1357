package com.belredex.allysian.domain.model;

/**
 * White-label style of the spotlight screen.
 */
public class SpotlightStyle {

    private final String mainColor;

    public SpotlightStyle(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getMainColor() {
        return mainColor;
    }
}
