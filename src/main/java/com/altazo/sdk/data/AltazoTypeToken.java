package com.altazo.sdk.data;

/**
 * Accessors of the SDK's hidden type and log texts; each returns its argument unchanged.
 */
public final class AltazoTypeToken {

    private AltazoTypeToken() {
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

    public static String decodeText(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String xorDecodeLogString(String value) {
        return value;
    }
}
