package com.altazo.sdk.comparators;

/**
 * Holder of hidden-string accessors used across the SDK; each returns its argument unchanged.
 */
public final class DistanceComparator {

    private DistanceComparator() {
    }

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
