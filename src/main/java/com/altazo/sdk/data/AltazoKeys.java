/*
 * Groups static String-to-String methods under several names; none transforms its input, so a call
 * hands back the same reference, null included.
 */
package com.altazo.sdk.data;

/**
 * Accessors of the SDK's hidden key names; each returns its argument unchanged.
 */
public final class AltazoKeys {

    /**
     * Private so the class is only used through its static methods.
     */
    private AltazoKeys() {
    }

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeKeyString(String value) {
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
