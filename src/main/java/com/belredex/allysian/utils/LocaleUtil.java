/*
 * Switches the language of resources by setting the JVM default locale and rewriting the
 * configuration of the given context's resources. It then does the same for the application
 * context when that is a different object. Text already set in views stays as it is; only
 * resources read afterwards use the new language.
 */
package com.belredex.allysian.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Switches the language of the app's resources.
 */
public class LocaleUtil {

    private LocaleUtil() {
    }

    public static void changeLanguage(Context context, String languageCode) {
        // A null context or an empty code leaves the locale unchanged.
        if (context == null || TextUtils.isEmpty(languageCode)) {
            return;
        }
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The current configuration is copied, so only the locale changes.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Context application = context.getApplicationContext();
        if (application != null && application != context) {
            Resources appResources = application.getResources();
            appResources.updateConfiguration(configuration, appResources.getDisplayMetrics());
        }
    }
}
