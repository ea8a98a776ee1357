// Stands in for ActiveAndroid's Configuration (com.michaelpardo:activeandroid, not served): the database name and
// version (manifest meta-data AA_DB_NAME / AA_DB_VERSION) and the model classes to create tables for.
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike ActiveAndroid's own Builder, which also reads an AA_MODELS meta-data list and otherwise
 * scans the app for Model subclasses, this stub's create() gives only the classes passed to
 * addModelClass; the name and version still come from meta-data, with Application.db and 1 when
 * those are absent.
 */
public final class Configuration {

    static final String DEFAULT_NAME = "Application.db";

    private final Context context;
    private final String databaseName;
    private final int databaseVersion;
    private final List<Class<? extends Model>> modelClasses;

    private Configuration(Context context, String databaseName, int databaseVersion,
                          List<Class<? extends Model>> modelClasses) {
        this.context = context;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
        this.modelClasses = Collections.unmodifiableList(modelClasses);
    }

    Context getContext() {
        return context;
    }

    String getDatabaseName() {
        return databaseName;
    }

    int getDatabaseVersion() {
        return databaseVersion;
    }

    List<Class<? extends Model>> getModelClasses() {
        return modelClasses;
    }

    public static class Builder {

        private final Context context;
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addModelClass(Class<? extends Model> modelClass) {
            if (!modelClasses.contains(modelClass)) {
                modelClasses.add(modelClass);
            }
            return this;
        }

        public Configuration create() {
            String name = null;
            int version = 1;
            try {
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null) {
                    name = metaData.getString("AA_DB_NAME");
                    version = metaData.getInt("AA_DB_VERSION", 1);
                }
            } catch (PackageManager.NameNotFoundException e) {
                ActiveAndroid.log("No meta-data: " + e);
            }
            if (name == null || name.isEmpty()) {
                name = DEFAULT_NAME;
            }
            return new Configuration(context, name, Math.max(version, 1), new ArrayList<>(modelClasses));
        }
    }
}
