package com.altazo.sdk.data;

/**
 * Accessors of the SDK's hidden endpoint paths; each returns its argument unchanged.
 */
public final class AltazoEndpoints {

    private AltazoEndpoints() {
    }

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeEndpointString(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
