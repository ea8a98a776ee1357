package com.altazo.common.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.common.collect.Maps;
import com.altazo.sdk.data.AnalyticShortResponse;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.utils.ThreadPooler;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database that queues analytics in memory and periodically writes
 * them to local storage in batch.
 */
public class BatchAnalyticsDatabase extends SQLiteOpenHelper {
    private static final String TAG = BatchAnalyticsDatabase.class.getSimpleName();

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "batchAnalytics.db";

    /* Inner class that defines the table contents */
    private static class AnalyticEntry implements BaseColumns {
        public static final String TABLE_NAME = "analytics";
        public static final String COLUMN_ACCOUNT_ID = "accountId";
        public static final String COLUMN_TAG = "tag";
        public static final String COLUMN_CUSTOM_ID = "customId";
        public static final String COLUMN_CUSTOM_TYPE = "customType";
        public static final String COLUMN_CUSTOM_MESSAGE = "customMessage";
        public static final String COLUMN_CUSTOM_MESSAGE_2 = "customMessage2";
        public static final String COLUMN_CUSTOM_LONG = "customLong";
        public static final String COLUMN_CUSTOM_LONG_2 = "customLong2";
        public static final String COLUMN_CUSTOM_VALUE = "customValue";
        public static final String COLUMN_CUSTOM_VALUE_2 = "customValue2";
        public static final String COLUMN_ACHIEVEMENT_INCREMENT = "achievementIncrement";
        public static final String COLUMN_CLIENT_TIME = "clientTime";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_ALTITUDE = "altitude";
        public static final String COLUMN_BACKGROUND_EVENT = "backgroundEvent";
        public static final String COLUMN_CITY = "city";
        public static final String COLUMN_STATE = "state";
        public static final String COLUMN_ZIP = "zip";
        public static final String COLUMN_COUNTRY = "country";
        public static final String COLUMN_LOCATION_DESCRIPTION = "locationDescription";
        public static final String COLUMN_UPDATE_RANKING = "updateRanking";
    }

    private static final String _TEXT_TYPE = " TEXT";
    private static final String _BLOB_TYPE = " BLOB";
    private static final String _COMMA_SEP = ",";
    private static final String _INTEGER_TYPE = " INTEGER";
    private static final String _REAL_TYPE = " REAL";
    private static final String _NUMERIC_TYPE = " NUMERIC";
    /**
     * Column names here must match getValuesForAnalytic and convertEntryToAnalytic. AUTOINCREMENT
     * keeps SQLite from reusing the ids of deleted rows, so an id collected for deletion cannot
     * later point at a newer row. Any change needs a DATABASE_VERSION bump and a matching
     * onUpgrade branch.
     */
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + AnalyticEntry.TABLE_NAME + " (" +
                    AnalyticEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + _COMMA_SEP +
                    AnalyticEntry.COLUMN_ACCOUNT_ID + _INTEGER_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_TAG + _TEXT_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_CUSTOM_ID + _INTEGER_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_CUSTOM_TYPE + _TEXT_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_CUSTOM_MESSAGE + _TEXT_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_CUSTOM_MESSAGE_2 + _TEXT_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_CUSTOM_LONG + _INTEGER_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_CUSTOM_LONG_2 + _INTEGER_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_CUSTOM_VALUE + _REAL_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_CUSTOM_VALUE_2 + _REAL_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_CLIENT_TIME + _INTEGER_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_LATITUDE + _REAL_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_LONGITUDE + _REAL_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_ALTITUDE + _REAL_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_BACKGROUND_EVENT + _NUMERIC_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_ACHIEVEMENT_INCREMENT + _INTEGER_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_CITY + _TEXT_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_STATE + _TEXT_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_ZIP + _TEXT_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_COUNTRY + _TEXT_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_LOCATION_DESCRIPTION + _TEXT_TYPE + _COMMA_SEP +
                    AnalyticEntry.COLUMN_UPDATE_RANKING + _NUMERIC_TYPE +
                    " )";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + AnalyticEntry.TABLE_NAME;

    public interface IBatchAnalyticsDatabase {
        void onAnalyticsDBSaveComplete();
    }

    /**
     * Interval between periodic saves of the queue.
     */
    private static final long SAVE_INTERVAL = 5 * 1000;

