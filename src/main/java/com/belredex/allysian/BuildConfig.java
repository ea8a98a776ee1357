package com.belredex.allysian;

/**
 * Build constants of the app (what the Android build generates), kept in step with the
 * manifest's versionCode and versionName.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.belredex.allysian";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}
