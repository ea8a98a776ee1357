package com.belredex.allysian.data.enums;

/**
 * What the user did with a location, sent with a locations statistic.
 */
public enum LocationsStatisticAction {
    OPEN("open");

    private final String value;

    LocationsStatisticAction(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
