package com.altazo.playfield.networkcore.support.wifi;

/**
 * Address wrapper of the Wi-Fi route. Its callers use only its static hidden-string accessors.
 */
public final class WrappedAddress {

    private WrappedAddress() {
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
}
