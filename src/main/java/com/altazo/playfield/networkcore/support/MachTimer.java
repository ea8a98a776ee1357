package com.altazo.playfield.networkcore.support;

/**
 * Timing support of the network routes. Its callers use only its static hidden-string accessors.
 */
public final class MachTimer {

    private MachTimer() {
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

    public static String decodeText(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
