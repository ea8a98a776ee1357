/*
 * Its only constant prints as "entity", the lowercase text a statistic carries, not the name
 * ENTITY.
 */
package com.belredex.allysian.data.enums;

/**
 * What a locations statistic is about.
 */
public enum LocationsStatisticType {
    ENTITY("entity");

    private final String value;

    LocationsStatisticType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
