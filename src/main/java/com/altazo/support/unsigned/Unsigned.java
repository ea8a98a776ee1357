package com.altazo.support.unsigned;

/**
 * Helpers for the unsigned number types. Its callers use only its static hidden-string accessors.
 */
public final class Unsigned {

    private Unsigned() {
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

    public static String deobfuscate(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