    /**
     * Minimum number of bytes required on the device to attempt save.
     * Currently defaulting to 256 megabytes.
     */
    private long DB_MINIMUM_USABLE_BYTES = (256 * 1024 * 1024);

    /**
     * Size limit of the database.
     * Currently defaulting to 1.5 gigabytes.
     */
    private long DB_SIZE_LIMIT_BYTES = (1536 * 1024 * 1024);

    /**
     * Filters by tag: a null set blocks the whole tag, otherwise only the listed custom types pass.
     */
    private Map<String, Set<String>> mFilterTagCustomType = new HashMap<>();

    /**
     * Map containing all queued analytics to be saved to the database.
     * This queue will do a "batch" write to the database. The map is an account ID
     * to a list of analytic objects.
     */
    private static final HashMap<Long, ArrayList<AnalyticShortResponse>> mQueuedAnalytics = new HashMap<>();
    private final Context mContext;

    private final HashMap<String, IBatchAnalyticsDatabase> mListeners = new HashMap<>();

    public BatchAnalyticsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;

        // Field initializers run before this constructor body, so mHandler and mSaveRunnable
        // already exist here even though they are declared further down. Posting without a delay
        // runs the first save on the next main-looper turn, then the runnable keeps reposting
        // itself.
        mHandler.removeCallbacks(mSaveRunnable);
        mHandler.post(mSaveRunnable);
    }

    /**
     * Single method that checks all filters on the current analytic data.
     *
     * @param tag        Analytic data tag
     * @param customType Analytic custom type
     * @return true/false based on the filters internally
     */
    public boolean isAllowed(String tag, String customType) {
        // containsKey is needed because get() returns null both for an unknown tag and for a fully
        // blocked one. Unknown tags are allowed; a null set blocks every type; a non-null set
        // allows only the types it lists.
        if (mFilterTagCustomType.containsKey(tag)) {
            Set<String> types = mFilterTagCustomType.get(tag);
            if (types == null) {
                // All types are blocked
                return false;
            } else if (!types.contains(customType)) {
                // Custom type blocked
                return false;
            }
        }
        return true;
    }

    /**
     * Clear the filters map.
     */
    public void resetFilters() {
        mFilterTagCustomType.clear();
    }

    /**
     * Enable or disable all events for a tag.
     *
     * @param tag
     * @param allowed
     */
    public void setFilterForTag(String tag, boolean allowed) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if (allowed) {
            // Removing the key also discards any whitelist, so every custom type of the tag passes
            // again.
            mFilterTagCustomType.remove(tag);
        } else {
            // Storing null replaces any whitelist for the tag, so the tag becomes fully blocked.
            mFilterTagCustomType.put(tag, null);
        }
    }

    /**
     * Add a whitelisted custom type event for a specific tag.
     *
     * @param tag
     * @param customType
     */
    public void setWhitelistCustomTypeForTag(String tag, String customType) {
        Set<String> types;
        if (mFilterTagCustomType.containsKey(tag)) {
            // Get list of types
            types = mFilterTagCustomType.get(tag);
            // A fully blocked tag becomes a whitelist holding only this type, so this call loosens
            // the block rather than tightening it.
            if (types == null) {
                // Tag was fully blocked; start a whitelist for it
                types = new HashSet<>();
                mFilterTagCustomType.put(tag, types);
            }
        } else {
            // Allocate a new set for storage
            types = new HashSet<>();
            mFilterTagCustomType.put(tag, types);
        }

        types.add(customType);
    }

    /**
     * Add an entry to the pending queue to be saved.
     *
     * @param accountId
     * @param analytic
     */
    public void addAnalytic(Long accountId, AnalyticShortResponse analytic) {
        if (!isAllowed(analytic.getTag(), analytic.getCustomType())) {
            // Stop processing. Event is not allowed.
            return;
        }

        // Entries without an account are queued under -1, which the per-account queries return for
        // every account.
        if (accountId == null) {
            accountId = -1L;
        }

        // Append the map entry with a new list.
        synchronized (mQueuedAnalytics) {
            // Lists are created on first use per account, so get() below never returns null inside
            // this lock.
            if (!mQueuedAnalytics.containsKey(accountId)) {
                // Add the list
                mQueuedAnalytics.put(accountId, new ArrayList<AnalyticShortResponse>());
            }

            mQueuedAnalytics.get(accountId).add(analytic);
        }
    }

    public void addAnalytic(Long accountId, String tag, Long customId, String customType, String customMsg,
                            String customMsg2, Long customLong, Long customLong2, Double customValue,
                            Double customValue2, Long customClientTime, Double latitude, Double longitude,
                            Double altitude, Boolean backgroundEvent, Boolean updateRanking,
                            Long achievementIncrement, String city, String state, String zip,
                            String country, String locationDescription) {
        AnalyticShortResponse analytic = new AnalyticShortResponse();
        analytic.setTag(tag);
        analytic.setCustomId(customId);
        analytic.setCustomType(customType);
        analytic.setCustomMessage(customMsg);
        analytic.setCustomMessage2(customMsg2);
        analytic.setCustomLong(customLong);
        analytic.setCustomLong2(customLong2);
        analytic.setCustomValue(customValue);
        analytic.setCustomValue2(customValue2);
        analytic.setClientTime(customClientTime);
        analytic.setLatitude(latitude);
        analytic.setLongitude(longitude);
        analytic.setAltitude(altitude);
        analytic.setBackgroundEvent(backgroundEvent);
        analytic.setUpdateRanking(updateRanking);
        analytic.setAchievementIncrement(achievementIncrement);
        analytic.setCity(city);
        analytic.setState(state);
        analytic.setZip(zip);
        analytic.setCountry(country);
        analytic.setLocationDescription(locationDescription);

        addAnalytic(accountId, analytic);
    }

    public void addAnalytics(Long accountId, List<AnalyticShortResponse> analytics) {
        if (accountId == null) {
            accountId = -1L;
        }

        // Append the map entry with a new list.
        synchronized (mQueuedAnalytics) {
            if (!mQueuedAnalytics.containsKey(accountId)) {
                // Add the list
                mQueuedAnalytics.put(accountId, new ArrayList<AnalyticShortResponse>());
            }

            mQueuedAnalytics.get(accountId).addAll(analytics);
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper every SAVE_INTERVAL (5 * 1000 = 5000 ms). invokeSave takes the queue
     * lock and may call checkDbSize, which queries and deletes on this thread; only the inserts
     * move to the background executor.
     */
    private Runnable mSaveRunnable = new Runnable() {
        @Override
        public void run() {
            // Force a save.
            invokeSave(true);
            mHandler.postDelayed(this, SAVE_INTERVAL);
        }
    };

    /**
     * Deletes up to {@code count} records when the database is too large
     * or the device is low on usable space.
     *
     * @param count
     */
    private synchronized void checkDbSize(final int count) {
        // Zero means the queue was empty, so there is nothing to make room for and no disk
        // statistics are read.
        if (count == 0) {
            // Nothing was added to the DB, so skip this step.
            return;
        }

        File dbPath = mContext.getDatabasePath(DATABASE_NAME);
        long dbSize = dbPath.length();

        // Stats useful for debugging
        final long usable = dbPath.getUsableSpace();
        long free = dbPath.getFreeSpace();
        long total = dbPath.getTotalSpace();
        LogCat.d(TAG, MessageFormat.format("Disk Space Statistics | Used: {0}, Usable: {1}, Free: {2}, Total: {3}", dbSize, usable, free, total));

        // Either condition triggers a purge: a database file over 1536 * 1024 * 1024 =
        // 1,610,612,736 bytes, or less than 256 * 1024 * 1024 = 268,435,456 bytes usable on its
        // volume. dbSize is the main database file alone.
        if (dbSize > DB_SIZE_LIMIT_BYTES || usable < DB_MINIMUM_USABLE_BYTES) {
            // Not enough room, delete up to "count" records
            AnalyticDataList entries = getAnalytics(count);

            int deleted = 0;
            if (entries != null && entries.size() > 0)
                deleted = deleteRecords(entries.getDeleteString());

            if (deleted > 0) {
                LogCat.d(TAG, MessageFormat.format("Deleted {0} analytics entries to make room for new data.", deleted));
            }
        }
    }

    /**
     * Convert the current cursor row into an AnalyticData object, using a map of
     * column names to indexes so that the index won't be looked up every time.
     *
     * @param cursor
     * @param columnIndexCache
     * @return
     */
    private AnalyticData convertEntryToAnalytic(Cursor cursor, Map<String, Integer> columnIndexCache) {
        AnalyticShortResponse analytic = new AnalyticShortResponse();

        // Every column read below must be in columnIndexCache; a missing key unboxes null and
        // throws NullPointerException. A NULL column leaves the field unset rather than set to
        // zero or false.
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_TAG)))
            analytic.setTag(cursor.getString(columnIndexCache.get(AnalyticEntry.COLUMN_TAG)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_ID)))
            analytic.setCustomId(cursor.getLong(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_ID)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_TYPE)))
            analytic.setCustomType(cursor.getString(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_TYPE)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_MESSAGE)))
            analytic.setCustomMessage(cursor.getString(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_MESSAGE)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_MESSAGE_2)))
            analytic.setCustomMessage2(cursor.getString(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_MESSAGE_2)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_LONG)))
            analytic.setCustomLong(cursor.getLong(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_LONG)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_LONG_2)))
            analytic.setCustomLong2(cursor.getLong(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_LONG_2)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_VALUE)))
            analytic.setCustomValue(cursor.getDouble(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_VALUE)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_VALUE_2)))
            analytic.setCustomValue2(cursor.getDouble(columnIndexCache.get(AnalyticEntry.COLUMN_CUSTOM_VALUE_2)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_ACHIEVEMENT_INCREMENT)))
            analytic.setAchievementIncrement(cursor.getLong(columnIndexCache.get(AnalyticEntry.COLUMN_ACHIEVEMENT_INCREMENT)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_CLIENT_TIME)))
            analytic.setClientTime(cursor.getLong(columnIndexCache.get(AnalyticEntry.COLUMN_CLIENT_TIME)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_LATITUDE)))
            analytic.setLatitude(cursor.getDouble(columnIndexCache.get(AnalyticEntry.COLUMN_LATITUDE)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_LONGITUDE)))
            analytic.setLongitude(cursor.getDouble(columnIndexCache.get(AnalyticEntry.COLUMN_LONGITUDE)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_ALTITUDE)))
            analytic.setAltitude(cursor.getDouble(columnIndexCache.get(AnalyticEntry.COLUMN_ALTITUDE)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_CITY)))
            analytic.setCity(cursor.getString(columnIndexCache.get(AnalyticEntry.COLUMN_CITY)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_STATE)))
            analytic.setState(cursor.getString(columnIndexCache.get(AnalyticEntry.COLUMN_STATE)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_ZIP)))
            analytic.setZip(cursor.getString(columnIndexCache.get(AnalyticEntry.COLUMN_ZIP)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_COUNTRY)))
            analytic.setCountry(cursor.getString(columnIndexCache.get(AnalyticEntry.COLUMN_COUNTRY)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_LOCATION_DESCRIPTION)))
            analytic.setLocationDescription(cursor.getString(columnIndexCache.get(AnalyticEntry.COLUMN_LOCATION_DESCRIPTION)));
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_BACKGROUND_EVENT))) {
            // Only a stored 1 reads back as true; 0 and any other number read as false.
            analytic.setBackgroundEvent(cursor.getInt(columnIndexCache.get(AnalyticEntry.COLUMN_BACKGROUND_EVENT)) == 1);
        }
        if (!cursor.isNull(columnIndexCache.get(AnalyticEntry.COLUMN_UPDATE_RANKING))) {
            analytic.setUpdateRanking(cursor.getInt(columnIndexCache.get(AnalyticEntry.COLUMN_UPDATE_RANKING)) == 1);
        }

        // Set the _id
        return new AnalyticData(cursor.getInt(columnIndexCache.get(AnalyticEntry._ID)), analytic);
    }

    /**
     * Issues a delete for the string of values passed to the method.
     *
     * @param ids The value of items to be deleted
     * @return count Total number of deleted records
     */
    public int deleteRecords(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return 0;
        }

        LogCat.d(TAG, "Deleting: " + ids);

        // Must be a value of form "(x,y,z)"
        int rows = getWritableDatabase().delete(AnalyticEntry.TABLE_NAME, String.format("%s in %s", AnalyticEntry._ID, ids), null);

        LogCat.i(TAG, "Deleted " + rows + " records from database");
        return rows;
    }

    /**
     * Query the database for analytics.
     *
     * @param limit
     * @return
     */
    public AnalyticDataList getAnalytics(final int limit) {
        // Create the list which is returned by this function
        final AnalyticDataList analytics = new AnalyticDataList();

        // Issue query against the database
        SQLiteDatabase database = getReadableDatabase();
        // A negative limit means no limit in SQLite, so -1 returns every row.
        final Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s LIMIT %d",
                AnalyticEntry.TABLE_NAME, limit), null);

        // If cursor is null, something bad happened above
        // so return null to the caller
        if (cursor == null) {
            LogCat.w(TAG, "Unable to retrieve analytics records from database");
            return null;
        }

        // If result is empty, close cursor and return null
        else if (!cursor.moveToFirst() || cursor.getCount() == 0) {
            LogCat.d(TAG, "No analytics entries retrieved from the database");
            cursor.close();
            return null;
        } else {
            // Create the map
            final Map<String, Integer> columnIndexCache = Maps.newHashMap();

            // Pre-map all the column names to their index so that each analytic item
            // is mapped without repeated lookups.
            for (String columnName : cursor.getColumnNames()) {
                // The cache lives as long as this instance and is shared by all three queries.
                // Reusing indexes is sound only because each query is SELECT * on the same table,
                // so the column order never changes.
                if (mIndexCache == null) {
                    mIndexCache = new ColumnIndexCache();
                }
                Integer index = mIndexCache.getColumnIndex(cursor, columnName);
                if (index != null) {
                    columnIndexCache.put(columnName, index);
                }
            }

            // Move through the first item (which is used above) and convert
            // each entry associated with the database into an AnalyticData object.
            // Note, each entry has a specific _id associated which will be used to
            // delete it later.
            do {
                analytics.add(convertEntryToAnalytic(cursor, columnIndexCache));
            } while (cursor.moveToNext());

            cursor.close();
            return analytics;
        }
    }

    private ColumnIndexCache mIndexCache;

    /**
     * Query the database for analytics.
     *
     * @param accountId
     * @param limit
     * @return
     */
    public AnalyticDataList getAnalyticsForAccount(Long accountId, final int limit) {
        if (accountId == null) {
            accountId = -1L;
        }

        // Create the list which is returned by this function
        final AnalyticDataList analytics = new AnalyticDataList();

        // Issue query against the database
        SQLiteDatabase database = getReadableDatabase();
        // Rows queued without an account are stored under -1 and are returned along with the
        // requested account's rows. With no ORDER BY, SQLite decides which rows fill the limit.
        final Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE (%s = ? OR %s = ?) LIMIT %d",
                AnalyticEntry.TABLE_NAME, AnalyticEntry.COLUMN_ACCOUNT_ID, AnalyticEntry.COLUMN_ACCOUNT_ID,
                limit), new String[]{Long.toString(accountId), Long.toString(-1L)});

        // If cursor is null, something bad happened above
        // so return null to the caller
        if (cursor == null) {
            LogCat.w(TAG, "Unable to retrieve analytics records from database");
            return null;
        }

        // If result is empty, close cursor and return null
        else if (!cursor.moveToFirst() || cursor.getCount() == 0) {
            LogCat.d(TAG, "No analytics entries retrieved from the database");
            cursor.close();
            return null;
        } else {
            // Create the map
            final Map<String, Integer> columnIndexCache = Maps.newHashMap();

            // Pre-map all the column names to their index so that each analytic item
            // is mapped without repeated lookups.
            for (String columnName : cursor.getColumnNames()) {
                if (mIndexCache == null) {
                    mIndexCache = new ColumnIndexCache();
                }
                Integer index = mIndexCache.getColumnIndex(cursor, columnName);
                if (index != null) {
                    columnIndexCache.put(columnName, index);
                }
            }

            // Move through the first item (which is used above) and convert
            // each entry associated with the database into an AnalyticData object.
            // Note, each entry has a specific _id associated which will be used to
            // delete it later.
            do {
                analytics.add(convertEntryToAnalytic(cursor, columnIndexCache));
            } while (cursor.moveToNext());

            cursor.close();

            return analytics;
        }
    }

    /**
     * Query the database for analytics.
     *
     * @param accountId
     * @param clientTime
     * @param limit
     * @return
     */
    public AnalyticDataList getAnalyticsBefore(Long accountId, long clientTime, final int limit) {
        if (accountId == null) {
            accountId = -1L;
        }

        // Create the list which is returned by this function
        final AnalyticDataList analytics = new AnalyticDataList();

        // Issue query against the database
        SQLiteDatabase database = getReadableDatabase();
        // Rows whose clientTime is NULL never match "< ?" in SQL, so they are never returned here.
        // Results come oldest first, and rows saved with a null account (-1) are included for
        // every account.
        final Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE (%s = ? OR %s = ?) AND %s < ? ORDER BY %s ASC LIMIT %d",
                AnalyticEntry.TABLE_NAME, AnalyticEntry.COLUMN_ACCOUNT_ID, AnalyticEntry.COLUMN_ACCOUNT_ID,
                AnalyticEntry.COLUMN_CLIENT_TIME, AnalyticEntry.COLUMN_CLIENT_TIME, limit), new String[]{Long.toString(accountId),
                Long.toString(-1L), Long.toString(clientTime)});

        // If cursor is null, something bad happened above
        // so return null to the caller
        if (cursor == null) {
            LogCat.i(TAG, "Unable to retrieve analytics records from database");
            return null;
        }

        // If result is empty, close cursor and return null
        else if (!cursor.moveToFirst() || cursor.getCount() == 0) {
            LogCat.i(TAG, "No analytics entries retrieved from the database");
            cursor.close();
            return null;
        } else {
            // Create the map
            final Map<String, Integer> columnIndexCache = Maps.newHashMap();

            // Pre-map all the column names to their index so that each analytic item
            // is mapped without repeated lookups.
            for (String columnName : cursor.getColumnNames()) {
                if (mIndexCache == null) {
                    mIndexCache = new ColumnIndexCache();
                }
                Integer index = mIndexCache.getColumnIndex(cursor, columnName);
                if (index != null) {
                    columnIndexCache.put(columnName, index);
                }
            }

            // Move through the first item (which is used above) and convert
            // each entry associated with the database into an AnalyticData object.
            // Note, each entry has a specific _id associated which will be used to
            // delete it later.
            do {
                // A row read here stays in the table until its id is passed to deleteRecords.
                analytics.add(convertEntryToAnalytic(cursor, columnIndexCache));
            } while (cursor.moveToNext());

            // The result set is ordered by clientTime and the limit is
            // whatever was passed to this function.
            cursor.close();

            return analytics;
        }
    }

    public long getMinimumUsableBytes() {
        return DB_MINIMUM_USABLE_BYTES;
    }

    public void setMinimumUsableBytes(long minimumUsableBytes) {
        DB_MINIMUM_USABLE_BYTES = minimumUsableBytes;
    }

    public long getSizeLimitBytes() {
        return DB_SIZE_LIMIT_BYTES;
    }

    public void setSizeLimitBytes(long sizeLimitBytes) {
        DB_SIZE_LIMIT_BYTES = sizeLimitBytes;
    }

    /**
     * Construct an insert ContentValues object from the analytic model.
     *
     * @param analytic AnalyticShortResponse object created using the Analytics service
     * @return ContentValues entry used to enter data into database
     */
    private ContentValues getValuesForAnalytic(Long accountId, AnalyticShortResponse analytic) {
        ContentValues values = new ContentValues();

        values.put(AnalyticEntry.COLUMN_ACCOUNT_ID, accountId);
        values.put(AnalyticEntry.COLUMN_TAG, analytic.getTag());
        values.put(AnalyticEntry.COLUMN_CUSTOM_ID, analytic.getCustomId());
        values.put(AnalyticEntry.COLUMN_CUSTOM_TYPE, analytic.getCustomType());
        values.put(AnalyticEntry.COLUMN_CUSTOM_MESSAGE, analytic.getCustomMessage());
        values.put(AnalyticEntry.COLUMN_CUSTOM_MESSAGE_2, analytic.getCustomMessage2());
        values.put(AnalyticEntry.COLUMN_CUSTOM_LONG, analytic.getCustomLong());
        values.put(AnalyticEntry.COLUMN_CUSTOM_LONG_2, analytic.getCustomLong2());
        values.put(AnalyticEntry.COLUMN_CUSTOM_VALUE, analytic.getCustomValue());
        values.put(AnalyticEntry.COLUMN_CUSTOM_VALUE_2, analytic.getCustomValue2());
        values.put(AnalyticEntry.COLUMN_CLIENT_TIME, analytic.getClientTime());
        values.put(AnalyticEntry.COLUMN_LATITUDE, analytic.getLatitude());
        values.put(AnalyticEntry.COLUMN_LONGITUDE, analytic.getLongitude());
        values.put(AnalyticEntry.COLUMN_ALTITUDE, analytic.getAltitude());
        // Null getters store SQL NULL, which convertEntryToAnalytic turns back into an unset
        // field. Booleans go into the NUMERIC columns as 1 or 0.
        values.put(AnalyticEntry.COLUMN_BACKGROUND_EVENT, analytic.isBackgroundEvent());
        values.put(AnalyticEntry.COLUMN_ACHIEVEMENT_INCREMENT, analytic.getAchievementIncrement());
        values.put(AnalyticEntry.COLUMN_CITY, analytic.getCity());
        values.put(AnalyticEntry.COLUMN_STATE, analytic.getState());
        values.put(AnalyticEntry.COLUMN_ZIP, analytic.getZip());
        values.put(AnalyticEntry.COLUMN_COUNTRY, analytic.getCountry());
        values.put(AnalyticEntry.COLUMN_LOCATION_DESCRIPTION, analytic.getLocationDescription());
        values.put(AnalyticEntry.COLUMN_UPDATE_RANKING, analytic.getUpdateRanking());

        return values;
    }

    public void invokeSave(boolean isAsync) {
        // mQueuedAnalytics is static, so every instance shares this one queue and this one lock.
        // While it is held, checkDbSize also locks this instance, so take the locks in that order
        // elsewhere to avoid a deadlock.
        synchronized (mQueuedAnalytics) {
            // An empty queue returns before the disk check or any database access.
            if (mQueuedAnalytics.size() <= 0) {
                return;
            }
            // Verify our DB size and ensure we have enough free space for this
            // operation
            int queuedCount = 0;
            for (ArrayList<AnalyticShortResponse> queuedList : mQueuedAnalytics.values()) {
                queuedCount += queuedList.size();
            }
            checkDbSize(queuedCount);

            // Create a copied map to give to the save function
            HashMap<Long, ArrayList<AnalyticShortResponse>> analytics = new HashMap<>();
            for (Map.Entry<Long, ArrayList<AnalyticShortResponse>> entry : mQueuedAnalytics.entrySet()) {
                ArrayList<AnalyticShortResponse> newList = new ArrayList<>();

                // Add each entry to the new list separate from the queued data
                for (AnalyticShortResponse analytic : entry.getValue()) {
                    newList.add(new AnalyticShortResponse(analytic));
                }

                analytics.put(entry.getKey(), newList);
            }

            // Only this path notifies listeners, through onPostExecute; the blocking path returns
            // without calling onSaveComplete.
            if (isAsync) {
                try {
                    // Execute the background task - the doInBackground
                    // method will be invoked
                    // with "analytics" as its parameter Map<Long,
                    // ArrayList<Analytic>>
                    new SaveDataTask().executeOnExecutor(ThreadPooler.getInstance().getThreadPoolExecutor(), analytics);
                } catch (Throwable t) {
                    LogCat.e(TAG, "Failed to start background thread to save analytics.", t);
                }
            } else {
                // Blocking call
                SQLiteDatabase database = getWritableDatabase();
                database.beginTransaction();
                // Each failed insert returns -1, is logged and skipped; the transaction still
                // commits the other rows. Only a thrown exception rolls back the whole batch.
                try {
                    for (Map.Entry<Long, ArrayList<AnalyticShortResponse>> longArrayListEntry : analytics.entrySet()) {
                        for (AnalyticShortResponse analytic : longArrayListEntry.getValue()) {
                            long rowId = database.insert(AnalyticEntry.TABLE_NAME, null,
                                    getValuesForAnalytic(longArrayListEntry.getKey(), analytic));

                            if (rowId < 0) {
                                LogCat.e(TAG, "Error inserting analytic into database.");
                            }
                        }
                    }

                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }

            // Reached only if nothing above threw. An exception from the blocking inserts leaves
            // the queue intact for the next timer run, after the transaction has rolled back.
            mQueuedAnalytics.clear();
        }
    }

    public void onCreate(SQLiteDatabase db) {
        // This method is called for new databases only.
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This method is called when the version of the db is different from
        // the version in the app
        if (oldVersion == 1 && newVersion == 2) {
            // Add the updateRanking column to the schema
            db.execSQL("ALTER TABLE " + AnalyticEntry.TABLE_NAME + " ADD COLUMN "
                    + AnalyticEntry.COLUMN_UPDATE_RANKING + _NUMERIC_TYPE);
        } else {
            db.execSQL(SQL_DELETE_ENTRIES);
            onCreate(db);
        }
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Here oldVersion is greater than newVersion, so the 1 to 2 branch can never match and a
        // downgrade always drops and recreates the table.
        onUpgrade(db, oldVersion, newVersion);
    }

    private void onSaveComplete() {
        synchronized (mListeners) {
            // Listeners are called on the main thread while mListeners is locked. A listener that
            // registers or unregisters from inside the callback modifies the map during iteration
            // and gets ConcurrentModificationException.
            for (IBatchAnalyticsDatabase listener : mListeners.values()) {
                if (listener != null) {
                    listener.onAnalyticsDBSaveComplete();
                }
            }
        }
    }

    /**
     * invokeSave passes a single map, but the loop accepts any number. Every map given goes into
     * one transaction, so one exception rolls all of them back.
     */
    private class SaveDataTask extends AsyncTask<HashMap<Long, ArrayList<AnalyticShortResponse>>, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(HashMap<Long, ArrayList<AnalyticShortResponse>>... analytics) {
            // Only writes are done here, so use the writable database.
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                // Insert each queued entry within a single transaction.
                for (HashMap<Long, ArrayList<AnalyticShortResponse>> analytic : analytics) {
                    for (Map.Entry<Long, ArrayList<AnalyticShortResponse>> longArrayListEntry : analytic.entrySet()) {
                        for (AnalyticShortResponse singleAnalytic : longArrayListEntry.getValue()) {
                            long rowId = database.insert(AnalyticEntry.TABLE_NAME, null,
                                    getValuesForAnalytic(longArrayListEntry.getKey(), singleAnalytic));

                            if (rowId < 0) {
                                LogCat.e(TAG, "Error inserting analytic into database.");
                            }
                        }
                    }
                }

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            // This return value is not used.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread after doInBackground returns, even when single inserts were
            // logged as failed.
            onSaveComplete();
        }
    }

    public boolean registerListener(String name, IBatchAnalyticsDatabase listener) {
        synchronized (mListeners) {
            // True when a listener with the same name was replaced; names are keys, so each name
            // holds at most one listener.
            return mListeners.put(name, listener) != null;
        }
    }

    public boolean unregisterListener(String name) {
        synchronized (mListeners) {
            // True only when a listener was registered under this name.
            return mListeners.remove(name) != null;
        }
    }

    public long getCurrentCacheCount() {
        String query = String.format("SELECT COUNT(*) FROM %s", AnalyticEntry.TABLE_NAME);

        SQLiteDatabase db = getReadableDatabase();

        // Counts rows already written; analytics still waiting in the queue are not included.
        return DatabaseUtils.longForQuery(db, query, null);
    }

    public long getDbSize() {
        File db = mContext.getDatabasePath(DATABASE_NAME);
        // -1 stands for an unavailable path. A missing file gives 0 through File.length().
        return db != null ? db.length() : -1L;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for an unknown column, so a name that
     * is not in the cursor fails the query instead of mapping to -1.
     */
    private class ColumnIndexCache {
        private ArrayMap<String, Integer> mMap = new ArrayMap<>();

        public Integer getColumnIndex(Cursor cursor, String columnName) {
            if (!mMap.containsKey(columnName)) {
                mMap.put(columnName, cursor.getColumnIndexOrThrow(columnName));
            }

            return mMap.get(columnName);
        }

        public void clear() {
            mMap.clear();
        }
    }
}
