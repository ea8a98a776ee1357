package com.belredex.allysian.feature_flag;

import android.content.Context;
import android.content.SharedPreferences;

import com.belredex.allysian.SkylabApplication;

/**
 * One feature switch. Its state is a setting (shared preferences file "feature_flags", key = the
 * flag's name), off unless turned on, so a feature behind a flag stays hidden by default.
 */
public class FeatureFlag {

    public static final String PREFERENCES_NAME = "feature_flags";

    private final String name;
    private final boolean defaultValue;

    public FeatureFlag(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        Context context = SkylabApplication.getInstance();
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(name, defaultValue);
    }
}
