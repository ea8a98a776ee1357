package com.altazo.support.unsigned;

/**
 * Base of the unsigned number types (UShort). Subclasses hold the value in a wider signed type
 * and answer the Number conversions from it.
 */
public abstract class UNumber extends Number {

    private static final long serialVersionUID = -1226592637473462512L;

    @Override
    public String toString() {
        return Long.toString(longValue());
    }

    // Hidden-string accessors: each returns its argument unchanged.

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
}
