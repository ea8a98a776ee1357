package com.altazo.sdk;

/**
 * Build constants of the SDK library module (the Android build generates this class for each
 * module), plus hidden-string accessors that return their argument unchanged.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.altazo.sdk";
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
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
