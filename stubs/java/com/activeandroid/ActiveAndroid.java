// Stands in for ActiveAndroid (com.michaelpardo:activeandroid, not served): opens the SQLite database of a
// Configuration, creates the models' tables (foreign keys on), and gives the database and its transactions.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ActiveAndroid {

    private static final String TAG = "ActiveAndroid";

    private static final Map<Class<? extends Model>, TableInfo> TABLES = new LinkedHashMap<>();
    private static volatile boolean loggingEnabled;
    private static Helper helper;

    private ActiveAndroid() {
    }

    public static void initialize(Context context) {
        initialize(new Configuration.Builder(context).create());
    }

    /** Opens the database; a second call while it is open does nothing. */
    public static synchronized void initialize(Configuration configuration) {
        if (helper != null) {
            log("ActiveAndroid already initialized.");
            return;
        }
        for (Class<? extends Model> type : configuration.getModelClasses()) {
            tableInfo(type);
        }
        Helper opened = new Helper(configuration);
        opened.getWritableDatabase();
        helper = opened;
        log("ActiveAndroid initialized: " + configuration.getDatabaseName());
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return helper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        log("ActiveAndroid disposed.");
    }

    static synchronized TableInfo tableInfo(Class<? extends Model> type) {
        TableInfo info = TABLES.get(type);
        if (info == null) {
            info = new TableInfo(type);
            TABLES.put(type, info);
            if (helper != null) {
                info.ensureTable(helper.getWritableDatabase());
            }
        }
        return info;
    }

    static void execSql(SQLiteDatabase db, String sql) {
        log(sql);
        db.execSQL(sql);
    }

    static void log(String message) {
        if (loggingEnabled) {
            Log.v(TAG, message);
        }
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Configuration configuration) {
            super(configuration.getContext(), configuration.getDatabaseName(), null,
                    configuration.getDatabaseVersion());
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(true);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // tables are made in onOpen, which also runs after a create or an upgrade
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // onOpen adds what the new models have and the old tables lack
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // a table's foreign keys may register further models: go on until every one is made
            Set<TableInfo> made = new HashSet<>();
            boolean more = true;
            while (more) {
                more = false;
                TableInfo[] tables;
                synchronized (ActiveAndroid.class) {
                    tables = TABLES.values().toArray(new TableInfo[0]);
                }
                for (TableInfo table : tables) {
                    if (made.add(table)) {
                        table.ensureTable(db);
                        more = true;
                    }
                }
            }
        }
    }
}
